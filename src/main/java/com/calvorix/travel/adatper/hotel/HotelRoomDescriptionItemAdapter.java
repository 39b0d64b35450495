/*
 * Feeds a RecyclerView two kinds of cells: room description cells and a more cell that holds a
 * nested, collapsible list. onCreateViewHolder picks the layout from the view type.
 * onBindViewHolder fills only the more cell, setting its arrow icon, click listener, nested list
 * and expanded state. Room cells are filled through the static bindItem instead. Both holder
 * classes keep a reference to the adapter and get their views from ButterKnife in their
 * constructors.
 */
package com.calvorix.travel.adatper.hotel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.ImageLoader2;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.RecyclerViewHelper;
import com.calvorix.travel.api.HotelDataObjectManager.HotelRoomInfoWrapper;

import java.util.List;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public final class HotelRoomDescriptionItemAdapter extends RecyclerView.Adapter {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 0 gives a room cell, and any other value gives the more cell.
        if (viewType == 0) {
            return new HotelRoomDescriptionItemAdapter.ViewHolder(this,
                    inflater.inflate(R.layout.cell_hotel_room_description, parent, false));
        }
        return new HotelRoomDescriptionItemAdapter.MoreViewHolder(this,
                inflater.inflate(R.layout.cell_more, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Room cells fall through this method untouched, so their content comes only from
        // bindItem.
        if (holder instanceof HotelRoomDescriptionItemAdapter.MoreViewHolder) {
            if (!AppUtils.isNotEmpty((List) null)) {
                // The whole cell is hidden and binding stops before any of its views are touched.
                holder.itemView.setVisibility(View.GONE);
                return;
            }
            holder.itemView.setVisibility(View.VISIBLE);
            HotelRoomDescriptionItemAdapter.MoreViewHolder moreHolder = (HotelRoomDescriptionItemAdapter.MoreViewHolder) holder;
            moreHolder.itemView.setBackgroundColor(Color.WHITE);
            // The arrow points up while the list is expanded and down while it is collapsed.
            moreHolder.imgMore.setImageResource(((ExpandableDescItem) null).isExpand ? R.drawable.ic_new_arrow_up
                    : R.drawable.ic_new_arrow_down);
            moreHolder.loMore.setOnClickListener(new DescriptionExpandListener(this, null));
            RecyclerView rvMore = moreHolder.rvMore;
            if (!AppUtils.isNotEmpty((List) null)) {
                rvMore.setVisibility(View.GONE);
            } else {
                rvMore.setLayoutManager(new LinearLayoutManager(null));
                // Nested scrolling is turned off so the inner list does not scroll on its own
                // inside the outer list.
                rvMore.setNestedScrollingEnabled(false);
                rvMore.setAdapter(new RoomDescriptionAdapter(this, null));
            }
            // If the binding was not caused by a click on the more cell, visibility is set
            // straight from the expanded flag; after a click, RecyclerViewHelper.toggleExpand
            // changes the list instead.
            if (!((ExpandableDescItem) null).isMoreItemClick) {
                moreHolder.rvMore.setVisibility(((ExpandableDescItem) null).isExpand ? View.VISIBLE : View.GONE);
                // keep the previously measured height of the expanded list
                if (((ExpandableDescItem) null).isExpand && ((ExpandableDescItem) null).expandHeight != 0) {
                    moreHolder.rvMore.getLayoutParams().height = ((ExpandableDescItem) null).expandHeight;
                }
            } else {
                RecyclerViewHelper.toggleExpand(moreHolder.rvMore, null);
            }
        }
    }

    // Binds one room description cell: room name, the underlined description link and the room
    // image. A null wrapper (position past the list) leaves the cell as it is.
    static void bindItem(HotelRoomDescriptionItemAdapter adapter, ViewHolder holder, HotelRoomInfoWrapper infoWrapper) {
        if (infoWrapper == null || infoWrapper.roomInfo == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        holder.tvRoom.setText(AppUtils.nullToEmpty(infoWrapper.name));
        holder.tvRoomDescription.setText(LanguageHelper.getLocalizedString("hotel_room_descrp", context));
        // OR-ing the flag keeps the paint flags already set and adds the underline. Setting it
        // again on a reused holder changes nothing.
        holder.tvRoomDescription.setPaintFlags(holder.tvRoomDescription.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The image comes from the room info's main image through the shared ImageLoader2 instance
        // for this context.
        ImageLoader2.getInstance(context).loadImage(holder.imgRoom, infoWrapper.roomInfo.mainImage, null, null);
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

/**
 * Holds one room description cell. Its three view fields are filled by ButterKnife.bind in the
 * constructor, so they are usable once construction finishes.
 */
static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgRoom)
    ImageView imgRoom;
    @BindView(R.id.tvRoom)
    TextView tvRoom;
    @BindView(R.id.tvRoomDescription)
    TextView tvRoomDescription;

    private HotelRoomDescriptionItemAdapter adapter;

    public ViewHolder(HotelRoomDescriptionItemAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }
}

/**
 * Holds the more cell: rvMore is the nested list, loMore is the area that takes the expand click,
 * and imgMore shows the arrow.
 */
static class MoreViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.moreView)
    RecyclerView rvMore;
    @BindView(R.id.loMore)
    View loMore;
    @BindView(R.id.imgMore)
    ImageView imgMore;

    private HotelRoomDescriptionItemAdapter adapter;

    public MoreViewHolder(HotelRoomDescriptionItemAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // Binding in the constructor means onBindViewHolder can use rvMore, loMore and imgMore
        // straight away, without looking the views up again.
        ButterKnife.bind(this, v);
    }
}
}
