/*
 * Builds the rows for one room from its HotelRoomObj and caches them on that object. Binding reads
 * flags on roomObj (isExpand, isMoreClick, isAddFooter, moreRecyclerViewHeight) that the row
 * listeners also use. Only the row that holds the first promotion gets the toggle and the nested
 * list of the other promotions. The helper methods run ValueAnimator height changes for that text
 * and list when the listeners call them.
 */
package com.calvorix.travel.adatper.hotel;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.base.BaseFragmentActivity;

import java.util.ArrayList;

/**
 * Lists a room's supplementary rows: a rules header, then the room option and the first promotion.
 * The remaining promotions go into a nested list that only the first promotion's row shows.
 */
public final class HotelRoomSuppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    View.OnClickListener clickListener;
    private final int viewTypeRules = 1;
    private final int viewTypeItem = 1;
    private final int viewTypeMore = 2;
    BaseFragmentActivity context;
    HotelDataObjectManager.HotelRoomObj roomObj;
    /**
     * After construction, this is the same list object as roomObj.suppItems, not a copy.
     */
    ArrayList<HotelDataObjectManager.HotelRoomSuppItem> displayItems = new ArrayList<>();
    /**
     * Promotions from index 1 on, shown in the nested list of the first promotion's row.
     */
    ArrayList<HotelDataObjectManager.HotelRoomSuppItem> moreItems = new ArrayList<>();

    /**
     * The rows are built only when roomObj.suppItems is empty, and then stored back on roomObj, so
     * a later adapter for the same room reuses them. For example, an option plus three promotions
     * gives rules, option and first promotion as rows, and two entries in moreItems.
     */
    public HotelRoomSuppAdapter(HotelDataObjectManager.HotelRoomObj suppList, BaseFragmentActivity context) {
        this.roomObj = suppList;
        this.context = context;

        if (!AppUtils.isNotEmpty(roomObj.suppItems)) {
            ArrayList<HotelDataObjectManager.HotelRoomSuppItem> cachedList = new ArrayList();
            cachedList.add(new HotelDataObjectManager.HotelRoomRulesItem(LanguageHelper.getLocalizedString("hotel_rules_title", this.context)));

            if (this.roomObj != null && !TextUtils.isEmpty(this.roomObj.option)) {
                cachedList.add(new HotelDataObjectManager.HotelRoomSuppItem(this.roomObj.option, this.roomObj.optionId));
            }

            if (AppUtils.isNotEmpty(this.roomObj.promotions)) {
                cachedList.add(new HotelDataObjectManager.HotelRoomSuppItem(this.roomObj.promotions.get(0)));
            }

            this.roomObj.suppItems= cachedList;
        }

        displayItems = roomObj.suppItems;
        moreItems = buildMoreItems();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, whatever viewType is.
        return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_room_supp, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // An out-of-range position binds nothing.
            HotelDataObjectManager.HotelRoomSuppItem item = position < displayItems.size() ? displayItems.get(position) : null;
            if (item == null) {
                return;
            }

            final ViewHolder h = (ViewHolder) holder;
            h.imgSupp.setVisibility(TextUtils.isEmpty(item.image) ? View.GONE : View.VISIBLE);
            h.tvDetails.setVisibility(item instanceof HotelDataObjectManager.HotelRoomRulesItem ? View.VISIBLE : View.GONE);
            if (item instanceof HotelDataObjectManager.HotelRoomRulesItem) {
                // Only the rules row gets the underlined details link. Other rows just hide
                // tvDetails.
                h.tvDetails.setPaintFlags(h.tvDetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                h.tvDetails.setText(LanguageHelper.getLocalizedString("details", context));
                h.tvDetails.setOnClickListener(new BookingRulesClickListener(this));
            }
            h.tvMore.setText(LanguageHelper.getLocalizedString(roomObj.isExpand ? "general_show_less" : "general_show_more", context));
            h.imgMore.setImageResource(roomObj.isExpand ? R.drawable.ic_new_arrow_up : R.drawable.ic_new_arrow_down);
            h.loMore.setOnClickListener(new MoreClickListener(this, h));
            h.tvSupp.setText(AppUtils.nullToEmpty(item.text));
            // A new layout-change listener is added on every bind and gets this row's item and
            // position.
            h.tvSupp.addOnLayoutChangeListener(new SuppLayoutChangeListener(this, h, item, position));

            // Only the first promotion's row, always the last row, carries the "more" toggle and the extra promotions list
            boolean isLast = position == displayItems.size() - 1 && AppUtils.isNotEmpty(roomObj.promotions);
            // Rows other than the first promotion always show full text and hide the toggle.
            if (!isLast) {
                h.loMore.setVisibility(View.GONE);
                h.tvSupp.setMaxLines(Integer.MAX_VALUE);
                return;
            }
            // The toggle shows only once roomObj.isAddFooter is true. postFooterUpdate schedules
            // EnableFooterRunnable when it is not set yet.
            h.loMore.setVisibility(roomObj.isAddFooter ? View.VISIBLE : View.GONE);
            if (roomObj.isExpand) {
                h.tvSupp.setMaxLines(Integer.MAX_VALUE);
            }

            // When isMoreClick is set, this bind animates both the text, on its next draw, and the
            // nested list. The flag is then cleared, so later rebinds take the plain path.
            if (roomObj.isMoreClick) {
                h.tvSupp.getViewTreeObserver().addOnPreDrawListener(new ExpandPreDrawListener(this, h, item));
                bindMoreList(h, true);
                roomObj.isMoreClick = false;
            } else {
                // When collapsed, the first promotion's row shows a single line.
                h.tvSupp.setMaxLines(roomObj.isExpand ? Integer.MAX_VALUE : 1);
                bindMoreList(h, false);
            }
        }
    }

    /**
     * Without animation, the nested list's visibility follows isExpand. With animation, the list
     * is made visible first so it gets laid out before MoreListPreDrawListener runs. Each call
     * sets a new layout manager and a new RoomSuppListAdapter.
     */
    private void bindMoreList(final ViewHolder h, boolean isListAnim) {
        boolean isExpand = roomObj.isExpand;

        if (!AppUtils.isNotEmpty(moreItems)) {
            h.recyclerView.setVisibility(View.GONE);
            return;
        }

        if (!isListAnim) {
            h.recyclerView.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        } else {
            h.recyclerView.setVisibility(View.VISIBLE);
        }

        h.recyclerView.setNestedScrollingEnabled(false);
        h.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        h.recyclerView.setAdapter(new RoomSuppListAdapter(this));

        if (isListAnim) {
            h.recyclerView.getViewTreeObserver().addOnPreDrawListener(new MoreListPreDrawListener(this, h, isExpand));
        } else if (isExpand && roomObj.moreRecyclerViewHeight != 0) {
            ViewGroup.LayoutParams layoutParams = h.recyclerView.getLayoutParams();
            layoutParams.height = roomObj.moreRecyclerViewHeight;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Always 1, so all rows share one view type.
        return viewTypeItem;
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    /**
     * Returns promotions from index 1 on; three promotions give two items. It sets hasMoreItems
     * when any exist and never resets it.
     */
    private ArrayList<HotelDataObjectManager.HotelRoomSuppItem> buildMoreItems() {
        ArrayList<HotelDataObjectManager.HotelRoomSuppItem> items = new ArrayList();
        if (!AppUtils.isNotEmpty(roomObj.promotions) || roomObj.promotions.size() <= 1) {
            return items;
        }

        for (int i = 1; i < roomObj.promotions.size(); i++) {
            items.add(new HotelDataObjectManager.HotelRoomSuppItem(roomObj.promotions.get(i)));
        }

        if (AppUtils.isNotEmpty(items)) {
            roomObj.hasMoreItems = true;
        }

        return items;
    }

    void notifyMoreRowsChanged() {
        if (AppUtils.isNotEmpty(displayItems) && displayItems.size() >= 3) {
            // Refreshes from row 2 to the end. With three rows only row 2 changes, and fewer than
            // three refresh nothing.
            notifyItemRangeChanged(2, getItemCount() - 2);
        }
    }

    // True when the last laid-out line of the text is cut off with an ellipsis
    boolean isLastLineEllipsized(TextView view) {
        Layout layout = view.getLayout();
        if (layout == null) {
            return false;
        }
        int lineCount = layout.getLineCount();
        // A layout with zero lines gives false.
        return lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0;
    }

    void postFooterUpdate() {
        if (!roomObj.isAddFooter) {
            // The change is posted to the current thread's looper instead of applied at once.
            // Nothing is posted when the footer is already enabled.
            new Handler().post(new EnableFooterRunnable(this));
        }
    }

    void animateTextHeight(TextView view, HotelDataObjectManager.HotelRoomSuppItem item) {
        // With isExpand true, the height runs from collapse to expand, for example 40 to 120. With
        // isExpand false it runs the other way. MaxLinesAnimatorListener receives the target
        // height.
        int fromHeight = roomObj.isExpand ? item.collapseTextHeight : item.expandTextHeight;
        int toHeight = roomObj.isExpand ? item.expandTextHeight : item.collapseTextHeight;
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(new HeightAnimatorListener(this, view));
        animator.addListener(new MaxLinesAnimatorListener(this, view, toHeight, item));
        animator.start();
    }

    // Grows the view from 0 to the given height when expanding, shrinks it back to 0 otherwise
    void animateListHeight(View view, int height, boolean expand) {
        // For example, height 300 with expand true animates 0 to 300, and with expand false 300 to
        // 0.
        ValueAnimator animator = ValueAnimator.ofInt(expand ? 0 : height, expand ? height : 0);
        animator.addUpdateListener(new HeightAnimatorListener2(this, view));
        animator.addListener(new ListHeightAnimatorListener(this, expand, view));
        animator.start();
    }

    /**
     * Holds one row's views; ButterKnife fills them in the constructor through the generated
     * binding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private HotelRoomSuppAdapter adapter;
        @BindView(R.id.imgSupp) ImageView imgSupp;
        @BindView(R.id.tvSupp) TextView tvSupp;
        @BindView(R.id.tvDetails) TextView tvDetails;
        @BindView(R.id.moreRecyclerView) RecyclerView recyclerView;
        @BindView(R.id.tvMore) TextView tvMore;
        @BindView(R.id.imgMore) ImageView imgMore;
        @BindView(R.id.loMore)
        View loMore;


        public ViewHolder(HotelRoomSuppAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }
    }
}
