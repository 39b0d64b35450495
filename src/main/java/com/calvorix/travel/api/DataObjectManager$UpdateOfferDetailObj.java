package com.calvorix.travel.api;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to an offer update, carrying payment URLs, session, offer number and status.
 */
public class DataObjectManager$UpdateOfferDetailObj implements Serializable {
	@SerializedName("ERROR_MSG")
	public String errorMsg;
	@SerializedName("NEW_PAYMENT_URL")
	public String newPaymenURL;
	@SerializedName("SESS_ID")
	public String sessID;
	@SerializedName("OFFER_NUM")
	public String offerNum;
	@SerializedName("TIMESTAMP")
	public String timesStamp;
	@SerializedName("PAYMENT_URL")
	public String paymentURL;
	@SerializedName("TRANS_REF")
	public String transRef;
	@SerializedName("STATUS")
	public boolean status;
	@SerializedName("IS_NEW_FLOW")
	public String isNewFlow;

	/**
	 * True only for Y in any case; null, empty or any other value gives false.
	 */
	public boolean isNewFlow() {
		return !TextUtils.isEmpty(isNewFlow) && isNewFlow.equalsIgnoreCase("Y");
	}
}
