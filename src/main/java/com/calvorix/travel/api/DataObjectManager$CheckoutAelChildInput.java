package com.calvorix.travel.api;

public class DataObjectManager$CheckoutAelChildInput extends DataObjectManager$CheckoutAelInput {
    /**
     * Same as the base input; only the type separates child entries.
     */
    public DataObjectManager$CheckoutAelChildInput(String title_, int index_){
        super(title_, index_);
    }
}
