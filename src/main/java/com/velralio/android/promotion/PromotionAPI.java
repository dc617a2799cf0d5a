/*
 * Describes the promotion server endpoints for the network layer through IHusky. Each constant
 * holds a request name, a relative path and a request type. The full URL is built on each getUrl
 * call from AppConstants.SERVER_URL. Each constant is a single shared instance, so any setter call
 * changes it for every caller.
 */
package com.velralio.android.promotion;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum PromotionAPI implements IHusky {
	// 接口，url
	getPromotionDatas("getPromotionDatas", PromotionConstants.SERVER_URL_Promotion,
			ReqType.JAVA_GET), 
	getActivityTemplet("getActivityTemplet", PromotionConstants.SERVER_URL_Promotion,
			ReqType.JAVA_GET),
	
	/**
	 * 获取支持活动列表的城市列表
	 */
	HotelCityList("getActivityCities",PromotionConstants.SERVER_URL_HOTEL, ReqType.JAVA_GET)
	;

	private String name;
	private String url;
	private ReqType type;// 请求方式：POST，GET

	private int queneLev;// 请求优先级

	private PromotionAPI(String name, String url, ReqType type) {
		// Constants declared with three arguments get queue level 2 through this delegation.
		this(name, url, type, 2);
	}

	private PromotionAPI(String name, String url, ReqType type, int level) {
		setName(name);
		setUrl(url);
		setType(type);
		setQueneLev(level);
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * 设置每个接口的接口名
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获取每个接口的url
	 */
	@Override
	public String getUrl() {
		// For example, "hotel/" gives SERVER_URL + "hotel/", so setUrl must receive only the
		// relative part.
		return AppConstants.SERVER_URL + this.url;
	}

	/**
	 * 设置每个接口的url
	 */
	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public ReqType getType() {
		return this.type;
	}

	/**
	 * 设置每个接口的请求方式
	 */
	@Override
	public void setType(ReqType type) {
		this.type = type;
	}

	@Override
	public int getQueneLev() {
		return this.queneLev;
	}

	@Override
	public void setQueneLev(int lev) {
		this.queneLev = lev;
	}

	@Override
	public String toString() {
		// Prints the stored relative url, not the full address from getUrl.
		return name + " " + url + " " + type + " queneLev:" + getQueneLev();
	}

}
