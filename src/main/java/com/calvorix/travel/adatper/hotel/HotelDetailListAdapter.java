/*
 * Shows a list of hotels in a RecyclerView. The constructor copies the given hotels, and each cell
 * is inflated from cell_hotel_detail_list and bound through ButterKnife. onBindViewHolder then
 * fills in the name, star rating, localized location text and a Glide-loaded image for the item at
 * that position. Every position reports the item view type, so only ViewHolder cells are created.
 * Clicks on a cell's container go to a listener object built from the adapter and the bound
 * position.
 */
package com.calvorix.travel.adatper.hotel;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.widget.OnItemSelectedListener;

import java.util.ArrayList;
import android.view.View;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.calvorix.travel.widget.HotelStarView;

public final class HotelDetailListAdapter extends
        EmptyRecyclerAdapter {
    OnItemSelectedListener listener;
    private final int viewTypeEmpty = 0;
    private final int viewTypeItem = 1;
    /**
     * The adapter's own copy of the hotels; later changes to the list passed to the constructor
     * are not seen here.
     */
    private ArrayList<HotelDataObjectManager.HotelCityObj> items = new ArrayList<>();
    private BaseFragmentActivity context;

    public HotelDetailListAdapter(
            BaseFragmentActivity context,ArrayList<HotelDataObjectManager.HotelCityObj>citys) {
        // Passing a null list throws NullPointerException from addAll.
        items.addAll(citys);
        this.context = context;
    }

    public final void setListener(OnItemSelectedListener listener) {

        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType) {
        // viewType is ignored: every cell uses the same layout and holder, which matches
        // getItemViewType.
        return new HotelDetailListAdapter.ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_detail_list,
                parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Without a context nothing is bound, so a recycled cell keeps showing its previous
        // content.
        if (context == null)
            return;
                if (holder instanceof HotelDetailListAdapter.ViewHolder) {
                    final HotelDetailListAdapter.ViewHolder itemHolder = (HotelDetailListAdapter.ViewHolder) holder;
                    // getItem returns null past the end of the list, and binding then stops.
                    final HotelDataObjectManager.HotelCityObj city = getItem(position);
                    if (city == null)
                        return;
                    itemHolder.tvName.setText(AppUtils.nullToEmpty(city.name));

                    itemHolder.starView.setRating(city.starRate);
                    String text = LanguageHelper.getLocalizedString("hotel_location", context);
                    // The localized "hotel_location" text serves as a format template, with the
                    // destination zone as its argument.
                    itemHolder.tvLocation.setText(String.format(text, AppUtils.nullToEmpty(city.destinationZone)));
                    itemHolder.imgHotel.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The placeholder is taken from a colour resource and shows while the image
                    // loads; logo_at_bg is shown if loading fails.
                    Drawable placeholder2 = ContextCompat.getDrawable(context, R.color.light_wrap_grey);
                    Glide.with(context).load(AppUtils.nullToEmpty(getItem(position).image))
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(new com.bumptech.glide.request.RequestOptions()
                            .placeholder(placeholder2)
                            .error(R.drawable.logo_at_bg))
                            .listener(new ImageLoadListener(this, itemHolder))
                            .into(itemHolder.imgHotel);

                    // A new click listener holding the adapter and this position is made on each
                    // bind, replacing the one from any earlier bind of the recycled cell.
                    itemHolder.loContainer.setOnClickListener(new HotelDetailClickListener(this, position));
            }
    }

    public HotelDataObjectManager.HotelCityObj getItem(int position) {
        // Positions at or past the size give null; a negative position reaches ArrayList.get and
        // throws IndexOutOfBoundsException.
        if (position < items.size())
            return items.get(position);
        else
            return null;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
            return viewTypeItem;
    }

public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgHotel)
    ImageView imgHotel;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.loStar)
    HotelStarView starView;
    @BindView(R.id.loContainer)
    View loContainer;
    private HotelDetailListAdapter adapter;

    public ViewHolder(HotelDetailListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class and
        // throws if any id is missing from itemView.
        ButterKnife.bind(this, itemView);
    }
}

public static class EmptyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    protected EmptyViewHolder() {
        super(null);
    }
}
}
