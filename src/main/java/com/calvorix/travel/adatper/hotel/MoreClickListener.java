/*
 * Toggles whether the room's extra supplement rows are shown. It flags the room as toggled by the
 * user, flips its expand state, updates the label and arrow to match, and then asks the adapter to
 * refresh the affected rows.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;

final class MoreClickListener implements View.OnClickListener {

    private HotelRoomSuppAdapter adapter;
    private HotelRoomSuppAdapter.ViewHolder holder;

    MoreClickListener(HotelRoomSuppAdapter adapter, HotelRoomSuppAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // adapter.roomObj must be non-null when this runs.
        adapter.roomObj.isMoreClick = true;
        adapter.roomObj.isExpand = !adapter.roomObj.isExpand;
        holder.tvMore.setText(adapter.roomObj.isExpand ? LanguageHelper.getLocalizedString("general_show_less", adapter.context) : LanguageHelper.getLocalizedString("general_show_more", adapter.context));
        holder.imgMore.setImageResource(adapter.roomObj.isExpand ? R.drawable.ic_new_arrow_up : R.drawable.ic_new_arrow_down);
        adapter.notifyMoreRowsChanged();
    }
}
