/*
 * When the calendar dialog closes, restores the search form's dates and then saves the search
 * state. This order means the saved state holds the restored dates.
 */
package com.calvorix.travel.fragment;

import android.content.DialogInterface;

final class DateDialogDismissListener implements DialogInterface.OnDismissListener {

    private FlightSearchFragment fragment;

    DateDialogDismissListener(FlightSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // reset
        fragment.restoreDates();
        fragment.saveSearchState();
    }
}
