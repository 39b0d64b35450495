/*
 * Country picker whose items are DataObjectManager.Item entries. The caller's list is kept as the
 * unfiltered source, and filter rebuilds the base class's working copy from it with a
 * case-insensitive substring match on the item name. Selecting an item posts a CountrySelection
 * event on the default EventBus and then calls the listener, if one is set.
 */
package com.calvorix.travel.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class CountrySearchDialog extends CountryPickerDialog<DataObjectManager.Item> {
  private ArrayList<DataObjectManager.Item> items2 = new ArrayList<>();

  @Override
  protected final void onItemSelected(DataObjectManager.Item item) {
    EventBus.getDefault().post(new Event.CountrySelection(item));
    if (listener != null)
      listener.onItemSelected(item);
  }

  @Override
  protected final String getItemName(DataObjectManager.Item item) {
    return item != null ? item.name : "";
  }

  public CountrySearchDialog(Context context, ArrayList<DataObjectManager.Item> items) {
    super(context, items);
    // Assigned after super returns, so this holds the caller's list itself while the base holds a
    // copy; filtering clears only the copy, which can always be rebuilt from here.
    items2 = items;
  }

  @Override
  protected final void filter(String query) {
    ArrayList<DataObjectManager.Item> items = getItems();
    if (items2 == null || items == null)
      return;

    // Rebuilds from scratch on every call. An empty query matches every item with a non-empty
    // name, "ja" keeps "Japan", and items with null or empty names are always dropped.
    items.clear();
    for (DataObjectManager.Item item : items2) {
      if (!TextUtils.isEmpty(item.name) && item.name.toLowerCase().contains(query.toLowerCase()))
        items.add(item);
    }
  }

  @Override
  protected final String getSearchHint() {
    return LanguageHelper.getLocalizedString("search_region", AppsApplication.getAppContext());
  }
}
