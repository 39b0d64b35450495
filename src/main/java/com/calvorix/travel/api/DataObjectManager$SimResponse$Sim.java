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
 * One SIM ticket from the DETAIL list; prices are kept as the strings received.
 */
public class DataObjectManager$SimResponse$Sim implements Serializable {
	final DataObjectManager$SimResponse parent;

	@SerializedName("TICKET_NAME")
	public ArrayList<DataObjectManager$SimResponse$Text> simNames;

	@SerializedName("TICKET_TYPE")
	public String ticketType;

	@SerializedName("AGENT_ID")
	public String agentId;

	@SerializedName("PRICE")
	public String price;
	@SerializedName("COST_PRICE")
	public String costPrice;
	@SerializedName("ORIG_PRICE")
	public String origPrice;
	@SerializedName("CURRENCY_CODE")
	public String currencyCode;

	@SerializedName("TICKET_ID")
	public String ticketId;

	public DataObjectManager$SimResponse$Sim(DataObjectManager$SimResponse parent) {
		this.parent = parent;
	}

	/**
	 * Returns the ticket name for the app language, or an empty string when the list is rejected
	 * or no entry matches.
	 */
	public String getName() {
		if (!AppUtils.isNotEmpty(simNames)) {
			return "";
		}

		Context ctx = AppsApplication.getAppContext();
		for (DataObjectManager$SimResponse$Text name : simNames) {
			// An EN entry wins when the saved language is en; otherwise lang must equal the locale
			// tag, ignoring case. The first match in list order is returned.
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
		// Equality rests on ticketId alone; an empty or null id makes the ticket unequal to
		// everything, itself included.
		if (o instanceof DataObjectManager$SimResponse$Sim) {
			DataObjectManager$SimResponse$Sim s = (DataObjectManager$SimResponse$Sim)o;
			if (TextUtils.isEmpty(ticketId) || TextUtils.isEmpty(s.ticketId)) {
				return false;
			}
			return ticketId.equals(s.ticketId);
		}
		return false;
	}
}
