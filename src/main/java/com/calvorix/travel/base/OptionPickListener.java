package com.calvorix.travel.base;

import com.calvorix.travel.dialog.SortListener;

/**
 * Closes the sort dialog, then filters by option. option is passed directly as the option id, with
 * no range check.
 */
final class OptionPickListener implements SortListener
{
	private FlightListFragment owner;

	OptionPickListener(FlightListFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onSortSelected(int option)
	{
		if (owner.sortingDialog != null && owner.sortingDialog.getDialog() != null &&
			owner.sortingDialog.getDialog().isShowing())
		{
			owner.sortingDialog.dismiss();
			owner.sortingDialog = null;
		}

		owner.filterFlightsByOptionId(option, true);
	}
}
