package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * DETAIL list of SIM tickets read from the SIM key.
 */
public class DataObjectManager$SimResponse$SimObject implements Serializable {
	final DataObjectManager$SimResponse parent;

	@SerializedName("DETAIL")
	public ArrayList<DataObjectManager$SimResponse$Sim> list;

	public DataObjectManager$SimResponse$SimObject(DataObjectManager$SimResponse parent) {
		this.parent = parent;
	}
}
