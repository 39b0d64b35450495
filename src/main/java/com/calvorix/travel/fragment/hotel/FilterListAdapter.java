/*
 * Backs the zone and option lists of the hotel filter page. Each row shows an entry's text and
 * count, a check icon that reflects whether the text is in selectedNames, and a click handler that
 * edits that selection. The list collapses to its first six rows unless showAll is set, and the
 * show-all listeners flip that flag and refresh.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager;

import java.util.ArrayList;

final class FilterListAdapter extends RecyclerView.Adapter {
    private ArrayList<HotelDataObjectManager.HotelFilterObject> items;
    private boolean showAll = false;
    /**
     * After setSelectedNames this is the fragment's own list, edited in place by
     * FilterItemClickListener.
     */
    ArrayList<String> selectedNames = new ArrayList<>();
    final HotelFilterFragment fragment;

    public FilterListAdapter(HotelFilterFragment fragment, ArrayList<HotelDataObjectManager.HotelFilterObject> items, boolean showAll) {
        this.fragment = fragment;
        this.items = items;
        this.showAll = showAll;
    }

    public void setSelectedNames(ArrayList<String> selectedNames) {
        this.selectedNames.clear();
        this.selectedNames = selectedNames;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    public int getItemCount() {
        // collapsed lists show at most six rows
        return !AppUtils.isNotEmpty(items) ? 0 :
                items.size() > 6 && !showAll ? 6 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_checkbox, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterItemViewHolder fiHolder = (FilterItemViewHolder) holder;
        HotelDataObjectManager.HotelFilterObject filerObject =
                AppUtils.isNotEmpty(items) && position < items.size() ? items.get(position) : null;
        if (filerObject != null) {
            // Row 0, the All entry, shows no count, which keeps its Integer.MAX_VALUE off screen;
            // other rows read like Zone(12).
            String itemText = position == 0 ? filerObject.text : filerObject.text + "(" + filerObject.number + ")";
            fiHolder.nameView.setText(itemText);
            boolean matchSelected = AppUtils.isNotEmpty(selectedNames) && selectedNames.contains(filerObject.text);
            fiHolder.checkView.setImageResource(LanguageHelper.getDrawableId(matchSelected ? "checkbox_checked_blue" : "checkbox_without_tick", fragment.getContext()));
            // Odd rows get wrap_grey and even rows filter_bg, giving alternating stripes.
            fiHolder.itemView.setBackgroundColor(LanguageHelper.getColor2(position % 2 == 1 ? "wrap_grey" : "filter_bg", fragment.getContext()));
            // A new listener on each bind keeps the position and entry in step with recycled row
            // views.
            fiHolder.itemView.setOnClickListener(new FilterItemClickListener(this, position, filerObject));
        }
    }
}
