/*
 * Flexbox layout manager whose generateLayoutParams turns any incoming params into
 * FlexboxLayoutManager.LayoutParams. It picks the most specific copy constructor, so RecyclerView
 * and margin data carry over.
 */
package com.calvorix.travel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayoutManager;

public class FlexibleFlexboxLayoutManager extends FlexboxLayoutManager {

    public FlexibleFlexboxLayoutManager(Context context) {
        super(context);
    }

    public FlexibleFlexboxLayoutManager(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    public FlexibleFlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    public FlexibleFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {

        RecyclerView.LayoutParams params= null;

        // RecyclerView.LayoutParams extends MarginLayoutParams, so it must be tested first;
        // otherwise it would take the margin branch and lose its RecyclerView fields.
        if (lp instanceof RecyclerView.LayoutParams) {
            params=new FlexboxLayoutManager.LayoutParams((RecyclerView.LayoutParams) lp);

        } else if (lp instanceof ViewGroup.MarginLayoutParams) {

            params= new FlexboxLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {

            // Plain params carry only their width and height into the copy.
            params= new FlexboxLayoutManager.LayoutParams(lp);
        }

        return params;
    }

}
