package com.calvorix.travel;

import com.bumptech.glide.f.d;

// Request builder whose chained calls keep returning ImageRequestBuilder
public final class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.i<TranscodeType> implements Cloneable {

	/**
	 * Base-signature calls route through the typed methods so a chain keeps the
	 * ImageRequestBuilder type.
	 */
	@Override
	public final com.bumptech.glide.i a(d options) {
		return applyRequestOptions(options);
	}

	@Override
	public final com.bumptech.glide.i a(com.bumptech.glide.o transitionOptions) {
		return setTransition(transitionOptions);
	}

	ImageRequestBuilder(
			com.bumptech.glide.d_2 d, com.bumptech.glide.k k,
			Class<TranscodeType> cls) {
		super(d, k, cls);
	}

	/**
	 * When a() already yields ImageRequestOptions, the transformation is set on it. Otherwise the
	 * current a_3 settings are copied into a new ImageRequestOptions first so they are kept.
	 */
	public final ImageRequestBuilder<TranscodeType> applyTransformation(com.bumptech.glide.load.h transformation) {
		if (a() instanceof ImageRequestOptions) {
			a_3 = ((ImageRequestOptions) a())
					.setTransformation(transformation);
		} else {
			a_3 = new ImageRequestOptions()
					.applyOptions(a_3)
					.setTransformation(transformation);
		}
		return this;
	}

	public final ImageRequestBuilder<TranscodeType> applyRequestOptions(d options) {
		// This cast holds only if the superclass returns this builder or another
		// ImageRequestBuilder.
		return (ImageRequestBuilder<TranscodeType>) super.a(options);
	}

	public final ImageRequestBuilder<TranscodeType> setTransition(
			com.bumptech.glide.o<?, ? super TranscodeType> transitionOptions) {
		return (ImageRequestBuilder<TranscodeType>) super.a(transitionOptions);
	}

	@Override
	public final Object clone() {
		return (ImageRequestBuilder<TranscodeType>) super.b();
	}
}
