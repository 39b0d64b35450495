package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

import java.util.ArrayList;

/**
 * Holds the passenger list exactly as passed; the list is not copied.
 */
public class CheckoutPassengerGroup extends CheckOutItem
{
    public ArrayList<CheckoutPassenger> passengers;
    public PassportShowObj passportShowObj;
    public boolean isInEditMode = false;

    /**
     * The passport display object travels alongside the list.
     */
    public CheckoutPassengerGroup(ArrayList<CheckoutPassenger> passengers, PassportShowObj passportShowObj)
    {
        this.passengers = passengers;
        this.passportShowObj = passportShowObj;
    }
}
