/*
 * Shows a dismissable popup listing cabin class and baggage allowance for each flight leg. The
 * caller sets flightInfos, then shows the dialog. Once the activity is created, the dialog sets
 * the localized titles and logs an analytics event. It then wires the RecyclerView to
 * CarbinBaggageAdapter and SpacingItemDecoration, which both read flightInfos back from this
 * dialog. Tapping the background or the cancel button dismisses it.
 */
package com.calvorix.travel.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AnalyticsTracker
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import java.util.ArrayList

/**
 * A simple [Fragment] subclass.
 */
class CarbinBaggageDialog : FadeDialogFragment() {

    /**
     * Has to be assigned before the view is built, because the adapter and the spacing decoration
     * read it live.
     */
    var flightInfos: ArrayList<DataObjectManager.FlightInfo>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_air_carbin_baggage_dialog, container, false)
    }

    /**
     * Runs after onCreateView has returned the inflated layout, which is why the view!! calls
     * below expect a view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        AnalyticsTracker.trackContextEvent(activity, "Flight Carbin Baggage", "Click", "")

        view!!.findViewById<TextView>(R.id.tvTitle).text = LanguageHelper.getLocalizedString("air_carbin_baggage_info", activity)

        view!!.findViewById<TextView>(R.id.tvTripTitle).text = LanguageHelper.getLocalizedString("air_trip_title", activity)

        view!!.findViewById<TextView>(R.id.tvCarbinTitle).text = LanguageHelper.getLocalizedString("air_carbin_title", activity)

        view!!.findViewById<TextView>(R.id.tvBaggageTitle).text = LanguageHelper.getLocalizedString("air_checkout_baggage_msg", activity)

        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The decoration needs this dialog to find the last row and give it extra bottom spacing.
        recyclerView.addItemDecoration(SpacingItemDecoration(this))
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = CarbinBaggageAdapter(this@CarbinBaggageDialog)

        // The background and cancel listeners do the same thing: they only dismiss the dialog.
        view!!.findViewById<View>(R.id.loBackground).setOnClickListener(BackgroundClickListener(this))

        view!!.findViewById<RelativeLayout>(R.id.loCancel).setOnClickListener(CancelButtonClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
