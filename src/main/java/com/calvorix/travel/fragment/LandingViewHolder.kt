/*
 * Row holder that exposes its adapter, so click handlers can reach the fragment.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.RecyclerView
import android.view.View

class LandingViewHolder(val adapter: LandingAdapter, view: View) : RecyclerView.ViewHolder(view) {


}
