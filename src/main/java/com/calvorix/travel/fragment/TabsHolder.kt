package com.calvorix.travel.fragment

import android.support.design.widget.TabLayout
import android.view.View
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.LanguageHelper

class TabsHolder(val fragment: FlightDetailsAdapter, view: View) : ItemViewHolder(fragment, view) {
  override fun bind(item: ListItem?) {
    if (item != null && item is CounterItem) {
      itemView.apply {
        (this as TabLayout).apply {
          val context = this.context
          val outbound = LanguageHelper.getLocalizedString("rules_out_bound", context)
          val inbound = LanguageHelper.getLocalizedString("rules_in_bound", context)
          // Tabs are built only while tabCount is 0.
          if (this.tabCount == 0) {
            // Config 0 gives outbound and inbound tabs, 1 gives outbound only, any other value
            // gives numbered tabs.
            when (AppPrefs.getConfigTrips(this.context)) {
              0 -> {
                this.addTab(this.newTab().setText(outbound))
                this.addTab(this.newTab().setText(inbound))
              }

              1 -> {
                this.addTab(this.newTab().setText(outbound))
              }

              else -> {
                // one numbered tab per multi-city trip
                var i = 0
                AppConfig.multiCityList.forEach {
                  this.addTab(this.newTab().setText(outbound + " " + (++i)))
                }
              }
            }
          }

          val listItem = item as CounterItem

          // A count outside 0 to tabCount minus one selects no tab.
          if (listItem.count >= 0 && listItem.count < this.tabCount) {
            val tab = this.getTabAt(listItem.count)
            tab?.select()
          }
          // The listener of an earlier bind is replaced by one tied to this holder and item.
          this.clearOnTabSelectedListeners()
          this.addOnTabSelectedListener(TabSelectedListener(this@TabsHolder, item, this))
        }
      }
    }
  }
}
