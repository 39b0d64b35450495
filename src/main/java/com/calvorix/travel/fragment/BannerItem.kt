/*
 * Banner model: display text plus drawable id, where zero means no image.
 */
package com.calvorix.travel.fragment

open class BannerItem(val text: String = "", val drawable: Int = 0)
