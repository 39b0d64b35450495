/*
 * Opens a web-view dialog for one FAQ entry when the attached view is clicked, passing the FAQ
 * base URL and faqCode.
 */
package com.calvorix.travel.viewholder

import android.view.View
import com.calvorix.travel.AppUtils
import com.calvorix.travel.base.BaseFragmentActivity
import com.calvorix.travel.fragment.WebViewDialogFragment

internal class FaqClickListener(private val holder: CheckOutPassengerViewHolder,
                                private val faqCode: String) : View.OnClickListener {
    override fun onClick(view: View?) {
        val frag = WebViewDialogFragment.newInstance(AppUtils.getFaqUrl(), faqCode, true)
        // Casts holder.context to BaseFragmentActivity, so any other context throws
        // ClassCastException.
        frag.show((holder.context as BaseFragmentActivity).supportFragmentManager, frag::class.java.name)
    }
}
