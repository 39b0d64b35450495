/*
 * Section row holder for FlightLineAdapter that keeps only the adapter reference and caches no
 * child views.
 */
package com.calvorix.travel.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SectionViewHolder extends RecyclerView.ViewHolder {

    private FlightLineAdapter parent;

    public SectionViewHolder(FlightLineAdapter parent, View itemView) {
        super(itemView);
        this.parent = parent;
    }

}
