/*
 * Wraps a list of checkout trips as one CheckOutItem, so a group can go wherever a single item is
 * expected.
 */
package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

import java.util.ArrayList;
import com.calvorix.travel.api.DataObjectManager.CheckoutTrip;

public class CheckoutTripGroup extends CheckOutItem
{
    public ArrayList<CheckoutTrip> checkoutTrips;

    public CheckoutTripGroup(ArrayList<CheckoutTrip> checkoutTrips)
    {
        // Stores the caller's list reference, so later changes to that list show here.
        this.checkoutTrips = checkoutTrips;
    }
}
