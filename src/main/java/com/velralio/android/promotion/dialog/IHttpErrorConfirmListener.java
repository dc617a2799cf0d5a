/*
 * Callbacks from the error and timeout dialogs, each passed the dialog's bound request.
 */
package com.velralio.android.promotion.dialog;

import com.velralio.framework.netmid.ElongRequest;

public interface IHttpErrorConfirmListener {
    void onHttpErrorConfirm(ElongRequest req);
    void onHttpContinue(ElongRequest req);
}
