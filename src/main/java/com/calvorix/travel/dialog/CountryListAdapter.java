/*
 * A list adapter that shows the owning CountryPickerDialog's items, reading the dialog's items
 * list, query and getItemName directly. In each row's name, the first case-insensitive match of
 * the current query is colored and bolded. Rows reuse recycled views, with a CountryViewHolder
 * stored as the view's tag.
 */
package com.calvorix.travel.dialog;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvorix.travel.R;

final class CountryListAdapter extends BaseAdapter {
    private CountryPickerDialog owner;

    private CountryListAdapter(CountryPickerDialog dialog) {
        this.owner = dialog;
    }

    CountryListAdapter(CountryPickerDialog dialog, byte ignored) {
        this(dialog);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryViewHolder holder;
        // The layout is inflated and the label looked up only for a new row. A recycled row takes
        // its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.owner.getContext()).inflate(R.layout.cell_country_ext, parent, false);
            holder = new CountryViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.tvExt);
            convertView.setTag(holder);
        } else {
            holder = (CountryViewHolder) convertView.getTag();
        }

        Object item = this.getItem(position);
        // For a null item or an empty name, no text is set, so a recycled row keeps whatever text
        // it last showed.
        if (item != null && !TextUtils.isEmpty(this.owner.getItemName(item))) {
            String nation2 = this.owner.getItemName(item);
            Spannable spannable = new SpannableString(nation2);
            if (!TextUtils.isEmpty(this.owner.query) && nation2.toLowerCase().contains(this.owner.query.toLowerCase())) {
                // Example: name "Hong Kong" with query "kong" gives start 5 and end 9, which spans
                // "Kong". Only the first match is highlighted.
                int start = nation2.toLowerCase().indexOf(this.owner.query.toLowerCase());
                int end = start + this.owner.query.length();
                int color = this.owner.getContext().getResources().getColor(R.color.bg_header_blue);
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            holder.label.setText(spannable);
            return convertView;
        } else {
            return convertView;
        }
    }

    @Override
    public int getCount() {
        return this.owner.items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing.
        return position < this.owner.items.size() ? this.owner.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0L;
    }
}
