/*
 * RequestOptions subclass that routes apply and signature through typed methods, so chained calls
 * stay ImageRequestOptions. ImageRequestBuilder uses setTransformation to attach its key as the
 * request signature.
 */
package com.calvorix.travel;

import com.bumptech.glide.request.RequestOptions;

// Options subclass whose chained calls keep returning ImageRequestOptions
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

	@Override
	public final RequestOptions apply(RequestOptions other) {
		return applyOptions(other);
	}

	@Override
	public final RequestOptions signature(com.bumptech.glide.load.Key transformation) {
		// The Key passed here ends up in super.signature, so it takes part in cache identity.
		return setTransformation(transformation);
	}

	public final ImageRequestOptions setTransformation(com.bumptech.glide.load.Key transformation) {
		return (ImageRequestOptions) super.signature(transformation);
	}

	public final ImageRequestOptions applyOptions(RequestOptions other) {
		return (ImageRequestOptions) super.apply(other);
	}

	@Override
	public final ImageRequestOptions clone() {
		return (ImageRequestOptions) super.clone();
	}
}
