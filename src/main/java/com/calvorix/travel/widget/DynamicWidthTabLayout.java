/*
 * TabLayout that, after the normal measure, splits its measured width evenly among its tabs. It
 * does this by writing a private field and calling a private method through reflection.
 */
package com.calvorix.travel.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DynamicWidthTabLayout extends TabLayout {
    public DynamicWidthTabLayout(Context context) {
        super(context);
    }

    public DynamicWidthTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicWidthTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measure must run first so that getMeasuredWidth holds this pass's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            // Returning on zero tabs avoids a float division by zero, whose Infinity the int cast
            // would turn into Integer.MAX_VALUE.
            if (getTabCount() == 0) {
                return;
            }

            // Give each tab an equal share of the measured width through TabLayout's private members
            Field f = TabLayout.class.getDeclaredField("t");
            f.setAccessible(true);
            // Example: a measured width of 1080 and getTabCount() of 4 give 270.
            int newT = (int)((float)getMeasuredWidth() / (float)getTabCount());
            f.set(this, newT);

            // If any reflective lookup or call throws, the empty catch keeps the measurement from
            // super.onMeasure.
            Method g = TabLayout.class.getDeclaredMethod("g");
            g.setAccessible(true);
            g.invoke(this);
        } catch (Exception e) {

        }
    }
}
