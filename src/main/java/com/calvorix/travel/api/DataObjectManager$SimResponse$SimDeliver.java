package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * DETAIL list of delivery locations read from the DELIVER key.
 */
public class DataObjectManager$SimResponse$SimDeliver implements Serializable {
	final DataObjectManager$SimResponse parent;

	@SerializedName("DETAIL")
	public ArrayList<DataObjectManager$SimResponse$SimAddr> list;

	public DataObjectManager$SimResponse$SimDeliver(DataObjectManager$SimResponse parent) {
		this.parent = parent;
	}
}
