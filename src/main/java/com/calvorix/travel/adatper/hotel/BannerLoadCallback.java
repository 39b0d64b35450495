/*
 * Callback that a banner pager uses after a page's image load finishes.
 */
package com.calvorix.travel.adatper.hotel;

public interface BannerLoadCallback {
    void onSelectionChanged();
}
