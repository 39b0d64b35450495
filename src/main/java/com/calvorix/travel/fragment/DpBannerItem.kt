package com.calvorix.travel.fragment

import com.calvorix.travel.R

// The drawable argument is ignored; the package banner is always used.
class DpBannerItem(text: String, drawable: Int) : BannerItem(text, R.drawable.banner_dp) {

}
