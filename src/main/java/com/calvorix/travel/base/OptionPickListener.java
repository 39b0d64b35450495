package com.calvorix.travel.base;

import com.calvorix.travel.dialog.SortListener;

/**
 * Closes the sort dialog, then applies the tax option. option is passed on as the list position;
 * selectTaxOption ignores one out of range.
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

		owner.selectTaxOption(option, true);
	}
}
