package com.calvorix.travel.activities;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;

import java.util.ArrayList;

/**
 * Coupon dialog list. CouponItem rows use the content layout; every other position, including null
 * or out-of-range items, uses the terms layout.
 */
final class LandingFragmentActivity$CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<ListItem> items;
    RecyclerView recyclerView;
    final LandingFragmentActivity activity;
    /**
     * Must differ from viewTypeTnc. onCreateViewHolder treats any type other than this as terms.
     */
    private int viewTypeContent = 1;

    public LandingFragmentActivity$CouponAdapter(final LandingFragmentActivity activity, ArrayList<ListItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemViewType(int position) {
        if (getItem(position) == null) {
            return viewTypeTnc;
        } else if (getItem(position) instanceof CouponItem) {
            return viewTypeContent;
        } else {
            return viewTypeTnc;
        }
    }

    private int viewTypeTnc = 2;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeContent) {
            return new LandingFragmentActivity$CouponAdapter$ContentHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_coupon_content, parent, false));
        } else {
            return new LandingFragmentActivity$CouponAdapter$TncHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_coupon_tnc, parent, false));
        }
    }

    /**
     * Returns null instead of throwing for an empty list or an out-of-range position.
     */
    private ListItem getItem(int position) {
        if (AppUtils.isNotEmpty(items) && position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not BaseCouponHolder are left unbound.
        if (holder instanceof BaseCouponHolder) {
            ((BaseCouponHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public final int getItemCount() {
        // A null or empty list gives 0 rows.
        if (AppUtils.isNotEmpty(items)) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Held only while attached; cleared on detach.
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
