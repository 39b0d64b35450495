/*
 * Opens the price breakdown dialog for a multi-stop header. The row position is stored at bind
 * time and is resolved to a segment through the adapter's current groups only when the icon is
 * clicked. The segment goes to a new PriceDetailFragment, which is shown before its localized
 * TITLE argument is attached.
 */
package com.calvorix.travel.adatper;

import android.os.Bundle;
import android.view.View;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager.SegInfoWithoutTrip;
import com.calvorix.travel.dialog.PriceDetailFragment;

final class MultiStopPriceClickListener implements View.OnClickListener 
{
	private MultiStopFlightAdapter adapter;
	private int position;
	
	MultiStopPriceClickListener(MultiStopFlightAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) 
	{
		PriceDetailFragment fragment = new PriceDetailFragment();
		
		SegInfoWithoutTrip segment = (SegInfoWithoutTrip) adapter.getSegments()[adapter.getSectionForPosition(position)];
		
		fragment.setSegInfo(segment);
		
		fragment.show(adapter.activity.getFragmentManager(), "AIR_PRICE_DETAIL");

		Bundle arg = new Bundle();
		arg.putString("TITLE", LanguageHelper.getLocalizedString("air_detail_price", adapter.activity));

		fragment.setArguments(arg);
	}
}
