/*
 * Connects HotelDetailSearchFragment to its inflated layout. Each annotated field is looked up as
 * a required view. The background, date, passenger and search rows get debouncing click listeners
 * that call the matching fragment methods. The clickable views are also kept in fields of their
 * own, so unbind can clear the fragment's view fields and then detach each listener.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelDetailSearchFragment_ViewBinding implements Unbinder {
  private HotelDetailSearchFragment target;

  /**
   * Holds the background view, which is both a bound field and a click target, so unbind can
   * remove its listener.
   */
  private View view2131296297;

  /**
   * view2131296834, view2131296884 and view2131296911 keep the date, passenger and search rows so
   * that unbind can remove their listeners.
   */
  private View view2131296834;

  private View view2131296884;

  private View view2131296911;

  public HotelDetailSearchFragment_ViewBinding(final HotelDetailSearchFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.background, "field 'mBackground' and method 'onBackGroundClick'");
    target.mBackground = view;
    view2131296297 = view;
    // A DebouncingOnClickListener ignores further clicks until it re-enables itself, so quick
    // repeated taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackGroundClick(p0);
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mTvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tvRoomInfo, "field 'mTvRoomInfo'", TextView.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'mViewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.loDate, "method 'onDateClick'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loPassenger, "method 'onRoomInfoClick'");
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoomInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loSearch, "method 'onSearchClick'");
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotelDetailSearchFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mNestedScrollView = null;
    target.mTvDate = null;
    target.mTvRoomInfo = null;
    target.mViewStub = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
  }
}
