/*
 * Callback that a banner pager uses to report a tap on a page.
 */
package com.calvorix.travel.adatper.hotel;

public interface BannerClickCallback {
    void onItemClick();
}
