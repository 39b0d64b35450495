package com.calvorix.travel.fragment

import com.calvorix.travel.R

// The drawable argument is ignored; the flight banner is always used.
class FlightBannerItem(text: String, drawable: Int) : BannerItem(text, R.drawable.banner_air) {
}
