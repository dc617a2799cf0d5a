// Stand-in for the host app's constants: the server's base URL, from the system property
// promotion.server.url (this machine by default).
package com.dp.android.elong;

public class AppConstants {

    public static String SERVER_URL = System.getProperty("promotion.server.url", "http://127.0.0.1:8765/");
}
