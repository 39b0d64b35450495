/*
 * Pager adapter over image URL strings for the image viewer. Each page inflates the image_viewer
 * layout and keeps its PhotoView in a holder. bindHolder loads the URL with Glide using a
 * cross-fade, with a black drawable as both placeholder and error image, plus a
 * PhotoPlaceholderListener. Tapping a photo toggles the viewer controls through
 * ImageToggleClickListener.
 */
package com.calvorix.travel.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.BasePagerAdapter;
import com.calvorix.travel.adatper.PagerHolder;

final class ImageViewerAdapter extends BasePagerAdapter<String> {
    /**
     * Package-visible so ImageToggleClickListener can reach the fragment's controls state.
     */
    final ImageViewerFragment fragment;

    public ImageViewerAdapter(ImageViewerFragment fragment, Context context) {
        super(context, R.layout.image_viewer);
        this.fragment = fragment;
    }

    @Override
    protected PagerHolder createHolder(View view) {
        PhotoViewHolder holder = new PhotoViewHolder(this);
        holder.photoView = (PhotoView) view.findViewById(R.id.imageView);
        return holder;
    }

    @Override
    protected void bindHolder(PagerHolder holder, int position) {
        // A null or empty URL leaves the page unbound, with no click handler and no image request.
        if (TextUtils.isEmpty(getItemUrl(position))) {
            return;
        }

        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

        photoViewHolder.photoView.setOnClickListener(new ImageToggleClickListener(this));

        // Loading a color resource as a drawable gives a plain black drawable, used both while
        // loading and on failure.
        Drawable err = ContextCompat.getDrawable(getContext(),
                R.color.black);
        photoViewHolder.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        Glide.with(getContext())
                .load(AppUtils.nullToEmpty(getItemUrl(position)))
            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(err).error(err))
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .listener(new PhotoPlaceholderListener(this, photoViewHolder))
                .into(photoViewHolder.photoView);
    }

    private String getItemUrl(int position) {
        // Calls the superclass getItem directly, because this class's getItem delegates here and
        // would otherwise recurse.
        return (String) super.getItem(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemUrl(position);
    }
}
