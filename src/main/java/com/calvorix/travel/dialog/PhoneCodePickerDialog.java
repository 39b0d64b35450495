/*
 * Country picker that names and searches items by getCountryExt. A selection is posted on the
 * default EventBus as a CountryExtSelection and then passed to the optional listener; each search
 * rebuilds the shown items from the list given to the constructor.
 */
package com.calvorix.travel.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager.Item;
import com.calvorix.travel.model.Event.CountryExtSelection;

import java.util.ArrayList;
import java.util.Iterator;

public final class PhoneCodePickerDialog extends CountryPickerDialog {
    /**
     * Full unfiltered list that filter reads as its source every time, while getItems holds the
     * current matches.
     */
    private ArrayList<Item> countries = new ArrayList();

    @Override
    protected final void onItemSelected(Object selected) {
        Item item = (Item)selected;
        // Posting comes before the listener call, so bus subscribers see the selection first.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CountryExtSelection(item));
        if(this.listener != null) {
            this.listener.onItemSelected(item);
        }

    }

    @Override
    protected final String getItemName(Object value) {
        Item item = (Item)value;
        // A null item shows as an empty name.
        return item != null?item.getCountryExt():"";
    }

    public PhoneCodePickerDialog(Context context, ArrayList countries) {
        super(context, countries);
        this.countries = countries;

    }

    @Override
    protected final void filter(String query) {
        ArrayList<Item> matches = this.getItems();
        if(this.countries != null && matches != null) {
            matches.clear();
            Iterator<Item> iterator = this.countries.iterator();

            while(iterator.hasNext()) {
                Item item = iterator.next();
                // Case-insensitive substring match; items with an empty extension never match, and
                // an empty query keeps every other item.
                if(!TextUtils.isEmpty(item.getCountryExt()) && item.getCountryExt().toLowerCase().contains(query.toLowerCase())) {
                    matches.add(item);
                }
            }

        }
    }

    @Override
    protected final String getSearchHint() {
        return LanguageHelper.getLocalizedString("search_phone_code", AppsApplication.getAppContext());
    }
}
