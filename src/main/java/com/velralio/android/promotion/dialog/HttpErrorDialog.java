/*
 * Error dialog on the dialog_normal layout. Its positive button reports the bound request to an
 * IHttpErrorConfirmListener, its negative button opens the phone dialer, and either button then
 * closes it. The static helpers build, fill and show it in one call: one shows only the confirm
 * button, the other also shows the phone-booking button.
 */
package com.velralio.android.promotion.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velralio.android.promotion.R;
import com.velralio.framework.netmid.ElongRequest;

public class HttpErrorDialog extends BaseHttpDialog implements View.OnClickListener {
    private IHttpErrorConfirmListener errConfirmListener;

    public HttpErrorDialog(Context context) {
        super(context);
        // The base constructor has already run init, so mainView is set and the buttons can be
        // wired here.
        mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
        mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
    }

    @Override
    public void setParentView() {
        parentViewId = R.layout.dialog_normal;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_positive_button) {
            // The listener is optional; without it the positive button only closes the dialog.
            if (errConfirmListener != null)
                errConfirmListener.onHttpErrorConfirm(request);
            dismiss();
        } else if (id == R.id.dialog_negative_button) {
            dial();
            dismiss();
        }
    }

    private void dial() {
        // An ACTION_DIAL intent without data opens the dialer with no number filled in.
        getContext().startActivity(new Intent(Intent.ACTION_DIAL));
    }

    public void setErrConfirmListener(IHttpErrorConfirmListener confirmListener) {
        errConfirmListener = confirmListener;
    }

    public static void ShowConfirm(Context context, ElongRequest req, String ErrorMessage, IHttpErrorConfirmListener confirmListener) {
        HttpErrorDialog dialog = new HttpErrorDialog(context);
        dialog.setErrConfirmListener(confirmListener);
        dialog.bindRequest(req);
        dialog.setMessage(ErrorMessage);
        dialog.setPositiveText("确定");
        dialog.show();
    }
    public static void ShowConfirmWithDial(Context context, ElongRequest req, String ErrorMessage, IHttpErrorConfirmListener confirmListener) {
        HttpErrorDialog dialog = new HttpErrorDialog(context);
        dialog.setErrConfirmListener(confirmListener);
        dialog.bindRequest(req);
        dialog.setMessage(ErrorMessage);
        dialog.setPositiveText("确定");
        dialog.setNegativeText("电话预定");
        dialog.show();
    }
}
