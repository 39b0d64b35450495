/*
 * Handles a pick in the tax dialog: dismisses and clears the shared dialog if it is showing, then
 * passes the position to selectTaxOption with a list refresh.
 */
package com.calvorix.travel.base;

import com.calvorix.travel.dialog.SortListener;

final class TaxChoiceListener implements SortListener {

    private MultiFlightListFragment owner;

    TaxChoiceListener(MultiFlightListFragment owner) {
         this.owner = owner;
    }

    @Override
    public final void onSortSelected(int position) {
        if (owner.sortDialog != null && owner.sortDialog.getDialog().isShowing()) {
            owner.sortDialog.dismiss();
            owner.sortDialog = null;
        }
        owner.selectTaxOption(position, true);
    }


}
