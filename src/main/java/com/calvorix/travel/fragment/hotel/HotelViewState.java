package com.calvorix.travel.fragment.hotel;

/**
 * Integer view states. VALUES holds them in declaration order.
 */
public final class HotelViewState {
  public static final int STATE_VIEW = 1;
  public static final int STATE_EDIT = 2;

  // All state values in declaration order
  private static final int[] VALUES = {STATE_VIEW, STATE_EDIT};

  protected HotelViewState() {
  }
}
