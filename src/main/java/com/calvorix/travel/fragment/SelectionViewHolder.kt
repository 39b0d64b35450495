/*
 * Holds a dialog row view together with its SelectionAdapter.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.RecyclerView
import android.view.View

class SelectionViewHolder(val adapter: SelectionAdapter,
                          itemView: View) : RecyclerView.ViewHolder(itemView)
