/*
 * Common base type for entries of the landing coupon list.
 */
package com.calvorix.travel.activities;

class ListItem {
    private LandingFragmentActivity activity;

    ListItem(LandingFragmentActivity activity) {
        this.activity = activity;
    }
}
