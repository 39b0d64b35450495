// Stand-in for com.google.android.flexbox.FlexboxLayoutManager (flexbox, served only for AndroidX).
// It lays items out as a list: column directions (2, 3) and wrapped rows go down the screen one item
// per line, an unwrapped row (flexWrap 0) goes across.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends LinearLayoutManager {

    public FlexboxLayoutManager(Context context) {
        this(context, 0, 1);
    }

    public FlexboxLayoutManager(Context context, int flexDirection) {
        this(context, flexDirection, 1);
    }

    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection < 2 && flexWrap == 0 ? HORIZONTAL : VERTICAL, false);
    }

    /**
     * Flexbox attributes in the layout are not read here, unlike the library;
     * LinearLayoutManager's own properties set the orientation, vertical unless
     * android:orientation says otherwise.
     */
    public FlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        public LayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
