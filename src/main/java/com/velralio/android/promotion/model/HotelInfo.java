/*
 * Serializable summary of one hotel for promotion listings: id, name, lowest price, lowest price
 * after coupon, picture URL and product count, each with a plain getter and setter.
 */
package com.velralio.android.promotion.model;

import java.io.Serializable;

public class HotelInfo implements Serializable
{
    private static final long serialVersionUID = -8478618215528449148L;

	private int hotelId;

	private String hotelName;

	/**
	 * Prices are doubles, so a value such as 199.9 may not be exact in binary and needs formatting
	 * before display.
	 */
	private double lowestPrice;

	private double lowestPriceSubCoupon;

	public double getLowestPriceSubCoupon() {
		return lowestPriceSubCoupon;
	}

	public void setLowestPriceSubCoupon(double lowestPriceSubCoupon) {
		this.lowestPriceSubCoupon = lowestPriceSubCoupon;
	}

	public int getHotelId()
	{
		return hotelId;
	}

	public void setHotelId(int hotelId)
	{
		this.hotelId = hotelId;
	}

	public String getHotelName()
	{
		return hotelName;
	}

	public void setHotelName(String hotelName)
	{
		this.hotelName = hotelName;
	}

	public double getLowestPrice()
	{
		return lowestPrice;
	}

	public void setLowestPrice(double lowestPrice)
	{
		this.lowestPrice = lowestPrice;
	}

	public String getPicUrl()
	{
		return picUrl;
	}

	public void setPicUrl(String picUrl)
	{
		this.picUrl = picUrl;
	}

	public int getProductCount()
	{
		return productCount;
	}

	public void setProductCount(int productCount)
	{
		this.productCount = productCount;
	}

	private String picUrl;

	private int productCount;

}
