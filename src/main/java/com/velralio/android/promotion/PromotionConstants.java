/*
 * Relative path prefixes that PromotionAPI appends to the server base URL, plus the activityId
 * key.
 */
package com.velralio.android.promotion;

public class PromotionConstants {
	public static final String SERVER_URL_Promotion = "hotel/";

	public static final String ACTIVITYID = "activityId";
	
	public static final String SERVER_URL_HOTEL = "hotel/";
}
