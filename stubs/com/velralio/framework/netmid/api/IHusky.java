// Stand-in for the host app's request framework: one server endpoint (name, url, request type,
// queue level).
package com.velralio.framework.netmid.api;

public interface IHusky {
    String getName();

    void setName(String name);

    String getUrl();

    void setUrl(String url);

    ReqType getType();

    void setType(ReqType type);

    int getQueneLev();

    void setQueneLev(int lev);
}
