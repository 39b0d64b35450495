/*
 * A text watcher for the country search box. After each edit, it copies the box's text into the
 * dialog's query, filters the dialog's items by that query and refreshes the adapter.
 */
package com.calvorix.travel.dialog;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {

    private CountryPickerDialog owner;

    SearchTextWatcher(CountryPickerDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.query = owner.searchBox.getText().toString();
        owner.filter(owner.query);
        // The adapter reads query when drawing rows, so this refresh updates both the filtered
        // list and the highlighted match.
        owner.adapter.notifyDataSetChanged();
    }
}
