/*
 * Feeds a sticky-header list of hotel locations grouped under titled sections. setData copies the
 * sections into the adapter's own list, and all position methods walk those sections in order,
 * treating the rows as the sections' lists laid end to end. Rows in the first section show a clear
 * icon when that section's title matches the localized recent label, and tapping it posts a
 * RecentHotelClear event for that location.
 */
package com.calvorix.travel.adatper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public final class HotelLocationAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    /**
     * Created empty and only changed through setData, so it is never null; each pair is a section
     * title and its locations.
     */
    private List<Pair<String, ArrayList<HotelDataObjectManager.HotelLocationObj>>> sections = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public HotelLocationAdapter(Context context) {
        // A null context leaves context and inflater null.
        if (context == null) {
            return;
        }

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Clears and refills the adapter's own list, so later changes to the caller's list object do
     * not reach the adapter; a null list throws from addAll.
     */
    public void setData(List<Pair<String, ArrayList<HotelDataObjectManager.HotelLocationObj>>> list) {
        this.sections.clear();
        this.sections.addAll(list);
    }

    @Override
    public int getCount() {
        int count = 0;
        if (sections != null) {
            for (int i = 0; i < sections.size(); i++) {
                count += sections.get(i).second.size();
            }
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        return getLocationAt(position);
    }

    /**
     * Same flat walk as getCount; with section sizes 2 and 4, position 3 is index 1 of the second
     * section, and positions past the end give null.
     */
    public HotelDataObjectManager.HotelLocationObj getLocationAt(int position) {
        int prePosition = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (position >= prePosition && position < prePosition + sections.get(i).second.size()) {
                return sections.get(i).second.get(position - prePosition);
            } else {
                prePosition += sections.get(i).second.size();
            }
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotelLocationHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout parameters of the item's root are not applied;
            // the lint warning for this is suppressed above.
            convertView = inflater.inflate(R.layout.item_hotel_location, null);
            holder = new HotelLocationHolder();
            holder.cityText = (TextView) convertView.findViewById(R.id.tv_city);
            holder.clearIcon = (ImageView) convertView.findViewById(R.id.imgClear);

            convertView.setTag(holder);
        } else {
            holder = (HotelLocationHolder) convertView.getTag();
        }

        // set text
        final HotelDataObjectManager.HotelLocationObj location = getLocationAt(position);
        // A position with no location leaves the row as it was.
        if (location == null) return convertView;

        holder.cityText.setText(AppUtils.nullToEmpty(location.name));
        // only entries of the recent section can be cleared
        boolean isRecent = AppUtils.isNotEmpty(sections) &&
                (sections.get(0).first.equals(LanguageHelper.getLocalizedString("airport_recent", context)) &&
                        position < sections.get(0).second.size());
        // Only rows inside the first section are clearable, and only when its title equals the
        // localized recent label; with a recent section of 3 entries, positions 0 to 2 show the
        // icon.
        holder.clearIcon.setVisibility(isRecent ? View.VISIBLE : View.GONE);
        // A new listener is attached on every bind, also to hidden icons, so a recycled row never
        // keeps the previous location.
        holder.clearIcon.setOnClickListener(new RecentHotelClearListener(this, location));
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HotelHeaderHolder holder;
        if (convertView == null) {
            holder = new HotelHeaderHolder();
            convertView = inflater.inflate(R.layout.item_header_city, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_header_title);
            holder.titleText.setTypeface(AppsApplication.getBoldTypeface(context));
            convertView.setTag(holder);
        } else {
            holder = (HotelHeaderHolder) convertView.getTag();
        }

        final int section = getSectionForPosition(position);
        // Section names are already localized titles, and the header shows them as they are.
        final String sectionTitle = getSectionNames()[section];
        holder.titleText.setText(sectionTitle);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        return getSectionForPosition(position);
    }

    @Override
    public int getPositionForSection(int section) {
        // Clamps as the flight adapter does: with sizes 2 and 4, section 1 and any larger section
        // give 2, and an empty list returns 0.
        if (section < 0) section = 0;
        if (section >= sections.size()) section = sections.size() - 1;
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (section == i) {
                return start;
            }
            start += sections.get(i).second.size();
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        return getSectionNames();
    }

    @Override
    public int getSectionForPosition(int position) {
        // sections is never null here, so a position past the last row returns the total count,
        // not -1.
        int start = -1;
        if (sections != null) {
            start = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= start && position < start + sections.get(i).second.size()) {
                    return i;
                }
                start += sections.get(i).second.size();
            }
        }
        return start;
    }

    /**
     * Built fresh per call in section order, so index i lines up with getSectionForPosition.
     */
    private String[] getSectionNames() {
        String[] sectionNames = new String[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            sectionNames[i] = sections.get(i).first;
        }

        return sectionNames;
    }
}
