/*
 * Wraps the single alert advertisement object read from the key adv. The field is package-private,
 * so code in this package can reach it without the getter.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class HomeAlertAdvEntity {

	@SerializedName(value = "adv")
	HomeAlertAdvDetailEntity adv;
	

	public HomeAlertAdvDetailEntity getAdv() {
		return adv;
	}


	public void setAdv(HomeAlertAdvDetailEntity adv) {
		this.adv = adv;
	}
	
}
