/*
 * Open list item holding a mutable count, which starts at zero.
 */
package com.calvorix.travel.fragment

open class CounterItem : ListItem()
{
    var count: Int = 0
}
