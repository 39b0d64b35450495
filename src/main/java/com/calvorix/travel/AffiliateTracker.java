/*
 * Keeps the hotel affiliate apart from the flight one by passing its own key prefix to the shared
 * store.
 */
package com.calvorix.travel;

import android.content.Context;

/**
 * The affiliate of the hotel deep link that opened the app; the same store as AffiliateInfo under
 * keys of its own.
 */
public final class AffiliateTracker extends AffiliateInfo {

    public AffiliateTracker(Context context) {
        super(context, "key_hotel_affiliate_");
    }

    /**
     * A booking that used a coupon is not credited to the affiliate, which is then dropped.
     */
    public final void onCouponUsed() {
        // Removes only the key_hotel_affiliate_ keys, so the flight affiliate stays stored.
        clear();
    }
}
