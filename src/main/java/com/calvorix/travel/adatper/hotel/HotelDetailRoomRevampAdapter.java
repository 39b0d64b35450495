/*
 * Drives a RecyclerView that lists a hotel's rooms as one flat list of mixed rows: room headers, a
 * toggle for extra room descriptions, priced room options and a toggle for more options. The class
 * of each row picks its view type, which selects a layout and holder; onBindViewHolder then fills
 * the holder and attaches click listeners that receive the adapter. The adapter keeps the caller's
 * list itself and changes it in place, in addItems and in toggleMoreItems, which inserts or
 * removes sub rows and notifies the exact range. setImages and setEmptyHeight only store values
 * that are read on the next bind.
 */
package com.calvorix.travel.adatper.hotel;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.ImageLoader2;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.api.HotelDataObjectManager.HotelMoreRoomObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelNewRoomDescription;
import com.calvorix.travel.api.HotelDataObjectManager.HotelNewRoomDescriptionMore;
import com.calvorix.travel.api.HotelDataObjectManager.HotelNewRoomItem;
import com.calvorix.travel.api.HotelDataObjectManager.HotelNewRoomMoreItem;
import com.calvorix.travel.api.HotelDataObjectManager.HotelNewRoomObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelRoomInfo;
import com.calvorix.travel.api.HotelDataObjectManager.HotelRoomInfoWrapper;
import com.calvorix.travel.api.HotelDataObjectManager.HotelRoomObj;
import com.calvorix.travel.api.HotelDataObjectManager.RoomID;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.model.ImageModel;

import java.util.ArrayList;
import java.util.HashMap;
import android.widget.ImageView;
import butterknife.BindView;
import butterknife.ButterKnife;
import android.widget.TextView;

/**
 * Rows are read from items by position; a null row, or a row of an unrecognized class, is given
 * the empty cell type.
 */
public final class HotelDetailRoomRevampAdapter extends EmptyRecyclerAdapter {
    /**
     * Activity used as the context for inflating, localized strings, dp conversion, currency text
     * and the image loader.
     */
    private BaseFragmentActivity host;
    /**
     * Stored without copying, so the changes made by addItems and toggleMoreItems also show in the
     * caller's list.
     */
    ArrayList<HotelDataObjectManager.HotelNewRoomItem> items;
    /**
     * Passed to the image loader on each room-header bind; it is null until setImages is called.
     */
    private ArrayList<ImageModel> imageList;
    /**
     * Assigned as the empty cell's layout height in pixels; at the default 0 the empty cell takes
     * no space.
     */
    private int emptyHeight = 0;

    public HotelDetailRoomRevampAdapter(BaseFragmentActivity host, ArrayList<HotelNewRoomItem> items) {
        this.host = host;
        this.items = items;
    }

    public void addItems(ArrayList<HotelNewRoomItem> items) {
        // A null or empty argument returns early, so the current rows stay and are not cleared.
        if (!AppUtils.isNotEmpty(items)) return;
        if (AppUtils.isNotEmpty(this.items)) {
            // The new rows replace the old ones inside the same list object; the argument list
            // itself is not kept.
            this.items.clear();
        }
        this.items.addAll(items);

        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // getItem returns null both for null entries and for out-of-range positions; both cases
        // map to EMPTY, as does any class not matched below.
        if (getItem(position) == null) {
            return ViewType.EMPTY;
        } else if (getItem(position) instanceof HotelDataObjectManager.HotelNewRoomDescription) {
            return ViewType.ROOM_DESCRIPTION;
        } else if (getItem(position) instanceof HotelDataObjectManager.HotelNewRoomDescriptionMore) {
            return ViewType.ROOM_DESCRIPTION_MORE;
        } else if (getItem(position) instanceof HotelDataObjectManager.HotelNewRoomObj) {
            return ViewType.ROOM_OPTION_PRICE;
        } else if (getItem(position) instanceof HotelDataObjectManager.HotelMoreRoomObj) {
            return ViewType.ROOM_OPTION_PRICE_MORE;
        }
        return ViewType.EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Layouts are inflated with attachToRoot false because RecyclerView adds each row view
        // itself. Any view type other than the four known ones gets the empty cell.
        LayoutInflater inflater = LayoutInflater.from(host);
        if (viewType == ViewType.ROOM_DESCRIPTION) {
            View view = inflater.inflate(R.layout.cell_hotel_room_description, parent, false);
            holder = new HotelDetailRoomRevampAdapter.RoomDescriptionHolder(this, view);
        } else if (viewType == ViewType.ROOM_DESCRIPTION_MORE) {
            View view = inflater.inflate(R.layout.cell_description_more, parent, false);
            holder = new HotelDetailRoomRevampAdapter.RoomDescriptionMoreHolder(this, view);
        } else if (viewType == ViewType.ROOM_OPTION_PRICE) {
            View view = inflater.inflate(R.layout.cell_hotel_room_item, parent, false);
            holder = new HotelDetailRoomRevampAdapter.RoomOptionPriceHolder(this, view);
        } else if (viewType == ViewType.ROOM_OPTION_PRICE_MORE) {
            View view = inflater.inflate(R.layout.cell_room_more, parent, false);
            holder = new HotelDetailRoomRevampAdapter.RoomOptionPriceMoreHolder(this, view);
        } else {
            View view = inflater.inflate(R.layout.cell_empty_view, parent, false);
            holder = new HotelDetailRoomRevampAdapter.EmptyHolder(this, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's current adapter position rather than the argument. A detached holder
        // gives -1 (RecyclerView.NO_POSITION), getItem returns null, and nothing is bound.
        int viewPosition = holder.getAdapterPosition();
        // Null rows also have the EMPTY type, so because of this return the empty-cell branch
        // below runs only for a non-null row of an unrecognized class.
        if (getItem(viewPosition) == null) {
            return;
        }
        if (holder instanceof HotelDetailRoomRevampAdapter.EmptyHolder) {
            HotelDetailRoomRevampAdapter.EmptyHolder holder1 = (HotelDetailRoomRevampAdapter.EmptyHolder) holder;
            // Converts 10 dp to pixels for the screen density; at density 2.0 that is 20 px.
            int padding = (int) AppUtils.dpToPx(host, 10);
            holder1.itemView.getLayoutParams().height = emptyHeight;
            holder1.tvEmpty.setPadding(padding, 0, padding, 0);
            holder1.tvEmpty.setText(LanguageHelper.getLocalizedString("hotel_filter_no_result", host));
        }
        if (holder instanceof HotelDetailRoomRevampAdapter.RoomDescriptionHolder) {
            // Each branch checks the row class again before casting, so a holder paired with a row
            // of another class is left unchanged instead of throwing ClassCastException.
            if (getItem(viewPosition) instanceof HotelNewRoomDescription) {
                HotelNewRoomDescription target = (HotelNewRoomDescription) getItem(viewPosition);
                HotelDetailRoomRevampAdapter.RoomDescriptionHolder holder1 = (HotelDetailRoomRevampAdapter.RoomDescriptionHolder) holder;
                HotelRoomInfoWrapper roomInfoWrapper = target.roomInfoWrapper;
                if (roomInfoWrapper != null && roomInfoWrapper.roomInfo != null) {
                    holder1.tvRoom.setText(AppUtils.nullToEmpty(roomInfoWrapper.name));
                    HotelRoomInfo roomInfo = roomInfoWrapper.roomInfo;
                    // Manually created rooms get no description link: it is hidden, and its
                    // listener is set to null so a recycled view does not keep one from an earlier
                    // row.
                    boolean needDisplay = !roomInfo.isManualCreated;
                    holder1.tvRoomDescription.setVisibility(needDisplay ? View.VISIBLE : View.GONE);
                    holder1.tvRoomDescription.setText(LanguageHelper.getLocalizedString("hotel_room_descrp", host));
                    holder1.tvRoomDescription.setPaintFlags(holder1.tvRoomDescription.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    holder1.tvRoomDescription.setOnClickListener(needDisplay ? new RoomDescriptionClickListener(this, roomInfo) : null);
                    String imgUrl = needDisplay ?
                            (TextUtils.isEmpty(roomInfo.mainImage) ? "http://" + roomInfo.roomDescriptions + roomInfo.roomId : roomInfo.mainImage)
                            : "http://" + AppUtils.nullToEmpty(roomInfoWrapper.roomInfo.name);
                    ImageLoader2.getInstance(host).loadImage(holder1.imgRoom, imgUrl, null, imageList);
                }
            }
        }
        if (holder instanceof HotelDetailRoomRevampAdapter.RoomDescriptionMoreHolder) {
            if (getItem(viewPosition) instanceof HotelNewRoomDescriptionMore) {
                HotelDetailRoomRevampAdapter.RoomDescriptionMoreHolder holder1 = (HotelDetailRoomRevampAdapter.RoomDescriptionMoreHolder) holder;
                HotelNewRoomDescriptionMore target = (HotelNewRoomDescriptionMore) getItem(viewPosition);
                // The toggle row is hidden when there are no sub items, and then it gets no
                // listener.
                boolean needDisplay = AppUtils.isNotEmpty(target.moreItems);
                holder1.itemView.setVisibility(needDisplay ? View.VISIBLE : View.GONE);
                if (needDisplay) {
                    holder1.itemView.setBackgroundColor(Color.WHITE);
                    // The arrow points up while isExpand is set and down otherwise;
                    // toggleMoreItems flips that flag.
                    holder1.imgMore.setImageResource(target.isExpand ? R.drawable.ic_new_arrow_up : R.drawable.ic_new_arrow_down);
                    holder1.itemView.setOnClickListener(new RoomDescriptionMoreClickListener(this, holder1, target));
                }
            }
        }
        if (holder instanceof HotelDetailRoomRevampAdapter.RoomOptionPriceHolder) {
            if (getItem(viewPosition) instanceof HotelNewRoomObj) {
                HotelDetailRoomRevampAdapter.RoomOptionPriceHolder holder1 = (HotelDetailRoomRevampAdapter.RoomOptionPriceHolder) holder;
                HotelNewRoomObj target = (HotelNewRoomObj) getItem(viewPosition);
                HotelRoomObj roomObj = target.roomObj;
                // A row without roomObj is hidden, and every step inside this block relies on
                // roomObj being non-null.
                holder1.itemView.setVisibility(target.roomObj != null ? View.VISIBLE : View.GONE);
                if (target.roomObj != null) {
                    // topline shows only when isFirstMoreItem is set. bottomline is hidden when
                    // hasMoreRoom or isLastMoreItem is set, and shown otherwise.
                    holder1.topline.setVisibility(target.isFirstMoreItem ? View.VISIBLE : View.GONE);
                    holder1.bottomline.setVisibility(target.hasMoreRoom || target.isLastMoreItem ? View.GONE : View.VISIBLE);
                    // The spacer needs both isRecommend and hasMoreDescrp, while the badge needs
                    // only isRecommend.
                    holder1.recommendSpace.setVisibility(roomObj.isRecommend && target.hasMoreDescrp ? View.VISIBLE : View.GONE);
                    holder1.loRecommend.setVisibility(roomObj.isRecommend ? View.VISIBLE : View.GONE);
                    holder1.tvRecommend.setText(LanguageHelper.getLocalizedString("recommend_room", host));
                    holder1.tvPriceTitle.setText(LanguageHelper.getLocalizedString("hotel_price_title", host));
                    holder1.tvPrice.setText(AppUtils.getDollarSign(host) + AppUtils.formatFloatAmount(roomObj.avgPriceDiscounted));
                    holder1.priceInfo.setOnClickListener(new RoomPriceInfoClickListener(this, roomObj));
                    // When the saved language is "en", the tax amount goes on its own line
                    // ("label: " then a line break then "currency amount"); otherwise it follows
                    // the colon directly.
                    String newLne = LanguageHelper.getSavedLanguage(host).equals("en") ? "\n" : "";
                    // The tax block is hidden when avgTax is 0 or negative, but its text and
                    // listener are still set below.
                    holder1.loTax.setVisibility(roomObj.avgTax > 0 ? View.VISIBLE : View.GONE);
                    holder1.tvTax.setText(LanguageHelper.getLocalizedString("hotel_detail_tax_service", host) + ": " + newLne + AppUtils.getCurrencyLabel(host)
                            + " " + AppUtils.formatFloatAmount(roomObj.avgTax));
                    holder1.tvTax.setPaintFlags(holder1.tvTax.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    holder1.tvTax.setOnClickListener(new RoomTaxInfoClickListener(this));
                    holder1.tvPurchase.setText(LanguageHelper.getLocalizedString("hotel_book_now", host));
                    holder1.tvPurchase.setOnClickListener(new RoomBookNowClickListener(this, roomObj));
                    holder1.tvBookinRules.setText(LanguageHelper.getLocalizedString("hotel_rules_title", host));
                    holder1.tvBookingDetails.setPaintFlags(holder1.tvBookingDetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    holder1.tvBookingDetails.setText(LanguageHelper.getLocalizedString("details", host));
                    holder1.tvBookingDetails.setOnClickListener(new RoomBookingRulesClickListener(this, target));
                    holder1.tvSupp.setText(buildOptionText(target.roomObj));

                }
            }
        }
        if (holder instanceof HotelDetailRoomRevampAdapter.RoomOptionPriceMoreHolder) {
            if (getItem(viewPosition) instanceof HotelMoreRoomObj) {
                HotelDetailRoomRevampAdapter.RoomOptionPriceMoreHolder holder1 = (HotelDetailRoomRevampAdapter.RoomOptionPriceMoreHolder) holder;
                HotelMoreRoomObj target = (HotelMoreRoomObj) getItem(viewPosition);
                // The label and the arrow both follow isExpand: "room_show_less" with an up arrow
                // when expanded, "room_show_more" with a down arrow when collapsed.
                holder1.tvMore.setText(LanguageHelper.getLocalizedString(target.isExpand ? "room_show_less" : "room_show_more", host));
                holder1.imgMore.setImageResource(target.isExpand ? R.drawable.ic_new_arrow_up : R.drawable.ic_new_arrow_down);
                holder1.loMore.setOnClickListener(new RoomOptionPriceMoreClickListener(this, holder1, target));

            }
        }

    }

    /**
     * Joins the option and each non-empty promotion with newlines. For example, option "Breakfast"
     * with promotions ["", "Free Wi-Fi"] gives "Breakfast\nFree Wi-Fi". An empty option makes the
     * text start with a newline, and with nothing set the result is "". roomObj must be non-null,
     * which its caller checks first.
     */
    private static String buildOptionText(HotelRoomObj roomObj) {
        String value = "";
        if (!TextUtils.isEmpty(roomObj.option)) {
            value = value + roomObj.option;
        }
        if (AppUtils.isNotEmpty(roomObj.promotions)) {
            for (String promotion : roomObj.promotions) {
                if (TextUtils.isEmpty(promotion)) continue;
                value = value + "\n" + promotion;
            }
        }
        return value;

    }

    @Override
    public int getItemCount() {
        return AppUtils.isNotEmpty(items) ? items.size() : 0;
    }


    //DataSet Getter

    private HotelNewRoomItem getItem(int position) {
        // Returns null for a null or empty list and for any position outside 0..size-1, including
        // -1 from a detached holder.
        if (AppUtils.isNotEmpty(items) && (position >= 0 && position < items.size())) {
            return items.get(position);
        }
        return null;
    }


    /**
     * Codes returned by getItemViewType and compared in onCreateViewHolder. They must stay
     * distinct, and EMPTY also serves as the fallback for unknown rows.
     */
    public static final class ViewType {
        public static final int EMPTY = 0;
        public static final int ROOM_DESCRIPTION = 1;
        public static final int ROOM_DESCRIPTION_MORE = 2;
        public static final int ROOM_OPTION_PRICE = 3;
        public static final int ROOM_OPTION_PRICE_MORE = 4;

    }

    public void setImages(ArrayList<ImageModel> images) {
        // Only stored: rows already on screen keep the previous list until they are bound again.
        imageList = images;
    }

    public void setEmptyHeight(int emptyHeight) {
        // Takes effect when the empty cell is next bound, since no change is notified here.
        this.emptyHeight = emptyHeight;
    }

    // Expanded sub items sit right above the toggle row, so collapsing removes the rows before it
    static void toggleMoreItems(HotelDetailRoomRevampAdapter adapter, RecyclerView.ViewHolder holder,
                                HotelNewRoomMoreItem item) {
        // Does nothing for an empty adapter list, a null item or an item without sub items, and in
        // those cases isExpand is left unchanged.
        if (AppUtils.isNotEmpty(adapter.items) && item != null && AppUtils.isNotEmpty(item.moreItems)) {
            item.isExpand = !item.isExpand;
            int viewPosition = holder.getAdapterPosition();
            int size = item.moreItems.size();
            if (item.isExpand) {
                // Inserting at the toggle's own index pushes it down by size: with the toggle at 5
                // and 3 sub items, the sub items fill 5 to 7 and the toggle moves to 8.
                adapter.items.addAll(viewPosition, item.moreItems);
                // The change is reported before the insert, while viewPosition still means the
                // toggle row to RecyclerView, so the toggle's arrow and label are rebound.
                adapter.notifyItemChanged(viewPosition);
                adapter.notifyItemRangeInserted(viewPosition, size);
                return;
            }
            // With the toggle at 8 and 3 sub items, start is 5; rows 7, 6 and 5 are removed and
            // the toggle returns to 5. Any other row inserted between them would break this
            // arithmetic.
            int start = viewPosition - size;
            // Removing from the highest index down keeps the indexes still to be removed from
            // shifting.
            for (int i = viewPosition - 1; i >= start; i--) {
                adapter.items.remove(i);
            }
            // As when expanding, the toggle is reported changed at its old position before the
            // removal.
            adapter.notifyItemChanged(viewPosition);
            adapter.notifyItemRangeRemoved(start, size);
        }
    }

    // Builds a text like "2 x Twin + King" from the room ids
    static void buildRoomDescription(HotelDetailRoomRevampAdapter adapter, HotelRoomObj roomObj) {
        // Runs only when room ids exist and either descriptionList is empty or description is
        // blank; once both are filled, later calls change nothing.
        if (AppUtils.isNotEmpty(roomObj.roomIds)
                && (!AppUtils.isNotEmpty(roomObj.descriptionList) || TextUtils.isEmpty(roomObj.description))) {
            // First pass: counts each name and records every name in order, duplicates and empty
            // names included.
            HashMap<String, Integer> counts = new HashMap<>();
            ArrayList<String> names = new ArrayList<>();
            for (RoomID roomId : roomObj.roomIds) {
                names.add(roomId.name);
                if (counts.get(roomId.name) == null) {
                    counts.put(roomId.name, 1);
                    continue;
                }
                int count = counts.get(roomId.name);
                counts.put(roomId.name, count + 1);
            }
            int index = 0;
            ArrayList<String> added = new ArrayList<>();
            // Second pass: each non-empty name is added once, at its first appearance, prefixed
            // with its count when that is above one. For example, names Double, Suite, Double,
            // Double give "3 x Double + Suite".
            for (RoomID roomId : roomObj.roomIds) {
                if (!TextUtils.isEmpty(roomId.name) && counts.get(roomId.name) != null && !added.contains(roomId.name)) {
                    String part;
                    if (counts.get(roomId.name).intValue() > 1) {
                        part = counts.get(roomId.name) + " x " + roomId.name;
                    } else {
                        part = roomId.name;
                    }
                    // The first part overwrites any old description. If every name is empty,
                    // description is never assigned and keeps its old value.
                    if (index == 0) {
                        roomObj.description = part;
                    } else {
                        roomObj.description = roomObj.description + " + " + part;
                    }
                    added.add(roomId.name);
                    index++;
                }
            }
            // descriptionList receives all names, so its size equals the number of room ids.
            roomObj.descriptionList = names;
        }
    }

/**
 * ButterKnife.bind fills loMore and imgMore through the matching _ViewBinding class, which throws
 * if either view is missing.
 */
public static class RoomDescriptionMoreHolder extends RecyclerView.ViewHolder {
    private HotelDetailRoomRevampAdapter adapter;
    @BindView(R.id.loMore)
    View loMore;
    @BindView(R.id.imgMore)
    ImageView imgMore;

    public RoomDescriptionMoreHolder(HotelDetailRoomRevampAdapter
                                                                           adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}

public static class RoomOptionPriceMoreHolder extends RecyclerView.ViewHolder {
    private HotelDetailRoomRevampAdapter adapter;

    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.loMore)
    View loMore;

    public RoomOptionPriceMoreHolder(HotelDetailRoomRevampAdapter
                                                                          adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}

public static class EmptyHolder extends RecyclerView.ViewHolder {
    private HotelDetailRoomRevampAdapter adapter;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    public EmptyHolder(HotelDetailRoomRevampAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}

/**
 * The constructor does not call ButterKnife.bind, so these fields stay null until something binds
 * them; onCreateViewHolder does not create this holder.
 */
public static class FooterHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.loMore)
    View loMore;

    protected FooterHolder(View itemView) {
        super(itemView);
    }
}

public static class RoomDescriptionHolder extends RecyclerView.ViewHolder {
    private HotelDetailRoomRevampAdapter adapter;
    @BindView(R.id.imgRoom)
    ImageView imgRoom;
    @BindView(R.id.tvRoom)
    TextView tvRoom;
    @BindView(R.id.tvRoomDescription)
    TextView tvRoomDescription;

    public RoomDescriptionHolder(HotelDetailRoomRevampAdapter
                                                                      adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}

/**
 * All fifteen views are looked up once at construction; each bind only changes their text,
 * visibility, paint flags and listeners.
 */
public static class RoomOptionPriceHolder extends RecyclerView.ViewHolder {
    private HotelDetailRoomRevampAdapter adapter;
    @BindView(R.id.recommendSpace)
    View recommendSpace;
    @BindView(R.id.loRecommend)
    View loRecommend;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.topline)
    View topline;
    @BindView(R.id.bottomline)
    View bottomline;
    @BindView(R.id.tvBookingRules)
    TextView tvBookinRules;
    @BindView(R.id.tvBookingDetails)
    TextView tvBookingDetails;
    @BindView(R.id.tvSupp)
    TextView tvSupp;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.loTax)
    View loTax;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.tvPurchase)
    TextView tvPurchase;
    @BindView(R.id.tvPriceTitle)
    TextView tvPriceTitle;
    @BindView(R.id.loPriceInfo)
    View priceInfo;
    @BindView(R.id.loTaxInfo)
    View taxInfo;

    public RoomOptionPriceHolder(HotelDetailRoomRevampAdapter
                                                                      adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}

/**
 * Like FooterHolder, it is constructed without ButterKnife.bind and is not created by
 * onCreateViewHolder.
 */
public static class SuppleHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgSupp)
    ImageView imgSupp;
    @BindView(R.id.tvSupp)
    TextView tvSupp;
    @BindView(R.id.tvDetails)
    TextView tvDetails;

    protected SuppleHolder(View itemView) {
        super(itemView);
    }
}
}
