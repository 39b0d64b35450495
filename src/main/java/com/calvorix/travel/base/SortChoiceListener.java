/*
 * Handles a pick in the sort dialog: closes the dialog if it is still showing and clears the
 * shared reference, shows the chosen label, then calls refreshList with the option's id as sort
 * mode and animation on.
 */
package com.calvorix.travel.base;

import com.calvorix.travel.dialog.SortListener;

final class SortChoiceListener implements SortListener {

    private MultiFlightListFragment owner;

    SortChoiceListener(MultiFlightListFragment owner) {
         this.owner = owner;
    }

    @Override
    public final void onSortSelected(int position) {
        if (owner.sortDialog != null && owner.sortDialog.getDialog().isShowing()) {
            owner.sortDialog.dismiss();
            owner.sortDialog = null;
        }
        owner.setSortLabel((owner.sortOptions.get(position).name));
        owner.refreshList(Integer.valueOf(String.valueOf(owner.sortOptions.get(position).id)), true);
    }
}
