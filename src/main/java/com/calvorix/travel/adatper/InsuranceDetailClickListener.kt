package com.calvorix.travel.adatper

import android.os.Bundle
import android.view.View
import com.calvorix.travel.api.DataObjectManager.CheckoutInsurance
import com.calvorix.travel.base.BaseFragmentActivity
import com.calvorix.travel.fragment.HistoryFragmentFactory

internal class InsuranceDetailClickListener(private val holder: InsuranceViewHolder, private val insurance: CheckoutInsurance) : View.OnClickListener {
    override fun onClick(view: View) {
        // Opens the insurance detail URL in the web page screen. Does nothing when the adapter
        // context is not a BaseFragmentActivity.
        if (holder.adapter.context is BaseFragmentActivity) {
            val bundle = Bundle()
            bundle.putString("SECTION", "feature")
            bundle.putString("FEATURE_URL", insurance.insuranceObj.detailURL)
            (holder.adapter.context as BaseFragmentActivity).showFragment(HistoryFragmentFactory.newInstance(bundle), true)
        }
    }

}
