/*
 * Toggles an about-section description between expanded and collapsed when its "more" control is
 * tapped. It updates the AboutItem flags, sets the label and arrow icon on the captured holder,
 * then asks the adapter to rebind the row at the position captured at construction.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.hotel.HotelAboutAdapter.DescriptionHolder;

final class AboutDescriptionClickListener implements View.OnClickListener {
    private HotelAboutAdapter adapter;
    private AboutItem item;
    private DescriptionHolder holder;
    private int position;

    AboutDescriptionClickListener(HotelAboutAdapter adapter, AboutItem item, DescriptionHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    public final void onClick(View view) {
        // moreClicked is set on every click and never cleared here, while expanded alternates on
        // each click.
        item.moreClicked = true;
        item.expanded = !item.expanded;
        holder.tvMore.setText(LanguageHelper.getLocalizedString(item.expanded ? "general_show_less" : "general_show_more", adapter.context));
        holder.imgMore.setImageResource(item.expanded ? R.drawable.ic_new_arrow_up : R.drawable.ic_new_arrow_down);
        adapter.notifyItemChanged(position);
    }
}
