package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

/**
 * Both acceptance flags start false and stay so until set.
 */
public class CheckoutTnc extends CheckOutItem
{
    public boolean isAccepTnC = false;
    public boolean isAccepEmail = false;
}
