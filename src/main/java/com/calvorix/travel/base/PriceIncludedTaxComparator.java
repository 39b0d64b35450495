/*
 * Sorts FilterObject items by priceIncludedTax, lowest first; Double.compare returns 0 for equal
 * totals, so a stable sort such as Collections.sort keeps their order, and places NaN after every
 * number.
 */
package com.calvorix.travel.base;

import com.calvorix.travel.api.DataObjectManager;

import java.util.Comparator;

final class PriceIncludedTaxComparator implements Comparator
{
	private FlightListFragment owner;

	PriceIncludedTaxComparator(FlightListFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final int compare(Object one, Object two)
	{
		final DataObjectManager.FilterObject filterOne = (DataObjectManager.FilterObject) one;
		final DataObjectManager.FilterObject filterTwo = (DataObjectManager.FilterObject) two;

		// Ascending order
		return Double.compare(filterOne.priceIncludedTax, filterTwo.priceIncludedTax);
	}
}
