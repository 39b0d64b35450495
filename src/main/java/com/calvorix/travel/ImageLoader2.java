/*
 * Loads URL images into ImageViews through Glide, serving hits from NetworkManager's shared
 * BitmapLruCache first. Each call tags the view with its URL, and the targets compare that tag
 * when results arrive, so a recycled view ignores stale loads. loadThumbnail uses the
 * ImageRequestManager/ImageRequestBuilder chain with a signature key. loadImageWithCallback shows
 * a placeholder or loading animation, reports through LoadCallback, and reads back the
 * ImageModel/ErrorImageModel entries its target records in the caller's list.
 */
package com.calvorix.travel;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.RequestOptions;
import com.calvorix.SignatureKey;
import com.calvorix.travel.cache.BitmapLruCache;
import com.calvorix.travel.cache.NetworkManager;
import com.calvorix.travel.model.ErrorImageModel;
import com.calvorix.travel.model.ImageModel;

import java.util.ArrayList;

/*
 * General purpose for loading image under multiple situations
 */
public final class ImageLoader2 {

	/**
	 * Created on first use; the Context from that first call is kept and later contexts are
	 * ignored.
	 */
	private static ImageLoader2 instance;
	private Context context;

	public static ImageLoader2 getInstance(Context context) {
		if (instance == null) instance = new ImageLoader2(context);
		return instance;
	}

	private ImageLoader2(Context context) {
		this.context = context;
	}

	/**
	 * True only when the tag is a String equal to a non-empty url; a null url, an empty url or a
	 * non-String tag gives false.
	 */
	public static boolean isTagMatch(final String url, final ImageView imageView) {
		return (imageView.getTag() != null && imageView.getTag() instanceof String
				&& !TextUtils.isEmpty(url)
				? imageView.getTag().equals(url) : false);
	}

	public final void loadThumbnail(final ImageView imageView, final String url,
	                                int signature, Drawable defaultDrawable,
	                                final ArrayList<ImageModel> imageModels) {
		// The tag is set before any async work, so a later call on the same view replaces it and
		// turns this request's callbacks into no-ops.
		imageView.setTag(url);
		final BitmapLruCache cache = NetworkManager.getImageCache();
		if (cache != null && cache.getBitmap(url) != null) {
			imageView.setImageBitmap(cache.getBitmap(url));
			return;
		}
		// Prepare option
		RequestOptions requestOptions = new RequestOptions()
				.error(defaultDrawable)
				.placeholder(defaultDrawable);
		// The cast only succeeds when Glide.with returns an ImageRequestManager; any other manager
		// throws ClassCastException.
		ImageRequestManager imageRequestManager =
				(ImageRequestManager) com.bumptech.glide.Glide.with(AppsApplication.getAppContext());
		// The int signature becomes the request's Glide signature, so a different value for the
		// same url is treated as a separate cache entry.
		ImageRequestBuilder<Drawable> drawableRequestBuilder= imageRequestManager
				.loadDrawable(url)
				.applyTransformation(new SignatureKey(signature))
				.setTransition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
				.applyRequestOptions(requestOptions);

		ImageViewTarget imageViewTarget = new ImageViewTarget(this, url, imageView, imageModels, cache);

		drawableRequestBuilder.into(imageViewTarget);

	}

	/**
	 * Forwards a null background and a null callback, so the loading animation is used as the
	 * placeholder.
	 */
	public final void loadImage(ImageView imageView, String url,
	                            Drawable defaultBackground,
	                            ArrayList<ImageModel> imageModels) {
		loadImageWithCallback(imageView, url, null, imageModels, null);
	}

	public final void loadImageWithCallback(final ImageView imageView, final String url,
	                                        Drawable defaultBackground,
	                                        final ArrayList<ImageModel> imageModels,
	                                        LoadCallback loadCallback) {
		imageView.setTag(url);
		// If cached
		boolean isCached = false;
		final BitmapLruCache cache = NetworkManager.getImageCache();
		if (cache != null && cache.getBitmap(url) != null) {
			if (imageModels != null) {
				int matchedIdx = imageModels.indexOf(new ImageModel(url));
				if (matchedIdx != -1) {
					ImageModel imageModel = imageModels.get(matchedIdx);
					boolean isErrorImage = imageModel instanceof ErrorImageModel;
					imageView.setScaleType(isErrorImage ? ScaleType.CENTER_INSIDE : ScaleType.CENTER_CROP);
					if (isErrorImage) {
						if (loadCallback != null) loadCallback.onLoadError();
					} else {
						if (loadCallback != null) loadCallback.onLoadSuccess();
					}
					isCached = true;
				} else {
					// Without a model entry, failure is judged by cache.isTracked;
					// LoadTarget.onLoadFailed calls cache.addKey on the url it failed to load.
					boolean isNotFound = NetworkManager.getImageCache().isTracked(url);
					imageView.setScaleType(isNotFound ? ScaleType.CENTER_INSIDE : ScaleType.CENTER_CROP);
					if (isNotFound) {
						if (loadCallback != null) loadCallback.onLoadError();
						isCached = true;
					}
				}
			}
			// Outcomes on a cache hit: an ErrorImageModel gives an error, any other model gives
			// success, no model plus a tracked url gives an error, and no model with an untracked
			// url or a null list gives success.
			if (!isCached && loadCallback != null) loadCallback.onLoadSuccess();

			imageView.setImageBitmap(cache.getBitmap(url));
			return;
		}

		final Context context = AppsApplication.getAppContext();
		final AnimationDrawable loadingAnim = AppUtils.getLoadingDrawable(context);

		// If not cached
		final Drawable initialDrawDrawable = defaultBackground != null ? defaultBackground : loadingAnim;
		// Only the loading animation is started; LoadTarget stops it when the load succeeds.
		if (initialDrawDrawable instanceof AnimationDrawable) loadingAnim.start();
		imageView.setScaleType(ScaleType.CENTER_CROP);
		imageView.setImageDrawable(initialDrawDrawable);

		final LoadCallback finalLoadCallback = loadCallback;
		// 300 ms cross-fade from the placeholder, which ImageViewAdapter reports as its current
		// drawable.
		final DrawableCrossFadeTransition drawableCrossFadeFactory = new DrawableCrossFadeTransition(300, true);
		final ImageViewAdapter viewAdapter = new ImageViewAdapter(this, imageView, initialDrawDrawable);

		com.bumptech.glide.RequestManager imageRequestManager = com.bumptech.glide.Glide.with(context);
		com.bumptech.glide.RequestBuilder drawableImageRequestBuilder= imageRequestManager
				.load(url)
				.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());

		drawableImageRequestBuilder.into(new LoadTarget(
				        this, url, imageView, finalLoadCallback,
				        initialDrawDrawable, loadingAnim,
				        drawableCrossFadeFactory, viewAdapter,
				        cache, imageModels, context));

	}

}
