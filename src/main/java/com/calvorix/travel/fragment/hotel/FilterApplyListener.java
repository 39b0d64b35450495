/*
 * Receives the values chosen in HotelFilterFragment when Confirm is tapped; the TripAdvisor bounds
 * come before the star bounds in the argument order.
 */
package com.calvorix.travel.fragment.hotel;

import java.util.ArrayList;

public interface FilterApplyListener {
    void onFilterApplied(String name, float minPrice, float maxPrice, float tripMin, float tripMax, float minStar, float maxStar,
                         ArrayList<String> zones, boolean showAllZone, ArrayList<String> options, boolean showAllOption, boolean includeTax);
}
