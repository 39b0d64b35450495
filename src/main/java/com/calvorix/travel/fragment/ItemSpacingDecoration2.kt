/*
 * Gives only the list's first item a top offset of spaceTop (5dp in pixels). Every other item gets
 * zero offsets. The 10dp bottom space applies only when isLast is true.
 */
package com.calvorix.travel.fragment

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppUtils

class ItemSpacingDecoration2(val fragment: LandingFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {

        val spaceTop = fragment.activity.run { AppUtils.dpToPx(this, 5f).toInt() }
        val spaceBottom = fragment.activity.run { AppUtils.dpToPx(this, 10f).toInt() }
        val isFirst = parent?.getChildAdapterPosition(view) == 0
        val itemCount = fragment.items.size
        val isHK = (AppPrefs.getPosCode(fragment.activity).equals("hk", true))
        val isLast = false

        // For example, position 0 gets (0, spaceTop, 0, 0), and position 2 gets (0, 0, 0, 0).
        outRect?.set(0, if (isFirst) spaceTop else 0 , 0, if(isLast) spaceBottom else 0)
    }
}
