package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds a single REMARKS_OD object rather than a list.
 */
public class DataObjectManager$RemarksODS implements Serializable {
	@SerializedName("REMARKS_OD")
	public DataObjectManager$RemarksODS$RemarksOD remarkOD;
}
