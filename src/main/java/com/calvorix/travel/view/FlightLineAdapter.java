/*
 * Adapter for the horizontal line in FlightLineView. Items are FlightLineBase entries:
 * FlightLineHeader entries, and any position outside the list, use view type 1, an arrow cell, and
 * every other entry uses type 2, a city cell. Binding sizes each cell from the line RecyclerView's
 * measured width and fills city cells from FlightLineText, showing the subtitle and the down arrow
 * only when a subtitle exists.
 */
package com.calvorix.travel.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.R;
import com.calvorix.travel.AppUtils;

import java.util.ArrayList;

final class FlightLineAdapter extends RecyclerView.Adapter{

    private FlightLineView lineView;
    private ArrayList items;

    FlightLineAdapter(FlightLineView lineView, ArrayList items) {
        this.lineView = lineView;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the arrow cell; every other type gets the city cell.
        if (viewType == 1) return new SectionViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_flight_arrow, parent, false));
        return new AirportViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_flight_city, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Positions outside the list are skipped before any sizing.
        if(this.itemAt(position) == null) return;

        /** Share the line's width evenly between the cells. */
        int width = (int) (float) (lineView.mRvLine.getMeasuredWidth() / items.size());

        // The division is integer division, done before the float cast: a 1000 px line with 7
        // items gives 142. Arrow cells always take that share; city cells take it only up to five
        // items and wrap their content beyond that.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = holder instanceof SectionViewHolder ? width : items.size() > 5 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;

        // Only city holders bound to a FlightLineText are filled.
        if(holder instanceof AirportViewHolder && this.itemAt(position) instanceof FlightLineText) {
            AirportViewHolder vh = (AirportViewHolder)  holder;
            final FlightLineText i = (FlightLineText) this.itemAt(position);
            vh.airportText.setText(i.text);
            boolean hasSub = !TextUtils.isEmpty(i.subtitle);
            vh.changeAirportText.setVisibility(hasSub ? View.VISIBLE : View.GONE);
            vh.arrowDownView.setVisibility(hasSub ? View.VISIBLE : View.GONE);
            // The text is set even when the subtitle is hidden, so a recycled holder keeps no
            // earlier subtitle.
            vh.changeAirportText.setText(AppUtils.nullToEmpty(i.subtitle));
        }
    }

    @Override
    public final int getItemViewType(final int position) {
        if(this.itemAt(position) == null) return 1;
        if(this.itemAt(position) instanceof FlightLineHeader) return 1;
        return 2;
    }

    @Override
    public final int getItemCount() {
        // When AppUtils.isNotEmpty rejects the list, the adapter shows no items.
        return AppUtils.isNotEmpty(this.items) ? this.items.size() : 0;
    }

    /**
     * Returns null for out-of-range positions; an element that is not a FlightLineBase makes the
     * cast throw.
     */
    private FlightLineBase itemAt(final int position) {
        if(AppUtils.isNotEmpty(items) && position >= 0 && position < items.size())
            return (FlightLineBase)items.get(position);
        return null;
    }
}
