// Stand-in for the host app's analytics: logs.
package com.velralio.mobile.countly;

import android.util.Log;

public class ElongCountly {

    public static void onStart() {
        Log.i("ElongCountly", "onStart");
    }

    public static void onStop() {
        Log.i("ElongCountly", "onStop");
    }
}
