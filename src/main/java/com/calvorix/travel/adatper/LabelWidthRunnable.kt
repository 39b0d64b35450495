/*
 * Runs the adapter's validateAll for the contact whose width LabelWidthListener has just recorded.
 */
package com.calvorix.travel.adatper

class LabelWidthRunnable(val owner: LabelWidthListener) : Runnable {
    override fun run() {
        owner.holder.adapter.validateAll(owner.contact)
    }
}
