/*
 * An item click listener for the country list. It passes the adapter item at the tapped position
 * to the owning dialog's onItemSelected, then dismisses the dialog.
 */
package com.calvorix.travel.dialog;

import android.view.View;
import android.widget.AdapterView;

final class CountryItemClickListener implements AdapterView.OnItemClickListener {

    private CountryPickerDialog owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter's getItem, which gives null for a position past the end
        // of the list.
        owner.onItemSelected(owner.adapter.getItem(position));
        owner.dismiss();
    }

    CountryItemClickListener(CountryPickerDialog dialog) {
        this.owner = dialog;
    }
}
