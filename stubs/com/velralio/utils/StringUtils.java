// Stand-in for the host app's string helpers.
package com.velralio.utils;

public class StringUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
