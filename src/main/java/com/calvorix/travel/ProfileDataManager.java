/*
 * A RecentItemStore whose three overrides fix the item class, storage key and size limit of 5. The
 * public methods hand straight through to the base class's getItems, addItem, removeItem and
 * clearItems. One instance is shared for the life of the process.
 */
package com.calvorix.travel;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager;

import java.util.ArrayList;

/**
 * Recent departure airports picked in the flight search: at most 5 CityAirportObject items under
 * their own storage key.
 */
public final class ProfileDataManager extends RecentItemStore<DataObjectManager.CityAirportObject> {

    /**
     * Created on the first call; later calls ignore their context argument.
     */
    public static ProfileDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileDataManager(context);
        }
        return instance;
    }

    /**
     * Keeps the context of the first getInstance call for as long as the process lives.
     */
    private static ProfileDataManager instance;

    private ProfileDataManager(Context context) {
        super(context);
    }

    public final ArrayList<DataObjectManager.CityAirportObject> getRecentAirports() {
        return getItems();
    }

    public final void saveRecentAirport(DataObjectManager.CityAirportObject airport) {
        addItem(airport);
    }

    public final void removeRecentAirport(DataObjectManager.CityAirportObject airport) {
        removeItem(airport);
    }

    public final void clear() {
        clearItems();
    }

    @Override
    protected final Class<DataObjectManager.CityAirportObject> getItemClass() {
        return DataObjectManager.CityAirportObject.class;
    }

    @Override
    protected final String getStorageKey() {
        // The base class stores the list under this key, so changing it leaves earlier saved
        // airports behind under the old key.
        return "KEY_AIR_RECENT_DEPARTURE";
    }

    @Override
    protected final int getMaxSize() {
        return 5;
    }
}
