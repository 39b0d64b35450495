package com.calvorix.travel.fragment

import com.calvorix.travel.R

// The drawable argument is ignored; the honeymoon banner is always used.
class HoneymoonBannerItem(text: String, drawable: Int) : BannerItem(text, R.drawable.banner_honeymood) {

}
