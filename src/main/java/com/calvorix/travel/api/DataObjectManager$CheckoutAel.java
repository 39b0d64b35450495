package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutEnableItem;

public class DataObjectManager$CheckoutAel extends CheckOutEnableItem {
    /**
     * Only aelResponse is set here; aelPrice stays null until assigned.
     */
    public DataObjectManager$CheckoutAel (DataObjectManager$AELResponse aelResponse_) {
        aelResponse = aelResponse_;
    }
    public DataObjectManager$AELResponse aelResponse;
    public DataObjectManager$CheckoutAelPrice aelPrice;
}
