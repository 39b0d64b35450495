/*
 * Glide target for loadImageWithCallback that applies results only while the view's tag still
 * equals the url. On success it reports to the callback, stops the loading animation, cross-fades
 * from the placeholder, caches bitmap drawables and records an ImageModel. On failure it shows a
 * centred fallback logo, marks the url with cache.addKey, caches the logo bitmap under that url
 * and records an ErrorImageModel. A later cache hit in ImageLoader2 then takes its error path.
 */
package com.calvorix.travel;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.calvorix.travel.cache.BitmapLruCache;
import com.calvorix.travel.model.ErrorImageModel;
import com.calvorix.travel.model.ImageModel;

import java.util.ArrayList;

final class LoadTarget extends SimpleTarget {

	private ImageLoader2 loader;
	private String url;
	private ImageView imageView;
	private LoadCallback callback;
	private Drawable placeholder;
	private AnimationDrawable animation;
	private DrawableCrossFadeTransition transition;
	private com.bumptech.glide.request.transition.Transition.ViewAdapter viewAdapter;
	private BitmapLruCache cache;
	private ArrayList models;
	private Context context;

	LoadTarget(
			ImageLoader2 loader, String url, ImageView imageView,
			LoadCallback callback,
			Drawable placeholder, AnimationDrawable animation,
			DrawableCrossFadeTransition transition, com.bumptech.glide.request.transition.Transition.ViewAdapter viewAdapter,
			BitmapLruCache cache, ArrayList models, Context context) {
		super();
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
		this.callback = callback;
		this.placeholder = placeholder;
		this.animation = animation;
		this.transition = transition;
		this.viewAdapter = viewAdapter;
		this.cache = cache;
		this.models = models;
		this.context = context;
	}

	@Override
	public final void onResourceReady(Object res, com.bumptech.glide.request.transition.Transition resourceTransition) {
		Drawable drawable = (Drawable) res;
		// ImageView may be reused before event firing back
		if (!ImageLoader2.isTagMatch(url, imageView)) {
			return;
		}
		if (callback != null) callback.onLoadSuccess();
		imageView.setScaleType(ScaleType.CENTER_CROP);
		// The animation is started only when it was the placeholder, so it is stopped under the
		// same test.
		if (placeholder instanceof AnimationDrawable) animation.stop();
		// The scale type is set first, so the fade-in is drawn with CENTER_CROP.
		transition.transition(drawable, viewAdapter);
		if (drawable != null && drawable instanceof BitmapDrawable) {
			cache.putBitmap(url, ((BitmapDrawable) drawable).getBitmap());
		}
		if (models != null && !models.contains(url)) {
			models.add(new ImageModel(url));
		}
	}

	@Override
	public final void onLoadFailed(Drawable drawable) {
		// ImageView may be reused before event firing back
		if (!ImageLoader2.isTagMatch(url, imageView)) {
			return;
		}
		if (callback != null) callback.onLoadError();
		// May return null; then only the scale type changes and no bitmap is cached.
		Drawable backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.logo_at_bg);
		imageView.setScaleType(ScaleType.CENTER_INSIDE);
		imageView.setImageDrawable(backgroundDrawable);
		cache.addKey(url);

		// Caching the logo under the failed url makes the next request for it a cache hit, so the
		// url is not fetched again while the entry stays.
		if (backgroundDrawable != null && backgroundDrawable instanceof BitmapDrawable) {
			cache.putBitmap(url, ((BitmapDrawable) backgroundDrawable).getBitmap());
		}
		if (models != null && !models.contains(url)) {
			models.add(new ErrorImageModel(url));
		}
	}

}
