/*
 * Maps each row object to a view type by its class, inflates the matching layout and holder, and
 * binds each holder to the item at its position. The item list is the same ArrayList the dialog
 * passes in, and the adapter never copies it. Any add or remove there must therefore be followed
 * by a notify call before the list redraws. Holders receive the adapter, which exposes the dialog
 * as parentFragment.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvorix.travel.R

/**
 * Rows of the flight details dialog. Each ListItem subclass maps to its own view type, layout and
 * holder; the list is shared with the dialog, which adds and removes section rows in place.
 */
class FlightDetailsAdapter(val parentFragment: FlightInfoDialogFragment,
                           private val items: ArrayList<ListItem>) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Type ids only need to differ from one another. Label, description and link text share one
     * layout and differ only in their holder.
     */
    companion object {
        private const val TYPE_LEG = 0
        private const val TYPE_SECTION = 1
        private const val TYPE_LINK_TEXT = 2
        private const val TYPE_TABS = 3
        private const val TYPE_REMARKS = 4
        private const val TYPE_ROUTE = 5
        private const val TYPE_LABEL = 6
        private const val TYPE_DESCRIPTION = 7
        private const val TYPE_RULE = 8
    }

    /**
     * Number of rows the last expanded rules section inserted.
     */
    var expandType = 0

    /**
     * Returns the live list, not a copy, so changes made through it change what the adapter shows.
     */
    fun getItems(): ArrayList<ListItem> {
        return items
    }

    /**
     * Null for a position outside the list.
     */
    fun getItemAt(position: Int): ListItem? {
        return if (position >= 0 && position < items.size) items[position] else null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * BlankItem is tested before CounterItem, which it extends. Unlisted items get the link text
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        // An out-of-range position gives null here and so falls through to the link text type; for
        // example, position -1 returns TYPE_LINK_TEXT.
        return when (getItemAt(position)) {
            is LegItem -> TYPE_LEG
            is ExpandableItem -> TYPE_SECTION
            is BlankItem -> TYPE_REMARKS
            is CounterItem -> TYPE_TABS
            is FlightListItem -> TYPE_ROUTE
            is LabelItem -> TYPE_LABEL
            is DescriptionItem -> TYPE_DESCRIPTION
            is TypeItem -> TYPE_RULE
            else -> TYPE_LINK_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any unknown view type also gets a LinkTextHolder.
        return when (viewType) {
            TYPE_LEG -> FlightLegHolder(this, inflater.inflate(R.layout.cell_flight_info_leg, parent, false))
            TYPE_SECTION -> ExpandViewHolder(this, inflater.inflate(R.layout.cell_flight_info_section, parent, false))
            TYPE_TABS -> TabsHolder(this, inflater.inflate(R.layout.cell_flight_info_tabs, parent, false))
            TYPE_REMARKS -> RemarksViewHolder(this, inflater.inflate(R.layout.cell_flight_info_remarks, parent, false))
            TYPE_ROUTE -> FareRulesViewHolder(this, inflater.inflate(R.layout.cell_flight_info_route, parent, false))
            TYPE_LABEL -> PlainTextHolder(this, inflater.inflate(R.layout.cell_flight_info_text, parent, false))
            TYPE_DESCRIPTION -> NoteTextHolder(this, inflater.inflate(R.layout.cell_flight_info_text, parent, false))
            TYPE_RULE -> CancellationRuleHolder(this, inflater.inflate(R.layout.cell_flight_info_rule, parent, false))
            else -> LinkTextHolder(this, inflater.inflate(R.layout.cell_flight_info_text, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The holder receives null for a position outside the list and must cope with it.
        holder.bind(getItemAt(position))
    }
}
