/*
 * Shared click listener that ignores the clicked view and posts a new ContactExtClick event on the
 * default EventBus.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.calvorix.travel.model.Event.ContactExtClick
import org.greenrobot.eventbus.EventBus

object ContactExtClickListener : View.OnClickListener {

    override fun onClick(view: View?) {
        EventBus.getDefault().post(ContactExtClick())
    }

}
