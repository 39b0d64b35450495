/*
 * loadPopularCities fills PopularCitiesApi's fields first; put then replaces the keyword entry in
 * postParams.
 */
package com.calvorix.travel.api;

import android.content.Context;

/**
 * PopularCitiesApi with the typed keyword instead of an empty one.
 */
public class PopularCityRequest extends PopularCitiesApi {

    public PopularCityRequest() {
    }

    public final void fetchPopularCities(Context context, String keyword) {
        loadPopularCities(context);
        postParams.put("keyword", keyword);
    }
}
