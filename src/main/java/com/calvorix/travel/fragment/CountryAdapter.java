/*
 * Renders each selectable country as a settings row showing its name, its flag, and a tick that is
 * activated only for the country matching the stored POS code. Rows are recycled through a holder
 * kept in the view's tag, so inflation and the view lookups run once per row view rather than once
 * per bind.
 */
package com.calvorix.travel.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.BaseListAdapter;

final class CountryAdapter
        extends BaseListAdapter<DataObjectManager.SingleChooseObject> {
    private CountrySettingFragment fragment;

    public CountryAdapter(CountrySettingFragment settingFragment, Context context) {
        super(context);
        this.fragment = settingFragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DateViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_setting, parent, false);
            holder = new DateViewHolder(this, (byte) 0);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvPos);
            holder.leftIcon = (ImageView) convertView.findViewById(R.id.imgTick);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.imgPos);
            convertView.setTag(holder);
        } else {
            holder = (DateViewHolder) convertView.getTag();
        }
        DataObjectManager.SingleChooseObject country = getItem(position);
        // A null item returns the row untouched, so a recycled row keeps showing whatever it last
        // displayed.
        if (country == null) {
            return convertView;
        }
        holder.titleView.setText(AppUtils.nullToEmpty(country.name));
        holder.rightIcon.setImageResource(AppUtils.getFlagResource((String) country.id));
        // The comparison ignores case, so a stored code of "HK" still activates the tick on a row
        // whose id is "hk".
        holder.leftIcon.setActivated(AppPrefs.getPosCode(getContext()).equalsIgnoreCase((String) country.id));
        return convertView;
    }
}
