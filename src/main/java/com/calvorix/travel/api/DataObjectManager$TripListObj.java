package com.calvorix.travel.api;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds a list of TripInfo; the field starts null until assigned.
 */
public class DataObjectManager$TripListObj implements Serializable {
	private static final long serialVersionUID = 2229980013867883929L;
	public ArrayList<DataObjectManager$TripInfo> infoList;
}
