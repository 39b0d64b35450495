/*
 * Wraps both touch entry points of ViewPager in a catch for IllegalArgumentException. When a
 * gesture leaves ViewPager with a pointer index it has lost, only that one event is dropped and
 * the app does not crash.
 */
package com.android.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for pages that take multi-touch gestures (pinch zoom in the image viewer). A second
 * finger can leave ViewPager with a pointer index it no longer knows, which it reports by throwing
 * IllegalArgumentException; such an event is dropped instead.
 */
public class MultiTouchViewPager extends ViewPager {

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False means the event is not intercepted, so it still goes on to the child page,
            // such as the zooming image.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False reports this one event as not handled by the pager. The gesture can carry on
            // with the events that follow.
            return false;
        }
    }
}
