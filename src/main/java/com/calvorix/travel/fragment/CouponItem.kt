/*
 * Row data pairing a nullable title with the coupon text to show.
 */
package com.calvorix.travel.fragment

class CouponItem(title: String?, val coupon: String?)
    : DialogItem(title)
