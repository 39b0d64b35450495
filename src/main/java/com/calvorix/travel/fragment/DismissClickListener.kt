/*
 * Click listener that dismisses the given FlightInfoDialogFragment on every click, whatever view
 * was clicked.
 */
package com.calvorix.travel.fragment

import android.view.View

internal class DismissClickListener(private val fragment: FlightInfoDialogFragment) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        fragment.dismiss()
    }
}
