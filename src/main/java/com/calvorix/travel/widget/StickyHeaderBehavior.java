/*
 * Coordinator behavior that keeps its child aligned with the bottom edge of the AppBarLayout it
 * depends on.
 */
package com.calvorix.travel.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class StickyHeaderBehavior extends CoordinatorLayout.Behavior<View> {

    public StickyHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View v) {
        return v instanceof AppBarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // With an app bar bottom of 300 and a child height of 100, the child moves down 200. When
        // the bottom drops to 80, y is -20 and is clamped to 0.
        int y = dependency.getBottom() - child.getHeight();
        child.setTranslationY(y <= 0 ? 0 : y);
        return false;
    }

}
