/*
 * A row holder kept as the row view's tag, so getView can skip findViewById. label is the row's
 * name text.
 */
package com.calvorix.travel.dialog;

import android.widget.TextView;

final class CountryViewHolder {

    private CountryListAdapter adapter;

    TextView label ;

    CountryViewHolder(CountryListAdapter adapter) {
        this.adapter = adapter;
    }
}
