/*
 * Dialog that lists flight rows and hands the tapped one to the matching add-to-calendar call on
 * the booking result fragment. The constructor builds the rows from mode: 0 gives a departing and
 * a returning row, 2 gives one numbered row per AppConfig.multiCityList entry, and any other mode
 * leaves the list empty. onCreate binds the rows to a CalendarFlightAdapter once initView has
 * found the list, and onItemClick maps a tapped position back to the fragment.
 */
package com.calvorix.travel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.CalendarFlightAdapter;
import com.calvorix.travel.api.DataObjectManager.CalendarFlightObject;
import com.calvorix.travel.base.BaseDialog;
import com.calvorix.travel.fragment.BookingResultFragment;

import java.util.ArrayList;

public final class CalendarDialog extends BaseDialog implements AdapterView.OnItemClickListener {
    private Context context;
    private TextView titleView;
    private ListView listView;
    private BookingResultFragment calendarFragment;
    private CalendarFlightAdapter adapter;
    /**
     * Read both when building rows and on each click, so rows and click handling agree; only 0 and
     * 2 lead to any action.
     */
    private int mode;
    private ArrayList<CalendarFlightObject> items;

    public CalendarDialog(BookingResultFragment calendarFragment, Context context, int mode) {
        super(context);
        this.context = context;
        this.calendarFragment = calendarFragment;
        this.mode = mode;
        this.items = new ArrayList<CalendarFlightObject>();
        if(mode == 0) {
            this.items.add(new CalendarFlightObject(LanguageHelper.getLocalizedString("add_calendar_departing", this.context), LanguageHelper.getColor2("calendar_depart", this.context), LanguageHelper.getDrawableId("img_air_dep_white", this.context)));
            this.items.add(new CalendarFlightObject(LanguageHelper.getLocalizedString("add_calendar_returning", this.context), LanguageHelper.getColor2("calendar_return", this.context), LanguageHelper.getDrawableId("img_air_ret_white", this.context)));
        } else if(mode == 2) {
            // Labels count from 1 while click positions count from 0: with three multi-city
            // entries the format string receives 1, 2 and 3, and tapping the first row passes
            // position 0.
            for(int flightNo = 1; flightNo <= AppConfig.multiCityList.size(); ++flightNo) {
                this.items.add(new CalendarFlightObject(String.format(LanguageHelper.getLocalizedString("search_box_flight_no", this.context), new Object[] {Integer.valueOf(flightNo)}), LanguageHelper.getColor2("calendar_depart", this.context), LanguageHelper.getDrawableId("img_air_dep_white", this.context)));
            }
        }

    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adapter is made once and reused if onCreate runs again; listView must already be set
        // by initView here, or setAdapter throws NullPointerException.
        if(this.adapter == null) {
            this.adapter = new CalendarFlightAdapter(this.getContext());
            this.listView.setAdapter(this.adapter);
        }

        // Items are pushed on every onCreate, and notifyDataSetChanged makes the list redraw them.
        this.adapter.setItems(this.items);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void setSizeRatio(double widthRatio, double heightRatio) {
        // The given ratios are ignored; the base class always receives 0.85 and 0.4.
        super.setSizeRatio(0.85D, 0.4D);
    }

    @Override
    protected final void initView(View view) {
        this.titleView = (TextView)view.findViewById(R.id.tv_title);
        this.listView = (ListView)view.findViewById(R.id.lv_flight);
        this.titleView.setTypeface(AppsApplication.getRegularTypeface(this.getContext()));
        this.listView.setOnItemClickListener(this);
    }

    @Override
    protected final void initDialog() {
        this.titleView.setText(LanguageHelper.getLocalizedString("add_calendar_title", this.context));
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(this.mode == 0) {
            switch(position) {
                // Single-flight rows dismiss after adding; position 1 reaches default only to
                // break, with no further effect.
                case 0:
                    this.calendarFragment.addOutboundToCalendar();
                    this.dismiss();
                    break;
                case 1:
                    this.calendarFragment.addInboundToCalendar();
                    this.dismiss();
                default:
                    break;
            }
        } else if(this.mode == 2) {
            // Multi-city taps leave the dialog open, so several legs can be added in one visit.
            this.calendarFragment.addMultiStopToCalendar(position);
        }

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_calendar;
    }
}
