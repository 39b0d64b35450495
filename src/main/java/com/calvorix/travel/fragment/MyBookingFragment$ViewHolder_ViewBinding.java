/*
 * Connects a MyBookingFragment.ViewHolder to an inflated view. The constructor looks up each
 * required view by id, stores it in the holder's fields, and attaches text watchers and click
 * listeners that receive both this binding and the holder. unbind reverses this once, clearing the
 * holder's fields and detaching every listener the constructor added. A second call to unbind
 * throws.
 */
package com.calvorix.travel.fragment;

import android.support.design.widget.TabLayout;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class MyBookingFragment$ViewHolder_ViewBinding implements Unbinder {
  private MyBookingFragment.ViewHolder target;

  /**
   * Views that carry listeners are kept here as well as in the holder, so unbind can still reach
   * them after it has nulled the holder's fields.
   */
  private View etOfferNumView;
  private TextWatcher etOfferNumTextWatcher;
  private View etEmailView;
  private TextWatcher etEmailTextWatcher;
  private View clearEmailView;
  private View clearOfferView;
  private View tvSearchView;

  public MyBookingFragment$ViewHolder_ViewBinding(final MyBookingFragment.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string names the field, and the method where one is tied to the view, and
    // goes into the error raised when the id is missing from the source view.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.etOfferNum, "field 'etOfferNum' and method 'onOfferTextChanged'");
    target.etOfferNum = Utils.castView(view, R.id.etOfferNum, "field 'etOfferNum'", EditText.class);
    etOfferNumView = view;
    // The watcher is kept in a field because removing a text listener later needs the same
    // instance that was added.
    etOfferNumTextWatcher = new OfferTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(etOfferNumTextWatcher);
    view = Utils.findRequiredView(source, R.id.etEmail, "field 'etEmail' and method 'onEmailTextChanged'");
    target.etEmail = Utils.castView(view, R.id.etEmail, "field 'etEmail'", EditText.class);
    etEmailView = view;
    etEmailTextWatcher = new EmailTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(etEmailTextWatcher);
    view = Utils.findRequiredView(source, R.id.clearEmail, "field 'clearEmail' and method 'onEmailClear'");
    target.clearEmail = view;
    clearEmailView = view;
    view.setOnClickListener(new EmailClearClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.clearOffer, "field 'clearOffer' and method 'onOfferNumberClear'");
    target.clearOffer = view;
    clearOfferView = view;
    view.setOnClickListener(new OfferNumberClearClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new SearchClickListener(this, target));
  }

  @Override
  public void unbind() {
    MyBookingFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the rest means a repeated unbind stops at the check above instead
    // of touching fields that are already cleared.
    this.target = null;

    target.tabLayout = null;
    target.progressBar = null;
    target.etOfferNum = null;
    target.etEmail = null;
    target.clearEmail = null;
    target.clearOffer = null;
    target.tvSearch = null;

    ((TextView) etOfferNumView).removeTextChangedListener(etOfferNumTextWatcher);
    etOfferNumTextWatcher = null;
    etOfferNumView = null;
    ((TextView) etEmailView).removeTextChangedListener(etEmailTextWatcher);
    etEmailTextWatcher = null;
    etEmailView = null;
    // Passing null removes the click listener set in the constructor, so these views no longer
    // hold the binding or the holder.
    clearEmailView.setOnClickListener(null);
    clearEmailView = null;
    clearOfferView.setOnClickListener(null);
    clearOfferView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
