/*
 * Shows each sort option's name in a single-text row, inflating item_sorting once and reusing it
 * through a SortingHolder tag on recycled views.
 */
package com.calvorix.travel.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvorix.travel.R;
import com.calvorix.travel.base.BaseListAdapter;
import com.calvorix.travel.api.DataObjectManager;

public final class SortingAdapter extends BaseListAdapter<DataObjectManager.SingleChooseObject>  {

    public SortingAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        SortingHolder h;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_sorting, null);

            h = new SortingHolder();
            h.nameText = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(h);
        } else {
            h = (SortingHolder) convertView.getTag();
        }

        // Items come from the inherited list, and only the option's name is displayed.
        h.nameText.setText(((DataObjectManager.SingleChooseObject) getItem(position)).name);

        return convertView;
    }
}
