/*
 * Holds the display settings of a promotion activity page. These cover the title, a tip bar with
 * its text, link and colors, a banner image, and hot cities with normal and selected colors. They
 * also cover more-cities colors, the page background, bottom text and logo, a city version, start
 * and end dates, and a city count. It is a plain bean: every field has a direct getter and setter,
 * and nothing is validated or derived.
 */
package com.velralio.android.promotion.model;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * Extends RequestOption, so an instance can go anywhere a RequestOption is expected; it adds only
 * data fields.
 */
public class ActivityTempletResponse extends RequestOption {
	
	private static final long serialVersionUID = 1L;

	private String title; //标题
	
	private String tipLinkUrl;//提示条的链接地址
	
	private String tipTxt;//提示条上面的提示信息
	
	private String tipTxtColor;//提示条的文字颜色
	
	private String tipBgColor;//提示条的背景颜色
	
	private String bannerImgUrl;//顶部的banner
	
	/**
	 * Uses the same CityInfo type that the city picker builds.
	 */
	private List<CityInfo> hotCities; // 热门城市
	
	private String hotCitiesTxtColor;//热门城市的文字颜色

	private String hotCitiesBgColor;//热门城市的背景颜色
	
	private String hotCitiesSelectTxtColor;//热门城市被点中的文字颜色
	
	private String hotCitiesSelectBgColor;//热门城市被点中的背景颜色
	
	private String moreCitiesTxtColor;//更多城市的文字颜色

	private String moreCitiesBgColor;//更多城市的背景颜色

	/**
	 * Kept as text like the other color fields; nothing here parses or checks the format.
	 */
	private String bgColor;
	
	private String bottomTxt;
	
	private String bottomLogoUrl;
	
	private String cityVersion;
	
	/**
	 * Start and end dates stay raw strings; the code that reads them must interpret the format.
	 */
	private String startDate;
	
	private String endDate;
	
	/**
	 * Defaults to 0 when never set.
	 */
	private int cityNum;
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTipLinkUrl() {
		return tipLinkUrl;
	}

	public void setTipLinkUrl(String tipLinkUrl) {
		this.tipLinkUrl = tipLinkUrl;
	}

	public String getTipTxt() {
		return tipTxt;
	}

	public void setTipTxt(String tipTxt) {
		this.tipTxt = tipTxt;
	}

	public String getTipTxtColor() {
		return tipTxtColor;
	}

	public void setTipTxtColor(String tipTxtColor) {
		this.tipTxtColor = tipTxtColor;
	}

	public String getTipBgColor() {
		return tipBgColor;
	}

	public void setTipBgColor(String tipBgColor) {
		this.tipBgColor = tipBgColor;
	}

	public String getBannerImgUrl() {
		return bannerImgUrl;
	}

	public void setBannerImgUrl(String bannerImgUrl) {
		this.bannerImgUrl = bannerImgUrl;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes show up here; it is null
	 * if never set.
	 */
	public List<CityInfo> getHotCities() {
		return hotCities;
	}

	public void setHotCities(List<CityInfo> hotCities) {
		this.hotCities = hotCities;
	}

	public String getHotCitiesTxtColor() {
		return hotCitiesTxtColor;
	}

	public void setHotCitiesTxtColor(String hotCitiesTxtColor) {
		this.hotCitiesTxtColor = hotCitiesTxtColor;
	}

	public String getHotCitiesBgColor() {
		return hotCitiesBgColor;
	}

	public void setHotCitiesBgColor(String hotCitiesBgColor) {
		this.hotCitiesBgColor = hotCitiesBgColor;
	}

	public String getHotCitiesSelectTxtColor() {
		return hotCitiesSelectTxtColor;
	}

	public void setHotCitiesSelectTxtColor(String hotCitiesSelectTxtColor) {
		this.hotCitiesSelectTxtColor = hotCitiesSelectTxtColor;
	}

	public String getHotCitiesSelectBgColor() {
		return hotCitiesSelectBgColor;
	}

	public void setHotCitiesSelectBgColor(String hotCitiesSelectBgColor) {
		this.hotCitiesSelectBgColor = hotCitiesSelectBgColor;
	}

	public String getMoreCitiesTxtColor() {
		return moreCitiesTxtColor;
	}

	public void setMoreCitiesTxtColor(String moreCitiesTxtColor) {
		this.moreCitiesTxtColor = moreCitiesTxtColor;
	}

	public String getMoreCitiesBgColor() {
		return moreCitiesBgColor;
	}

	public void setMoreCitiesBgColor(String moreCitiesBgColor) {
		this.moreCitiesBgColor = moreCitiesBgColor;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getBottomTxt() {
		return bottomTxt;
	}

	public void setBottomTxt(String bottomTxt) {
		this.bottomTxt = bottomTxt;
	}

	public String getBottomLogoUrl() {
		return bottomLogoUrl;
	}

	public void setBottomLogoUrl(String bottomLogoUrl) {
		this.bottomLogoUrl = bottomLogoUrl;
	}

	public String getCityVersion() {
		return cityVersion;
	}

	public void setCityVersion(String cityVersion) {
		this.cityVersion = cityVersion;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getCityNum() {
		return cityNum;
	}

	public void setCityNum(int cityNum) {
		this.cityNum = cityNum;
	}

}
