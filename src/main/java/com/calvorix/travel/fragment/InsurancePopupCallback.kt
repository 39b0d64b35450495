/*
 * Links the insurance pop-up's answers to the checkout fragment. Confirming scrolls the list to
 * the first insurance item and, 300 ms later, marks it checked and redraws it. Declining goes
 * straight to payment. Both paths record whether the pop-up led there.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutInsurance

class InsurancePopupCallback internal constructor(internal val fragment: AirCheckoutFragment) : InsuranceDialogCallback {

    override fun onInsuranceConfirm() {

        // This is the last valid index; an empty list gives -1, and the range 0..-1 runs zero
        // times.
        val customInsuranceIndex = fragment.getCheckOutItems().size - 1
        for (i in 0..customInsuranceIndex) {
            if (fragment.getCheckOutItems()[i] is CheckoutInsurance) {
                val recycleView = fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)
                val linearLayoutManager = recycleView.layoutManager as LinearLayoutManager
                // An offset of 0 puts the insurance row at the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(i, 0)
                val view = fragment.view
                view?.postDelayed(InsuranceScrollTask(this, i), 300)
                // Only the first insurance item is used.
                break
            }
        }
        fragment.setFromInsurancePopUp(true)
    }

    override fun onInsuranceCancel() {
        fragment.setFromInsurancePopUp(false)
        fragment.goToPayment()
    }


}
