/*
 * Handles key presses on the search sheet's dialog and consumes only the back key, which either
 * cancels the edit or collapses the sheet.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.design.widget.BottomSheetBehavior;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.calvorix.travel.model.Event.HotelCancelEdit;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
    private HotelDetailSearchFragment fragment;

    DialogKeyListener(HotelDetailSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back events other than the release are consumed without action, so one press acts
            // once, on key up.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            // After a search, back sends HotelCancelEdit with the sheet's dates and guests and
            // hides the sheet. Otherwise the sheet collapses.
            if (fragment.searched) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new HotelCancelEdit(fragment.depDate,
                        fragment.retDate, fragment.passengers));
                fragment.animateHide();
            } else {
                fragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            return true;
        }
        // Other keys return false, so the dialog handles them as usual.
        return false;
    }
}
