// Stand-in for the host app's request framework: a request that got no usable reply.
package com.velralio.framework.net.error;

public class NetFrameworkError extends Exception {

    private final int code;

    public NetFrameworkError(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
