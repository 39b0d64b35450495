/*
 * Runs once after the about-section description is laid out. The first time, it records the
 * measured height in the item's state. It then decides whether the text is truncated; if so, it
 * flags show-more and asks the adapter to refresh that row.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.AppUtils;

final class DescriptionLayoutListener implements View.OnLayoutChangeListener {
    private HotelAboutAdapter adapter;
    private HotelAboutAdapter.DescriptionHolder holder;
    private AboutItem state;
    private int position;

    DescriptionLayoutListener(HotelAboutAdapter adapter, HotelAboutAdapter.DescriptionHolder holder, AboutItem state, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        // The listener removes itself first, so later layouts, including the one the refresh
        // causes, do not run it again.
        holder.tvDescription.removeOnLayoutChangeListener(this);

        if (state.descriptionHeight == 0) {
            state.descriptionHeight = holder.tvDescription.getHeight();
        }

        // Four lines count as truncated even without an ellipsis, because the limit is three
        // lines.
        boolean isEllipsized = AppUtils.isTextEllipsized(holder.tvDescription) || holder.tvDescription.getLineCount() > 3;
        state.isEllipsized = isEllipsized;
        if (isEllipsized) {
            HotelAboutAdapter.postItemUpdate(adapter, position);
            state.showMore = true;
        }
    }
}
