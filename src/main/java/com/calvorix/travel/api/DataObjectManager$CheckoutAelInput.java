package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

public class DataObjectManager$CheckoutAelInput extends CheckOutItem {
    /**
     * Field initializers run before this body, so the title and index passed in replace the "" and
     * -1 defaults.
     */
    public DataObjectManager$CheckoutAelInput(String title_, int index_){
        title = title_;
        index = index_;
    }
    public DataObjectManager$AELResponse$AEL ael;
    public String title = "";
    public String text;
    public boolean ignore = false;
    public int index = -1;
    /**
     * Stays -1 until set elsewhere.
     */
    public int aelPosition = -1;
}
