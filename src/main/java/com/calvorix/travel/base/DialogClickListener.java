/*
 * Removes a fragment from its BaseFragmentActivity when a dialog button is pressed, first calling
 * initLoading for history and hotel payment fragments.
 */
package com.calvorix.travel.base;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.calvorix.travel.fragment.HistoryFragmentFactory;
import com.calvorix.travel.fragment.hotel.HotelPaymentFragment;

/**
 * Removes the given fragment from BaseFragmentActivity when the dialog button is clicked
 *
 */
final class DialogClickListener implements DialogInterface.OnClickListener{
    private BaseFragmentActivity activity;
    private Fragment fragment;
    DialogClickListener(BaseFragmentActivity activity, Fragment fragment){
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so every button on the dialog leads to removal.
        if (fragment instanceof HistoryFragmentFactory || fragment instanceof HotelPaymentFragment){
            activity.initLoading();
        }
        activity.removeFragment(fragment);
    }
}
