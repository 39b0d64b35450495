package com.calvorix.travel.fragment

import android.support.design.widget.TabLayout

class TabSelectedListener(val holder: TabsHolder, private val item: ListItem, private val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {
  override fun onTabUnselected(tab: TabLayout.Tab?) {}

  override fun onTabReselected(tab: TabLayout.Tab?) {}

  override fun onTabSelected(tab: TabLayout.Tab?) {

    // Tab changes are ignored while fare rules are null or empty.
    if (holder.fragment.parentFragment.getFareRules() == null || holder.fragment.parentFragment.getFareRules()?.isEmpty() == true) return

    // The tab index is stored both in parentFragment and in the item's count, and the rule
    // selection resets to 0.
    holder.fragment.parentFragment.setSelectedTab(tab!!.position)
    (item as CounterItem).count = tab.position
    holder.fragment.parentFragment.setSelectedRule(0)

    holder.fragment.parentFragment.refreshItems()

    if (holder.fragment.parentFragment.getRuleTexts() != null) {
      holder.fragment.parentFragment.setContentReady(false)
      // Content is marked not ready, then a refresh is posted now and a second after 1000 ms.
      tabLayout.post(RefreshRunnable(this))

      tabLayout.postDelayed(RefreshRunnable2(this), 1000)
    }
  }
}
