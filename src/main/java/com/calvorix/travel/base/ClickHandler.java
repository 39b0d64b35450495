package com.calvorix.travel.base;

import android.view.View;

/**
 * Back button: the host activity closes the fragment.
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
		owner.getHostActivity().removeFragment(owner);
	}
}
