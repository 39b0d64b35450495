/*
 * Connects ImageViewerFragment's view fields to the inflated layout by id, and attaches click
 * listeners to the left arrow, right arrow and back button, each created with this binding and the
 * fragment. Utils.findRequiredView and findRequiredViewAsType fail when an id is absent or has the
 * wrong type, and the quoted text names the field or method in that failure message. unbind
 * reverses all of this and may run only once.
 */
package com.calvorix.travel.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.customview.MultiTouchViewPager;
import com.calvorix.travel.R;
import com.calvorix.travel.widget.HotelStarView;

public class ImageViewerFragment_ViewBinding implements Unbinder {
  private ImageViewerFragment target;

  /**
   * Kept separately so unbind can remove listeners after the fragment's fields are cleared; the
   * back button has no field on the fragment, so this is its only reference here.
   */
  private View loLeftView;
  private View loRightView;
  private View loBackView;

  public ImageViewerFragment_ViewBinding(final ImageViewerFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager =
            Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MultiTouchViewPager.class);
    target.mTvTitle =
            Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mHotelStarView =
            Utils.findRequiredViewAsType(source, R.id.loStar, "field 'mHotelStarView'", HotelStarView.class);
    target.mTvCaption =
            Utils.findRequiredViewAsType(source, R.id.tvCaption, "field 'mTvCaption'", TextView.class);
    target.mLoTop = Utils.findRequiredView(source, R.id.loTop, "field 'mLoTop'");
    target.mLoBottom = Utils.findRequiredView(source, R.id.loBottom, "field 'mLoBottom'");
    target.mTvPage =
            Utils.findRequiredViewAsType(source, R.id.tvPage, "field 'mTvPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loLeft, "field 'mLoLeft' and method 'onLeftClick'");
    target.mLoLeft = view;
    loLeftView = view;
    view.setOnClickListener(new LeftArrowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.loRight, "field 'mLoRight' and method 'onRightClick'");
    target.mLoRight = view;
    loRightView = view;
    view.setOnClickListener(new RightArrowClickListener(this, target));
    target.mRecyclerView =
            Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

    view = Utils.findRequiredView(source, R.id.loBack, "method 'onArrowBackClick'");
    loBackView = view;
    view.setOnClickListener(new BackArrowClickListener(this, target));
  }

  @Override
  public void unbind() {
    ImageViewerFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvTitle = null;
    target.mHotelStarView = null;
    target.mTvCaption = null;
    target.mLoTop = null;
    target.mLoBottom = null;
    target.mTvPage = null;
    target.mLoLeft = null;
    target.mLoRight = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the views' references to listener objects that hold this
    // binding and the fragment.
    loLeftView.setOnClickListener(null);
    loLeftView = null;
    loRightView.setOnClickListener(null);
    loRightView = null;
    loBackView.setOnClickListener(null);
    loBackView = null;
  }
}
