package com.calvorix.travel.fragment

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AnalyticsTracker
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R

/**
 * The webview dialog fragment
 */
class WebViewDialogFragment : BaseDialogFragment() {

    /**
     * The url to load in the dialog
     */
    var url: String? = null

    /**
     * Whether to be fullscreen
     *
     * @var boolean
     */
    var fullScreen: Boolean = false

    /**
     * The title of the dialog
     *
     * @var String
     */
    var title: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_webview_dialog, container, false)
    }

    /**
     * When created
     *
     * @param savedInstanceState Bundle
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // check if is passenger help page
        if (AppUtils.nullToEmpty(title)
                .equals(LanguageHelper.getLocalizedString("passenger_faq",
                           getActivity()))) {

            AnalyticsTracker.trackContextEvent(getActivity(), "Flight Fill in Passenger Name", "Click", "")
        }

        // start view update
        val webView = view!!.findViewById(R.id.webView) as WebView

        // setup webview
        val webSettings = webView.settings
        // Set before loadUrl so page scripts and DOM storage work from the first load. A null url
        // loads an empty string.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // load url
        webView.loadUrl(url ?: "")

        // update title
        (view!!.findViewById(R.id.tvTitle) as TextView).text = title ?: ""
        // bind back button
        (view!!.findViewById(R.id.loBack) as RelativeLayout).setOnClickListener(BackClickListener(this))
        // calculate padding
        var pad = 0
        // Not full screen means 30dp of padding on every side over a half-transparent black
        // background. Full screen means no padding on a white background. newInstance always sets
        // full screen, so the padded look appears only when fullScreen is set to false afterwards.
        if (!fullScreen) {
            // add margin
            pad = AppUtils.dpToPx(getActivity(), 30f).toInt()
        }
        // set padding
        (view!!.findViewById(R.id.loWebViewContainer) as RelativeLayout).setPadding(pad, pad, pad, pad)

        // set background color
        (view!!.findViewById(R.id.loBackground) as RelativeLayout).setBackgroundColor(
            ContextCompat.getColor(getActivity()!!, if (fullScreen) R.color.White else R.color.transparent_half_black)
        )
    }

    /**
     * When view destroyed
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Create new instance
         *
         * @param url String
         * @param title String
         * @param fullScreen boolean
         *
         * @return WebViewDialogFragment
         */
        fun newInstance(url: String, title: String, fullScreen: Boolean): WebViewDialogFragment {
            val fragment = WebViewDialogFragment()
            // url and title are kept in plain fields rather than the arguments Bundle.
            fragment.url = url
            // always shown fullscreen, whatever is passed in
            fragment.fullScreen = true
            fragment.title = title
            return fragment
        }
    }
}
