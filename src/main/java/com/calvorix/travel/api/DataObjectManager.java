package com.calvorix.travel.api;

import java.util.ArrayList;
import java.util.Collections;

public class DataObjectManager {

	// boundType 2 picks the multi-city bound at multiPos, 0 the outbound, anything else the inbound
	static DataObjectManager$Bound getBound(DataObjectManager$TripInfo tripinfo,
			int boundType, int multiPos) {
		// A missing multi-city bound gives a new empty Bound, never null.
		if (boundType == 2) {
			if (tripinfo.multiBoundMap != null
					&& tripinfo.multiBoundMap.get(multiPos) != null)
				return tripinfo.multiBoundMap.get(multiPos);
			else
				return new DataObjectManager$Bound();
		} else if (boundType == 0)
			return tripinfo.outbound;

		return tripinfo.inbound;
	}

	// sortType 3: by eft then departure time, 1: by departure time, 2: by arrival time
	public static void getBoundSorting(ArrayList<DataObjectManager$TripInfo> finalTripInfos ,int sortType,int boundType , int multiBoundPos) {
		// Sorts the list in place; any sortType other than 1, 2 or 3 leaves the order unchanged.
		if (3 == sortType) {
			Collections.sort(finalTripInfos, new DataObjectManager$1(boundType, multiBoundPos));
		}else if (1 == sortType) {
			Collections.sort(finalTripInfos, new DataObjectManager$2(boundType, multiBoundPos));
		}else if (2 == sortType) {
			Collections.sort(finalTripInfos, new DataObjectManager$3(boundType, multiBoundPos));
		}
		
	}


}
