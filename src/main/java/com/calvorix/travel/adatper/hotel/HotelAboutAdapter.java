/*
 * Shows a hotel's "about" section as a RecyclerView list that mixes several row kinds.
 * Description, check-in/check-out, section-title and spacer items each get their own view type and
 * holder. Any other item is passed to HotelRoomFacilityAdapter for both its view type and its
 * binding. setItems replaces the shared item list and refreshes every row. Description rows expand
 * and collapse through a click listener, and a layout listener records each description's measured
 * height. Row updates can be deferred with postItemUpdate.
 */
package com.calvorix.travel.adatper.hotel;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.model.Item;

import java.util.ArrayList;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public final class HotelAboutAdapter extends HotelRoomFacilityAdapter {
    private final int spanCount = 3;

    public HotelAboutAdapter(BaseFragmentActivity context, ArrayList<Item> items) {
        super(items, context);
    }

    /**
     * An empty or null list is ignored, so the rows already shown are kept rather than cleared.
     */
    public void setItems(ArrayList<Item> items) {
        if (!AppUtils.isNotEmpty(items)) {
            return;
        }
        if (AppUtils.isNotEmpty(this.items)) this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null item list counts as zero rows instead of throwing.
        return AppUtils.isNotEmpty(items) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends on the item's class: AboutItem is 2, CheckInTimeItem 3,
        // StringItem2 4 and IntItem 5. The same numbers choose the holder in onCreateViewHolder.
        Item item = getItem(position);
        if (item == null) return super.getItemViewType(position);
        if (item instanceof AboutItem) {
            return 2;
        } else if (item instanceof CheckInTimeItem) {
            return 3;
        } else if (item instanceof StringItem2) {
            return 4;
        } else if (item instanceof IntItem) {
            return 5;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            holder = new HotelAboutAdapter.DescriptionHolder(this, inflater.inflate(R.layout.cell_hotel_about_descrption, parent, false));
        } else if (viewType == 3) {
            holder = new HotelAboutAdapter.CheckInTimeHolder(this, inflater.inflate(R.layout.cell_hotel_about_check_in_time, parent, false));
        } else if (viewType == 4) {
            holder = new HotelAboutAdapter.TitleViewHolder(this, inflater.inflate(R.layout.cell_hotel_about_title, parent, false));
        } else if (viewType == 5) {
            holder = new HotelAboutViewHolder(this, inflater.inflate(R.layout.cell_hotel_about_space, parent, false));
        } else {
            // Any type outside 2 to 5 is created by the superclass.
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item skips binding entirely, including the superclass binding.
        if (getItem(position) == null) return;
        super.onBindViewHolder(holder, position);
        // Both the holder class and the item class must match, so a stray pairing binds nothing
        // here beyond what the superclass did.
        if (holder instanceof HotelAboutAdapter.CheckInTimeHolder && getItem(position) instanceof CheckInTimeItem) {
            CheckInTimeItem item = (CheckInTimeItem) getItem(position);
            HotelAboutAdapter.CheckInTimeHolder holder1 = (HotelAboutAdapter.CheckInTimeHolder) holder;
            holder1.tvCheckInTitle.setText(LanguageHelper.getLocalizedString("hotel_details_check_in", context));
            holder1.tvCheckOutTitle.setText(LanguageHelper.getLocalizedString("hotel_details_check_out", context));
            // The times block is shown only when both times are present. For example, checkIn
            // "14:00" with an empty checkOut sets the text to "14:00" and "-", but the block is
            // hidden.
            boolean hasCheckInCheckOut = !TextUtils.isEmpty(item.checkIn) && !TextUtils.isEmpty(item.checkOut);
            String strCheckIn = !TextUtils.isEmpty(item.checkIn) ? item.checkIn : "-";
            String strCheckOut = !TextUtils.isEmpty(item.checkOut) ? item.checkOut : "-";
            holder1.tvCheckIn.setText(strCheckIn);
            holder1.tvCheckOut.setText(strCheckOut);
            holder1.loCheckInCheckOut.setVisibility(hasCheckInCheckOut ? View.VISIBLE : View.GONE);
            holder1.loWifi.setVisibility(item.hasWifi ? View.VISIBLE : View.GONE);
            holder1.tvWifi.setText(LanguageHelper.getLocalizedString("hotel_details_wifi_msg", context));
        } else if (holder instanceof HotelAboutAdapter.TitleViewHolder && getItem(position) instanceof StringItem2) {
            StringItem2 item = (StringItem2) getItem(position);
            HotelAboutAdapter.TitleViewHolder holder1 = (HotelAboutAdapter.TitleViewHolder) holder;
            holder1.tvTitle.setText(item.text);
        } else if (holder instanceof HotelAboutViewHolder && getItem(position) instanceof IntItem) {
            IntItem item = (IntItem) getItem(position);
            final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // A spacer row's height is set directly from the item's value, in the units the layout
            // params use (pixels).
            lp.height = item.value;
        } else if (holder instanceof HotelAboutAdapter.DescriptionHolder && getItem(position) instanceof AboutItem) {
            AboutItem item = (AboutItem) getItem(position);
            final HotelAboutAdapter.DescriptionHolder holder1 = (HotelAboutAdapter.DescriptionHolder) holder;
            holder1.tvDescription.setText(AppUtils.fromHtml(item.description));
            // A collapsed description is cut to 3 lines; an expanded one has no line limit.
            holder1.tvDescription.setMaxLines(item.expanded ? Integer.MAX_VALUE : 3);
            // A null hotel name is formatted as an empty string, so the heading still renders.
            String aboutHotel = String.format(LanguageHelper.getLocalizedString("about_hotel_format", context), AppUtils.nullToEmpty(item.hotelName));
            holder1.tvHotel.setText(aboutHotel);
            // The layout listener is attached only while the item has no measured height yet.
            if (item.descriptionHeight == 0) {
                holder1.tvDescription.addOnLayoutChangeListener(new DescriptionLayoutListener(this, holder1, item, position));
            }
            holder1.loMore.setVisibility(item.showMore ? View.VISIBLE : View.GONE);
            // A new listener is set on every bind, so it always holds the item and position of the
            // current binding.
            holder1.loMore.setOnClickListener(new AboutDescriptionClickListener(this, item, holder1, position));
            holder1.tvMore.setText(LanguageHelper.getLocalizedString(item.expanded ? "general_show_less" : "general_show_more", context));
            holder1.imgMore.setImageResource(item.expanded ? R.drawable.ic_new_arrow_up : R.drawable.ic_new_arrow_down);
        }
    }

    // Defers the item update for the given position to a later message loop pass.
    static void postItemUpdate(HotelAboutAdapter adapter, int position) {
        // The no-argument Handler uses the calling thread's Looper, so this must run on a thread
        // that has one, such as the main thread.
        new Handler().post(new NotifyItemRunnable(adapter, position));
    }

/**
 * Holds the description row's views: the hotel heading, the description text, and the show-more
 * label, icon and container.
 */
public static class DescriptionHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvHotel)
    TextView tvHotel;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.loMore)
    View loMore;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    private HotelAboutAdapter adapter;

    public DescriptionHolder(HotelAboutAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The fields are filled by the generated binding, which throws if any of the listed ids is
        // missing from view.
        ButterKnife.bind(this, view);
    }
}

/**
 * Holds the check-in row's views; the containers are toggled, the text views filled by
 * onBindViewHolder.
 */
public static class CheckInTimeHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvCheckInTitle)
    TextView tvCheckInTitle;
    @BindView(R.id.tvCheckIn)
    TextView tvCheckIn;
    @BindView(R.id.tvCheckOutTitle)
    TextView tvCheckOutTitle;
    @BindView(R.id.tvCheckOut)
    TextView tvCheckOut;
    @BindView(R.id.loCheckInCheckOut)
    View loCheckInCheckOut;
    @BindView(R.id.tvWifi)
    TextView tvWifi;
    @BindView(R.id.loWifi)
    View loWifi;
    private HotelAboutAdapter adapter;

    public CheckInTimeHolder(HotelAboutAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}

/**
 * Holds a section title row, filled from a StringItem2's text.
 */
static class TitleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private HotelAboutAdapter adapter;

    public TitleViewHolder(HotelAboutAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
}
