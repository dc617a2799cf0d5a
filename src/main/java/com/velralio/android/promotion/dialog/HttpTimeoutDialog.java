/*
 * Timeout prompt on the dialog_normal layout with fixed continue, cancel and weak-network texts.
 * Continue reports onHttpContinue for the bound request so the caller can resume waiting. Cancel
 * cancels that request, and both buttons then close the dialog.
 */
package com.velralio.android.promotion.dialog;

import android.content.Context;
import android.view.View;

import com.velralio.android.promotion.R;

public class HttpTimeoutDialog extends BaseHttpDialog implements View.OnClickListener {
    private IHttpErrorConfirmListener confirmlistener;

    public HttpTimeoutDialog(Context context) {
        super(context);
        mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
        mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
        setPositiveText("继续");
        setNegativeText("取消");
        setMessage("网络不给力");
    }

    @Override
    public void setParentView() {
        parentViewId = R.layout.dialog_normal;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_positive_button) {
            if (confirmlistener != null)
                confirmlistener.onHttpContinue(request);
            dismiss();
        } else if (id == R.id.dialog_negative_button) {
            // Cancelling needs only a bound request, not a listener.
            if (request!=null)
                request.cancel();
            dismiss();
        }
    }

    /**
     * Returns this so the binding can be chained after construction.
     */
    public HttpTimeoutDialog bindHttpErrorConfirmListener(IHttpErrorConfirmListener confirmlistener) {
        this.confirmlistener = confirmlistener;
        return this;
    }
}
