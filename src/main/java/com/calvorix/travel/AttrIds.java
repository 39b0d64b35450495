/*
 * Holds one-element arrays of custom attribute ids, the int[] form obtainStyledAttributes takes,
 * with each attribute at index 0.
 */
package com.calvorix.travel;

// Single-entry attribute resource id arrays.
public final class AttrIds {
    public static final int[] imageTextLinearLayoutAttrs = {R.attr.iconSrc};
    public static final int[] passengerInfoHeaderAttrs = {R.attr.showFaq};
    public static final int[] hotelStarViewAttrs = {R.attr.starSize};
    public static final int[] tripAdvisorViewAttrs = {R.attr.ratingSize};
}
