/*
 * Holds the name label and check icon of one row in a FilterListAdapter list, looked up once when
 * the row view is created.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvorix.travel.R;

final class FilterItemViewHolder extends RecyclerView.ViewHolder {
    private FilterListAdapter adapter;
    TextView nameView;
    ImageView checkView;

    public FilterItemViewHolder(FilterListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Both ids must exist in item_filter_checkbox, the layout inflated for each row.
        nameView = (TextView) view.findViewById(R.id.tv_name);
        checkView = (ImageView) view.findViewById(R.id.img_check);
    }
}
