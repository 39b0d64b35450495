package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

import java.util.ArrayList;

public class DataObjectManager$CheckoutNewTripGroup extends CheckOutItem {
    /**
     * Stores the caller's list itself, so changes to it show in this group.
     */
    public DataObjectManager$CheckoutNewTripGroup(ArrayList<CheckOutItem> trips_){
        trips = trips_;
    }
    public ArrayList<CheckOutItem> trips;
}
