package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutEnableItem;

public class DataObjectManager$CheckoutCoupon extends CheckOutEnableItem {
    /**
     * actual discount code
     */
    public String code;
    /**
     * Kept as a string, the same as code.
     */
    public String credit;
    public DataObjectManager$CouponObject couponObject;
}
