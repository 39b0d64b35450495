/*
 * Runnable posted by CouponCopyListener; when it runs, it closes the coupon dialog through that
 * listener's activity.
 */
package com.calvorix.travel.activities;

final class CouponDismissTask implements Runnable {

    private CouponCopyListener copyListener;

    CouponDismissTask(CouponCopyListener listener) {
        copyListener = listener;
    }

    @Override
    public final void run() {
        copyListener.activity.couponDialog.dismiss();
    }
}
