package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

import java.util.ArrayList;

public class DataObjectManager$CheckoutNewTrip extends CheckOutItem {
    /**
     * Both flags start false.
     */
    public boolean isReturn = false;
    public String title;
    public ArrayList<DataObjectManager$FlightInfo> flightInfos;
    public boolean isMD = false;

    /**
     * Stores the caller's list itself, so later changes to that list show here.
     */
    public DataObjectManager$CheckoutNewTrip(String title_, ArrayList<DataObjectManager$FlightInfo> flightInfos_){
        title = title_;
        flightInfos = flightInfos_;
    }
}
