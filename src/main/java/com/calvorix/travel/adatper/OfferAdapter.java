/*
 * Binds each offer detail to a numbered row showing its offer number, formatted date and booking
 * type label, and reuses views through an OfferHolder tag.
 */
package com.calvorix.travel.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.base.BaseListAdapter;
import com.calvorix.travel.api.DataObjectManager;

public final class OfferAdapter extends BaseListAdapter<DataObjectManager.OfferDetail> {

    public OfferAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        OfferHolder h;

        if (convertView == null) {

            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied.
            convertView = inflater.inflate(R.layout.item_offer, null);

            h = new OfferHolder();
            h.offerNumText = (TextView) convertView.findViewById(R.id.tv_offer_num);
            h.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            h.typeText = (TextView) convertView.findViewById(R.id.tv_booking_type);

            convertView.setTag(h);
        } else {
            h = (OfferHolder) convertView.getTag();
        }

        // Numbering is 1-based: position 0 shows "1. " followed by the offer number.
        h.offerNumText.setText((position + 1) + ". " + ((DataObjectManager.OfferDetail) getItem(position)).offerNum);
        h.dateText.setText(AppUtils.formatDateTime(((DataObjectManager.OfferDetail) getItem(position)).date));
        // Type 0 maps to the flight label, 1 to the hotel label and 2 to the dp string; any other
        // value shows an empty label.
        h.typeText.setText(((DataObjectManager.OfferDetail) getItem(position)).type == 0 ? LanguageHelper.getLocalizedString("landing_flight", getContext()) : ((DataObjectManager.OfferDetail) getItem(position)).type == 1 ? LanguageHelper.getLocalizedString("landing_hotel", getContext()) : ((DataObjectManager.OfferDetail) getItem(position)).type == 2 ? LanguageHelper.getLocalizedString("dp", getContext()) : "");

        return convertView;
    }
}
