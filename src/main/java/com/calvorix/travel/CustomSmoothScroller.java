/*
 * Smooth scroller whose alignment and speed come from the CustomLayoutManager's snapOffset and
 * scrollFactor, read on each call.
 */
package com.calvorix.travel;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

final class CustomSmoothScroller extends LinearSmoothScroller {

	private CustomLayoutManager manager;

	CustomSmoothScroller(CustomLayoutManager manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart,
	                                  int boxEnd, int snapPreference) {
		// A zero snapOffset keeps the default fit, paired with SNAP_TO_START. Otherwise the view's
		// centre is moved onto the box centre: for view 100..300 and box 0..1000 the result is 500
		// - 200 = 300 px.
		if (manager.snapOffset == 0) {
			return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
		} else {
			int actualTargetPosition = boxStart + ((boxEnd - boxStart) / 2);
			int actualStartPosition = viewStart + ((viewEnd - viewStart) / 2);
			return actualTargetPosition - actualStartPosition;
		}
	}

	/**
	 * A smaller value to increase scroll speed
	 */
	@Override
	protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
		// Returned as milliseconds per pixel, without scaling by the display density.
		return manager.scrollFactor;
	}

	@Override
	protected final int getVerticalSnapPreference() {
		if (manager.snapOffset == 0) {
			return SNAP_TO_START;
		}
		return super.getVerticalSnapPreference();
	}

}
