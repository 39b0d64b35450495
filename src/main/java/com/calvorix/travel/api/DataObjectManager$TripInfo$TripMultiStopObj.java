package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of bounds read from the Trip key inside MULTI_STOP; parent links back to the TripInfo.
 */
public class DataObjectManager$TripInfo$TripMultiStopObj implements Serializable {
	final DataObjectManager$TripInfo parent;

	@SerializedName("Trip")
	public ArrayList<DataObjectManager$Bound> tripList;

	private static final long serialVersionUID = -4336960926967165614L;

	public DataObjectManager$TripInfo$TripMultiStopObj(DataObjectManager$TripInfo parent) {
		this.parent = parent;

	}
}
