/*
 * Keeps MyBookingFragment's searchType in step with the selected tab's position. The unselect and
 * reselect callbacks do nothing, so searchType changes only when the selection moves to another
 * tab.
 */
package com.calvorix.travel.fragment;

final class TabSelectedListener2 implements android.support.design.widget.TabLayout.OnTabSelectedListener {
    private MyBookingFragment fragment;

    TabSelectedListener2(MyBookingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stores p0.getPosition() as the fragment's searchType on each call.
     */
    @Override
    public final void onTabSelected(android.support.design.widget.TabLayout.Tab p0) {
        this.fragment.searchType = p0.getPosition();
    }

    @Override
    public void onTabUnselected(android.support.design.widget.TabLayout.Tab p0) {
    }

    @Override
    public void onTabReselected(android.support.design.widget.TabLayout.Tab p0) {
    }
}
