/*
 * Sort-dialog callback: dismisses the dialog if it is still showing, then applies the chosen
 * option.
 */
package com.calvorix.travel.base;

import com.calvorix.travel.dialog.SortListener;

final class OptionSelectListener implements SortListener
{
	private FlightListFragment owner;

	OptionSelectListener(FlightListFragment owner)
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

		// Only an option below the list size is applied; it sets the label to the option's name
		// and refreshes results with its id.
		if (owner.sortOptions != null && option < owner.sortOptions.size())
		{
			String sortName = owner.sortOptions.get(option).name;
			String sortId = String.valueOf(owner.sortOptions.get(option).id);

			owner.setSortLabel(sortName);
			owner.refreshResults(Integer.parseInt(sortId), true);
		}
	}
}
