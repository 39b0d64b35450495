package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Root of the SIM reply; tickets and delivery locations each sit behind two wrapper levels.
 */
public class DataObjectManager$SimResponse implements Serializable {
	@SerializedName("SIM_LIST")
	public DataObjectManager$SimResponse$SimObjectWrapper sim;

	@SerializedName("SIM_LOCATION_LIST")
	public DataObjectManager$SimResponse$SimDeliverWrapper deliverAddress;
}
