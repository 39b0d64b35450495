/*
 * A dialog button handler that pops the landing activity's back stack to the flight search
 * fragment.
 */
package com.calvorix.travel.fragment

import android.content.DialogInterface
import com.calvorix.travel.activities.LandingFragmentActivity

internal class OpenNextStepClickListener internal constructor(private val fragment: AirCheckoutFragment) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    // The cast throws if baseActivity is null or is another activity type.
    val landingActivity = this.fragment.baseActivity as LandingFragmentActivity
    landingActivity.popToFragment(FlightSearchFragment::class.java.name)
  }
}
