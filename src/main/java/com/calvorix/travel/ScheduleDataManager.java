/*
 * Keeps the recently chosen destination cities as a single shared store. RecentItemStore does the
 * storing, and this subclass only supplies the item class, storage key and size cap through its
 * three hooks. The public methods forward to the base operations under city names.
 */
package com.calvorix.travel;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager;

import java.util.ArrayList;

/**
 * Recent destination cities picked in the flight search: at most 5 CityAirportObject items under
 * their own storage key.
 */
public final class ScheduleDataManager extends RecentItemStore<DataObjectManager.CityAirportObject> {

    /**
     * Created on the first call; later calls ignore their context argument.
     */
    public static ScheduleDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScheduleDataManager(context);
        }
        return instance;
    }

    private static ScheduleDataManager instance;

    private ScheduleDataManager(Context context) {
        super(context);
    }

    public final ArrayList<DataObjectManager.CityAirportObject> getRecentCities() {
        return getItems();
    }

    public final void addRecentCity(DataObjectManager.CityAirportObject city) {
        addItem(city);
    }

    public final void removeRecentCity(DataObjectManager.CityAirportObject city) {
        removeItem(city);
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
        // Changing this key would leave the cities already saved under the old key unread, so the
        // list would start empty.
        return "KEY_AIR_RECENT_DESTINATION";
    }

    @Override
    protected final int getMaxSize() {
        return 5;
    }
}
