/*
 * Run after a coupon expands, it sets the custom layout manager's scrollFactor to 0.5 and then
 * scrolls so the list's last item sits at offset 0.
 */
package com.calvorix.travel.activities;

import com.calvorix.travel.CustomLayoutManager;

final class CouponScrollRunnable implements Runnable {
    private CouponArrowClickListener listener;

    CouponScrollRunnable(CouponArrowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ((CustomLayoutManager) listener.holder.adapter.recyclerView.getLayoutManager()).scrollFactor = 0.5f;
        ((CustomLayoutManager) listener.holder.adapter.recyclerView.getLayoutManager()).scrollToPositionWithOffset(listener.holder.adapter.recyclerView, listener.holder.adapter.items.size() - 1, 0);
    }
}
