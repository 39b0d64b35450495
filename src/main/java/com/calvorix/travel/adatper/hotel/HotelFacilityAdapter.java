/*
 * Shows a hotel's facilities as a list whose rows are either a plain facility grid or a
 * collapsible "more" section holding a second grid. getItemViewType picks holder type 0 or 1 from
 * the item's class, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it
 * through bindFacilities. bindFacilities gives each inner RecyclerView a two-column grid and a
 * fresh list adapter. The "more" row's expanded state lives on its model object, which is handed
 * to a click listener along with the adapter and row position.
 */
package com.calvorix.travel.adatper.hotel;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.Item;
import com.calvorix.travel.viewholder.HotelFacilityHolder;
import com.calvorix.travel.viewholder.HotelFacilityMoreHolder;

import java.util.ArrayList;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

@Deprecated
public final class HotelFacilityAdapter extends EmptyRecyclerAdapter {

    /**
     * Backing rows, held by reference; getItemCount reads its size directly, so it must not be
     * null.
     */
    private ArrayList<Item> items;

    public HotelFacilityAdapter(ArrayList<Item> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_about_facility_list, parent, false);
            return new HotelFacilityHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_more, parent, false);
            return new HotelFacilityMoreHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = getItem(position);
        if (item == null) {
            return;
        }
        // Both the holder class and the item class must match; an item of neither kind gets a type
        // 0 holder from getItemViewType but falls through both branches and is left unbound.
        if (holder instanceof HotelFacilityHolder && getItem(position) instanceof HotelDataObjectManager.HotelListFacility) {
            HotelFacilityHolder facilityHolder = (HotelFacilityHolder) holder;
            HotelDataObjectManager.HotelListFacility list = (HotelDataObjectManager.HotelListFacility) getItem(position);
            bindFacilities(facilityHolder.recyclerView, list.facilities);
        } else if (holder instanceof HotelFacilityMoreHolder && getItem(position) instanceof HotelDataObjectManager.HotelFacilityMore) {
            HotelFacilityMoreHolder facilityHolder = (HotelFacilityMoreHolder) holder;
            HotelDataObjectManager.HotelFacilityMore model = (HotelDataObjectManager.HotelFacilityMore) getItem(position);
            // cell more
            RecyclerView recyclerView = facilityHolder.recyclerView;
            // 10 dp of horizontal padding on each side, plus a white background, for the more row.
            int padding = (int) AppUtils.dpToPx(null, 10);
            facilityHolder.itemView.setBackgroundColor(Color.WHITE);
            facilityHolder.itemView.setPadding(padding, 0, padding, 0);
            facilityHolder.loMore.setOnClickListener(new FacilityMoreClickListener(this, model, position));
            facilityHolder.imgMore.setImageResource(model.isExpand ? R.drawable.ic_new_arrow_up : R.drawable.ic_new_arrow_down);
            bindFacilities(facilityHolder.recyclerView, model.facilities);
            // Runs after bindFacilities, so the expand flag sets the final visibility even where
            // an empty list has just hidden the grid.
            recyclerView.setVisibility(model.isExpand ? View.VISIBLE : View.GONE);
            model.isMoreItemClick = false;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null, HotelListFacility and any unknown item all map to 0 (facility grid); only
        // HotelFacilityMore maps to 1 (more row).
        if (getItem(position) == null) {
            return 0;
        } else if (getItem(position) instanceof HotelDataObjectManager.HotelListFacility) {
            return 0;
        } else if (getItem(position) instanceof HotelDataObjectManager.HotelFacilityMore) {
            return 1;
        } else {
            return 0;
        }
    }

    private Item getItem(int position) {
        // Returns null for a position at or past the end, e.g. position 3 when there are 3 items.
        if (position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    private void bindFacilities(RecyclerView recyclerView, ArrayList<HotelDataObjectManager.HotelFacility> facilities) {
        if (!AppUtils.isNotEmpty(facilities)) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // The layout manager, span lookup and decoration are added only the first time a given
        // inner RecyclerView is bound, so recycled rows don't stack extra decorations.
        if (recyclerView.getLayoutManager() == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(null, 2);
            gridLayoutManager.setSpanSizeLookup(new FacilitySpanSizeLookup(this, recyclerView));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new FacilityItemDecoration(this));
        }

        recyclerView.setNestedScrollingEnabled(false);
        // A new FacilityListAdapter is created on every bind, replacing whatever the recycled view
        // showed.
        FacilityListAdapter listAdapter = new FacilityListAdapter(this, facilities);
        recyclerView.setAdapter(listAdapter);
    }

    // Shows the drawable named "f" + facility code; clears the image if it cannot be resolved.
    void setFacilityIcon(ImageView imageView, String code) {
        // For code "12" the looked-up name is "f12"; any exception from the lookup or the load
        // falls to the catch.
        try {
            imageView.setImageResource(imageView.getContext().getResources()
                    .getIdentifier("f" + code, "drawable", imageView.getContext().getPackageName()));
        } catch (Exception e) {
            imageView.setImageBitmap(null);
        }
    }

static class FacilityViewHolder extends RecyclerView.ViewHolder {

    private HotelFacilityAdapter adapter;

    @BindView(R.id.imgIcon)
    ImageView imageIcon;
    @BindView(R.id.tvValue)
    TextView textView;

    public FacilityViewHolder(HotelFacilityAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        ButterKnife.bind(this, itemView);
    }
}
}
