// Stand-in for the host app's request framework: starts a request and hands it back at once.
package com.velralio.framework.netmid;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponseCallback;

public class RequestExecutor {

    public static ElongRequest executeRequest(RequestOption option, IResponseCallback callback) {
        ElongRequest request = new ElongRequest(option, callback);
        request.start();
        return request;
    }
}
