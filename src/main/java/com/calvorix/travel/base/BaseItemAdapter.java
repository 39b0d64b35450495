/*
 * Base list adapter for flight rows built from the item_flight layout. getView inflates each new
 * row once, caches its child views in a FlightItemHolder kept as the view's tag, records the
 * parent's context for later helpers, and sets the underlined cabin-baggage label on every bind.
 * Helpers then fill in the rest of a row: the operating-carriers line, the IDR length check on a
 * fare, carrier image loading, and the baggage click that opens the dialog.
 */
package com.calvorix.travel.base;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager;

import java.util.ArrayList;

public abstract class BaseItemAdapter extends BaseAdapter {
    protected Context context;
    protected boolean includeFees;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept in a field so showOperators and BaggageClickListener can use it. It is null until
        // the first getView, and showOperators returns early in that case.
        this.context = parent.getContext();
        // A recycled row already carries its holder in its tag, so the view lookups run only for
        // newly inflated rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight, parent, false);
            FlightItemHolder holder = new FlightItemHolder(this);
            holder.carrierImage = (ImageView) convertView.findViewById(R.id.img_carrier);
            holder.carrierText = (TextView) convertView.findViewById(R.id.tv_carrier);
            holder.durationText = (TextView) convertView.findViewById(R.id.tv_duration);
            holder.departureText = (TextView) convertView.findViewById(R.id.tv_departure_time);
            holder.arrivalText = (TextView) convertView.findViewById(R.id.tv_arr_time);
            holder.stopLayout = (LinearLayout) convertView.findViewById(R.id.layout_stop);
            holder.noStopText = (TextView) convertView.findViewById(R.id.tv_no_stop);
            holder.noSeatText = (TextView) convertView.findViewById(R.id.tv_no_seat);
            holder.operatedText = (TextView) convertView.findViewById(R.id.tvOperateCarrierName);
            holder.baggageText = (TextView) convertView.findViewById(R.id.tvCarbinBaggage);
            convertView.setTag(holder);
        }
        FlightItemHolder holder = (FlightItemHolder) convertView.getTag();

        holder.baggageText.setText(LanguageHelper.getLocalizedString("air_carbin_baggage_info", context));
        // OR-ing keeps the existing paint flags and adds only the underline.
        holder.baggageText.setPaintFlags(holder.baggageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return convertView;
    }

    protected final void showOperators(FlightItemHolder holder, ArrayList<DataObjectManager.FlightInfo> flightInfos) {
        if (holder == null || holder.operatedText == null || context == null) {
            return;
        }

        if (flightInfos == null || flightInfos.size() == 0) {
            return;
        }

        String operators = "";
        int size = 0;
        for (DataObjectManager.FlightInfo flightInfo: flightInfos) {

            if (flightInfo.legInfo != null && !TextUtils.isEmpty(flightInfo.legInfo.operatorName)) {
                // A name is added only if its text does not already appear in the joined string,
                // so legs A, B, A give "A,B". The counter puts commas only between names.
                if (!operators.contains(flightInfo.legInfo.operatorName)) {
                    size++;
                    if (size == 1) {
                        operators += flightInfo.legInfo.operatorName;
                    } else {
                        operators += "," + flightInfo.legInfo.operatorName;
                    }
                }

            }
        }

        // The joined names fill the localized "air_detail_operated" format.
        String infoText = String.format(LanguageHelper.getLocalizedString("air_detail_operated", context), operators);

        holder.operatedText.setText(infoText);

        // With no named operator the line is hidden, even though its text was still set.
        holder.operatedText.setVisibility(TextUtils.isEmpty(operators) ? View.GONE : View.VISIBLE);
    }

    protected final boolean isIdrOverThreshold(Context context, DataObjectManager.SegInfoWithoutTrip segInfo) {
        String currency = AppPrefs.getCurrency(context);
        boolean isCurrencyIdr = currency.equalsIgnoreCase("IDR");

        double fare = AppUtils.calcFareTotal(segInfo, includeFees);
        String total = AppUtils.formatPriceConverted(context, AppConfig.exchangeRate, (float) fare);

        // True only when the saved currency is IDR and the converted, formatted total is 14
        // characters or longer. With any other currency the result is false whatever the amount.
        return isCurrencyIdr && total != null && total.length() >= 14;
    }

    protected static void loadImage(ImageView imageView, String url) {
        // Uses the application context, so the load is bound to the application's lifecycle rather
        // than a screen's. The image fades in with a cross-fade.
        Glide.with(AppsApplication.getAppContext()).load(AppUtils.nullToEmpty(url)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    protected final void setBaggageClick(FlightItemHolder holder, ArrayList<DataObjectManager.FlightInfo> flightInfos) {
        // The listener holds this adapter and the list, so the dialog shows the legs that were
        // given at bind time.
        holder.baggageText.setOnClickListener(new BaggageClickListener(this, flightInfos));
    }
}
