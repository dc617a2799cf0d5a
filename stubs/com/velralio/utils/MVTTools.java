// Stand-in for the host app's tracking: the shared tracking fields, and events that are logged.
package com.velralio.utils;

import android.util.Log;

public class MVTTools {

    public static String IF;
    public static String CH;
    public static String OF;
    public static String CHID;

    public static void recordShowEvent(String page) {
        Log.i("MVTTools", "show " + page + " if=" + IF + " ch=" + CH + " of=" + OF + " chid=" + CHID);
    }
}
