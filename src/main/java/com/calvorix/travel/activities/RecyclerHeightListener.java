/*
 * One-shot layout listener. On the first layout change it unregisters itself and writes the
 * RecyclerView's current pixel height into the view's layout params, replacing a size such as
 * wrap_content with a fixed value.
 */
package com.calvorix.travel.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

final class RecyclerHeightListener implements View.OnLayoutChangeListener {

    private LandingFragmentActivity activity;
    private RecyclerView recyclerView;


    RecyclerHeightListener(LandingFragmentActivity activity, RecyclerView rv) {
        this.activity = activity;
        recyclerView = rv;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        recyclerView.removeOnLayoutChangeListener(this);

        // fix the height to the first measured one
        int h = recyclerView.getHeight();
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        lp.height = h;

    }

}
