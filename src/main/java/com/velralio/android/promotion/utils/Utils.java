/*
 * Holds shared helpers: the dialog layout and view ids that DialogUtils passes to
 * CustomDialogBuilder, a blank-value check, the external storage root and the current screen size.
 * Every method is static and keeps no state.
 */
package com.velralio.android.promotion.utils;

import android.app.Activity;
import android.os.Environment;
import android.view.Display;

import com.velralio.android.promotion.R;

public class Utils {
    public final static int[] DIALOG_IDS = new int[]{R.layout.dialog, R.id.dialog_title_container, R.id.dialog_title,
            R.id.dialog_message, R.id.dialog_contentview, R.id.dialog_positive_button, R.id.dialog_negative_button,
            R.id.dialog_close_button};

    public final static boolean isEmptyString(Object obj) {
        // True for null, for text that is blank after trimming, or for exactly "null"; for example
        // "  " gives true, but " null" gives false because the "null" test uses the untrimmed
        // value.
        return obj == null || "".equals(obj.toString().trim()) || "null".equals(obj);
    }

    /**
     * 获取SD卡的目录
     */
    public static String getSDPath() {
        boolean sdCardExist = Environment.getExternalStorageState() //判断sd卡是否存在
                .equals(Environment.MEDIA_MOUNTED);
        // Returns the storage root only when the state is mounted; otherwise the caller gets null
        // and must handle it.
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().toString();//获取根目录
        }
        return null;
    }

    public static int getScreenWidth(Activity activity) {
        Display display;
        int result = 0;
        // Gives 0 when the activity or its default display is null, so callers cannot tell a
        // missing display from a zero width.
        if (activity != null) {
            display = activity.getWindowManager().getDefaultDisplay();
            if (display != null)
                result = display.getWidth();
        }
        return result;
    }

    public static int getScreenHeight(Activity activity) {
        Display display;
        int result = 0;
        // Same fallback as the width: 0 for a null activity or a null display.
        if (activity != null) {
            display = activity.getWindowManager().getDefaultDisplay();
            if (display != null)
                result = display.getHeight();
        }
        return result;
    }
}
