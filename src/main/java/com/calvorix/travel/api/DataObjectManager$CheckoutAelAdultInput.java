package com.calvorix.travel.api;

public class DataObjectManager$CheckoutAelAdultInput extends DataObjectManager$CheckoutAelInput {
    /**
     * Same as the base input; only the type separates adult entries.
     */
    public DataObjectManager$CheckoutAelAdultInput(String title_, int index_){
        super(title_, index_);
    }
}
