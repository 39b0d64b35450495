package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

public class CheckoutTrip extends CheckOutItem
{
    public LegInfo legInfo;
    public boolean isReturn = false;
    public boolean isConnection = false;
    public boolean isShowImage = true;
    public boolean isMD = false;
    /**
     * The index stays -1 until it is assigned; of the flags, only isShowImage defaults to true.
     */
    public int index = -1;
    public CheckoutTrip(LegInfo legInfo)
    {
        this.legInfo = legInfo;
    }
}
