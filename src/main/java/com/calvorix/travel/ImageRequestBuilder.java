/*
 * Glide RequestBuilder whose apply and transition overrides route to typed methods that return
 * ImageRequestBuilder, so chains like
 * loadDrawable(url).applyTransformation(...).setTransition(...).applyRequestOptions(...) need no
 * casts. ImageRequestManager.as creates these builders.
 */
package com.calvorix.travel;

import com.bumptech.glide.request.RequestOptions;

// Request builder whose chained calls keep returning ImageRequestBuilder
public final class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

	/**
	 * The typed methods call super directly, so this routing does not recurse back into the
	 * override.
	 */
	@Override
	public final com.bumptech.glide.RequestBuilder apply(RequestOptions options) {
		return applyRequestOptions(options);
	}

	@Override
	public final com.bumptech.glide.RequestBuilder transition(com.bumptech.glide.TransitionOptions transitionOptions) {
		return setTransition(transitionOptions);
	}

	ImageRequestBuilder(
			com.bumptech.glide.Glide d, com.bumptech.glide.RequestManager k,
			Class<TranscodeType> cls, android.content.Context context) {
		super(d, k, cls, context);
	}

	/**
	 * When getMutableOptions() already yields ImageRequestOptions, the transformation is set on it.
	 * Otherwise the current requestOptions settings are copied into a new ImageRequestOptions first so they are kept.
	 */
	public final ImageRequestBuilder<TranscodeType> applyTransformation(com.bumptech.glide.load.Key transformation) {
		if (getMutableOptions() instanceof ImageRequestOptions) {
			requestOptions = ((ImageRequestOptions) getMutableOptions())
					.setTransformation(transformation);
		} else {
			requestOptions = new ImageRequestOptions()
					.applyOptions(requestOptions)
					.setTransformation(transformation);
		}
		return this;
	}

	/**
	 * Calls super.apply, not apply, so it does not loop through the override above.
	 */
	public final ImageRequestBuilder<TranscodeType> applyRequestOptions(RequestOptions options) {
		return (ImageRequestBuilder<TranscodeType>) super.apply(options);
	}

	public final ImageRequestBuilder<TranscodeType> setTransition(
			com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
		return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
	}

	@Override
	public final ImageRequestBuilder<TranscodeType> clone() {
		return (ImageRequestBuilder<TranscodeType>) super.clone();
	}
}
