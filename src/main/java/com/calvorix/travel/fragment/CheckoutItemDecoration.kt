/*
 * Sets the spacing around each checkout list row according to its view type. The margins are
 * converted from dp to pixels on every call, and each group of row types gets its own combination
 * of left, top, right and bottom space.
 */
package com.calvorix.travel.fragment

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.calvorix.travel.AppUtils
import com.calvorix.travel.adatper.CheckoutAdapter

class CheckoutItemDecoration internal constructor(private val fragment: AirCheckoutFragment) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val childAdapterPosition = parent.getChildAdapterPosition(view)
    val adapter = parent.adapter
    // If the adapter is null, itemViewType is null and matches no type, so the else branch
    // applies.
    val itemViewType = adapter?.getItemViewType(childAdapterPosition)
    val marginLR = AppUtils.dpToPx(fragment.activity, 10f).toInt()
    val marginTopTitle = AppUtils.dpToPx(fragment.activity, 5f).toInt()
    val marginBottomTitle = AppUtils.dpToPx(fragment.activity, 2f).toInt()
    // Branches are tested in order, so a type value equal to several getters takes the first
    // match.
    when {
      // Trip step and header rows get no side margins, only 2 dp below.
      itemViewType == CheckoutAdapter.getViewTypeTripStep() ||
              itemViewType == CheckoutAdapter.getViewTypeTripHeader() ->
        outRect.set(0, 0, 0, marginBottomTitle)
      itemViewType == CheckoutAdapter.getViewTypePrice() ->
        outRect.set(0, 0, 0, 0)
      // Coupon rows get 10 dp on all four sides.
      itemViewType == CheckoutAdapter.getViewTypeCoupon() ->
        outRect.set(marginLR, marginLR, marginLR, marginLR)
      // New-passenger and insurance rows get 10 dp on the left, top and right, and none below, so
      // the next row starts directly beneath them.
      itemViewType == CheckoutAdapter.getViewTypePassengerNew() ||
              itemViewType == CheckoutAdapter.getViewTypeInsurance() ->
        outRect.set(marginLR, marginLR, marginLR, 0)
      itemViewType == CheckoutAdapter.getViewTypePassenger() ||
              itemViewType == CheckoutAdapter.getViewTypeContact() ->
        outRect.set(marginLR, marginLR, marginLR, marginLR)
      // These rows get side margins only, so they stack without vertical gaps; any other type gets
      // 10 dp on the sides and below.
      itemViewType == CheckoutAdapter.getViewTypeSim() ||
              itemViewType == CheckoutAdapter.getViewTypeAelInput() ||
              itemViewType == CheckoutAdapter.getViewTypeSummaryPrice() ||
              itemViewType == CheckoutAdapter.getViewTypeMethod() ->
        outRect.set(marginLR, 0, marginLR, 0)
      else -> outRect.set(marginLR, 0, marginLR, marginLR)
    }
  }
}
