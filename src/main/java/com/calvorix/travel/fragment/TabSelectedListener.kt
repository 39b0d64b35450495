/*
 * Reacts to a tab choice by storing its position as the trip index and as the item's count,
 * resetting the option index and recomputing the current rules. When rules result, it posts a
 * RefreshRunnable so the rows below the tabs redraw.
 */
package com.calvorix.travel.fragment

import android.support.design.widget.TabLayout

class TabSelectedListener(val holder: TabsHolder, private val item: ListItem, private val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {
  override fun onTabUnselected(tab: TabLayout.Tab?) {}

  override fun onTabReselected(tab: TabLayout.Tab?) {}

  override fun onTabSelected(tab: TabLayout.Tab?) {

    // Without any rules by component, a tab change updates nothing.
    if (holder.fragment.parentFragment.rulesByComponent == null || holder.fragment.parentFragment.rulesByComponent?.isEmpty() == true) return

    holder.fragment.parentFragment.tripIndex = tab!!.position
    (item as CounterItem).count = tab.position
    holder.fragment.parentFragment.optionIndex = 0

    holder.fragment.parentFragment.updateCurrentRules()

    if (holder.fragment.parentFragment.currentRules != null) {
      holder.fragment.parentFragment.setChangeAnimations(false)
      // Change animations are turned off, a refresh is posted now and they are turned on again
      // after 1000 ms.
      tabLayout.post(RefreshRunnable(this))

      tabLayout.postDelayed(RefreshRunnable2(this), 1000)
    }
  }
}
