// Stand-in for the host app's request framework: one request. It waits on the main looper's queue
// until it is sent; the HTTP call then runs on a background thread, and every callback comes back
// on the main looper.
package com.velralio.framework.netmid;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ElongRequest {

    /** Time after which a request with no reply yet reports onTaskTimeoutMessage. */
    static final long TIMEOUT_MS = Long.getLong("netmid.timeout.ms", 10000);

    private final RequestOption option;
    private final IResponseCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showDialog;
    private volatile boolean process;
    private volatile boolean inNetwork;
    /** Each start and cancel begins a new run; callbacks of an earlier run are dropped. */
    private int run;

    ElongRequest(RequestOption option, IResponseCallback callback) {
        this.option = option;
        this.callback = callback;
    }

    void start() {
        final int thisRun = ++run;
        process = true;
        handler.post(() -> {
            if (thisRun != run) {
                return;
            }
            callback.onTaskReady(this);
            inNetwork = true;
            callback.onTaskDoing(this);
            handler.postDelayed(() -> {
                if (thisRun == run && process) {
                    callback.onTaskTimeoutMessage(this);
                }
            }, TIMEOUT_MS);
            Thread thread = new Thread(() -> send(thisRun), "netmid-request");
            thread.setDaemon(true);
            thread.start();
        });
    }

    private void send(int thisRun) {
        String body = null;
        NetFrameworkError error = null;
        try {
            IHusky husky = option.getHusky();
            String json = JSON.toJSONString(option);
            String url = husky.getUrl() + husky.getName();
            boolean post = husky.getType() == ReqType.JAVA_POST_BODY;
            if (!post) {
                url += "?req=" + URLEncoder.encode(json, "UTF-8");
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            for (Map.Entry<String, String> header : option.getHttpHeader().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                body = read(conn.getInputStream());
            } else {
                error = new NetFrameworkError("HTTP " + code, code);
            }
            conn.disconnect();
        } catch (IOException e) {
            error = new NetFrameworkError(e.toString(), -1);
        }
        inNetwork = false;
        final String reply = body;
        final NetFrameworkError failure = error;
        handler.post(() -> deliver(thisRun, reply, failure));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(int thisRun, String body, NetFrameworkError error) {
        if (thisRun != run) {
            return;
        }
        process = false;
        if (error != null) {
            callback.onTaskError(this, error);
            return;
        }
        IResponse response;
        try {
            response = option.getBeanClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            callback.onTaskError(this, new NetFrameworkError(e.toString(), -1));
            return;
        }
        response.setContent(body);
        callback.onTaskPost(this, response);
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public RequestOption getRequestOption() {
        return option;
    }

    /** True from the start until the request is answered, fails or is cancelled. */
    public boolean isProcess() {
        return process;
    }

    /** True while the HTTP call is in flight. */
    public boolean isInNetworkProcess() {
        return inNetwork;
    }

    /** Stops every later callback of this run and reports onTaskCancel. */
    public void cancel() {
        run++;
        process = false;
        inNetwork = false;
        callback.onTaskCancel(this);
    }

    /** Sends the request again. */
    public void retry() {
        start();
    }
}
