/*
 * Carries one paged hotel-list request: the activity and city, the stay dates, which page and how
 * many hotels per page, and an image size flag, each passed through plain accessors on a
 * RequestOption.
 */
package com.velralio.android.promotion.model;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Request for one page of an activity's hotels in a city.
 */
public class PromotionDatasReq extends RequestOption {

	private int activityID;

	private String cityID;

	private String checkInDate;

	private String checkOutDate;

	/**
	 * With 20 per page, a city of 45 hotels takes three pages of 20, 20 and 5, which is how the
	 * activity test expects the first city to page.
	 */
	private int pageIndex;

	private int pageSize;

	private int imageFlag;// 图片尺寸类型

	public int getActivityID() {
		return activityID;
	}

	public void setActivityID(int activityID) {
		this.activityID = activityID;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getImageFlag() {
		return imageFlag;
	}

	public void setImageFlag(int imageFlag) {
		this.imageFlag = imageFlag;
	}

}
