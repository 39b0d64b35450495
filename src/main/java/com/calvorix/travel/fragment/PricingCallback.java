/*
 * Holds a SearchingFragment reference and implements BaseMarker, adding no behaviour of its own.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.base.BaseMarker;

final class PricingCallback implements BaseMarker {

    private SearchingFragment fragment;

    PricingCallback(SearchingFragment fragment){
        this.fragment = fragment;
    }
}
