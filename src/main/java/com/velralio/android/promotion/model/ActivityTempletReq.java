/*
 * Carries the fields of a template request for one promotion activity: screen dimension, activity
 * id and located city, each written and read through plain accessors on a RequestOption.
 */
package com.velralio.android.promotion.model;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Request for a promotion activity's page template.
 */
public class ActivityTempletReq extends RequestOption {

	private String dimension;// 屏幕尺寸，宽*高

	/**
	 * An int, so an id that is never set reads as 0.
	 */
	private int activityId;

	private String cityName;// 定位城市

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
