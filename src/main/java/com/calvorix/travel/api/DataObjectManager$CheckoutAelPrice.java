package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

import java.util.ArrayList;

public class DataObjectManager$CheckoutAelPrice extends CheckOutItem {
    /**
     * Null until assigned.
     */
    public ArrayList<DataObjectManager$CheckoutAelInput> checkoutAelInputs;
}
