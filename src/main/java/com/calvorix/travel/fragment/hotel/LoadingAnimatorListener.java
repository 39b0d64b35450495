/*
 * The active flag is fixed at creation and decides what happens when the animation ends: either
 * the location search starts on s, or s.stubView is hidden.
 */
package com.calvorix.travel.fragment.hotel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the list page's loading animation: once shown, the search by location starts; once hidden,
 * the stub view is hidden as well.
 */
final class LoadingAnimatorListener extends AnimatorListenerAdapter {
    private HotelCityFragment s;
    private boolean active;

    LoadingAnimatorListener(HotelCityFragment d, boolean active) {
        s = d;
        this.active = active;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (active) {
            // The search starts only after the loading animation has finished, never during it.
            s.searchByLocation();
        } else {
            s.stubView.setVisibility(View.GONE);
        }
    }
}
