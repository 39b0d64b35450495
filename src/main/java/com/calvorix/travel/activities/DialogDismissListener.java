/*
 * Button handler that clears dialogShowing and closes the dialog. When AppUtils reports the SG
 * coupon restriction, it then calls checkCoupon(false).
 */
package com.calvorix.travel.activities;

import android.content.DialogInterface;

import com.calvorix.travel.AppUtils;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    private LandingFragmentActivity activity;

    DialogDismissListener(LandingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dialogShowing = false;
        dialog.dismiss();
        boolean sgSpecialHandling = AppUtils.isSgCouponRestricted();
        if (sgSpecialHandling) {
            activity.checkCoupon(false);
        }
    }

}
