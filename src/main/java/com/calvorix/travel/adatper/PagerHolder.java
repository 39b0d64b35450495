/*
 * Marker type for the holders that BasePagerAdapter keeps as page view tags.
 */
package com.calvorix.travel.adatper;

public interface PagerHolder {
}
