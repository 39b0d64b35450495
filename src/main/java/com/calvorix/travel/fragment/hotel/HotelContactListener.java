/*
 * Stores the chosen depart and return dates on the edit fragment, then redraws all its views.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.fragment.DatesChosenListener;

final class HotelContactListener implements DatesChosenListener {

  private HotelDetailEditFragment fragment;

  HotelContactListener(HotelDetailEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDatesChosen(String depart, String revert) {
    fragment.departDate = depart;
    fragment.returnDate = revert;
    // Both fields are set first so the redraw sees the new pair.
    fragment.updateAllViews();
  }

}
