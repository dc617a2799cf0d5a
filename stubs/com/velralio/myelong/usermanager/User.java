// Stand-in for the host app's sign-in: there is no account here, logout only logs.
package com.velralio.myelong.usermanager;

import android.util.Log;

public class User {

    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void logout() {
        Log.i("User", "logout");
    }
}
