/*
 * Holds one promotion city: its id, display name, two pinyin spellings and a selection flag, all
 * plain fields behind setters, with getters for id, name and full pinyin.
 */
package com.velralio.android.promotion.model;

/**
 * A city of the promotion: a hot city of the template, or a row of the city list.
 */
public class CityInfo {

	/**
	 * A string, so ids such as 0101 keep their leading zero.
	 */
	private String cityId;

	private String cityName;

	private String shortPy;// 简拼

	private String py;// 拼音

	private boolean select;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setShortPy(String shortPy) {
		this.shortPy = shortPy;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

}
