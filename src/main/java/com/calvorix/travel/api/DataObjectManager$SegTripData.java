package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Pairs a trip id with the fare summary for that trip's segment.
 */
public class DataObjectManager$SegTripData implements Serializable {
	public int tripId;
	public DataObjectManager$SegInfoWithoutTrip segInfoWithoutTrip;

	public DataObjectManager$SegTripData(int tripId, DataObjectManager$SegInfoWithoutTrip info) {
		this.tripId = tripId;
		this.segInfoWithoutTrip = info;
	}
}
