/*
 * Click handler for the back view that asks the owning fragment's host activity to remove that
 * fragment.
 */
package com.calvorix.travel.base;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private MultiFlightListFragment owner;

    BackClickListener(MultiFlightListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getHostActivity().removeFragment(owner);
    }
}
