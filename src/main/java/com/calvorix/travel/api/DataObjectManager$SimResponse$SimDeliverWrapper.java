package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the DELIVER object found under SIM_LOCATION_LIST.
 */
public class DataObjectManager$SimResponse$SimDeliverWrapper implements Serializable {
	final DataObjectManager$SimResponse parent;

	@SerializedName("DELIVER")
	public DataObjectManager$SimResponse$SimDeliver details;

	public DataObjectManager$SimResponse$SimDeliverWrapper(DataObjectManager$SimResponse parent) {
		this.parent = parent;
	}
}
