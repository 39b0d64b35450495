/*
 * Binds FlightLineView's six view fields to the views with matching IDs and clears them again. The
 * one-argument constructor searches the target view itself, while the two-argument one searches
 * the given source. unbind drops the target before nulling the fields, so a second call throws.
 */
package com.calvorix.travel.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class FlightLineView_ViewBinding implements Unbinder {
  private FlightLineView target;

  public FlightLineView_ViewBinding(FlightLineView target) {
    this(target, target);
  }

  public FlightLineView_ViewBinding(FlightLineView target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws with the quoted field name when the ID is
    // missing or the view has another type.
    target.mTvDepCode = Utils.findRequiredViewAsType(source, R.id.tvDepCode, "field 'mTvDepCode'", TextView.class);
    target.mTvDepTime = Utils.findRequiredViewAsType(source, R.id.tvDepTime, "field 'mTvDepTime'", TextView.class);
    target.mTvArrCode = Utils.findRequiredViewAsType(source, R.id.tvArrCode, "field 'mTvArrCode'", TextView.class);
    target.mTvArrTime = Utils.findRequiredViewAsType(source, R.id.tvArrTime, "field 'mTvArrTime'", TextView.class);
    target.mTvDayDiff = Utils.findRequiredViewAsType(source, R.id.tvDayDiff, "field 'mTvDayDiff'", TextView.class);
    target.mRvLine = Utils.findRequiredViewAsType(source, R.id.rvLine, "field 'mRvLine'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlightLineView target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDepCode = null;
    target.mTvDepTime = null;
    target.mTvArrCode = null;
    target.mTvArrTime = null;
    target.mTvDayDiff = null;
    target.mRvLine = null;
  }
}
