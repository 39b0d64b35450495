/*
 * Price row carrying display and pay amounts; its title is always empty.
 */
package com.calvorix.travel.fragment

class PriceItem(val displayPrice: String?, val payPrice: String?) : DialogItem()
