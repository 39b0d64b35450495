/*
 * Data for one coupon row in the landing coupon list.
 */
package com.calvorix.travel.activities;

final class CouponItem extends ListItem {
    private LandingFragmentActivity activity;
    public String couponCode;
    public String couponName;
    public String couponDate;
    public String couponDetail;
    /**
     * Starts collapsed; CouponArrowClickListener flips it and uses it to decide the arrow icon and
     * whether a TncItem follows the row.
     */
    public boolean expanded = false;

    public CouponItem(LandingFragmentActivity activity, String couponCode, String couponName, String couponDate, String couponDetail) {
        super(activity);
        this.activity = activity;
        this.couponCode = couponCode;
        this.couponName = couponName;
        this.couponDate = couponDate;
        this.couponDetail = couponDetail;
    }
}
