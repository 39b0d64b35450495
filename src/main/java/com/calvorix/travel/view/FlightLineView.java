/*
 * Shows a journey made of one or more flights: departure code and time from the first flight's
 * leg, arrival code and time from the last, a "+N" marker when the day difference is positive, and
 * a horizontal line of arrow and stop cells. setFlights fills the header text and builds the
 * line's items with buildLineItems, then hands them to a new FlightLineAdapter. Every constructor
 * runs setup, which inflates layout_flight_line into this view and binds the fields with
 * ButterKnife, so setFlights can be called as soon as the view exists.
 */
package com.calvorix.travel.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager.FlightInfo;
import com.calvorix.travel.AppUtils;

import java.util.ArrayList;

public class FlightLineView extends LinearLayout {

    @BindView(R.id.tvDepCode) TextView mTvDepCode;
    @BindView(R.id.tvDepTime) TextView mTvDepTime;
    @BindView(R.id.tvArrCode) TextView mTvArrCode;
    @BindView(R.id.tvArrTime) TextView mTvArrTime;
    @BindView(R.id.tvDayDiff) TextView mTvDayDiff;
    @BindView(R.id.rvLine) RecyclerView mRvLine;

    private ArrayList<FlightInfo> flights;

    public FlightLineView(Context context) {
        super(context);
        this.setup();
    }

    public FlightLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setup();
    }

    public FlightLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setup();
    }

    private void setup(){
        // inflate with this view as root attaches the layout and returns this view, so the
        // bindings search the inflated children.
        ButterKnife.bind(this,inflate(getContext(), R.layout.layout_flight_line, this));
    }

    public final void setFlights(ArrayList<FlightInfo> flights) {
        // When AppUtils.isNotEmpty rejects the list, the call changes nothing and the earlier
        // flights stay shown.
        if(!AppUtils.isNotEmpty(flights)) return;
        // The list is stored before the leg check, so it is kept even when the header text is left
        // unfilled.
        this.flights = flights;
        FlightInfo.LegInfo depLeg = flights.get(0).legInfo;
        FlightInfo.LegInfo arrLeg = flights.get(flights.size()-1).legInfo;

        if(depLeg == null || arrLeg == null) return;
        mTvDepCode.setText(depLeg.depAirPortCode);
        mTvDepTime.setText(AppUtils.formatTimeHHmm(depLeg.depTime));

        mTvArrCode.setText(arrLeg.arrAirPortCode);
        mTvArrTime.setText(AppUtils.formatTimeHHmm(arrLeg.arrTime));

        int dayDiff = AppUtils.daysBetweenDateTimes(arrLeg.arrDate,depLeg.depDate);
        // The marker is shown only for a positive difference; its text is still set when it is
        // hidden.
        mTvDayDiff.setVisibility(dayDiff > 0 ? VISIBLE : GONE);
        mTvDayDiff.setText("+" + dayDiff);

        ArrayList<FlightLineBase> lineItems = this.buildLineItems(flights);

        // Each call installs a new layout manager and adapter, replacing the previous line.
        mRvLine.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL,false));
        mRvLine.setAdapter(new FlightLineAdapter(this,lineItems));
    }

    /**
     * Produces alternating arrow and stop items: [X→Y, Y→Z] gives arrow, stop Y, arrow, and [X→Y,
     * W→Z] gives arrow, stop Y with subtitle W, arrow. With every leg present, n flights give 2n−1
     * items.
     */
    private ArrayList<FlightLineBase> buildLineItems(ArrayList<FlightInfo> flights){
        ArrayList<FlightLineBase> lineItems = new ArrayList<>();

        if(!AppUtils.isNotEmpty(flights)) return lineItems;
        lineItems.add(new FlightLineHeader(FlightLineView.this));
        if(flights.size() > 1) {
            // A missing first leg gives an empty code, which disables the transfer check and
            // leaves the first stop's text empty.
            String lastArr = flights.get(0).legInfo != null ? flights.get(0).legInfo.arrAirPortCode : "";
            for(int i = 1; i < flights.size(); i++) {
                FlightInfo fI = flights.get(i);
                // A skipped flight adds no cells and leaves lastArr unchanged, so the next flight
                // is compared against the earlier arrival.
                if(fI == null || fI.legInfo == null) continue;

                // A transfer means the next flight departs from a different airport than the
                // previous one reached; that departure code becomes the stop's subtitle.
                boolean isTransfer = !TextUtils.isEmpty(lastArr) && !lastArr.equals(fI.legInfo.depAirPortCode);
                FlightLineText airport = new FlightLineText(FlightLineView.this,lastArr);
                airport.subtitle = isTransfer ? fI.legInfo.depAirPortCode : "";
                lineItems.add(airport);
                lineItems.add(new FlightLineHeader(FlightLineView.this));
                lastArr = fI.legInfo.arrAirPortCode;
            }
        }

        return lineItems;
    }

}
