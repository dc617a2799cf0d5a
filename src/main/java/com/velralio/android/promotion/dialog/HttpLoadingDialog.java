/*
 * Loading dialog on the dialog_loading layout. Its close button cancels the bound request and
 * closes the dialog, and it only lightly dims the screen behind it.
 */
package com.velralio.android.promotion.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velralio.android.promotion.R;

public class HttpLoadingDialog extends BaseHttpDialog {
    public HttpLoadingDialog(Context context) {
        super(context);
        setCloseButtonOnClick();
    }

    public HttpLoadingDialog(Context context, int theme) {
        super(context, theme);
        setCloseButtonOnClick();
    }

    @Override
    public void setParentView() {
        parentViewId = R.layout.dialog_loading;
    }

    private void setCloseButtonOnClick(){
        mainView.findViewById(R.id.dialog_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request.cancel();
                dismiss();
            }
        });
    }

    @Override
    protected void init(Context context) {
        // This override runs inside the base constructor, before this class's constructor body.
        super.init(context);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // dimAmount runs from 0, no dimming, to 1, fully dark, so 0.18 gives a faint shade.
        params.dimAmount = 0.18f;
        window.setAttributes(params);
    }
}
