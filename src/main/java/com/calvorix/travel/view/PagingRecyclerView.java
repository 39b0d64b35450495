/*
 * RecyclerView that keeps its own PagingScrollListener installed as its scroll listener and stores
 * any listener that callers set in userScrollListener instead. The fields loadRequested,
 * pagingEnabled and pagingListener are package-visible and shared with other code in this package.
 * Touch interception is changed so that a touch landing during a fling while the list is at either
 * end stops the fling and is not intercepted.
 */
package com.calvorix.travel.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PagingRecyclerView extends RecyclerView {

    RecyclerView.OnScrollListener userScrollListener;
    private OnScrollListener internalScrollListener =
            new PagingScrollListener(this);
    boolean loadRequested;
    boolean pagingEnabled;
    Object pagingListener;
    private boolean interceptEnabled;

    public PagingRecyclerView(Context context) {
        super(context);
        this.initialize();
    }

    public PagingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize();
    }

    public PagingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initialize();
    }

    private void initialize() {
        this.loadRequested = false;
        this.interceptEnabled = false;
        // The superclass setter is called directly because the overridden setter below only stores
        // the listener.
        super.setOnScrollListener(internalScrollListener);
    }

    @Override
    public void setOnScrollListener(RecyclerView.OnScrollListener ls) {
        // Callers never replace the internal listener; theirs is only kept in the field.
        userScrollListener = ls;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The state is read before super, which may change the scroll state when it handles
        // ACTION_DOWN.
        boolean wasScrolling = getScrollState() == SCROLL_STATE_SETTLING;
        boolean result = super.onInterceptTouchEvent(e);
        if(e.getActionMasked() == MotionEvent.ACTION_DOWN && wasScrolling) {
            // Lets the parent intercept this gesture again.
            getParent().requestDisallowInterceptTouchEvent(false);
            // When the list is at its top or bottom edge, the fling is stopped and false is
            // returned, so the touch goes to the children instead of being taken as a drag.
            if (!canScrollVertically(-1) || !canScrollVertically(1)) {
                stopScroll();
                return false;
            }
        }
        return result;
    }

    Object getPagingListener() {
        return pagingListener;
    }

    void setLoadRequested(boolean loadRequested) {
        this.loadRequested = loadRequested;
    }

}
