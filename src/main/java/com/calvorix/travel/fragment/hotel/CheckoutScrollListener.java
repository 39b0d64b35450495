package com.calvorix.travel.fragment.hotel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class CheckoutScrollListener extends RecyclerView.OnScrollListener {
    private HotelCheckoutRevampFragment fragment;

    CheckoutScrollListener(HotelCheckoutRevampFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) fragment.mRvCheckout.getLayoutManager();
        // The footer shows once item 0 is no longer the first visible item. The layout manager
        // must be a LinearLayoutManager.
        boolean isOffset = manager.findFirstVisibleItemPosition() != 0;
        HotelCheckoutRevampFragment.setFooterVisible(fragment, isOffset);
    }
}
