/*
 * Opens the calendar picker for one multi-city leg, whose index is read from the clicked view's
 * tag. It fills a Bundle with the earliest allowed date, the leg's current departure date, the
 * return date and the holiday data. It then shows a CalendarFragment whose dismissal is handled by
 * the fragment's datePickerDismissListener.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;

final class DateDialogClickListener implements View.OnClickListener {

    private FlightSearchFragment fragment;

    DateDialogClickListener(FlightSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The tag must hold the leg index as text, for example "2"; a non-numeric tag throws
        // NumberFormatException.
        final int DEP_DATE_POS = Integer.valueOf(String.valueOf(view.getTag()));
        Bundle bundle = new Bundle();
        if (DEP_DATE_POS != 0) {
            // For a later leg, the lower bound comes from the nearest earlier leg that has a real
            // date. If leg 1 holds "-" and leg 0 has a date, opening leg 2 gives ORG_DATE the date
            // of leg 0.
            int i = DEP_DATE_POS - 1;
            String prevDate = AppConfig.multiCityList.get(i).departureDate;
            // Skip empty departure date
            while((TextUtils.isEmpty(prevDate) || prevDate.equals("-")) && i >= 0){
                prevDate = AppConfig.multiCityList.get(i).departureDate;
                i--;
            }
            bundle.putString("ORG_DATE", prevDate);
        }
        else {
            // The first leg has no earlier leg, so the fragment's default date is used as the
            // lower bound.
            bundle.putString("ORG_DATE", fragment.mdDefaultDate);
        }

        bundle.putString("DEP_DATE", AppConfig.multiCityList.get(DEP_DATE_POS).departureDate);
        bundle.putString("RET_DATE", fragment.returnDate);
        bundle.putString("PUBLIC_HOLIDAY", AppUtils.getPublicHoliday());
        bundle.putInt("MULTI_DEP_DATE_POS", DEP_DATE_POS);
        bundle.putString("SELECT_TYPE", "AIR");
        // Set before the dialog opens so the restore on dismiss keeps the picked dates; the dismiss
        // listener handles the rest.
        fragment.suppressDateRefresh = true;
        CalendarFragment newFragment = CalendarFragment.newInstance(bundle);
        newFragment.setOnDismissListener(fragment.datePickerDismissListener);
        newFragment.show(fragment.getHostActivity().getSupportFragmentManager(), newFragment.getClass().getName());
    }
}
