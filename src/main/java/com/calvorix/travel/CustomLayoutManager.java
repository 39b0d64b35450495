/*
 * LinearLayoutManager that sends smooth scrolls through CustomSmoothScroller, handing the scroller
 * this manager. The manager exposes scrollFactor and snapOffset on itself, and snapOffset is set
 * just before each scroller is built and started.
 */
package com.calvorix.travel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CustomLayoutManager extends LinearLayoutManager {

    /**
     * Stays 0.85 for the two constructors that take no factor.
     */
    public float scrollFactor = 0.85f;
    int snapOffset = -1;

    public CustomLayoutManager(Context context, float scrollfactor) {
        super(context);
        this.scrollFactor = scrollfactor;
    }

    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A plain smooth scroll always uses offset -1, the same value snapOffset starts with.
        scrollToPositionWithOffset(recyclerView, position, -1);
    }

    public final void scrollToPositionWithOffset(RecyclerView recyclerView, int position, int offset) {
        // Each new scroll overwrites this value, so it must be set before the scroller is created
        // and started.
        snapOffset = offset;
        RecyclerView.SmoothScroller smoothScroller = new CustomSmoothScroller(this, recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public final void setScrollFactor(float scrollfactor) {
        this.scrollFactor = scrollfactor;
    }

}
