package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the SIM object found under SIM_LIST.
 */
public class DataObjectManager$SimResponse$SimObjectWrapper implements Serializable {
	final DataObjectManager$SimResponse parent;

	@SerializedName("SIM")
	public DataObjectManager$SimResponse$SimObject details;

	public DataObjectManager$SimResponse$SimObjectWrapper(DataObjectManager$SimResponse parent) {
		this.parent = parent;
	}
}
