package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutValidateItem;

/**
 * A passenger row on the checkout screen, with its list index and the passenger data it edits.
 */
public class CheckoutPassenger extends CheckOutValidateItem
{
    public int index;
    public PassengerObj passengerObj;
    public boolean isInEditMode = false;

    public CheckoutPassenger()
    {
    }

    public CheckoutPassenger(int index, PassengerObj passengerObj)
    {
        this.index = index;
        this.passengerObj = passengerObj;
    }

    /**
     * Null-safe: with no passenger attached this returns false, whatever the passenger's flag
     * would say.
     */
    public boolean isEdited() {
         return passengerObj!=null && passengerObj.isEdited;
    }
}
