package com.calvorix.travel;

import com.bumptech.glide.f.d;

// Options subclass whose chained calls keep returning ImageRequestOptions
public final class ImageRequestOptions extends d implements Cloneable {

	/**
	 * Overrides forward to the typed methods, so chains keep yielding ImageRequestOptions. The
	 * casts hold only if the superclass returns an instance of this class.
	 */
	@Override
	public final d a(d other) {
		return applyOptions(other);
	}

	@Override
	public final d b(com.bumptech.glide.load.h transformation) {
		return setTransformation(transformation);
	}

	public final ImageRequestOptions setTransformation(com.bumptech.glide.load.h transformation) {
		return (ImageRequestOptions) super.b(transformation);
	}

	public final ImageRequestOptions applyOptions(d other) {
		return (ImageRequestOptions) super.a(other);
	}

	@Override
	public final Object clone() {
		return (ImageRequestOptions) super.a();
	}
}
