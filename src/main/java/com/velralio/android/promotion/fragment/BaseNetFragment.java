/*
 * Base fragment that sends requests through RequestExecutor and receives their lifecycle
 * callbacks. For requests flagged to show a dialog, it drives a shared loading dialog, a shared
 * timeout dialog and an error dialog. Requests are tracked in a running list and a waiting list:
 * onPause cancels and parks queued requests not yet on the network, onResume retries them, and
 * onDestroy cancels the rest. JSON replies flagged IsError lead to a session-timeout login or an
 * info dialog, so the host activity must be a PluginBaseActivity.
 */
package com.velralio.android.promotion.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.promotion.R;
import com.velralio.android.promotion.activity.PluginBaseActivity;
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

public abstract class BaseNetFragment<T extends IResponse<?>> extends Fragment implements
        IResponseCallback,IHttpErrorConfirmListener {

    protected View mParentView;
    /**
     * The dialogs are created in onCreate; the show and dismiss methods assume it has run.
     */
    private HttpLoadingDialog loadingDialog;
    private HttpTimeoutDialog timeoutDialog;

    /**
     * Holds requests started by requestHttp or retried in onResume; entries leave it only when
     * onPause parks them.
     */
    private List<ElongRequest> runningList = new ArrayList<ElongRequest>();
    private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog(getActivity());
    }

    public void initDialog(Context mContext){
        loadingDialog = new HttpLoadingDialog(mContext);
        timeoutDialog = new HttpTimeoutDialog(mContext);
    }

    /**
     * Both dialogs share the request bound last, so a newer dialog-showing request replaces the
     * one their buttons act on.
     */
    public void bindDialogRequest(ElongRequest request){
        loadingDialog.bindRequest(request);
        timeoutDialog.bindRequest(request);
        timeoutDialog.bindHttpErrorConfirmListener(this);
    }

    public void showLoading(){
        // Closing the other dialog first keeps at most one of the loading and timeout dialogs on
        // screen.
        if(!loadingDialog.isShowing()){
            dismissAllDialog();
            loadingDialog.show();
        }
    }

    public void showTimeout(){
        if(!timeoutDialog.isShowing()){
            dismissAllDialog();
            timeoutDialog.show();
        }
    }

    public void showError(boolean showDial){

    }

    @Override
    public void onHttpErrorConfirm(ElongRequest req) {

    }

    public void dismissAllDialog(){
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        if(timeoutDialog.isShowing()){
            timeoutDialog.dismiss();
        }
    }
    @Override
    public void onHttpContinue(ElongRequest req) {
        showLoading();
    }

    public void showTaskError(IResponse resp) {
        if (resp != null) {
            // Assumes a StringResponse with JSON content. A dialog appears only when IsError is
            // true, with a generic network-error text if ErrorMessage is empty.
            StringResponse stringResponse = (StringResponse) resp;
            JSONObject object = (JSONObject) JSONObject.parse(stringResponse.getContent());
            if (object != null && object.getBooleanValue("IsError")) {
                String msg = object.getString("ErrorMessage");
                if (TextUtils.isEmpty(msg)) {
                    msg = "网络错误，请稍后重试！";
                }
                DialogUtils.showInfo(getActivity(), null, msg);
            }
        }
    }

    public ElongRequest requestHttp(RequestOption httpRequest, IHusky husky,
                                    Class<? extends IResponse<?>> responseClass) {
        return requestHttp(httpRequest, husky, responseClass, false);
    }

    public ElongRequest requestHttp(RequestOption httpRequest, IHusky husky,
                                    Class<? extends IResponse<?>> responseClass, boolean isShowDialog) {
        if (responseClass != null) {
            httpRequest.setBeanClass(responseClass);
        } else {
            httpRequest.setBeanClass(BaseResponse.class);
        }
        httpRequest.setHusky(husky);
        ElongRequest request = null;
        // If building or executing throws, the error is only printed, null is returned and nothing
        // is tracked, so callers must check the result.
        try {
            request = RequestExecutor.executeRequest(httpRequest.process(), this);
            request.setShowDialog(isShowDialog);
            runningList.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    @SuppressWarnings("rawtypes")
    public void onTaskReady(ElongRequest request) {
        if(request.isShowDialog()){
            bindDialogRequest(request);
            showLoading();
        }
    }

    public void onTaskDoing(ElongRequest request) {
    }

    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        if(request.isShowDialog()){
            dismissAllDialog();
        }

    }

    public void onTaskCancel(ElongRequest request) {
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {
        if(request.isShowDialog()){
            showTimeout();
        }
    }

    public void onTaskError(ElongRequest request, NetFrameworkError error) {
        // request is null when handleIsError reports a missing request, and then no dialog
        // appears.
        if(request != null && request.isShowDialog()){
            dismissAllDialog();
            HttpErrorDialog.ShowConfirmWithDial(getActivity(), request, "网络连接错误，请检查您的网络设置！", this);
        }
    }

    public void onResume() {
        // Each parked request is retried and tracked as running again, and the waiting list is
        // emptied after the loop.
        Iterator<ElongRequest> iterator = waitingList.iterator();
        while (iterator.hasNext()) {
            ElongRequest req = iterator.next();
            req.retry();
            runningList.add(req);

        }
        waitingList.clear();
        super.onResume();
    }

    /**
     * 页面暂停时，取消尚未进入网络阶段的请求，移入等待队列，在onResume时重试
     */
    public void onPause() {
        Iterator<ElongRequest> iterator = runningList.iterator();
        while (iterator.hasNext()) {
            ElongRequest req = iterator.next();
            // Level-0 requests are never parked. Among the rest, only those still in process but
            // not yet on the network are cancelled and moved, so a request already sending is left
            // to finish.
            if (req.getRequestOption().getQueneLev() != 0 && req.isProcess()) {
                if (req.isInNetworkProcess()) {
                    continue;
                }
                req.cancel();
                iterator.remove();
                waitingList.add(req);
            }

        }
        super.onPause();
    }

    public void onDestroy() {
        for (ElongRequest req : runningList) {
            // The same level-0 exemption applies as in onPause, but requests already on the
            // network are cancelled too.
            if (req.getRequestOption().getQueneLev() != 0 && req.isProcess()) {
                req.cancel();
            }
        }
        for (ElongRequest req : waitingList) {
            if (req.getRequestOption().getQueneLev() != 0) {
                req.cancel();
            }
        }
        super.onDestroy();
    }

    /**
     * Returns true for a missing request or reply, which is reported through onTaskError, or for a
     * reply whose IsError is true. For example, a reply with IsError false returns false and shows
     * nothing.
     */
    protected boolean handleIsError(ElongRequest request, JSONObject object) {
        boolean isError = false;
        // 如果request或object为null
        if (request == null || object == null) {
            onTaskError(request, new NetFrameworkError("返回数据为空", -1));
            isError = true;
        } else {
            isError = object.getBooleanValue("IsError");
            if (isError) {
                if(((PluginBaseActivity)getActivity()).isLoginForSessionTimeout(object)){
                    ((PluginBaseActivity) getActivity()).loginForSessionTimeout();
                }else{
                    handleServerIsError(object);
                }
            }
        }
        return isError;
    }

    /**
     * 服务端数据有问题的时候调用
     */
    protected void handleServerIsError(JSONObject jsonObject) {
        if (jsonObject != null) {
            boolean isSuccess = !jsonObject.getBooleanValue("IsError");

            if (!isSuccess) {
                // When called from handleIsError, the session-timeout case was already handled
                // there, so isNoLoginForSessionTimeout normally runs; the message dialog follows
                // in both branches.
                if(((PluginBaseActivity) getActivity()).isLoginForSessionTimeout(jsonObject)){
                    ((PluginBaseActivity) getActivity()).loginForSessionTimeout();
                }else{
                    ((PluginBaseActivity) getActivity()).isNoLoginForSessionTimeout(jsonObject);
                }
                String errorMsg = jsonObject.getString("ErrorMessage");
                if (Utils.isEmptyString(errorMsg))
                    errorMsg = getString(R.string.unknown_error);

                DialogUtils.showInfo(getActivity(),null,errorMsg);
            }
        }
    }


    /**
     * Returns null until a subclass sets mParentView, which this class never assigns.
     */
    public View findViewById(int id) {
        if (null != mParentView) {
            return mParentView.findViewById(id);
        }
        return null;
    }
}
