/*
 * Keeps recent hotel-location searches as a lazily created singleton that gives the base store the
 * HotelLocationObj item class, its own storage key and a size limit of 5.
 */
package com.calvorix.travel;

import android.content.Context;

import com.calvorix.travel.api.HotelDataObjectManager;

public final class RecentLocationStore extends RecentItemStore {

    /**
     * The instance is built from the first context passed; later calls ignore their argument.
     */
    public static RecentLocationStore getInstance(Context context) {
        if (instance == null) {
            instance = new RecentLocationStore(context);
        }
        return instance;
    }

    private static RecentLocationStore instance;

    private RecentLocationStore(Context context) {
        super(context);
    }

    @Override
    protected final Class getItemClass() {
        return HotelDataObjectManager.HotelLocationObj.class;
    }

    @Override
    protected final String getStorageKey() {
        return "KEY_HOTEL_RECENT_SEARCH";
    }

    @Override
    protected final int getMaxSize() {
        return 5;
    }
}
