/*
 * Scroll listener for PagingRecyclerView that marks a page load as requested once the list reaches
 * its bottom. It then forwards every scroll callback to the listener the user supplied. It reads
 * and writes the pagingEnabled and loadRequested state kept on the view.
 */
package com.calvorix.travel.view;

import android.support.v7.widget.RecyclerView;

final class PagingScrollListener extends RecyclerView.OnScrollListener {

    private PagingRecyclerView pagingView;

    PagingScrollListener(PagingRecyclerView view) {
        pagingView = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // canScrollVertically(1) is false only when the list cannot move further down.
        // loadRequested is set true here and is not cleared in this class, so later bottom events
        // skip this block until something else clears it.
        if (pagingView.pagingEnabled && !pagingView.loadRequested && !pagingView.canScrollVertically(1)
                && pagingView.getPagingListener() != null) { // bottom reached
            pagingView.setLoadRequested(true);
            pagingView.getPagingListener();
        }
        if (pagingView.userScrollListener != null) {
            pagingView.userScrollListener.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (pagingView.userScrollListener != null) {
            pagingView.userScrollListener.onScrollStateChanged(recyclerView, newState);
        }
    }

}
