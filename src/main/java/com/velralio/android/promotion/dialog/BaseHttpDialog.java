/*
 * Base for the app's network-status dialogs. Each subclass names a layout in setParentView, and
 * init, which either constructor runs, inflates that layout into a window with no title bar, a
 * transparent background and no back-button cancel. The root view is kept in mainView so the
 * setters and subclasses can find their views. bindRequest stores the request that the buttons act
 * on.
 */
package com.velralio.android.promotion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velralio.android.promotion.R;
import com.velralio.framework.netmid.ElongRequest;

public abstract class BaseHttpDialog extends Dialog {



    /**
     * Root of the inflated layout; it is only set once init has run, so subclasses must use it
     * after calling super.
     */
    protected View mainView;
    protected int parentViewId;
    protected ElongRequest request;
    public abstract void setParentView();

    protected BaseHttpDialog(Context context) {
        super(context);
        init(context);
    }

    public BaseHttpDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected void init(Context context) {

        // This must run before the inflate below, which reads parentViewId. It is called while the
        // subclass constructor has not yet run, so it must not depend on subclass fields.
        setParentView();
        //去掉titlebar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        mainView = inflater.inflate(parentViewId, null);
        setContentView(mainView);

        setCancelable(false);
    }
    public void bindRequest(ElongRequest req) {
        request = req;
    }

    public void setMessage(String message) {
        mainView.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_message);
        msgView.setText(message);
    }
    public void setTitle(String title) {
        mainView.findViewById(R.id.dialog_title_container).setVisibility(View.VISIBLE);
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_title);
        msgView.setText(title);
    }
    public void setPositiveText(String positiveString) {
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_positive_button);
        msgView.setText(positiveString);
        msgView.setVisibility(View.VISIBLE);
    }
    public void setNegativeText(String negativeString) {
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_negative_button);
        msgView.setText(negativeString);
        msgView.setVisibility(View.VISIBLE);
    }
}
