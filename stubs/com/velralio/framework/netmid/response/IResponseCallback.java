// Stand-in for the host app's request framework: what a request reports, always on the main
// looper.
package com.velralio.framework.netmid.response;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;

public interface IResponseCallback {
    void onTaskReady(ElongRequest request);

    void onTaskDoing(ElongRequest request);

    void onTaskPost(ElongRequest request, IResponse<?> response);

    void onTaskCancel(ElongRequest request);

    void onTaskTimeoutMessage(ElongRequest request);

    void onTaskError(ElongRequest request, NetFrameworkError error);
}
