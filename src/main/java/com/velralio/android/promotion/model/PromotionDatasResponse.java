/*
 * Serializable result of a promotion hotel query: the hotels returned, a total hotel count and a
 * flag for showing coupon-deducted prices.
 */
package com.velralio.android.promotion.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PromotionDatasResponse implements Serializable
{
    private static final long serialVersionUID = 1L;

	private List<HotelInfo> promotionHotels;

	private int hotelCount;
	
	private boolean isShowSubCouponPrice;

	public boolean isShowSubCouponPrice() {
		return isShowSubCouponPrice;
	}

	/**
	 * fastjson would otherwise derive the name showSubCouponPrice from this setter; the annotation
	 * binds it to the JSON key isShowSubCouponPrice.
	 */
	@JSONField(name = "isShowSubCouponPrice")
	public void setShowSubCouponPrice(boolean isShowSubCouponPrice) {
		this.isShowSubCouponPrice = isShowSubCouponPrice;
	}

	public List<HotelInfo> getPromotionHotels()
	{
		return promotionHotels;
	}

	public void setPromotionHotels(List<HotelInfo> promotionHotels)
	{
		this.promotionHotels = promotionHotels;
	}

	public int getHotelCount()
	{
		return hotelCount;
	}

	public void setHotelCount(int hotelCount)
	{
		this.hotelCount = hotelCount;
	}

}
