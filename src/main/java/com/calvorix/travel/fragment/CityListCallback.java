/*
 * Receives the top-city response for CityPickerFragment. A successful, non-empty result adds a
 * top-cities section to the fragment's sections, caches it in AppConfig.topCitySections for later
 * openings, and redraws the list. A failed status or an empty list shows a toast instead.
 */
package com.calvorix.travel.fragment;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.CityCompleteApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.model.Event;

import java.util.ArrayList;

/**
 * 模块描述 - 城市搜索列表回调
 */
final class CityListCallback extends CityCompleteApi {

    private CityPickerFragment fragment;

    CityListCallback(CityPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccess(Object response) {

        DataObjectManager.CityCompleteObject cityObject = (DataObjectManager.CityCompleteObject) response;

        if (cityObject == null || !cityObject.status.equals("success")) {

            Toast.makeText(this.fragment.getContext(), LanguageHelper.getLocalizedString("error_network_connection", this.fragment.getContext()), Toast.LENGTH_SHORT).show();

            return;
        }

        if (cityObject.result.cityList.size() > 0) {

            // The cache is built here only after a non-empty result. While it stays null,
            // refreshCityList requests the list again instead of reusing it.
            AppConfig.topCitySections = new ArrayList();

            Pair pair = new Pair<>(LanguageHelper.getLocalizedString("airport_top", this.fragment.getContext()), cityObject.result.cityList);

            // It is appended after any recent-cities section that refreshCityList added first, so
            // recent cities stay on top.
            this.fragment.citySections.add(pair);

            AppConfig.topCitySections.add(pair);

            // Both fields now refer to one list, so the unfiltered view shows exactly
            // citySections.
            this.fragment.filteredSections = this.fragment.citySections;

            this.fragment.showCities();

            this.fragment.hasLoadedCities = true;

        } else {

            Toast.makeText(this.fragment.getContext(), LanguageHelper.getLocalizedString("airport_error_no_result", this.fragment.getContext()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onRequestError(Event.RequestError error) {

        super.onRequestError(error);

        // The superclass handler runs first. The toast is skipped once the fragment has no
        // context.
        if (this.fragment.getContext() == null)
            return;

        if (!TextUtils.isEmpty(error.msg)) {

            Toast.makeText(this.fragment.getContext(), error.msg, Toast.LENGTH_SHORT).show();
        }
    }
}
