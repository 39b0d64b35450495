/*
 * Shows the landing screen. It resets the shared search state in AppConfig, builds a
 * region-dependent banner list and displays it through LandingAdapter. The adapter, click listener
 * and honeymoon callback all share items and url, and url caches the honeymoon link so that only
 * the first tap sends a request. Event bus messages suppress tracking or rebuild the list. View
 * lookups go through a lazily created id cache, which is cleared in onDestroyView.
 */
package com.calvorix.travel.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.calvorix.travel.AnalyticsTracker
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.HoneyMoodObject
import com.calvorix.travel.api.HoneyMoodLoader
import com.calvorix.travel.base.BannerFragment
import com.calvorix.travel.model.Event
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LandingFragment : BannerFragment() {

    /**
     * A deep-link back-stack clear event sets this flag, so the next onResume skips one analytics
     * report. onResume then resets it.
     */
    private var skipTracking = false
    private var adapter: LandingAdapter? = null
    private var honeymoonRequest: HoneyMoodLoader? = null
    private var viewCache:HashMap<Int, View?>? = null
    val items = arrayListOf<BannerItem>()
    var url: String = ""

    override fun getContentLayoutId(): Int = R.layout.fragment_landing_new

    override fun getHeaderLayoutId(): Int = R.layout.header_logo

    override fun shouldShowHeader(): Boolean = true

    override fun onHeaderBound() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setHeaderEnabled(true)
        enableDrawer(true)
        // Returning to landing wipes the saved keyword, search, result, selection, detail, filter,
        // sort and page state, and it resets the search mode.
        AppConfig.isOnLanding = true
        AppConfig.savedKeyword = ""
        AppConfig.savedSearch = null
        AppConfig.savedResult = null
        AppConfig.savedSelection = null
        AppConfig.savedDetail = null
        AppConfig.savedFilter = null
        AppConfig.savedSort = null
        AppConfig.savedPage = 1
        SearchModeHolder.current = SearchMode.DEFAULT

        buildItems()

        // The adapter is created only once and kept when the view is recreated. It wraps the same
        // items list, so a new RecyclerView simply reattaches it.
        if (adapter == null) {

            adapter = LandingAdapter(this, items)
        }

        val recyclerView =  findViewCached(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(ItemSpacingDecoration2(this))
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        if (!skipTracking) {
            AnalyticsTracker.trackFragment(this, "Landing")
        }
        skipTracking = false
        loadBanner("9")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.DeepLinkClearBackStack) {
        skipTracking = true
    }


    fun loadHoneymoonUrl() {

        if(getBaseActivity()==null){
            return
        }
        // A URL cached from an earlier success is opened directly. Otherwise any pending request
        // is cancelled, the stub is shown, and a new request is formatted from the language tag,
        // "A" and the upper-cased pos code.
        if(!TextUtils.isEmpty(url)){
            AppUtils.openUrl(getBaseActivity(),url)
            return
        }
        honeymoonRequest?.cancel()
        (findViewCached(R.id.viewStub))?.visibility = View.VISIBLE
        honeymoonRequest = HoneymoonRequestCallback(this)
        val url = String.format(
                AppConfig.API_HONEYMOOD,
                LanguageHelper.getLanguageTag(getBaseActivity()),
                "A",
                AppPrefs.getPosCode(getBaseActivity())?.toUpperCase()
        )
        honeymoonRequest?.setRequest(
                0,
                HoneyMoodObject::class.java,
                url
        )
        honeymoonRequest?.load(getBaseActivity())
        honeymoonRequest?.start()
    }

    /**
     * Fills items only when the list is empty, so repeated onActivityCreated calls don't duplicate
     * banners. Flight and hotel always come first. Package is added for core regions, and
     * honeymoon for pos code hk, so for hk the honeymoon banner is last.
     */
    private fun buildItems(): ArrayList<BannerItem> {

        val isHK = (AppPrefs.getPosCode(activity).equals("hk", true))

        if(!AppUtils.isNotEmpty(items)) {

            val flightString = LanguageHelper.getLocalizedString("landing_flight", context)
            items.add(FlightBannerItem(flightString, R.drawable.banner_air))
            val hotelString = LanguageHelper.getLocalizedString("landing_hotel", context)
            items.add(HotelBannerItem(hotelString, R.drawable.banner_hotel))

            if( AppUtils.isCoreRegion(AppPrefs.getPosCode(activity))) {

            val dpString = LanguageHelper.getLocalizedString("dp", context)
                items.add(DpBannerItem(dpString, R.drawable.banner_dp))
            }

            if(isHK) {
                val honeyMoodString = LanguageHelper.getLocalizedString("landing_honeymoon", context)
                items.add(HoneymoonBannerItem(honeyMoodString, R.drawable.banner_honeymood))
            }
        }

        return items
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.LandingRefresh) {
        // Clearing url makes the next honeymoon tap fetch again. Clearing items is required
        // because buildItems skips a non-empty list.
        url = ""
        items.clear()
        buildItems()
        adapter?.notifyDataSetChanged()
    }
     fun findViewCached(id:Int): View? {

        if(viewCache == null) {
            viewCache = hashMapOf()
        }

        // A null lookup result is stored but still counts as a miss, so the next call searches the
        // view again.
        var cell = viewCache?.get(id)
        if(cell == null) {
            cell = view?.findViewById(id)
            viewCache?.put(id, cell)
        }

        return cell
    }
}
