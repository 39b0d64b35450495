package com.calvorix.travel.fragment

import com.calvorix.travel.R

// The drawable argument is ignored; the hotel banner is always used.
class HotelBannerItem(text: String, drawable: Int) : BannerItem(text, R.drawable.banner_hotel) {
}
