/*
 * Sorts FilterObject items by price, lowest first; e.g. 99.0 goes before 120.5 because
 * Double.compare returns a negative value for that pair.
 */
package com.calvorix.travel.base;

import com.calvorix.travel.api.DataObjectManager;

import java.util.Comparator;

final class PriceComparator2 implements Comparator
{
	private FlightListFragment owner;

	PriceComparator2(FlightListFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final int compare(Object one, Object two)
	{
		final DataObjectManager.FilterObject filterOne = (DataObjectManager.FilterObject) one;
		final DataObjectManager.FilterObject filterTwo = (DataObjectManager.FilterObject) two;

		// Ascending order
		return Double.compare(filterOne.price, filterTwo.price);
	}
}
