/*
 * Item touch listener that looks up the child under each touch but returns false from the
 * intercept call. As a result, RecyclerView never routes gestures to its empty onTouchEvent.
 */
package com.calvorix.travel.widget;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

public final class ItemTouchInterceptor implements RecyclerView.OnItemTouchListener {

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        rv.findChildViewUnder(e.getX(), e.getY());
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {

    }

}
