/*
 * Handles a tap on the coupon apply control in the hotel checkout list. It checks that the coupon
 * field has text and that the adapter's money-back value is usable, and stops with a message if
 * either check fails. Otherwise it hides the keyboard and posts a HotelCouponClick event with the
 * row position, the coupon and the money-back value.
 */
package com.calvorix.travel.adatper.hotel;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class CouponApplyClickListener implements View.OnClickListener {
    private HotelCheckoutAdapter adapter;
    private HotelCheckoutAdapter.CouponHolder holder;
    private boolean isMoneyBack;
    private HotelDataObjectManager.CheckOutCoupon coupon;

    CouponApplyClickListener(HotelCheckoutAdapter adapter, HotelCheckoutAdapter.CouponHolder holder, boolean isMoneyBack, HotelDataObjectManager.CheckOutCoupon coupon) {
        this.adapter = adapter;
        this.holder = holder;
        this.isMoneyBack = isMoneyBack;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        // An empty field puts an error on the input layout instead of a toast. CouponTextWatcher
        // clears that error once text is typed.
        if (TextUtils.isEmpty(holder.etCoupon.getText().toString())) {
            holder.tILCoupon.setError(LanguageHelper.getLocalizedString("hotel_checkout_coupon_validate", adapter.context));
            return;
        }

        String couponBody = adapter.getMoneyBackValue();
        // The error marker returned by getMoneyBackValue only blocks the tap when isMoneyBack is
        // false. With isMoneyBack true, the marker is posted in the event as is.
        if (!isMoneyBack && couponBody.equals("MONEY_BACK_ERROR")) {
            Toast.makeText(adapter.context, LanguageHelper.getLocalizedString("checkout_error_moneyback_invalid", adapter.context), Toast.LENGTH_SHORT).show();
            return;
        }

        holder.etCoupon.clearFocus();
        holder.etCoupon.hideKeyboard();
        // The position is read at tap time, not bind time. It can be RecyclerView.NO_POSITION
        // while the row is being updated.
        EventBus.getDefault().post(new Event.HotelCouponClick(holder.getAdapterPosition(), coupon, couponBody));

    }
}
