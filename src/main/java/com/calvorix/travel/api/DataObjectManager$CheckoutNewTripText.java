package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

public class DataObjectManager$CheckoutNewTripText extends CheckOutItem {
    /**
     * Typed as CharSequence, so styled text keeps its spans as passed.
     */
    public DataObjectManager$CheckoutNewTripText(CharSequence text_){
        text = text_;
    }
    public CharSequence text;
}
