/*
 * Flips the owner's connections flag, then refreshes the checkboxes.
 */
package com.calvorix.travel.dialog;

import android.view.View;

final class SecondToggleClickListener implements View.OnClickListener {
    private FilterPopup owner;

    SecondToggleClickListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Connections turns off only while direct is also on, so this click never leaves both off.
        if(this.owner.directSelected && this.owner.connectionsSelected) {
            this.owner.connectionsSelected = false;
        } else {
            this.owner.connectionsSelected = true;
        }

        this.owner.updateCheckboxes();
    }
}
