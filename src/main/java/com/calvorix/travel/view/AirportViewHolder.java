/*
 * Row holder for an airport entry in a FlightLineAdapter list. It looks up the airport label, the
 * change-airport label and the down-arrow view once, so the adapter can fill them without
 * searching the item again.
 */
package com.calvorix.travel.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvorix.travel.R;

final class AirportViewHolder extends RecyclerView.ViewHolder {

    private FlightLineAdapter parent;
    TextView airportText;
    TextView changeAirportText;
    View arrowDownView;

    public AirportViewHolder(FlightLineAdapter parent, View itemView) {
        super(itemView);
        this.parent = parent;
        airportText = itemView.findViewById(R.id.tvAirport);
        changeAirportText = itemView.findViewById(R.id.tvChangeAirport);
        arrowDownView = itemView.findViewById(R.id.imgArrowDown);
    }

}
