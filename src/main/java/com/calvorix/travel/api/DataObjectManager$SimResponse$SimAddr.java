package com.calvorix.travel.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A delivery location from the DETAIL list under SIM_LOCATION_LIST.
 */
public class DataObjectManager$SimResponse$SimAddr implements Serializable {
	final DataObjectManager$SimResponse parent;

	@SerializedName("AGENT_DELIVER_ID")
	public String agentDeliverId;

	@SerializedName("AGENT_ID")
	public String agentId;

	@SerializedName("ADDR")
	ArrayList<DataObjectManager$SimResponse$Text> addrs;

	@SerializedName("DELIVER_NAME")
	public String deliverName;

	@SerializedName("BUSINESS_HOUR")
	ArrayList<DataObjectManager$SimResponse$Text> businessHour;

	public DataObjectManager$SimResponse$SimAddr(DataObjectManager$SimResponse parent) {
		this.parent = parent;
	}

	/**
	 * Returns the ADDR text for the app language using the same matching as Sim.getName; empty
	 * string when nothing matches.
	 */
	public String getName() {
		if (!AppUtils.isNotEmpty(addrs)) {
			return "";
		}

		Context ctx = AppsApplication.getAppContext();
		for (DataObjectManager$SimResponse$Text name : addrs) {
			if (name.lang.equals("EN") && LanguageHelper.getSavedLanguage(ctx).equals("en")) {
				return name.text;
			}
			if (name.lang.equalsIgnoreCase(LanguageHelper.getLocaleTag(ctx))) {
				return name.text;
			}
		}

		return "";
	}

	@Override
	public boolean equals(Object o) {
		// Equality rests on agentDeliverId alone; an empty or null id makes the object unequal to
		// everything, itself included.
		if (o instanceof DataObjectManager$SimResponse$SimAddr) {
			DataObjectManager$SimResponse$SimAddr s = (DataObjectManager$SimResponse$SimAddr)o;
			if (TextUtils.isEmpty(agentDeliverId) || TextUtils.isEmpty(s.agentDeliverId)) {
				return false;
			}
			return agentDeliverId.equals(s.agentDeliverId);
		}
		return false;
	}
}
