/*
 * Each enum constant describes a server endpoint for the request framework through IHusky. It
 * holds a name, a path relative to AppConstants.SERVER_URL, a request type and a queue level.
 */
package com.velralio.android.promotion.dialog;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum PromotionAPI implements IHusky{

    //登录管理
    logout("logout", "hotel/", ReqType.JAVA_POST_BODY);

    private String name;
    private String url;
    private ReqType type;
    private int queneLev;
    PromotionAPI(String name, String url, ReqType type) {
        // The queue level defaults to 2 when none is given.
        this(name, url, type, 2);
    }

    PromotionAPI(String name, String url, ReqType type, int queneLev) {
        // Enum constants are single shared instances, so the public setters change the endpoint
        // for every user in the process.
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLev);
    }


    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // Only the path is stored, so logout yields SERVER_URL followed by hotel/; toString prints
        // the stored path, not this full address.
        return AppConstants.SERVER_URL + url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    @Override
    public int getQueneLev() {
        return queneLev;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    @Override
    public String toString() {
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }

}
