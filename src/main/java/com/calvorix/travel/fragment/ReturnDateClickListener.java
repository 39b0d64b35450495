/*
 * Opens CityPickerFragment for the leg whose index is in the clicked view's tag. It sets
 * IS_FROM_DEPT to false and passes the return city API setting.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.view.View;

import com.calvorix.travel.AppConfig;

final class ReturnDateClickListener implements View.OnClickListener {

    private FlightSearchFragment fragment;

    ReturnDateClickListener(FlightSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The tag must parse as an integer leg index, for example "1".
        final int POSITION = Integer.valueOf(String.valueOf(v.getTag()));
        Bundle arguments = new Bundle();
        arguments.putInt("MULTI_DEP_DATE_POS", POSITION);
        arguments.putBoolean("IS_FROM_DEPT", false);
        arguments.putString("GET_CITY_API", AppConfig.returnCityApi);
        fragment.getHostActivity().showFragment(CityPickerFragment.newInstance(arguments), true);
    }
}
