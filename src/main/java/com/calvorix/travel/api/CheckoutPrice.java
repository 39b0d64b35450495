package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

/**
 * One price row per passenger type; price and tax are kept as strings.
 */
public class CheckoutPrice extends CheckOutItem
{
    public PassengerType type;
    public String price;
    public String tax;
    public boolean isLast = false;

    public CheckoutPrice()
    {
    }

    public CheckoutPrice(PassengerType type, String price, String tax)
    {
        this.type = type;
        this.price = price;
        this.tax = tax;
    }

}
