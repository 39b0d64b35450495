package com.calvorix.travel.api;

/**
 * Bundles the segment with its insurance, coupon, SIM and CheckoutAel entries; unlike the other
 * checkout rows, it does not extend CheckOutItem.
 */
public class CheckoutPriceGroup
{
    public SegInfoWithoutTrip segObj;
    public CheckoutInsurance checkoutInsurance;
    public CheckoutCoupon checkoutCoupon;
    public CheckoutSim checkoutSim;
    public CheckoutAel checkoutAel;

    public CheckoutPriceGroup(SegInfoWithoutTrip segObj, CheckoutInsurance checkoutInsurance, CheckoutCoupon checkoutCoupon, CheckoutSim checkoutSim, CheckoutAel checkoutAel) {
        this.segObj = segObj;
        this.checkoutInsurance = checkoutInsurance;
        this.checkoutCoupon = checkoutCoupon;
        this.checkoutSim = checkoutSim;
        this.checkoutAel = checkoutAel;
    }
}
