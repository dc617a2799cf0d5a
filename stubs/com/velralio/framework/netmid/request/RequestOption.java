// Stand-in for the host app's request framework: a request's own fields are its JSON; the
// framework's fields below are marked so that they are not sent.
package com.velralio.framework.netmid.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.IResponse;

import java.util.HashMap;
import java.util.Map;

public class RequestOption {

    private IHusky husky;
    private Class<? extends IResponse> beanClass;
    private final Map<String, String> httpHeader = new HashMap<String, String>();

    @JSONField(serialize = false)
    public IHusky getHusky() {
        return husky;
    }

    public void setHusky(IHusky husky) {
        this.husky = husky;
    }

    @JSONField(serialize = false)
    public Class<? extends IResponse> getBeanClass() {
        return beanClass;
    }

    public void setBeanClass(Class<? extends IResponse> beanClass) {
        this.beanClass = beanClass;
    }

    /** The headers sent with the request. */
    @JSONField(serialize = false)
    public Map<String, String> getHttpHeader() {
        return httpHeader;
    }

    @JSONField(serialize = false)
    public int getQueneLev() {
        return husky.getQueneLev();
    }

    /** The option ready to send. */
    public RequestOption process() {
        httpHeader.put("Content-Type", "application/json; charset=utf-8");
        return this;
    }
}
