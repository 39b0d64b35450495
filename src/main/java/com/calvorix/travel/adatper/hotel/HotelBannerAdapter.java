/*
 * Pages banner images in a pager, loading each page's image through ImageLoader2 and tracking
 * which positions have finished loading. bindHolder reads that tracking list to choose a
 * placeholder. BannerImageListener adds to the list when a load succeeds or fails, and then
 * notifies loadListener. Taps go through BannerClickListener to clickListener. Subclasses change
 * where the URL comes from by overriding getImageUrl.
 */
package com.calvorix.travel.adatper.hotel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.ImageLoader2;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.BasePagerAdapter;
import com.calvorix.travel.adatper.PagerHolder;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.model.ImageModel;

import java.util.ArrayList;

public class HotelBannerAdapter extends BasePagerAdapter<DataObjectManager.BannerObject.Banner> {

    /**
     * loadListener, clickListener and selectedPositions are package-private because
     * BannerImageListener and BannerClickListener read or update them directly.
     */
    BannerLoadCallback loadListener;
    BannerClickCallback clickListener;
    ArrayList<ImageModel> images;
    /**
     * Positions whose image load has finished. The listeners add to whichever list is current, so
     * a list passed to setSelectedPositions is shared with the caller rather than copied.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<>();
    private boolean suppressClick = false;
    public HotelBannerAdapter(Context context) {
        super(context, R.layout.item_banner);
    }

    final public void suppress(boolean suppress) {
        suppressClick = true;
    }

    final public void setSelectedPositions(ArrayList<Integer> positions) {
        this.selectedPositions = positions;
    }

    final public void setImages(ArrayList<ImageModel> images) {
        this.images = images;
    }

    @Override
    protected final PagerHolder createHolder(View v) {
        BannerViewHolder holder = new BannerViewHolder(this);
        holder.imageView = (ImageView) v.findViewById(R.id.imgView);
        holder.captionView = (TextView) v.findViewById(R.id.tvCaption);
        return holder;
    }

    @Override
    protected void bindHolder(PagerHolder pagerHolder, int position) {
        BannerViewHolder holder = (BannerViewHolder) pagerHolder;
        boolean hasLoaded = selectedPositions.contains(position);
        Drawable placeholder = AppUtils.getLoadingDrawable(getContext());
        // Pages whose image has already been loaded get a transparent placeholder
        Drawable defaultPlaceholder = hasLoaded ? ContextCompat.getDrawable(getContext(), R.color.Transparent) : placeholder;
        String url = AppUtils.nullToEmpty(getImageUrl(position));
        // getContext() must be a BaseFragmentActivity, or this cast throws. The images list is
        // passed along with every load.
        ImageLoader2.getInstance((BaseFragmentActivity) getContext()).loadImageWithCallback(holder.imageView, url, defaultPlaceholder, images, new BannerImageListener(this, position));
        // A new listener is set on every bind and replaces the one from the page's previous
        // binding.
        holder.imageView.setOnClickListener(new BannerClickListener(this, position));
        suppressClick = false;
    }

    /**
     * The page's image URL: the banner's image, or null when there is no banner at this position.
     */
    protected String getImageUrl(int position) {
        DataObjectManager.BannerObject.Banner banner = (DataObjectManager.BannerObject.Banner) getItem(position);
        return banner != null ? banner.imageURL : null;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public final void setLoadListener(BannerLoadCallback listener) {
        this.loadListener = listener;
    }

    public final void setClickListener(BannerClickCallback listener) {
        this.clickListener = listener;
    }
}
