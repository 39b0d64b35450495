/*
 * Animates a nested list open or shut in two stages. toggleExpand makes the list visible and waits
 * for one pre-draw pass so the list has a laid-out height. It then caches that height on the item
 * and passes it to animateHeight, which resizes the view frame by frame. The direction comes from
 * item.isExpand as it stands when the pre-draw runs, so the caller must set it before the next
 * frame.
 */
package com.calvorix.travel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.calvorix.travel.model.ExpanItem;

/**
 * Opens or closes a nested "more" list after a tap on its toggle row: once the list is laid out,
 * its height is animated between 0 and the measured height, which is kept on the item as
 * expandHeight.
 */
public final class RecyclerViewHelper {

    public static void toggleExpand(final RecyclerView recyclerView, final ExpanItem item) {
        // Visibility is set first so the coming layout pass gives the list a real height to read
        // in the callback.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the callback runs for one frame only; otherwise each
                // requestLayout from the animation would start a new animation on the next draw.
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                // A measured height of 0 stays 0, so an empty list is measured again on its next
                // toggle; any other value is reused on later toggles.
                if (item.expandHeight == 0) {
                    item.expandHeight = recyclerView.getHeight();
                }
                animateHeight(recyclerView, item.expandHeight, item.isExpand);
                // Returning false cancels this frame's draw, so the full-height list is not shown
                // for one frame before an expand starts from 0.
                return false;
            }
        });
    }

    // Grows the view from 0 to the given height when expanding; shrinks it to 0 and hides it otherwise
    private static void animateHeight(final View view, int height, final boolean expand) {
        // With height 400, expanding runs 0 to 400 and collapsing runs 400 to 0.
        ValueAnimator animator = ValueAnimator.ofInt(expand ? 0 : height, expand ? height : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes an explicit height into the layout params, so after an expand
                // the view keeps that fixed height.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!expand) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
