// Stand-in for the host app's request framework: a reply holding its body.
package com.velralio.framework.netmid.response;

public class BaseResponse<T> implements IResponse<T> {

    private T content;

    @Override
    public T getContent() {
        return content;
    }

    @Override
    public void setContent(T content) {
        this.content = content;
    }
}
