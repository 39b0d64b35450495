/*
 * Builds the calendar's flight rows, each a colored layout with a trip icon and a flight name
 * taken from a CalendarFlightObject; inflated rows are reused through the holder kept in the view
 * tag.
 */
package com.calvorix.travel.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.BaseListAdapter;

public final class CalendarFlightAdapter extends BaseListAdapter<DataObjectManager.CalendarFlightObject> {
    public CalendarFlightAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CalendarFlightViewHolder calendarFlightViewHolder;

        if (convertView == null) {
            // On first use the row is inflated and its three views are looked up once, then stored
            // on the view for later reuse.
            convertView = inflater.inflate(R.layout.item_calendar_flight, null);

            calendarFlightViewHolder = new CalendarFlightViewHolder();
            calendarFlightViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout_flight);
            calendarFlightViewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_flight);
            calendarFlightViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_flight_name);
            convertView.setTag(calendarFlightViewHolder);
        } else {
            calendarFlightViewHolder = (CalendarFlightViewHolder) convertView.getTag();
        }
        // backgroundColor is passed as a color value and tripIcon as a drawable resource id; every
        // bind overwrites all three, so a reused row keeps nothing from its previous item.
        calendarFlightViewHolder.layout.setBackgroundColor(getItem(position).backgroundColor);
        calendarFlightViewHolder.iconView.setImageResource(getItem(position).tripIcon);
        calendarFlightViewHolder.nameView.setText(getItem(position).flightName);
        return convertView;
    }
}
