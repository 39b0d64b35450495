/*
 * Feeds a grid RecyclerView with hotel facility rows: titles, icon-plus-text facilities and an
 * expand/collapse footer, all read from one mutable list of Item objects. getItemViewType maps
 * each item's class to a type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills views once both holder and item class match. A footer tap goes through
 * toggleMoreItems, which splices hidden items into or out of the shared list and notifies the
 * RecyclerView. onViewAttachedToWindow then pads each row by its type and grid column.
 */
package com.calvorix.travel.adatper.hotel;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.ImageLoader2;
import com.calvorix.travel.R;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.ImageModel;
import com.calvorix.travel.model.Item;
import com.calvorix.travel.model.MoreItem;

import java.util.ArrayList;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public class HotelRoomFacilityAdapter extends EmptyRecyclerAdapter {

    /**
     * The constructor stores the caller's list itself, and toggleMoreItems inserts into and
     * removes from it in place, so the caller's list changes too.
     */
    protected ArrayList<Item> items;
    protected BaseFragmentActivity context;
    private boolean showFooter = false;

    /**
     * Read once at construction from the KEY_FACILITY_VER preference and passed with every
     * thumbnail load.
     */
    private int facilityVersion;
    /**
     * Null until setImageModels is called; passed unchanged to the thumbnail loader.
     */
    private ArrayList<ImageModel> imageModels;

    public HotelRoomFacilityAdapter(ArrayList<Item> hotelFacilities, BaseFragmentActivity context) {
        this.items = hotelFacilities;
        this.context = context;
        this.facilityVersion = AppUtils.parseIntOrZero(AppPrefs.getPreference(AppsApplication.getAppContext(), "KEY_FACILITY_VER"));
    }

    /**
     * Type 1 gets a facility holder, 0 a title holder, and any other value a footer holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_hotel_about_facility, viewGroup, false);
        if(viewType == 1) {
            return new HotelRoomFacilityAdapter.FacilityViewHolder(HotelRoomFacilityAdapter.this, view);
        }
        else if (viewType == 0) {
            return new RoomFacilityItemHolder(HotelRoomFacilityAdapter.this, LayoutInflater.from(context).inflate(R.layout.cell_hotel_about_title_facility, viewGroup, false));
        }else {
            return new HotelRoomFacilityAdapter.FooterHolder(HotelRoomFacilityAdapter.this, LayoutInflater.from(context).inflate(R.layout.cell_footer, viewGroup, false));
        }
    }

    /**
     * Uses getAdapterPosition instead of the passed position. When the holder has no current
     * position, getItem returns null and nothing is bound. Each branch needs both the holder class
     * and the item class to match.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final int index = viewHolder.getAdapterPosition();
        Item item = getItem(index);
        if(item == null)
            return;
        if(viewHolder instanceof HotelRoomFacilityAdapter.FooterHolder && getItem(index) instanceof FacilityMoreItem) {
            final HotelRoomFacilityAdapter.FooterHolder holder = (HotelRoomFacilityAdapter.FooterHolder) viewHolder;
            final FacilityMoreItem moreItem = (FacilityMoreItem) getItem(index);
            holder.imgMore.setImageResource(moreItem.isExpand ? R.drawable.ic_new_arrow_up : R.drawable.ic_new_arrow_down);
            // A new listener is set on every bind so that it carries the item now shown in this
            // recycled holder.
            holder.loMore.setOnClickListener(new FooterClickListener(this,holder,moreItem));
        }else if(viewHolder instanceof RoomFacilityItemHolder && getItem(index) instanceof HotelDataObjectManager.HotelNewFacility) {
            HotelDataObjectManager.HotelNewTitleFacility facilityHeader = (HotelDataObjectManager.HotelNewTitleFacility) getItem(index);
            ((RoomFacilityItemHolder) viewHolder).textView.setText(AppUtils.fromHtml(facilityHeader.text));
        }else if(viewHolder instanceof HotelRoomFacilityAdapter.FacilityViewHolder && getItem(index) instanceof HotelDataObjectManager.HotelNewFacility) {
            HotelDataObjectManager.HotelNewFacility hotelFacility = (HotelDataObjectManager.HotelNewFacility) getItem(index);
            HotelRoomFacilityAdapter.FacilityViewHolder holder = (HotelRoomFacilityAdapter.FacilityViewHolder) viewHolder;

            holder.textView.setText(AppUtils.fromHtml(hotelFacility.text));

            ImageView imgPhoto = holder.imageIcon;
            String imageName = hotelFacility.imageName;
            // Clearing the old bitmap first keeps a recycled row from showing the previous icon
            // while the new one loads.
            imgPhoto.setImageBitmap(null);
            ColorDrawable colorDrawable = new ColorDrawable(android.graphics.Color.WHITE);
            ImageLoader2.getInstance(context).loadThumbnail(imgPhoto,
                    imageName,
                    facilityVersion,
                    colorDrawable,
                    imageModels);
        }
    }

    /**
     * Flips moreItem.isExpand and splices its moreItems at the holder's position. Expanding
     * inserts them at the footer's index and pushes the footer down: with the footer at 4 and 3
     * hidden items, the items fill 4 to 6 and the footer moves to 7. Collapsing expects those
     * items directly above the footer and removes them. A null or empty list, item or moreItems
     * does nothing.
     */
    protected final void toggleMoreItems(RecyclerView.ViewHolder holder, MoreItem moreItem) {
        if(!AppUtils.isNotEmpty(items) || moreItem == null || !AppUtils.isNotEmpty(moreItem.moreItems)) {
            return;
        }
        int index = holder.getAdapterPosition();
        int size = moreItem.moreItems.size();
        moreItem.isExpand = !moreItem.isExpand;
        if(moreItem.isExpand) {
            this.items.addAll(index, moreItem.moreItems);
            notifyItemChanged(index);
            notifyItemRangeInserted(index, size);
        } else {
            int from = index - size;
            // Deleting from the highest index down keeps the lower indices stable; with index 7
            // and size 3 it removes 6, 5, then 4.
            for(int i = index - 1; i >= from; i--) {
                items.remove(i);
            }
            notifyItemChanged(index);
            notifyItemRangeRemoved(from, size);
        }
    }

    /**
     * Anything unmatched also falls to type 2, including the null that getItem returns for an
     * out-of-range position, so it gets a footer holder.
     */
    @Override
    public int getItemViewType(int position) {
        if(getItem(position) instanceof FacilityMoreItem) {
            return 2;
        }else if(getItem(position) instanceof HotelDataObjectManager.HotelNewTitleFacility){
            return 0;
        } else if(getItem(position) instanceof HotelDataObjectManager.HotelNewFacility){
            return 1;
        } else{
            return 2;
        }
    }

    /**
     * Returns null instead of throwing for a null or empty list, or for any position outside 0 to
     * size - 1, such as RecyclerView.NO_POSITION.
     */
    public final Item getItem(final int position) {
        if(AppUtils.isNotEmpty(items) && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return AppUtils.isNotEmpty(this.items) ? this.items.size() : 0;
    }

    public final void setImageModels(ArrayList<ImageModel> arr) {
        this.imageModels = arr;
    }

    /**
     * Pads rows when they attach, using one dimension for HotelAboutAdapter and another otherwise.
     * Title rows get equal side padding. A facility cell in span 0 gets padding plus 10dp on the
     * left and none on the right, while other columns get only right padding. For example, with
     * padding 16px and 10dp equal to 20px, a left cell gets 36px on the left and a right cell 16px
     * on the right.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        final int position = holder.getAdapterPosition();
//        adjust spacing
        if(this instanceof HotelAboutAdapter) {
            int padding = (int) context.getResources().getDimension(R.dimen.hotel_detail_description_layout_padding);
            int doublePadding = (int) AppUtils.dpToPx(context, 10.0F);
            if(getItemViewType(position) == 0 ) {
                holder.itemView.setPadding(padding, 0,
                        padding, 0);
            }
            else if(getItemViewType(position) == 1) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Without grid layout params the span index is unknown, so the padding is left as
                // it is.
                if(layoutParams == null) {
                    return;
                }
                if(!(layoutParams instanceof GridLayoutManager.LayoutParams)) {
                    return;
                }
                boolean isLeft = ((GridLayoutManager.LayoutParams)layoutParams).getSpanIndex() == 0;

                holder.itemView.setPadding(isLeft ? doublePadding + padding : 0, 0,
                        isLeft ? 0 : padding, 0);
            }
        } else {
            int padding = (int) context.getResources().getDimension(R.dimen.hotel_room_description_layout_padding);
            int doublePadding = (int) AppUtils.dpToPx(context, 10.0F);
            if (getItemViewType(position) == 0) {
                holder.itemView.setPadding(padding, 0,
                        padding, 0);
            } else if (getItemViewType(position) == 1) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams == null) {
                    return;
                }
                if (!(layoutParams instanceof GridLayoutManager.LayoutParams)) {
                    return;
                }
                boolean isLeft = ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex() == 0;

                holder.itemView.setPadding(isLeft ? doublePadding + padding : 0, 0,
                        isLeft ? 0 : padding, 0);
            }
        }
    }

static class FacilityViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.imgIcon)
    ImageView imageIcon;
    @BindView(R.id.tvValue)
    TextView textView;

    private HotelRoomFacilityAdapter adapter;

    public FacilityViewHolder(HotelRoomFacilityAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        ButterKnife.bind(this, itemView);
    }


}

/**
 * Footer row holder; bind fills the tappable layout and arrow image that onBindViewHolder updates.
 */
static class FooterHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.loMore)
    View loMore;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    private HotelRoomFacilityAdapter adapter;

    public FooterHolder(HotelRoomFacilityAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        ButterKnife.bind(this, itemView);
    }
}
}
