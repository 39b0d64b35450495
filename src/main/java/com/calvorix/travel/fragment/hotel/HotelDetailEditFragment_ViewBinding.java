/*
 * Connects HotelDetailEditFragment's fields to views in its inflated layout and routes clicks on
 * five views to the fragment's handler methods. The constructor looks up each view by id and
 * assigns it to the fragment. It keeps each clickable view in a field of its own so that unbind
 * can detach its listener later. unbind clears every fragment field and listener, and it may run
 * only once per instance.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelDetailEditFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being wired; unbind sets it to null, which is how a second unbind is detected.
   */
  private HotelDetailEditFragment target;

  /**
   * Kept only so unbind can remove the click listener; these five fields hold the views found for
   * tvEdit, background, loBack, loDate and loPassenger, in that order.
   */
  private View view2131297195;

  private View view2131296297;

  private View view2131296771;

  private View view2131296834;

  private View view2131296884;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws here, so a layout
   * change that drops or retypes one of these views fails at bind time.
   */
  public HotelDetailEditFragment_ViewBinding(final HotelDetailEditFragment target, View source) {
    this.target = target;

    View view;
    target.mTvCheckInTitle = Utils.findRequiredViewAsType(source, R.id.tvCheckInTitle, "field 'mTvCheckInTitle'", TextView.class);
    target.mTvCheckInDay = Utils.findRequiredViewAsType(source, R.id.tvCheckInDay, "field 'mTvCheckInDay'", TextView.class);
    target.mTvCheckInMonth = Utils.findRequiredViewAsType(source, R.id.tvCheckInMonth, "field 'mTvCheckInMonth'", TextView.class);
    target.mTvCheckInWeekdays = Utils.findRequiredViewAsType(source, R.id.tvCheckInWeekdays, "field 'mTvCheckInWeekdays'", TextView.class);
    target.mTvCheckOutTitle = Utils.findRequiredViewAsType(source, R.id.tvCheckOutTitle, "field 'mTvCheckOutTitle'", TextView.class);
    target.mTvCheckOutDay = Utils.findRequiredViewAsType(source, R.id.tvCheckOutDay, "field 'mTvCheckOutDay'", TextView.class);
    target.mTvCheckOutMonth = Utils.findRequiredViewAsType(source, R.id.tvCheckOutMonth, "field 'mTvCheckOutMonth'", TextView.class);
    target.mTvCheckOutWeekdays = Utils.findRequiredViewAsType(source, R.id.tvCheckOutWeekdays, "field 'mTvCheckOutWeekdays'", TextView.class);
    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'mTvRoom'", TextView.class);
    target.mTvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'mTvRoomTitle'", TextView.class);
    target.mTvAdult = Utils.findRequiredViewAsType(source, R.id.tvAdult, "field 'mTvAdult'", TextView.class);
    target.mTvAdultTitle = Utils.findRequiredViewAsType(source, R.id.tvAdultTitle, "field 'mTvAdultTitle'", TextView.class);
    // mLoChild is only shown or hidden, so it is bound as a plain View with no type check.
    target.mLoChild = Utils.findRequiredView(source, R.id.loChild, "field 'mLoChild'");
    target.mTvChild = Utils.findRequiredViewAsType(source, R.id.tvChild, "field 'mTvChild'", TextView.class);
    target.mTvChildTitle = Utils.findRequiredViewAsType(source, R.id.tvChildTitle, "field 'mTvChildTitle'", TextView.class);
    // tvEdit is both a field and a click target, so it is found once, cast to TextView for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'mTvEdit' and method 'onEdit'");
    target.mTvEdit = Utils.castView(view, R.id.tvEdit, "field 'mTvEdit'", TextView.class);
    view2131297195 = view;
    // The debouncing listener suppresses a second click arriving in quick succession, so a double
    // tap on done does not run onEdit twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // loDate, loPassenger, background and loBack are bound only for clicks, so they are stored
    // solely in the listener-holding fields.
    view = Utils.findRequiredView(source, R.id.loDate, "method 'onDateClick'");
    view2131296834 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loPassenger, "method 'onRoomInfoClick'");
    view2131296884 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoomInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.background, "method 'onBackGroundClick'");
    view2131296297 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackGroundClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loBack, "method 'onBackClick'");
    view2131296771 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotelDetailEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the fragment no longer holds these views.
    target.mTvCheckInTitle = null;
    target.mTvCheckInDay = null;
    target.mTvCheckInMonth = null;
    target.mTvCheckInWeekdays = null;
    target.mTvCheckOutTitle = null;
    target.mTvCheckOutDay = null;
    target.mTvCheckOutMonth = null;
    target.mTvCheckOutWeekdays = null;
    target.mTvRoom = null;
    target.mTvRoomTitle = null;
    target.mTvAdult = null;
    target.mTvAdultTitle = null;
    target.mLoChild = null;
    target.mTvChild = null;
    target.mTvChildTitle = null;
    target.mTvEdit = null;
    target.mTvTitle = null;

    // Removes each click listener so these views stop calling into the fragment.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
  }
}
