/*
 * Turns a list of room-detail items into RecyclerView rows: a header with back and share areas,
 * section titles, an image pager, key-value rows and an expand row, with any other item handled by
 * the parent facility adapter. getItemViewType picks codes 3 to 8 by item class,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it after
 * the parent's bind. Binding the image row stores its ViewPager and pager adapter in fields.
 * setCurrentPage, the auto-scroll methods and openImageViewer act on those fields, so they do
 * nothing until an image row has been bound.
 */
package com.calvorix.travel.adatper.hotel;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;
import com.calvorix.travel.activities.ImageViewerActivity;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.model.Event;
import com.calvorix.travel.model.ImageModel;
import com.calvorix.travel.model.Item;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import android.view.View;
import android.widget.ImageView;
import butterknife.BindView;
import butterknife.ButterKnife;
import android.widget.TextView;

public final class HotelRoomDescrpFragmentAdapter extends HotelRoomFacilityAdapter {

    /**
     * Supplies the name used as the image viewer's title; openImageViewer does nothing while it is
     * null.
     */
    HotelDataObjectManager.HotelRoomInfo roomInfo;
    RoomDescrpActionListener listener;
    /**
     * Created on the first bind of an image row that has items, then reused by later binds, so its
     * click, load and selection wiring is set up once.
     */
    StringBannerAdapter pagerAdapter;
    /**
     * The pager from the most recently bound image row.
     */
    ViewPager viewPager;

    /**
     * Handed by reference to the pager adapter as selectedPositions, so both share one list.
     * startAutoScroll lets the timer run only while the current page is in it.
     */
    private ArrayList<Integer> imagePositions = new ArrayList<>();
    private ArrayList<ImageModel> images;

    /**
     * One shared instance, so removeCallbacks can cancel the exact task that was posted.
     */
    private Runnable autoScrollRunnable = new AutoScrollRunnable(this);

    public HotelRoomDescrpFragmentAdapter(HotelDataObjectManager.HotelRoomInfo roomInfo, ArrayList<Item> items
            , BaseFragmentActivity fragmentActivity) {

        super(items, fragmentActivity);
        this.roomInfo = roomInfo;
    }

    @Override
    public int getItemViewType(int position) {

        if(getItem(position) == null)
            return super.getItemViewType(position);

        // The checks run in order and the first matching class wins, so a class that extends
        // another listed here gets the earlier code. Codes 3 to 8 must match the branches in
        // onCreateViewHolder.
        if(getItem(position) instanceof EmptyShareItem)
            return 3;

        if(getItem(position) instanceof StringItem)
            return 4;

        if(getItem(position) instanceof StringListItem)
            return 5;

        if(getItem(position) instanceof KeyValueItem)
            return 6;

        if(getItem(position) instanceof MoreDescriptionItem)
            return 7;

        if(getItem(position) instanceof RoomDescrpItem)
            return 8;

        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each code maps to one layout and holder; attachToRoot false leaves adding the view to
        // the RecyclerView. Any other code, including the parent's, goes to super.
        if (viewType == 3)
            return new HotelRoomDescrpFragmentAdapter.RoomNameHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.header_general, parent, false));

        if (viewType == 4)
            return new HotelRoomDescrpFragmentAdapter.TitleHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_room_title, parent, false));

        if (viewType == 5)
            return new HotelRoomDescrpFragmentAdapter.ImageHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_room_viewpager, parent, false));

        if (viewType == 6)
            return new HotelRoomDescrpFragmentAdapter.DescriptionHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_room_description, parent, false));

        if (viewType == 7)
            return new HotelRoomDescrpFragmentAdapter.DescriptionMoreHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_more, parent, false));

        if (viewType == 8)
            return new RoomDescrpViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.line, parent, false));

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The parent bind runs first for every holder; the branches below then fill this adapter's
        // own holder types.
        super.onBindViewHolder(holder, position);

        if (holder instanceof HotelRoomDescrpFragmentAdapter.RoomNameHolder) {

            HotelRoomDescrpFragmentAdapter.RoomNameHolder headerHolder = (HotelRoomDescrpFragmentAdapter.RoomNameHolder) holder;

            if (getItem(position) instanceof EmptyShareItem) {

                final EmptyShareItem emptyShareItem = (EmptyShareItem) getItem(position);

                headerHolder.tvName.setText(AppUtils.nullToEmpty(null));

                // The header icon is forced to a 32 dp square, converted to pixels for the screen
                // density, before the clear icon is set.
                float sizeDp = 32.0f;
                int sizePx = (int) AppUtils.dpToPx(context, sizeDp);

                headerHolder.imgHeader.getLayoutParams().width = sizePx;
                headerHolder.imgHeader.getLayoutParams().height = sizePx;
                headerHolder.imgHeader.setImageResource(R.drawable.ic_action_clear);

                // New listeners replace any that were set when this recycled holder was last
                // bound; the share listener is given this row's item.
                headerHolder.loBack.setOnClickListener(new RoomDescrpClickListener(this));
                headerHolder.loShare.setOnClickListener(new ShareClickListener(this, emptyShareItem));
            }

        } else if (holder instanceof HotelRoomDescrpFragmentAdapter.ImageHolder) {

            final HotelRoomDescrpFragmentAdapter.ImageHolder imageHolder = (HotelRoomDescrpFragmentAdapter.ImageHolder) holder;

            // Stored before the context and item checks, so later pager calls target this pager
            // even when the bind returns early below.
            viewPager = imageHolder.viewPager;
            if (getItem(position) instanceof StringListItem) {

                if (context == null) {
                    return;
                }

                final StringListItem item = (StringListItem) getItem(position);
                boolean hasValue = AppUtils.isNotEmpty(item.items);
                // A row with images gets a height of 0.5625 × the screen width. For example, a
                // 1080 px wide screen gives 607.5, truncated to 607 px. A row without images gets
                // height 0 and takes no space.
                imageHolder.itemView.getLayoutParams().height = hasValue ? (int) (AppUtils.getScreenWidth(context) * 0.5625f) : 0;

                if (!hasValue) {
                    return;
                }

                // Only the first bind with items builds the adapter, so the items and callbacks
                // set here come from that first item. Later binds reuse them.
                if (pagerAdapter == null) {

                    pagerAdapter = new StringBannerAdapter(context);
                    pagerAdapter.setItems(item.items);
                    pagerAdapter.selectedPositions = imagePositions;
                    pagerAdapter.setClickListener(new RoomDescrpCallback(this,item));
                    pagerAdapter.setLoadListener(new RoomDescrpPageCallback(this));
                }

                pagerAdapter.images = images;
                if (imageHolder.viewPager.getAdapter() == null) {
                    imageHolder.viewPager.setAdapter(pagerAdapter);
                }

                imageHolder.viewPager.addOnPageChangeListener(new RoomDescrpPageListener(this));
            }

        } else if (holder instanceof HotelRoomDescrpFragmentAdapter.TitleHolder) {

            HotelRoomDescrpFragmentAdapter.TitleHolder titleHolder = (HotelRoomDescrpFragmentAdapter.TitleHolder) holder;

            if (getItem(position) instanceof StringItem) {

                final StringItem item = (StringItem) getItem(position);

                titleHolder.tvFacilityTitle.setText(AppUtils.nullToEmpty(item.text));
            }
        } else if (holder instanceof HotelRoomDescrpFragmentAdapter.DescriptionHolder) {

            HotelRoomDescrpFragmentAdapter.DescriptionHolder descriptionHolder = (HotelRoomDescrpFragmentAdapter.DescriptionHolder) holder;

            if (getItem(position) instanceof KeyValueItem) {

                final KeyValueItem item = (KeyValueItem) getItem(position);

                descriptionHolder.tvTitle.setText(AppUtils.fromHtml(item.title));
                descriptionHolder.tvValue.setText(AppUtils.fromHtml(item.value));
            }

        } else if (holder instanceof HotelRoomDescrpFragmentAdapter.DescriptionMoreHolder) {

            HotelRoomDescrpFragmentAdapter.DescriptionMoreHolder descriptionMoreHolder = (HotelRoomDescrpFragmentAdapter.DescriptionMoreHolder) holder;

            if (getItem(position) instanceof MoreDescriptionItem) {

                final MoreDescriptionItem item = (MoreDescriptionItem) getItem(position);
                // The arrow points up while the item is expanded and down while it is collapsed.
                // The click listener is given both this holder and the item.
                descriptionMoreHolder.imgMore.setImageResource(item.isExpand? R.drawable.ic_new_arrow_up : R.drawable.ic_new_arrow_down);
                descriptionMoreHolder.loMore.setOnClickListener(new DescriptionMoreClickListener(this, descriptionMoreHolder, item));
            }
        }
    }

    public void setListener(RoomDescrpActionListener listener) {

        this.listener = listener;
    }

    /**
     * Jumps without animation, since smoothScroll is false; does nothing before an image row has
     * been bound.
     */
    public void setCurrentPage(int position) {

        if (viewPager != null)
            viewPager.setCurrentItem(position, false);
    }

    /**
     * Cancels a pending auto-scroll post, if there is one; it has no effect when nothing is
     * queued.
     */
    public void stopAutoScroll() {

        if (viewPager != null)
            viewPager.removeCallbacks(autoScrollRunnable);
    }

    /**
     * Schedules one run of the auto-scroll task 5000 ms later, but only when the pager exists, has
     * at least two pages and its current page is in imagePositions. Removing the task first stops
     * repeated calls from queuing more than one.
     */
    public void startAutoScroll() {

        if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() > 1
                && imagePositions.contains(viewPager.getCurrentItem())) {

            viewPager.removeCallbacks(autoScrollRunnable);
            viewPager.postDelayed(autoScrollRunnable, 5000);
        }
    }


    /**
     * Only stores the list; the pager adapter receives it at the next image-row bind.
     */
    public void setImages(ArrayList<ImageModel> images) {

        this.images = images;
    }

    // Hands the images to the viewer via a bus event, then opens it at the pager's current page.
    static void openImageViewer(HotelRoomDescrpFragmentAdapter adapter, ArrayList list) {

        // Does nothing unless context, a bound pager and roomInfo are all present. postSticky
        // keeps the data on the default bus, so the viewer can still receive it when it subscribes
        // after starting.
        if (adapter.context != null && adapter.viewPager != null && adapter.roomInfo != null) {

            Intent intent = new Intent();
            intent.setClass(adapter.context, ImageViewerActivity.class);
            Event.ImageViewerData data = new Event.ImageViewerData(list);
            data.position = adapter.viewPager.getCurrentItem();
            data.title = adapter.roomInfo.name;
            EventBus.getDefault().postSticky(data);
            adapter.context.startActivity(intent);
        }
    }

/**
 * Holder for the expand row. ButterKnife.bind in the constructor fills the annotated view fields,
 * so they are null until construction finishes.
 */
public static class DescriptionMoreHolder extends RecyclerView.ViewHolder {

    private HotelRoomDescrpFragmentAdapter adapter;

    @BindView(R.id.moreView)
    RecyclerView recyclerView;

    @BindView(R.id.loMore)
    View loMore;

    @BindView(R.id.imgMore)
    ImageView imgMore;

    public DescriptionMoreHolder(HotelRoomDescrpFragmentAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}

/**
 * Holder for a key-value row; its title and value text views are filled by ButterKnife.bind in the
 * constructor.
 */
public static class DescriptionHolder extends RecyclerView.ViewHolder {

    private HotelRoomDescrpFragmentAdapter adapter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvValue)
    TextView tvValue;

    public DescriptionHolder(HotelRoomDescrpFragmentAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}

public static class ImageHolder extends RecyclerView.ViewHolder {

    private HotelRoomDescrpFragmentAdapter adapter;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public ImageHolder(HotelRoomDescrpFragmentAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}

/**
 * Holder for the header row; tvName is bound to the tvTitle id, not an id matching its own name.
 */
public static class RoomNameHolder extends RecyclerView.ViewHolder {

    private HotelRoomDescrpFragmentAdapter adapter;

    @BindView(R.id.tvTitle)
    TextView tvName;

    @BindView(R.id.imgHeader)
    ImageView imgHeader;

    @BindView(R.id.loShare)
    View loShare;

    @BindView(R.id.loBack)
    View loBack;

    public RoomNameHolder(HotelRoomDescrpFragmentAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}

/**
 * Holder for a section-title row, whose one text view shows a StringItem's text.
 */
public static class TitleHolder extends RecyclerView.ViewHolder {

    private HotelRoomDescrpFragmentAdapter adapter;

    @BindView(R.id.tvFacilityTitle)
    TextView tvFacilityTitle;

    public TitleHolder(HotelRoomDescrpFragmentAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}
}
