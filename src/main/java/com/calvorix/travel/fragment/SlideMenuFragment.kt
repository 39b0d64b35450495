/*
 * Runs the app's side menu. On first creation it resets an unsupported point-of-sale code, fills
 * the adapter with a fixed set of entries, and wires row, language, currency and POS clicks to the
 * parent activity. A language pick goes through changeLanguage, which saves the language,
 * reapplies the locale, re-authenticates, clears caches and, when the language really changes,
 * clears stored user data and returns to page 0. AppConfig flags carry state between calls:
 * languageSwitching must be set before changeLanguage for the city list to reload, and
 * changeLanguage resets it. LanguageChange and PosChange events refresh the POS row.
 */
package com.calvorix.travel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.calvorix.travel.AnalyticsTracker
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppUtils
import com.calvorix.travel.AppsApplication
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.ProfileDataManager
import com.calvorix.travel.R
import com.calvorix.travel.RecentCityStore
import com.calvorix.travel.RecentLocationStore
import com.calvorix.travel.ScheduleDataManager
import com.calvorix.travel.activities.LandingFragmentActivity
import com.calvorix.travel.adatper.SlideMenuAdapter
import com.calvorix.travel.api.DataObjectManager.ENetAuthObj
import com.calvorix.travel.api.DataObjectManager.SingleChooseObject
import com.calvorix.travel.api.DataObjectManager.SlideMenuObj
import com.calvorix.travel.api.EnetAuthLangApi
import com.calvorix.travel.base.BaseFragment2
import com.calvorix.travel.base.BaseFragmentActivity
import com.calvorix.travel.dialog.SortListener
import com.calvorix.travel.dialog.SortingDialog
import com.calvorix.travel.model.Event.LanguageChange
import com.calvorix.travel.model.Event.PosChange
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SlideMenuFragment : BaseFragment2() {

    private var menuAdapter: SlideMenuAdapter? = null
    /**
     * Held so initApi can cancel the previous request before it starts a new one.
     */
    private var apiManager: EnetAuthLangApi? = null

    /**
     * Kept so each dialog's selection listener can dismiss its own dialog and drop the reference.
     */
    private var languageDialog: SortingDialog? = null
    private var currencyDialog: SortingDialog? = null

    /**
     * Filled once; the isEmpty check stops a re-created view from adding the entries twice.
     */
    private val menuItems: ArrayList<SlideMenuObj>

    /**
     * Replaced by buildLanguageList whenever the language dialog opens, so the dialog's
     * selectedIndex points into the same list it shows.
     */
    private var languages: ArrayList<SingleChooseObject>

    /**
     * Rebuilt in place by updateCurrencyDisplay; the currency dialog receives this same list, so
     * its indices match the displayed names.
     */
    private var currencies: ArrayList<SingleChooseObject>

    /**
     * The layout is inflated in onCreateView instead.
     */
    override fun getLayoutId(): Int = 0

    /**
     * Makes changeLanguage clear stored data and check coupons even when the saved language is
     * unchanged; changeLanguage sets it back to false on every call.
     */
    var languageChanged = false

    init {
        menuItems = ArrayList<SlideMenuObj>()
        languages = ArrayList<SingleChooseObject>()
        currencies = ArrayList<SingleChooseObject>()
    }

    /**
     * Runs on the main thread because updatePosDisplay touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LanguageChange?) {
        updatePosDisplay()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PosChange?) {
        updatePosDisplay()
    }

    override fun loadData() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_slide_menu, container, false)
    }

    /**
     * When the stored POS code is not a core region, it is reset, cached data is dropped, and the
     * menu is opened and collapsed with the currency for the new code.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var activity = parentActivity()

        if (activity != null && !AppUtils.isCoreRegionCode(AppPrefs.getPosCode(activity))) {
            AppPrefs.setPosCode(activity, "hk")
            val code = AppPrefs.getPosCode(activity)
            AppConfig.reloadConfigure = true
            AppUtils.clearCachedData()
            if (code.equals("ph", ignoreCase = true)) {
                AppPrefs.setConfigChild(context, 0)
                AppPrefs.setConfigInfant(context, 0)
            }
            // Makes the next changeLanguage call reload the city list.
            AppConfig.languageSwitching = true
            activity!!.isMenuVisible = true
            activity.setCurrencyByCode(code)
            activity.collapseMenu()
        }


        if (menuItems.isEmpty()) {
            // openPage receives these ids, not row positions, so the third row (position 2) opens
            // page 3; page 2 is reached through the POS row below.
            menuItems.add(SlideMenuObj(0, "menu_landing"))
            menuItems.add(SlideMenuObj(1, "menu_my_booking"))
            menuItems.add(SlideMenuObj(3, "menu_about_us"))
            menuItems.add(SlideMenuObj(4, "menu_contact_us"))

        }

        // The adapter survives view re-creation and is reused.
        if (menuAdapter == null) {
            menuAdapter = SlideMenuAdapter(context)
        }


        val lvMenu = view!!.findViewById(R.id.lv_menu) as ListView
        lvMenu.adapter = menuAdapter
        menuAdapter!!.setItems(menuItems)
        menuAdapter!!.notifyDataSetChanged()
        // Fills the POS label and flag for the current code.
        updatePosDisplay()
        lvMenu.onItemClickListener = object : AdapterView.OnItemClickListener {

            /**
             * Override on item click
             *
             * @param adapterView Adapter View
             * @param view View
             * @param position int
             * @param rowID long
             */
            override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, rowID: Long) {
                // Collapses the menu before opening the chosen page.
                refreshLandingActivity()
                val activity = this@SlideMenuFragment.activity
                if (activity is LandingFragmentActivity) {
                    val item = menuAdapter?.getItem(position)
                    // Falls back to page 0 when the adapter has no item at that position.
                    var id = 0
                    if (item != null) {
                        id = item.id
                    }
                    activity.openPage(id)
                }

            }
        }


        (view!!.findViewById(R.id.tv_language_content) as TextView).setOnClickListener { showLanguageDialog() }
        (view!!.findViewById(R.id.tv_currency_value) as TextView).setOnClickListener { showCurrencyDialog() }
        (view!!.findViewById(R.id.loPos) as LinearLayout).setOnClickListener {
            refreshLandingActivity()
            var activity = parentActivity()
            if (activity is LandingFragmentActivity) {
                activity.openPage(2)
            }
        }
    }

    /**
     * Applies the language tied to the POS code when it is one of the listed ids. For example, a
     * code mapped to "tc" leads to changeLanguage("tc"). Otherwise it saves and applies "en".
     */
    fun refreshLanguages() {
        languages.clear()
        languages = buildLanguageList()
        val countryLanguageId = AppUtils.getLanguageForCountry(AppPrefs.getPosCode(context))
        val currentLanguageId = LanguageHelper.getSavedLanguage(context)
        var isCountryLanguageExist = false
        var isCurrentLanguageExist = false
        for (data in languages) {
            // Ids are compared as strings against the values from AppUtils and LanguageHelper.
            if (countryLanguageId == data.id.toString()) {
                isCountryLanguageExist = true
            }
            if (currentLanguageId == data.id.toString()) {
                isCurrentLanguageExist = true
            }
        }

        if (isCountryLanguageExist) {
            changeLanguage(countryLanguageId)
            return
        } else if (!isCountryLanguageExist || !isCurrentLanguageExist) {
            LanguageHelper.saveLanguage("en", context)
            changeLanguage("en")
        }
    }

    /**
     * Build the language list
     */
    private fun buildLanguageList(): ArrayList<SingleChooseObject> {
        // Offers three fixed choices, en, tc and sc, in that order; their labels are localized in
        // the language currently active.
        val languageArray = ArrayList<SingleChooseObject>()
        val currentCountry = AppPrefs.getPosCode(context)
        languageArray.add(
            SingleChooseObject(
                "en",
                LanguageHelper.getLocalizedString("landing_lang_en", context)
            )
        )
        languageArray.add(
            SingleChooseObject(
                "tc",
                LanguageHelper.getLocalizedString("landing_lang_tc", context)
            )
        )
        languageArray.add(
            SingleChooseObject(
                "sc",
                LanguageHelper.getLocalizedString("landing_lang_sc", context)
            )
        )
        return languageArray
    }

    /**
     * Change the language
     *
     * @param newLanguageID String
     */
    fun changeLanguage(newLanguageID: String) {
        // Reads and saves the language through the application context rather than the fragment's
        // context.
        val context = AppsApplication.getAppContext()
        // Compared before saveLanguage overwrites the stored value; after the save, both
        // comparisons would always be false.
        val countryChanged = newLanguageID != LanguageHelper.getSavedLanguage(context)
        AppConfig.languageDiffers = newLanguageID != LanguageHelper.getSavedLanguage(context)
        LanguageHelper.saveLanguage(newLanguageID, context)
        // Log the language change tracking
        AnalyticsTracker.trackContextEvent(
            context, "Language", "Click",
            LanguageHelper.getSavedLanguage(context)
        )

        val activity = parentActivity()

        activity!!.applyLocale()
        // Relabels this menu and rebuilds the currency list for the new language.
        refreshView()
        // Re-authenticates with the new locale tag.
        initApi()

        activity!!.resetCancelText()

        activity!!.refreshLocale()

        AppUtils.clearCachedData()


        // The city list reloads only when a caller set languageSwitching; clearing the flag
        // afterwards means later calls skip the reload.
        if (AppConfig.languageSwitching) {
            activity!!.loadCityList()
        }
        AppConfig.languageSwitching = false


        if (activity is LandingFragmentActivity) {
            // On a real change, stored recent locations, cities, schedule and profile data are
            // cleared, the landing page opens, and the loading view and coupon-shown state are
            // reset.
            if (countryChanged || languageChanged) {
                AppConfig.clearStoresOnLanguage = true
                RecentLocationStore.getInstance(activity).clearItems()
                RecentCityStore.getInstance(activity).clearItems()
                ScheduleDataManager.getInstance(activity).clear()
                ProfileDataManager.getInstance(activity).clear()
                activity.openPage(0)
                activity.clearPreferences()
                activity.setLoadingVisible(false)
                activity.resetCouponShown(false)
            }
            if (languageChanged && AppUtils.isSgCouponRestricted()) {
                activity.checkCoupon(false)

            }
        }
        languageChanged = false
        // This fragment also receives the event, so the POS row is refreshed too.
        EventBus.getDefault().post(LanguageChange())

        AppConfig.changingLanguage = false

    }

    /**
     * Initial API call
     */
    private fun initApi() {
        // cancel api
        if (apiManager != null) {
            // Stops any request still running from an earlier language change.
            apiManager!!.cancel()
        }
        apiManager = EnetAuthLangApi()
        // Configures a request of type 1 that parses into ENetAuthObj, using the configured auth
        // key.
        apiManager!!.setRequest(
            1,
            ENetAuthObj::class.java,
            AppConfig.eNetAuthKey
        )
        apiManager!!.authenticate(context, LanguageHelper.getLocaleTag(activity))
        // start
        apiManager!!.start()
    }

    /**
     * Refresh UI by the language
     */
    override fun refreshView() {
        // reload the options
        menuAdapter?.notifyDataSetChanged()

        // update views language
        (view!!.findViewById(R.id.tv_language_content) as TextView).text = LanguageHelper.getLocalizedString(
            "landing_lang",
            context
        )

        // Rebuilds currencies, which the currency dialog depends on for matching names to ids.
        updateCurrencyDisplay()

    }

    /**
     * Update the currency display
     */
    fun updateCurrencyDisplay() {
        // The two arrays are read in parallel, so currencyName[i] labels currencyID[i]. When the
        // stored currency equals currencyID[2], the label shows currencyName[2]. With no match,
        // the first entry is shown.
        val currencyID = LanguageHelper.getStringArray2("currency", context)
        val currencyName = LanguageHelper.getStringArray2("currency_type", context)
        var selectedCurrency = 0
        currencies.clear()
        for (i in currencyID.indices) {
            // The loop does not stop at a match, so the last matching index wins.
            if (currencyID[i] == AppPrefs.getCurrency(context))
                selectedCurrency = i
            currencies.add(SingleChooseObject(currencyID[i], currencyName[i]))
        }

        (view!!.findViewById(R.id.tv_currency_value) as TextView).text = currencies[selectedCurrency].name ?: ""

    }

    private fun updatePosDisplay() {
        // Skips the update when the fragment has no parent activity.
        val activity = parentActivity() ?: return
        (view!!.findViewById(R.id.tvPos) as TextView).text = AppUtils.getCountryType(activity!!)
        (view!!.findViewById(R.id.imgPos) as ImageView).setImageResource(
            AppUtils.getFlagResource(
                AppPrefs.getPosCode(activity)
            )
        )
    }

    /**
     * Collapses the side menu on the parent activity.
     */
    private fun refreshLandingActivity() {
        val activity = parentActivity()

        if (activity != null && activity is BaseFragmentActivity) {
            // cast to activity then refresh
            (activity as LandingFragmentActivity).collapseMenu()
        }
    }

    /**
     * Show the language selection
     */
    private fun showLanguageDialog() {
        languages.clear()
        // Rebuilt on every open, so the labels follow the current language.
        languages = buildLanguageList()
        languageDialog = null
        // A fresh dialog is made on each open, and the field points to it for the listener.
        languageDialog = SortingDialog()
        val bundle = Bundle()
        // set title
        bundle.putString("TITLE", LanguageHelper.getLocalizedString("setting_language", context))
        // set choices
        languageDialog?.setChoices(languages)
        languageDialog?.arguments = bundle
        // Shown through the parent activity's fragment manager under the tag "LANG".
        languageDialog?.show(parentActivity()!!.fragmentManager, "LANG")
        // bind listener
        languageDialog?.setOnSortListener(object : SortListener {

            /**
             * on sort selected
             *
             * @param selectedIndex int
             */
            override fun onSortSelected(selectedIndex: Int) {
                // Dismisses the dialog only while it is showing, then drops the reference.
                if (languageDialog != null) {
                    if (languageDialog!!.dialog!!.isShowing) {
                        languageDialog!!.dismiss()
                        languageDialog = null
                    }
                }
                // Change the language
                AppConfig.languageSwitching = true
                // The index follows buildLanguageList's order: 0 is en, 1 is tc and 2 is sc.
                changeLanguage(languages[selectedIndex].id.toString())
                refreshLandingActivity()
            }
        })
    }

    /**
     * Show the currency selection
     */
    private fun showCurrencyDialog() {
        AppUtils.logAppName("showCurrencySelection")
        // Setup the dialog
        currencyDialog = null
        currencyDialog = SortingDialog()
        val bundle = Bundle()
        // Set title
        bundle.putString("TITLE", LanguageHelper.getLocalizedString("setting_currency", context))
        // Uses the list from the last updateCurrencyDisplay call.
        currencyDialog?.arguments = bundle
        // Set choices
        currencyDialog?.setChoices(currencies)
        // Show dialog
        currencyDialog?.show(parentActivity()!!.fragmentManager, "CURRENCY")
        // Bind the listener
        currencyDialog?.setOnSortListener(object : SortListener {

            /**
             * On sort selected
             *
             * @param selectedIndex int
             */
            override fun onSortSelected(selectedIndex: Int) {
                // Same dismissal as in the language dialog.
                if (currencyDialog != null) {
                    if (currencyDialog!!.dialog!!.isShowing) {
                        currencyDialog!!.dismiss()
                        currencyDialog = null
                    }
                }
                (view!!.findViewById(R.id.tv_currency_value) as TextView).text = currencies[selectedIndex].name
                AppPrefs.setCurrency(context, currencies[selectedIndex].id.toString())

                // Collapses the menu after the currency is saved.
                refreshLandingActivity()
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object
}
