/*
 * Keeps its adapter so the click listener can reach the items, the listener and the dialog.
 */
package com.calvorix.travel.adatper

import android.support.v7.widget.RecyclerView
import android.view.View

class SelectionViewHolder(val adapter:SelectionAdapter,itemView: View):RecyclerView.ViewHolder(itemView)
