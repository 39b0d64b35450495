/*
 * Flips the owner's direct-flight flag, then refreshes the checkboxes.
 */
package com.calvorix.travel.dialog;

import android.view.View;

final class FirstToggleClickListener implements View.OnClickListener {
    private FilterPopup owner;

    FirstToggleClickListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Direct turns off only while connections is also on, so this click never leaves both off.
        if(this.owner.connectionsSelected && this.owner.directSelected) {
            this.owner.directSelected = false;
        } else {
            this.owner.directSelected = true;
        }

        this.owner.updateCheckboxes();
    }
}
