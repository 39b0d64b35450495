/*
 * Handles a tap on the coupon text. It greys the text, swaps in a localized confirmation message
 * and disables the text so it cannot be tapped again. It then puts the coupon code on the
 * clipboard and schedules CouponDismissTask to close the coupon dialog two seconds later.
 * CouponDismissTask reaches the activity through this listener's package-visible activity field.
 */
package com.calvorix.travel.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;

final class CouponCopyListener implements View.OnClickListener {

    final LandingFragmentActivity activity;
    private TextView couponText;

    CouponCopyListener(LandingFragmentActivity activity, TextView couponText) {
        this.activity = activity;
        this.couponText = couponText;
    }

    @Override
    public final void onClick(View v) {
        int color = ContextCompat.getColor(activity, R.color.medium_grey);
        couponText.setBackgroundColor(color);

        String message = LanguageHelper.getLocalizedString("coupon_duplicated_message", activity);
        couponText.setText(message);
        couponText.setEnabled(false);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing coupon code is copied as an empty string rather than null.
        ClipData clip = ClipData.newPlainText("Coupon", AppUtils.nullToEmpty(activity.couponDiscount.coupon));
        clipboard.setPrimaryClip(clip);

        long duration = 2000L;
        couponText.postDelayed(new CouponDismissTask(this), duration);
    }
}
