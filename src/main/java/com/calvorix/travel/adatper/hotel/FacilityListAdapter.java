/*
 * Recycler adapter over an untyped facility list with two row kinds: type 1 for HotelTitleFacility
 * entries or positions with no data, and type 2 for ordinary facilities. Both holder kinds get the
 * same binding, with text from the facility and the icon set through the parent
 * HotelFacilityAdapter. The numbers 1 and 2 are the same ones that FacilityItemDecoration and
 * FacilitySpanSizeLookup test for, so changing them here changes spacing and spans there.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.hotel.HotelFacilityAdapter.FacilityViewHolder;
import com.calvorix.travel.api.HotelDataObjectManager.HotelFacility;
import com.calvorix.travel.api.HotelDataObjectManager.HotelTitleFacility;

import java.util.ArrayList;

final class FacilityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private HotelFacilityAdapter adapter;
    private ArrayList facilities;

    FacilityListAdapter(HotelFacilityAdapter adapter, ArrayList facilities) {
        this.adapter = adapter;
        this.facilities = facilities;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_about_facility, parent, false);
        View title = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_about_title_facility, parent, false);
        return viewType == 1 ? new HotelFacilityItemHolder(adapter, title) : new FacilityViewHolder(adapter, item);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // getFacility returns null for an empty list or a position past the end, and the holder is
        // then left as it is.
        if (getFacility(position) == null) return;
        HotelFacility facility = getFacility(position);
        if (baseHolder instanceof HotelFacilityItemHolder) {
            HotelFacilityItemHolder holder = (HotelFacilityItemHolder) baseHolder;
            holder.textView.setText(facility.text);
            adapter.setFacilityIcon(holder.imageIcon, facility.imageName);
        } else if (baseHolder instanceof FacilityViewHolder) {
            FacilityViewHolder holder = (FacilityViewHolder) baseHolder;
            holder.textView.setText(facility.text);
            adapter.setFacilityIcon(holder.imageIcon, facility.imageName);
        }
    }

    public final int getItemViewType(int position) {
        // A null facility counts as a title row, so it gets the title layout and the two-span
        // width.
        if (getFacility(position) == null || getFacility(position) instanceof HotelTitleFacility) {
            return 1;
        }
        return 2;
    }

    public final int getItemCount() {
        return facilities.size();
    }

    /**
     * Each element is cast to HotelFacility, so an element of any other type fails here with
     * ClassCastException.
     */
    private HotelFacility getFacility(int position) {
        if (AppUtils.isNotEmpty(facilities) && position < facilities.size()) {
            return (HotelFacility) facilities.get(position);
        }
        return null;
    }
}
