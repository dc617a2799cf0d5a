// Stand-in for the host app's crash log: logs through android.util.Log.
package com.dp.android.elong.crash;

import android.util.Log;

public class LogWriter {

    public static void logException(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }

    public static void logException(String tag, int code, Exception e) {
        Log.e(tag, String.valueOf(code), e);
    }
}
