/*
 * Routes a tap on a landing banner by the runtime type of its BannerItem. Flight and hotel banners
 * either open a website link dialog on legacy devices or set the AppConfig search flags and push
 * the matching search fragment. Package banners build an affiliate URL and show it in a history
 * fragment. Honeymoon banners hand off to the landing fragment's URL loader.
 */
package com.calvorix.travel.fragment

import android.view.View
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.fragment.hotel.HotelSearchBoxFragment

internal class BannerClickListener(private val holder: LandingViewHolder, private val item: BannerItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        when {

            item is FlightBannerItem -> {
                holder.adapter.fragment.getBaseActivity()?.run {
                    // The return leaves onClick entirely, so on legacy devices the AppConfig flags
                    // below keep their previous values.
                    if (AppUtils.isSgLegacyDevice(this)) {
                        holder.let { AppUtils.showOpenLinkDialog(this, AppUtils.getWebsiteUrl(this) + "/flights") }
                        return
                    }
                    // Both flags are written before showFragment, which leaves AppConfig in flight
                    // mode, meaning neither hotel nor package.
                    AppConfig.isHotelSearch = false
                    AppConfig.isPackageSearch = false
                    this.showFragment(FlightSearchFragment.newInstance(null), true)
                }
            }

            item is HotelBannerItem -> {

                holder.adapter.fragment.getBaseActivity()?.run {
                    if (AppUtils.isSgLegacyDevice(this)) {
                        holder.let { AppUtils.showOpenLinkDialog(this, AppUtils.getWebsiteUrl(this) + "/hotels") }
                        return
                    }
                    AppConfig.isHotelSearch = true
                    AppConfig.isPackageSearch = false
                    this.showFragment(HotelSearchBoxFragment.newInstance(null), true)
                }
            }

            item is DpBannerItem -> {

                holder.adapter.fragment.getBaseActivity()?.run {
                    // The query takes country, language id and currency from preferences. This
                    // branch has no legacy-device check and does not touch the AppConfig flags.
                    val countryCode = AppPrefs.getPosCode(this)?.toLowerCase()
                    val languageId = LanguageHelper.getLanguageId(this)
                    val dpUrl = "https://www.travelsite.example/affiliate/r.aspx?country=${countryCode?.toUpperCase()}&product=DP&lang_id=$languageId&affiliate_id=YOUR_AFFILIATE_ID&isAppDisplay=1&mobileType=A&currency=${AppPrefs.getCurrency(this)?.toUpperCase()}"
                    this.showFragment(HistoryFragmentFactory.newInstance(dpUrl, LanguageHelper.getLocalizedString("dp", holder.adapter.fragment.context)), false)
                }
            }

            item is HoneymoonBannerItem -> {
                holder.adapter.fragment.loadHoneymoonUrl()
            }
        }
    }
}
