/*
 * Builds one list row per slide-menu entry, showing an icon and a localized label. Both are looked
 * up from the entry's name through LanguageHelper. A new row is inflated only when there is no
 * recycled view to reuse, and its child views are cached in a SlideMenuViewHolder kept as the
 * view's tag.
 */
package com.calvorix.travel.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.BaseListAdapter;

public final class SlideMenuAdapter extends BaseListAdapter<DataObjectManager.SlideMenuObj> {

    public SlideMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SlideMenuViewHolder holder;
        // A null convertView means nothing can be recycled, so the row is inflated and its holder
        // is attached as the tag; a reused row gets its holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_slide_menu, null);
            holder = new SlideMenuViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        } else {
            holder = (SlideMenuViewHolder) convertView.getTag();
        }
        // The entry's name is the single key for both the drawable and the label text.
        holder.icon.setImageResource(LanguageHelper.getDrawableId(getItem(position).name, getContext()));
        holder.name.setText(LanguageHelper.getLocalizedString(getItem(position).name, getContext()));
        return convertView;

    }
}
