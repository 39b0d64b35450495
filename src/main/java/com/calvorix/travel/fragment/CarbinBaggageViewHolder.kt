/*
 * Wraps one inflated baggage row for CarbinBaggageAdapter and keeps that adapter.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.RecyclerView
import android.view.View

class CarbinBaggageViewHolder(private val adapter: CarbinBaggageAdapter, view: View) : RecyclerView.ViewHolder(view)
