/*
 * Lists one group's passengers in a nested RecyclerView. Each row inflates
 * sub_cell_air_passenger_label into a PassengerViewHolder and is bound to the passenger at the
 * same position. The outer holder passed in supplies the context, and each row reaches back to it.
 */
package com.calvorix.travel.adatper

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutPassengerGroup

class PassengerGroupAdapter(
    val holder: PassengerGroupViewHolder,
    val group: CheckoutPassengerGroup
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val subItemView = LayoutInflater.from(holder.adapter.context)
            .inflate(R.layout.sub_cell_air_passenger_label, parent, false)
        return PassengerViewHolder(this, subItemView)
    }

    override fun getItemCount(): Int {
        return group.passengers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PassengerViewHolder).bind(group.passengers[position])
    }
}
