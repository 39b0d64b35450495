package com.calvorix.travel.base;

import android.view.View;

/**
 * Forwards a click to the page controller, passing the fragment.
 */
final class ClickHandler implements View.OnClickListener
{
	private FlightListFragment owner;

	ClickHandler(FlightListFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		owner.getPageController().onPageClicked(owner);
	}
}
