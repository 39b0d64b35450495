/*
 * Toggles a coupon row between collapsed and expanded. Expanding inserts a TncItem directly below
 * the row in the adapter's item list and then schedules a scroll; collapsing removes that same
 * following item.
 */
package com.calvorix.travel.activities;

import android.text.TextUtils;
import android.view.View;

import com.calvorix.travel.CustomLayoutManager;
import com.calvorix.travel.R;

final class CouponArrowClickListener implements View.OnClickListener {
    final LandingFragmentActivity.CouponAdapter.ContentHolder holder;
    private CouponItem item;

    CouponArrowClickListener(LandingFragmentActivity.CouponAdapter.ContentHolder holder, CouponItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        item.expanded = !item.expanded;
        holder.imgArrow.setImageResource(item.expanded ? R.drawable.ic_new_arrow_up : R.drawable.ic_new_arrow_down);
        if (item.expanded) {
            // The terms text is empty when the activity has no couponDiscount or its coupon is
            // empty; otherwise it is couponDiscount.tnc.
            holder.adapter.items.add(holder.getAdapterPosition() + 1, holder.adapter.activity.couponDiscount == null || TextUtils.isEmpty(holder.adapter.activity.couponDiscount.coupon) ? new TncItem(holder.adapter.activity, "") : new TncItem(holder.adapter.activity, holder.adapter.activity.couponDiscount.tnc));
            holder.adapter.notifyItemRangeInserted(holder.getAdapterPosition() + 1, 1);
        } else {
            // Relies on the slot after this row still holding the TncItem inserted by the matching
            // expand.
            holder.adapter.items.remove(holder.getAdapterPosition() + 1);
            holder.adapter.notifyItemRangeRemoved(holder.getAdapterPosition() + 1, 1);
        }
        if (item.expanded && holder.adapter.recyclerView != null && holder.adapter.recyclerView.getLayoutManager() != null && (holder.adapter.recyclerView.getLayoutManager() instanceof CustomLayoutManager)) {
            // Posting defers the scroll until after the RecyclerView has processed the insertion.
            holder.adapter.recyclerView.post(new CouponScrollRunnable(this));
        }
    }
}
