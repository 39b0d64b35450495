package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

public class DataObjectManager$CheckoutMethod extends CheckOutItem {
    /**
     * Starts inactive.
     */
    public boolean isActivated = false;

    /**
     * index is not set here and stays 0 until assigned.
     */
    public DataObjectManager$CheckoutMethod(String version_, DataObjectManager$PaymentResult$Result paymentMethod_){
        version = version_;
        paymentMethod = paymentMethod_;
    }
    public String version;
    public int index;
    public DataObjectManager$PaymentResult$Result paymentMethod;

}
