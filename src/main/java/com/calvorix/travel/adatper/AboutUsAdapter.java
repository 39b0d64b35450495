/*
 * Builds the About Us list rows: each row shows one localized string whose key is derived from the
 * item's name, and inflated rows are reused through an AboutUsViewHolder stored in the view tag.
 */
package com.calvorix.travel.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.BaseListAdapter;

public final class AboutUsAdapter extends BaseListAdapter<DataObjectManager.AboutUsObj> {
    public AboutUsAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AboutUsViewHolder aboutUsViewHolder;

        if (convertView == null) {
            // Inflated without a parent, so the layout params of the row's root from the XML are
            // not applied.
            convertView = inflater.inflate(R.layout.item_about_us, null);

            aboutUsViewHolder = new AboutUsViewHolder();
            aboutUsViewHolder.title = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(aboutUsViewHolder);
        } else {
            aboutUsViewHolder = (AboutUsViewHolder) convertView.getTag();
        }
        // Both checks ignore case, and nullToEmpty keeps a null name from throwing here.
        boolean isHotel = AppUtils.nullToEmpty(getItem(position).name).equalsIgnoreCase("hotel");
        boolean isTwPos = AppPrefs.getPosCode(AppsApplication.getAppContext()).equalsIgnoreCase("tw");
        // Example: name "Hotel" with POS code "TW" uses key about_us_hotel_tw, while name "flight"
        // uses about_us_flight.
        if (isHotel && isTwPos) {
            aboutUsViewHolder.title.setText(LanguageHelper.getLocalizedString("about_us_hotel_tw", getContext()));
        } else {
            aboutUsViewHolder.title.setText(LanguageHelper.getLocalizedString("about_us_" + getItem(position).name, getContext()));
        }
        return convertView;
    }
}
