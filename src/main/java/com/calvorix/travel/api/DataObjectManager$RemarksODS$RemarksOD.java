package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One remark read by Gson from the REMARKS_OD key; parent links back to the enclosing RemarksODS.
 */
public class DataObjectManager$RemarksODS$RemarksOD implements Serializable {
	final DataObjectManager$RemarksODS parent;

	@SerializedName("CARRIER_CODE")
	public String carrierCode;

	@SerializedName("MSG_TYPE")
	public String msgType;

	@SerializedName("REMARKS_TXT")
	public String remarkText;

	public DataObjectManager$RemarksODS$RemarksOD(DataObjectManager$RemarksODS parent) {
		this.parent = parent;
	}

}
