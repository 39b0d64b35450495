package com.calvorix.travel;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.calvorix.travel.cache.BitmapLruCache;
import com.calvorix.travel.model.ImageModel;

import java.util.ArrayList;

/**
 * Target for loadThumbnail. On success it records the url, caches a bitmap result and passes the
 * drawable to a new DrawableCrossFadeTransition(300, true) with a DrawableViewAdapter.
 */
final class ImageViewTarget extends SimpleTarget {

	private ImageLoader2 loader;
	private String url;
	final ImageView imageView;
	private ArrayList imageModels;
	private BitmapLruCache cache;

	ImageViewTarget(
			ImageLoader2 loader, String url, ImageView imageView,
			ArrayList imageModels, BitmapLruCache cache
	) {
		super();
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
		this.imageModels = imageModels;
		this.cache = cache;
	}

	@Override
	public final void onResourceReady(Object res, com.bumptech.glide.request.transition.Transition resourceTransition) {
		Drawable drawable = (Drawable) res;
		// ImageView may be reused before event firing back
		if (!ImageLoader2.isTagMatch(url, imageView)) {
			return;
		}
		if (imageModels != null && !imageModels.contains(url)) {
			imageModels.add(new ImageModel(url));
		}
		// Only BitmapDrawable results are cached; other drawables are shown but not stored.
		if (cache != null && drawable != null && drawable instanceof BitmapDrawable) {
			cache.putBitmap(url, ((BitmapDrawable) drawable).getBitmap());
		}
		DrawableCrossFadeTransition drawableCrossFadeFactory = new DrawableCrossFadeTransition(300, true);
		drawableCrossFadeFactory.transition(drawable, new DrawableViewAdapter(this, drawable));
	}

	@Override
	public final void onLoadFailed(Drawable drawable) {
		// ImageView may be reused before event firing back
		if (!ImageLoader2.isTagMatch(url, imageView)) {
			return;
		}
		imageView.setImageDrawable(drawable);
	}

}
