// Stand-in for the host app's request framework: a request that got no usable reply.
package com.velralio.framework.net.error;

public class NetFrameworkError extends Exception {

    public NetFrameworkError(String message, int code) {
        super(message + " (" + code + ")");
    }
}
