/*
 * Keeps recent hotel-city searches as a lazily created singleton that gives the base store the
 * HotelCityObj item class, its own storage key and a size limit of 15.
 */
package com.calvorix.travel;

import android.content.Context;

import com.calvorix.travel.api.HotelDataObjectManager;

public final class RecentCityStore extends RecentItemStore {
    /**
     * The instance is built from the first context passed; later calls ignore their argument.
     */
    public static RecentCityStore getInstance(Context context) {
        if (instance == null) {
            instance = new RecentCityStore(context);
        }
        return instance;
    }

    private static RecentCityStore instance;

    private RecentCityStore(Context context) {
        super(context);
    }

    @Override
    protected final Class getItemClass() {
        return HotelDataObjectManager.HotelCityObj.class;
    }

    @Override
    protected final String getStorageKey() {
        return "KEY_HOTEL_DETAIL_RECENT_SEARCH";
    }

    @Override
    protected final int getMaxSize() {
        return 15;
    }
}
