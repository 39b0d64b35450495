/*
 * Renders a list of DialogItem rows in a RecyclerView and picks one of five row layouts by the
 * item's concrete class. getItemViewType maps each item to a number, onCreateViewHolder maps that
 * number to a layout and an AirDialogViewHolder subclass, and onBindViewHolder hands the item to
 * that holder's bind, which fills its own views. The items list is held by reference, so callers
 * that change it need the matching notify calls.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvorix.travel.AppUtils
import com.calvorix.travel.R

class AirDialogAdapter(
    private val items: ArrayList<DialogItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_TITLE = 1
        private const val TYPE_CONTENT = 2
        private const val TYPE_COUPON = 3
        private const val TYPE_PRICE = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: AirDialogViewHolder
        // The literals 0, 1, 3 and 4 here must stay equal to what getItemViewType returns; 2 or
        // any unknown value falls through to the content layout.
        if (viewType == 0) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_air_dialog_title, parent, false)
            viewHolder = SpacedTitleViewHolder(this, itemView)
        } else if (viewType == 1) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_air_dialog_title, parent, false)
            viewHolder = TitleViewHolder(this, itemView)
        } else if (viewType == 3) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_air_dialog_coupon, parent, false)
            viewHolder = CouponViewHolder(this, itemView)
        } else if (viewType == 4) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_air_dialog_price, parent, false)
            viewHolder = PriceViewHolder(this, itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_air_dialog_content, parent, false)
            viewHolder = ContentViewHolder(this, itemView)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Spacer rows use view type 0, which has no named constant.
        if (item is SpacerItem) {
            return 0
        }
        if (item is TitleItem) {
            return TYPE_TITLE
        }
        if (item is CouponItem) {
            return TYPE_COUPON
        }
        return if (item is PriceItem) {
            TYPE_PRICE
        } else TYPE_CONTENT

    }

    override fun getItemCount(): Int {
        return if (AppUtils.isNotEmpty(items)) items.size else 0

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder != null && holder is AirDialogViewHolder) {
            // A position past the end binds null, which every holder's bind ignores.
            val item = if (AppUtils.isNotEmpty(items) && position < items.size) items[position] else null
            holder.bind(item)
        }
    }
}
