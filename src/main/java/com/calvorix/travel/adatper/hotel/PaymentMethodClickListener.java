/*
 * Handles a tap on a payment method row: it selects the method in the adapter, shows its
 * activation state, refreshes the method rows and posts a PaymentMethodClick event carrying the
 * method's payment value.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class PaymentMethodClickListener implements View.OnClickListener {
    private HotelCheckoutAdapter adapter;
    private HotelDataObjectManager.CheckoutMethod method;
    private HotelCheckoutAdapter.MethodHolder holder;
    PaymentMethodClickListener(HotelCheckoutAdapter adapter, HotelDataObjectManager.CheckoutMethod method, HotelCheckoutAdapter.MethodHolder holder) {
        this.adapter = adapter;
        this.method = method;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Rows without a payment method do nothing, since the event needs its paymentValue.
        if(method == null || method.paymentMethod == null){
            return;
        }

        adapter.selectPaymentMethod(method.index);
        // Reads isActivated after selectPaymentMethod, so the row shows the state that call leaves
        // behind.
        holder.loWrapper.setActivated(method.isActivated);

        // Refreshes paymentResultCount rows from the first method's position; for example, first
        // at 2 and count 3 refreshes rows 2 to 4.
        if(adapter.getFirstMethodPosition()>= 0 && adapter.getPaymentResultCount() > 0){
            adapter.notifyItemRangeChanged(adapter.getFirstMethodPosition(), adapter.getPaymentResultCount());
        }

        EventBus.getDefault().post(new Event.PaymentMethodClick(method.paymentMethod.paymentValue));
    }
}
