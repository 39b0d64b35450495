package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Inbound and outbound legs of a trip, plus any multi-stop legs.
 */
public class DataObjectManager$TripInfo implements Serializable {
	final DataObjectManager parent;

	@SerializedName("INBOUND")
	public DataObjectManager$Bound inbound;

	@SerializedName("OUTBOUND")
	public DataObjectManager$Bound outbound;

	// implementation for multi-stop
	@SerializedName("MULTI_STOP")
	public DataObjectManager$TripInfo$TripMultiStopObj tripMultiStopObj;
	/**
	 * Multi-stop bounds keyed by Integer, kept beside the list read from MULTI_STOP.
	 */
	public HashMap<Integer, DataObjectManager$Bound> multiBoundMap;

	private static final long serialVersionUID = -569637239895073409L;

	public DataObjectManager$TripInfo(DataObjectManager parent) {
		this.parent = parent;
	}
}
