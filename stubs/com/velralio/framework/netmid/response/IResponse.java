// Stand-in for the host app's request framework: a reply, of the request's bean class.
package com.velralio.framework.netmid.response;

public interface IResponse<T> {
    T getContent();

    void setContent(T content);
}
