/*
 * Passes the passenger list chosen on a selection screen to the edit fragment and redraws all its
 * views.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.api.HotelDataObjectManager;

import java.util.ArrayList;

final class HotelPassengerListener implements PassengerSelectionListener {

  private HotelDetailEditFragment fragment;

  HotelPassengerListener(HotelDetailEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPassengersSelected(ArrayList<HotelDataObjectManager.HotelPassengerObj> passengers) {
    fragment.passengers = passengers;
    // The redraw runs after the field is set so the views show the new selection.
    fragment.updateAllViews();
  }
}
