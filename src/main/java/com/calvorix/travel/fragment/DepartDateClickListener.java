/*
 * Opens DepartureCityFragment for the leg whose index is in the clicked view's tag. It passes
 * IS_FROM_DEPT as true and the departure city API setting.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.view.View;

import com.calvorix.travel.AppConfig;

final class DepartDateClickListener implements View.OnClickListener {

    private FlightSearchFragment fragment;

    DepartDateClickListener(FlightSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The tag must parse as an integer leg index, for example "0".
        final int POSITION = Integer.valueOf(String.valueOf(v.getTag()));

        Bundle arguments = new Bundle();
        arguments.putBoolean("IS_FROM_DEPT", true);
        arguments.putString("GET_CITY_API", AppConfig.departCityApi);
        arguments.putInt("MULTI_DEP_DATE_POS", POSITION);
        fragment.getHostActivity().showFragment(DepartureCityFragment.newInstance(arguments), true);
    }
}
