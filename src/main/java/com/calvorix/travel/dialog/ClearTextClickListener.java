/*
 * A click listener that clears the text of the owning CountryPickerDialog's searchBox, which it
 * reaches through package access.
 */
package com.calvorix.travel.dialog;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    private CountryPickerDialog owner;
    ClearTextClickListener(CountryPickerDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.searchBox.getText().clear();
    }
}
