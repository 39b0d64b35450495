/*
 * Pager that keeps a Handler and an AutoScrollTask bound to itself; the task advances one page and
 * wraps back to the first.
 */
package com.calvorix.travel.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.android.customview.MultiTouchViewPager;

public class AnimatedViewPager extends MultiTouchViewPager {

    /**
     * Created along with the view, so it uses the Looper of the thread that constructs the pager.
     */
    private Handler handler = new Handler();
    private Runnable autoScrollTask = new AutoScrollTask(this);

    public AnimatedViewPager(Context context) {
        super(context);
    }

    public AnimatedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
