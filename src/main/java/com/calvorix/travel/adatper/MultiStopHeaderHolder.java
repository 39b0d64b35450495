/*
 * Caches the views of one multi-stop price header row so getHeaderView can rebind them without
 * repeated lookups.
 */
package com.calvorix.travel.adatper;

import android.widget.ImageView;
import android.widget.TextView;

final class MultiStopHeaderHolder
{
	TextView adultValue;
	TextView adultLabel;
	TextView verticalValue;
	
	ImageView detailIcon;
	
	private MultiStopFlightAdapter adapter;
	
	MultiStopHeaderHolder(MultiStopFlightAdapter adapter)
	{
		this.adapter = adapter;
	}
}
