/*
 * Connects 29 fields of HotelDetailMainFragment to views in its layout by id. They cover the
 * collapsing toolbar and app bar, the image banner and tab pager, the star and review views, the
 * date and room summary, the header, footer and share areas, a view stub and a progress bar. The
 * binder attaches no click listeners, so unbind only has to null the fields, and it may run only
 * once per instance.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;
import com.calvorix.travel.widget.AnimatedViewPager;
import com.calvorix.travel.widget.HotelStarView;
import com.calvorix.travel.widget.TripAdvisorView;

public class HotelDetailMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being wired; unbind nulls it so that a second call throws.
   */
  private HotelDetailMainFragment target;

  /**
   * Each lookup is required and throws if the id is missing or, for typed lookups, if the view has
   * an incompatible class, so the layout must contain all 29 views.
   */
  public HotelDetailMainFragment_ViewBinding(HotelDetailMainFragment target, View source) {
    this.target = target;

    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Custom widgets such as AnimatedViewPager and HotelStarView are type-checked like framework
    // views, so the layout must declare those classes or subclasses of them.
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_image, "field 'mBannerViewPager'", AnimatedViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStartView = Utils.findRequiredViewAsType(source, R.id.layout_star, "field 'mStartView'", HotelStarView.class);
    // Fields bound without a type, such as mBackground, mSeperator and mLoBack, are held as plain
    // Views and accept any view class.
    target.mBackground = Utils.findRequiredView(source, R.id.background, "field 'mBackground'");
    target.mSeperator = Utils.findRequiredView(source, R.id.Aseperator, "field 'mSeperator'");
    target.mLoTripAdvisor = Utils.findRequiredView(source, R.id.loTripAdvisor, "field 'mLoTripAdvisor'");
    target.mTripAdvisor = Utils.findRequiredViewAsType(source, R.id.tripAdvisor, "field 'mTripAdvisor'", TripAdvisorView.class);
    target.mTvAdvisor = Utils.findRequiredViewAsType(source, R.id.tvAdvisor, "field 'mTvAdvisor'", TextView.class);
    target.mTvAdvisorCount = Utils.findRequiredViewAsType(source, R.id.tvAdvisorCount, "field 'mTvAdvisorCount'", TextView.class);
    // mLoTextTripAdvisor is checked only as a ViewGroup, so any container class satisfies it.
    target.mLoTextTripAdvisor = Utils.findRequiredViewAsType(source, R.id.loTextTripAdvisor, "field 'mLoTextTripAdvisor'", ViewGroup.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLoBack = Utils.findRequiredView(source, R.id.loBack, "field 'mLoBack'");
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'mImgHeader'", ImageView.class);
    target.mTvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tvRoomInfo, "field 'mTvRoomInfo'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mEdit = Utils.findRequiredView(source, R.id.loEdit, "field 'mEdit'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mLoChild = Utils.findRequiredView(source, R.id.loChild, "field 'mLoChild'");
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mLoDetailHeader = Utils.findRequiredView(source, R.id.loHotelDetailHeader, "field 'mLoDetailHeader'");
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    // The stub must still be in the hierarchy when this runs: inflating a ViewStub replaces it in
    // its parent, so a lookup after inflation would throw.
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'mViewStub'", ViewStub.class);
    target.mLoHeader = Utils.findRequiredView(source, R.id.header, "field 'mLoHeader'");
    target.mLoFooter = Utils.findRequiredView(source, R.id.footer, "field 'mLoFooter'");
    target.mLoShare = Utils.findRequiredView(source, R.id.loShare, "field 'mLoShare'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HotelDetailMainFragment target = this.target;
    // Throws when called twice; target is cleared before the fields so that a repeat call sees
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 29 view fields; with no listeners attached, there is nothing else to detach.
    target.mCollapsingToolbarLayout = null;
    target.mBannerViewPager = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.mStartView = null;
    target.mBackground = null;
    target.mSeperator = null;
    target.mLoTripAdvisor = null;
    target.mTripAdvisor = null;
    target.mTvAdvisor = null;
    target.mTvAdvisorCount = null;
    target.mLoTextTripAdvisor = null;
    target.mTvTitle = null;
    target.mLoBack = null;
    target.mImgHeader = null;
    target.mTvRoomInfo = null;
    target.mTvDate = null;
    target.mEdit = null;
    target.mAppBarLayout = null;
    target.mLoChild = null;
    target.mCoordinatorLayout = null;
    target.mLoDetailHeader = null;
    target.mFab = null;
    target.mViewStub = null;
    target.mLoHeader = null;
    target.mLoFooter = null;
    target.mLoShare = null;
    target.mProgressBar = null;
  }
}
