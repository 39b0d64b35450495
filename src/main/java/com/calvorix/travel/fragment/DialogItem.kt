/*
 * Base row data; the no-argument constructor gives an empty title.
 */
package com.calvorix.travel.fragment

open class DialogItem(val title: String?) {
    constructor() : this("")

}
