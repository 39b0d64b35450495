/*
 * Binds the checkout screen's views into the fragment's fields and routes taps on imgBack to
 * onBack. unbind undoes both: it nulls every bound field, removes the click listener and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelCheckoutRevampFragment_ViewBinding implements Unbinder {
  private HotelCheckoutRevampFragment target;

  /**
   * Kept so unbind can remove the imgBack click listener.
   */
  private View view2131296771;

  /**
   * Each required lookup fails at bind time if source lacks the id, naming the field or method
   * from its description string.
   */
  public HotelCheckoutRevampFragment_ViewBinding(final HotelCheckoutRevampFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRvCheckout = Utils.findRequiredViewAsType(source, R.id.rvCheckout, "field 'mRvCheckout'", RecyclerView.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'mViewStub'", ViewStub.class);
    // Bound as a plain View, so no type check or cast is applied.
    target.mLoFooter = Utils.findRequiredView(source, R.id.loFooter, "field 'mLoFooter'");
    target.mLoExchange = Utils.findRequiredView(source, R.id.loExchange, "field 'mLoExchange'");
    target.mTvExchangeTitle = Utils.findRequiredViewAsType(source, R.id.tvExchangeTitle, "field 'mTvExchangeTitle'", TextView.class);
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tvExchange, "field 'mTvExchange'", TextView.class);
    target.mLoPayMsg = Utils.findRequiredView(source, R.id.loPayMsg, "field 'mLoPayMsg'");
    target.mTvPayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTitle, "field 'mTvPayTitle'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'mTvPay'", TextView.class);
    target.mTvPayMsg = Utils.findRequiredViewAsType(source, R.id.tvPayMsg, "field 'mTvPayMsg'", TextView.class);
    target.mTvPurchase = Utils.findRequiredViewAsType(source, R.id.tvPurchase, "field 'mTvPurchase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    view2131296771 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotelCheckoutRevampFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvCheckout = null;
    target.mViewStub = null;
    target.mLoFooter = null;
    target.mLoExchange = null;
    target.mTvExchangeTitle = null;
    target.mTvExchange = null;
    target.mLoPayMsg = null;
    target.mTvPayTitle = null;
    target.mTvPay = null;
    target.mTvPayMsg = null;
    target.mTvPurchase = null;

    // The anonymous listener captures target, so clearing it stops the back view from holding on
    // to the fragment.
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
  }
}
