/*
 * Binds banner items to cell_landing rows. Each row shows the item's drawable when it is non-zero,
 * its title, and a click listener that carries the holder and the item. The listener reaches the
 * fragment through holder.adapter.fragment.
 */
package com.calvorix.travel.fragment

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.calvorix.travel.AppsApplication
import com.calvorix.travel.R

class LandingAdapter(val fragment: LandingFragment, val items: ArrayList<BannerItem>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        val layoutInflater = LayoutInflater.from(parent?.context)
        val itemView = layoutInflater.inflate(R.layout.cell_landing, parent, false)
        val viewHolder = LandingViewHolder(this, itemView)
        return viewHolder
    }

    /**
     * The count follows the fragment's shared list, so a clear and rebuild there shows up after
     * notifyDataSetChanged.
     */
    override fun getItemCount(): Int =  items?.size!!

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {

        when (holder) {

            is LandingViewHolder-> {

                val context = AppsApplication.getAppContext()
                // The item is looked up by adapterPosition with getOrNull instead of the position
                // argument. An out-of-range index yields null and leaves the row unbound.
                var item = holder.adapter.items?.getOrNull(holder.adapterPosition)

                if(item!=null) {

                    val itemView = holder.itemView

                    // A zero drawable leaves whatever image the recycled view already shows.
                    if(item.drawable!=0) {
                        val imgLeisure = (itemView.findViewById(R.id.imgBanner) as RoundedImageView)
                        val drawable = ContextCompat.getDrawable(context, item.drawable)
                        imgLeisure.setImageDrawable(drawable)
                    }

                    val tvTitle =  itemView.findViewById(R.id.tvTitle) as TextView
                    tvTitle.text = item.text
                    itemView.setOnClickListener(BannerClickListener(holder, item))
                }
            }
        }
    }
}
