/*
 * On click, shows a web-view dialog with the FAQ URL and the given faq text, tagged with its class
 * name. The adapter's context must be a BaseFragmentActivity or the cast throws.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.calvorix.travel.AppUtils
import com.calvorix.travel.base.BaseFragmentActivity
import com.calvorix.travel.fragment.WebViewDialogFragment

class FaqClickListener(private val holder: PassengerGroupViewHolder, private val faq: String) : View.OnClickListener {
    override fun onClick(view: View) {
        val faqDialog = WebViewDialogFragment.newInstance(AppUtils.getFaqUrl(), faq, true)
        faqDialog.show((holder.adapter.context as BaseFragmentActivity).supportFragmentManager, faqDialog.javaClass.name)
    }
}
