/*
 * Callback through which HotelCityItemClickListener passes the tapped card's position to the host.
 */
package com.calvorix.travel.adatper.hotel;

public interface OnPositionClickListener {
    void onPositionClick(int position);
}
