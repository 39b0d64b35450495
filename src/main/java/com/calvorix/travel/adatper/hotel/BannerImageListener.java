/*
 * Marks a banner page as loaded once its image request finishes, whether it succeeded or failed,
 * and then notifies the adapter's load listener.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.LoadCallback;

final class BannerImageListener implements LoadCallback {

    private HotelBannerAdapter adapter;
    private int position;

    BannerImageListener(HotelBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onLoadSuccess() {
        // The contains check keeps each position in the list only once, so loading page 2 twice
        // still leaves a single entry.
        if (!adapter.selectedPositions.contains(position)) adapter.selectedPositions.add(position);
        if (adapter.loadListener != null) adapter.loadListener.onSelectionChanged();
    }

    @Override
    public final void onLoadError() {
        if (!adapter.selectedPositions.contains(position)) adapter.selectedPositions.add(position);
        if (adapter.loadListener != null) adapter.loadListener.onSelectionChanged();
    }
}
