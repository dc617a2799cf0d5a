/*
 * Base activity that sends network requests through RequestExecutor, receives their lifecycle
 * callbacks, and drives a loading dialog and a timeout dialog for requests flagged to show one.
 * requestHttp configures the RequestOption, executes it with this activity as callback and tracks
 * it in runningList; onTaskReady shows loading, while onTaskPost and onTaskError dismiss the
 * dialogs. onPause moves some queued requests into waitingList after cancelling them, onResume
 * retries them, and onDestroy cancels what remains. handleIsError and handleServerIsError read the
 * IsError and ErrorMessage fields of a JSON response to choose between the session-timeout path
 * and an info dialog.
 */
package com.velralio.android.promotion.activity;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.promotion.R;
import com.velralio.android.promotion.dialog.HttpErrorDialog;
import com.velralio.android.promotion.dialog.HttpLoadingDialog;
import com.velralio.android.promotion.dialog.HttpTimeoutDialog;
import com.velralio.android.promotion.dialog.IHttpErrorConfirmListener;
import com.velralio.android.promotion.utils.DialogUtils;
import com.velralio.android.promotion.utils.Utils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseVolleyActivity<T extends IResponse<?>> extends PluginBaseActivity implements
        IResponseCallback, IHttpErrorConfirmListener {

    /**
     * Both dialogs are created in onCreate through initDialog, and every dialog method below
     * dereferences them, so none of them may run before onCreate.
     */
    private HttpLoadingDialog loadingDialog;
    private HttpTimeoutDialog timeoutDialog;

    /**
     * runningList holds requests started by requestHttp or retried in onResume; waitingList holds
     * the requests cancelled in onPause until the next onResume.
     */
    private List<ElongRequest> runningList = new ArrayList<ElongRequest>();
    private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    private void initDialog() {
        loadingDialog = new HttpLoadingDialog(this, R.style.MyLoadingDialogStyle);
        timeoutDialog = new HttpTimeoutDialog(this);
    }

    /**
     * Both dialogs are bound to the same request, and the timeout dialog reports back to this
     * activity through onHttpErrorConfirm and onHttpContinue.
     */
    public void bindDialogRequest(ElongRequest request) {
        loadingDialog.bindRequest(request);
        timeoutDialog.bindRequest(request);
        timeoutDialog.bindHttpErrorConfirmListener(this);
    }

    public void showLoading() {

        // The isShowing guard makes repeated calls harmless, and dismissAllDialog runs first so at
        // most one of the two dialogs is visible.
        if (!loadingDialog.isShowing()) {
            dismissAllDialog();
            loadingDialog.show();
        }
    }

    public void showTimeout() {
        if (!timeoutDialog.isShowing()) {
            dismissAllDialog();
            timeoutDialog.show();
        }
    }

    public void showError(boolean isClearCookie) {
    }

    public void dismissAllDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (timeoutDialog.isShowing()) {
            timeoutDialog.dismiss();
        }
    }

    @Override
    public void onHttpErrorConfirm(ElongRequest request) {
    }

    @Override
    public void onHttpContinue(ElongRequest request) {
        // Choosing to continue from the timeout dialog brings the loading dialog back.
        showLoading();
    }

    public void showTaskError(IResponse t) {
        if (t != null) {
            // The response is cast to StringResponse and its content is parsed as a JSON object; a
            // dialog appears only when IsError is true, with a fixed message substituted when
            // ErrorMessage is empty.
            JSONObject obj = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
            if (obj != null && obj.getBooleanValue("IsError")) {
                String errorMessage = obj.getString("ErrorMessage");
                if (Utils.isEmptyString(errorMessage)) {
                    errorMessage = "网络错误，请稍后重试！";
                }
                DialogUtils.showInfo(this, null, errorMessage);
            }
        }
    }

    /**
     * <b>Description</b>：request a http request without showing the loading dialog
     * 
     * @param httpRequest
     * @param husky
     * @param responseClass
     *            BaseResponse
     */
    public ElongRequest requestHttp(RequestOption httpRequest, IHusky husky,
                                       Class<? extends IResponse<?>> responseClass) {
        return requestHttp(httpRequest, husky, responseClass, false);
    }

    /**
     * @param httpRequest
     * @param husky
     * @param responseClass
     *            BaseResponse
     * @param showDialog
     *            是否显示默认的dialog
     */
    public ElongRequest requestHttp(RequestOption httpRequest, IHusky husky,
                                       Class<? extends IResponse<?>> responseClass, boolean showDialog) {
        // A null responseClass falls back to BaseResponse as the bean class.
        if (responseClass != null) {
            httpRequest.setBeanClass(responseClass);
        }
        else {
            httpRequest.setBeanClass(BaseResponse.class);
        }
        httpRequest.setHusky(husky);
        ElongRequest request = null;
        try {

            // Passing this activity as the callback is what routes the onTask methods below to it.
            // If executeRequest throws, the catch leaves request null, nothing is tracked, and
            // null is returned.
            request = RequestExecutor.executeRequest(httpRequest.process(), BaseVolleyActivity.this);
            request.setShowDialog(showDialog);
            runningList.add(request);
            // Logging runs after the request is added to runningList, so an exception here is
            // caught and the already-tracked request is still returned.
            Log.e("elong request:head", httpRequest.getHttpHeader().toString());
            Log.e("elong request:api", husky.toString());
            Log.e("elong request:data", JSON.toJSONString(httpRequest));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public void onTaskReady(ElongRequest request) {
        // Only requests created with showDialog true drive the dialogs.
        if (request.isShowDialog()) {
            bindDialogRequest(request);
            showLoading();
        }
    }

    public void onTaskDoing(ElongRequest request) {
    }

    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        if (request.isShowDialog()) {
            dismissAllDialog();
        }
    }

    public void onTaskCancel(ElongRequest request) {
    }

    public void onTaskTimeoutMessage(ElongRequest request) {
    }

    public void onTaskError(ElongRequest request, NetFrameworkError ex) {
        // The null check matters because handleIsError calls this method with whatever request it
        // received, including null.
        if (request != null && request.isShowDialog()) {
            dismissAllDialog();
            HttpErrorDialog.ShowConfirmWithDial(this, request,
                    "网络连接错误，请检查您的网络设置！", this);
        }

    }

    @Override
    protected void onResume() {
        // Each waiting request is retried and moved back to runningList; the list is cleared only
        // after the loop so it is not modified while being iterated.
        for (ElongRequest request : waitingList) {
            request.retry();
            runningList.add(request);
        }
        waitingList.clear();
        super.onResume();
    }

    @Override
    protected void onPause() {
        ElongRequest request = null;
        for (Iterator<ElongRequest> iter = runningList.iterator(); iter.hasNext();) {
            request = iter.next();
            // Only requests with a nonzero queue level that are in process but not yet in network
            // processing are cancelled and parked; iter.remove avoids modifying runningList during
            // iteration.
            if (request.getRequestOption().getQueneLev() != 0 && request.isProcess()
                    && !request.isInNetworkProcess()) {
                request.cancel();
                iter.remove();
                waitingList.add(request);
            }

        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (ElongRequest request : runningList) {
            // 不在队列中的请求，才需要手动取消
            if (request.getRequestOption().getQueneLev() != 0 && request.isProcess()) {
                request.cancel();
            }
        }
        for (ElongRequest request : waitingList) {
            // Waiting requests were already cancelled in onPause, so only the queue level is
            // checked before cancelling again.
            if (request.getRequestOption().getQueneLev() != 0) {
                request.cancel();
            }
        }
        super.onDestroy();
    }

    /**
     * 抽取通用错误处理方法 return 返回true表示收到服务器IsError为true或返回数据为空，请求处理结束
     */
    protected boolean handleIsError(ElongRequest req, JSONObject json) {
        // Starting at true makes a null request or null json count as finished: for json null,
        // onTaskError receives a NetFrameworkError with code -1 and the method returns true.
        boolean isServerError = true;
        if (req != null && json != null) {
            isServerError = json.getBooleanValue("IsError");
            if (isServerError) {
                if (isLoginForSessionTimeout(json)) {// session超时的情况
                    loginForSessionTimeout();
                } else {
                    // The session-timeout check and the IsError flag are evaluated again inside
                    // handleServerIsError.
                    handleServerIsError(json);
                }
            }
        } else {
            onTaskError(req, new NetFrameworkError("返回数据为空", -1));
        }
        return isServerError;
    }

    /**
     * 处理服务器返回的错误信息
     * 
     * @param response
     */
    protected void handleServerIsError(JSONObject response) {

        if (response != null) {

            // In both branches, including the session-timeout one, the ErrorMessage dialog below
            // is still shown.
            boolean succeed = !response.getBooleanValue("IsError");
            if (!succeed) {
                if (isLoginForSessionTimeout(response)) {// session超时的情况
                    loginForSessionTimeout();
                } else {// 服务端数据返回错误提示
                    isNoLoginForSessionTimeout(response);
                }
                String error = response.getString("ErrorMessage");
                // An empty message falls back to the unknown_error string resource.
                if (Utils.isEmptyString(error))
                    error = getString(R.string.unknown_error);
                DialogUtils.showInfo(this, null, error);
            }

        }
    }
}
