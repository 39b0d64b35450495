/*
 * Connects HotelRoomDescrpFragment's fields to the views in its inflated layout and sends clicks
 * on the background view to onBackGroundClick through a debouncing listener. Each lookup is
 * required, so a layout missing any of these ids fails in the constructor rather than later.
 * unbind nulls every bound field and removes the background listener; it can run once, and a
 * second call throws IllegalStateException.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelRoomDescrpFragment_ViewBinding implements Unbinder {
  private HotelRoomDescrpFragment target;

  /**
   * Held so unbind can clear the background click listener.
   */
  private View backgroundView;

  public HotelRoomDescrpFragment_ViewBinding(final HotelRoomDescrpFragment target, View source) {
    this.target = target;

    View view;
    target.loBehaviour = Utils.findRequiredView(source, R.id.loBehaviour, "field 'loBehaviour'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The background is both a field and the click target, so it is looked up once and stored in
    // both places.
    view = Utils.findRequiredView(source, R.id.background, "field 'mBackground' and method 'onBackGroundClick'");
    target.mBackground = view;
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackGroundClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvName'", TextView.class);
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'mImgHeader'", ImageView.class);
    target.mLoBack = Utils.findRequiredView(source, R.id.loBack, "field 'mLoBack'");
    target.mLoShare = Utils.findRequiredView(source, R.id.loShare, "field 'mLoShare'");
  }

  @Override
  public void unbind() {
    HotelRoomDescrpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loBehaviour = null;
    target.mRecyclerView = null;
    target.mBackground = null;
    target.mProgressBar = null;
    target.mTvName = null;
    target.mImgHeader = null;
    target.mLoBack = null;
    target.mLoShare = null;

    // The listener is removed before the reference is dropped so the detached view no longer calls
    // into the fragment.
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
