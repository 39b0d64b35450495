/*
 * Redraws the money-back row at whatever position the listener's holder currently occupies.
 */
package com.calvorix.travel.adatper

class CheckedChangeNotifier(private val checkedListener: MoneyBackCheckedListener): Runnable {
    override fun run() {
        checkedListener.holder.adapter.notifyItemChanged(checkedListener.holder.adapterPosition)
    }
}
