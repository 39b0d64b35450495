/*
 * Base view holder for the coupon list rows; each subclass fills its views from a ListItem in
 * bind, keeping the owning adapter passed at construction.
 */
package com.calvorix.travel.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class BaseCouponHolder extends RecyclerView.ViewHolder {
    private LandingFragmentActivity.CouponAdapter adapter;

    public BaseCouponHolder(LandingFragmentActivity.CouponAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    public abstract void bind(ListItem object);
}
