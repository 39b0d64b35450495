/*
 * Presents a list of titled city/airport sections as one flat list with sticky headers. setData
 * copies the sections in, and row positions run through the sections in order, so getCount,
 * getObjectAt, getSectionForPosition and getPositionForSection all walk the same running total.
 * Rows show name, city code and country code, with a clear button for recent entries that posts an
 * event through RecentCityClearListener; headers show each section title looked up as a localized
 * string.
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
import com.calvorix.travel.api.DataObjectManager;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CityAirportAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    private Context context;
    private List<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>> sections = new ArrayList();
    private LayoutInflater inflater;

    public CityAirportAdapter(Context context) {
        if (context != null) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }
    }

    public final void setData(List<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>> data) {
        // Clearing and then addAll copies the section references, so later changes to the outer
        // data list do not reach the adapter, while each section's own list is still shared.
        this.sections.clear();
        this.sections.addAll(data);
    }

    @Override
    public final int getCount() {
        int count = 0;
        List<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>> list = this.sections;
        if (list != null) {
            // The row count is the sum of the section sizes; section titles take no rows, since
            // headers are drawn separately.
            for (int i = 0; i < this.sections.size(); i++) {
                count += this.sections.get(i).second.size();
            }
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return getObjectAt(position);
    }

    public final DataObjectManager.CityAirportObject getObjectAt(int position) {
        int preCount = 0;
        // Example: with sections of sizes 2 and 3 and position 3, section 0 covers 0–1 so preCount
        // becomes 2, then section 1 covers 2–4 and the result is its element 3 - 2 = 1. Positions
        // beyond the total give null.
        for (int i = 0; i < this.sections.size(); i++) {
            if (position < preCount || position >= this.sections.get(i).second.size() + preCount) {
                preCount += this.sections.get(i).second.size();
            } else {
                return this.sections.get(i).second.get(position - preCount);
            }
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    @SuppressLint({"InflateParams"})
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_search_city, null);
            holder = new CityViewHolder(this, (byte) 0);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_city);
            holder.clearButton = (ImageView) convertView.findViewById(R.id.imgClear);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        DataObjectManager.CityAirportObject info = getObjectAt(position);
        // A position with no entry leaves the row showing whatever it was last bound to.
        if (info == null) {
            return convertView;
        }
        // Example: name " Taipei " with city code TPE and country code TW shows "Taipei(TPE), TW".
        holder.nameView.setText(AppUtils.nullToEmpty(info.name).trim() + "(" + info.cityCode + "), " + info.countryCode);
        // The clear button is shown only for entries of the "recent" section
        holder.clearButton.setVisibility(AppUtils.isNotEmpty(this.sections) && this.sections.get(0).first.equals(LanguageHelper.getLocalizedString("airport_recent", this.context)) && position < this.sections.get(0).second.size() ? View.VISIBLE : View.GONE);
        // A new listener is attached on every bind, even when the button is hidden, so a reused
        // row never clears its previous item.
        holder.clearButton.setOnClickListener(new RecentCityClearListener(this, info));
        return convertView;
    }

    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent) {
        CityHeaderViewHolder holder;
        if (convertView == null) {
            holder = new CityHeaderViewHolder(this, (byte) 0);
            // Inflated against parent without attaching it, so the header's layout params are
            // applied.
            convertView = this.inflater.inflate(R.layout.item_header_city, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_header_title);
            holder.titleView.setTypeface(AppsApplication.getBoldTypeface(this.context));
            convertView.setTag(holder);
        } else {
            holder = (CityHeaderViewHolder) convertView.getTag();
        }
        holder.titleView.setText(LanguageHelper.getLocalizedString(getSectionTitles()[getSectionForPosition(position)], this.context));
        return convertView;
    }

    @Override
    public final long getHeaderId(int position) {
        // Rows sharing a section index share a header id, which is how the sticky list groups them
        // under one header.
        return (long) getSectionForPosition(position);
    }

    @Override
    public final Object[] getSections() {
        return getSectionTitles();
    }

    @Override
    public final int getPositionForSection(int section) {
        // The section is clamped into range: with sizes 2 and 3, section 5 becomes 1 and the
        // result is 2. With no sections the loop never runs and 0 is returned.
        if (section < 0) {
            section = 0;
        }
        if (section >= this.sections.size()) {
            section = this.sections.size() - 1;
        }
        int preCount = 0;
        for (int i = 0; i < this.sections.size(); i++) {
            if (section == i) {
                return preCount;
            }
            preCount += this.sections.get(i).second.size();
        }
        return 0;
    }

    @Override
    public final int getSectionForPosition(int position) {
        int preCount = 0;
        if (this.sections == null) {
            return -1;
        }
        for (int i = 0; i < this.sections.size(); i++) {
            if (position < preCount || position >= this.sections.get(i).second.size() + preCount) {
                preCount += this.sections.get(i).second.size();
            } else {
                return i;
            }
        }
        return preCount;
    }

    private String[] getSectionTitles() {
        String[] titles = new String[this.sections.size()];
        for (int i = 0; i < this.sections.size(); i++) {
            titles[i] = this.sections.get(i).first;
        }
        return titles;
    }
}
