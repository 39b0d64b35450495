package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutEnableItem;

public class DataObjectManager$CheckoutMoneyBack extends CheckOutEnableItem {
    /**
     * Kept as a raw string.
     */
    public String moneyBack;
    public boolean isCameraUpdate;
}
