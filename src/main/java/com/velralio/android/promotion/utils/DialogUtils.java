/*
 * Shows messages to the user, either as a confirm-only dialog built with CustomDialogBuilder and
 * the view ids in Utils.DIALOG_IDS, or as a long toast. The int-resource overload resolves strings
 * and delegates to the listener overload, and the three-string overload routes to showToast.
 */
package com.velralio.android.promotion.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import com.velralio.android.promotion.R;
import com.velralio.android.promotion.ui.CustomDialogBuilder;

public class DialogUtils {

    public static void showInfo(Context context, String title, String info, DialogInterface.OnClickListener listener) {
        // Skips the dialog when the context is an Activity that is finishing; any other context
        // always shows it.
        if (!((context instanceof Activity) && ((Activity) context).isFinishing())) {
            CustomDialogBuilder builder = new CustomDialogBuilder(context, Utils.DIALOG_IDS, 1);
            builder.setTitle(title);
            builder.setMessage(info);
            builder.setPositiveButton(R.string.confirm, listener);
            // The dialog can be dismissed by back only when there is no listener, so a given
            // listener is reached through the confirm button.
            builder.setCancelable(listener == null);
            builder.show();
        }
    }

    public static void showInfo(Context context, int titleId, int infoId) {
        // A titleId of -1 means no title, so null is passed instead of resolving the resource.
        if (titleId != -1) {
            showInfo(context, context.getString(titleId), context.getString(infoId), null);
        } else {
            showInfo(context, null, context.getString(infoId), null);
        }
    }

    public static void showInfo(Context context, String title, String info) {
        // The title is not used here; only the message appears, as a centered long toast.
        showToast(context, info, true);
    }


    /**
     * @param center  是否居中显示
     */
    public static void showToast(Context context, String tip, boolean center) {
        Toast toast = Toast.makeText(context, tip, Toast.LENGTH_LONG);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

}
