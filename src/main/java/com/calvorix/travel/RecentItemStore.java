/*
 * Keeps a bounded most-recent list in one preferences key as a Gson JSON array; subclasses choose
 * the key, the size limit and the element class. The list is loaded once, on first use, and cached
 * in the instance, and each change is written back at once through AppPrefs.savePreference.
 * Storage order is oldest first, and getItems returns newest first.
 */
package com.calvorix.travel;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvorix.travel.api.DataObjectManager;

import java.util.ArrayList;

public abstract class RecentItemStore<T> {
    private Context context;

    private ArrayList<T> items; // Loaded on demand when first read or written.

    public final void removeItem(T item) {
        if (item == null) {
            return;
        }

        if(items == null) {
            items = loadItems();
        }

        // Matching uses the element's equals; without an override only the same instance matches,
        // and items loaded from JSON are new instances.
        items.remove(item);
        saveItems();
    }

    public final void clearItems() {
        items = new ArrayList<>();
        saveItems();
    }

    public final void addItem(T item) {
        if(items == null) {
            items = loadItems();
        }
        // Re-adding an item already present moves it to the newest end instead of duplicating it.
        if (items.contains(item)) {
            items.remove(item);
        }
        // When the list is exactly full, the oldest entry at index 0 is dropped; e.g. with a limit
        // of 5 and 5 stored, adding a new item removes index 0 and appends, leaving 5.
        if (items.size() == getMaxSize()) {
            items.remove(0);
        }
        items.add(item);
        saveItems();
    }

    public final ArrayList<T> getItems() {
        if(items == null) {
            items = loadItems();
        }
        ArrayList<T> fromLastToFirst = new ArrayList<>();
        if (items != null) {
            // Copies in reverse into a new list, so callers can change the result without
            // affecting the cache or storage.
            for (int i = items.size() - 1; i >= 0; i--) {
                fromLastToFirst.add(items.get(i));
            }
        }
        return fromLastToFirst;
    }

    private ArrayList parseItems(String json) {
        // The type is built from getItemClass, giving Gson the element class that the erased T
        // cannot supply.
        DataObjectManager.ListParameterizedType type = new DataObjectManager.ListParameterizedType(getItemClass());
        return new Gson().fromJson(json, type);
    }

    private ArrayList<T> loadItems() {
        ArrayList<T> itemList;
        String json = AppPrefs.getPreference(context, getStorageKey());
        // A missing key yields an empty string from getPreference, which starts an empty list
        // instead of parsing.
        if (!TextUtils.isEmpty(json)) {
            itemList = parseItems(json);
        } else {
            itemList = new ArrayList<>();
        }
        return itemList;
    }

    private void saveItems() {
        if (items != null) {
            AppPrefs.savePreference(context, getStorageKey(), new Gson().toJson(items));
        }
    }

    protected RecentItemStore(Context context) {
        this.context = context;
    }

    protected abstract String getStorageKey();

    /**
     * Must be positive: addItem trims only when the size equals this value, and a zero limit would
     * call remove(0) on an empty list.
     */
    protected abstract int getMaxSize();

    protected abstract Class<T> getItemClass();

}
