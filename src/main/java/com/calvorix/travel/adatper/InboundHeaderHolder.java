/*
 * Caches the views of one inbound price header so getHeaderView can rebind them without repeated
 * lookups.
 */
package com.calvorix.travel.adatper;

import android.widget.ImageView;
import android.widget.TextView;

final class InboundHeaderHolder
{
	TextView adultValue;
	TextView adultLabel;
	TextView verticalValue;
	
	ImageView detailIcon;
	
	private InboundFlightAdapter adapter;
	
	InboundHeaderHolder(InboundFlightAdapter adapter)
	{
		this.adapter = adapter;
	}
}
