/*
 * Asks for the promotion city list, carrying only a numeric type that the caller sets before
 * sending.
 */
package com.velralio.android.promotion.model;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Request for the list of cities that the activities support.
 */
public class ReqCityList extends RequestOption {

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
