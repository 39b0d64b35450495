/*
 * List entry holding the terms text shown directly below an expanded coupon row.
 */
package com.calvorix.travel.activities;

final class TncItem extends ListItem {
    private LandingFragmentActivity activity;
    public String text;

    public TncItem(LandingFragmentActivity activity, String text) {
        super(activity);
        this.activity = activity;
        this.text = text;
    }
}
