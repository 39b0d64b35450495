package com.calvorix.travel.fragment;

final class TabSelectedListener2 implements android.support.design.widget.cd {
    private MyBookingFragment fragment;

    TabSelectedListener2(MyBookingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stores p0.c() as the fragment's selectedTabPosition on each call.
     */
    @Override
    public final void a(android.support.design.widget.ci p0) {
        this.fragment.selectedTabPosition = p0.c();
    }
}
