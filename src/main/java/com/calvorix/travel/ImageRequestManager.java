package com.calvorix.travel;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.c.c;
import com.bumptech.glide.c.j;
import com.bumptech.glide.f.d;

// Request manager that hands out ImageRequestBuilder and ImageRequestOptions
public final class ImageRequestManager extends com.bumptech.glide.k {

	@Override
	public final com.bumptech.glide.i a(Object str) {
		return loadDrawable(str);
	}

	public ImageRequestManager(
			com.bumptech.glide.d_2 d, j j, c c
	) {
		super(d, j, c);
	}

	// Returns the type ImageRequestBuilder for chaining
	public final ImageRequestBuilder<Drawable> loadDrawable(Object str) {
		return (ImageRequestBuilder<Drawable>) super.a(str);
	}

	// Wraps plain options in ImageRequestOptions before applying them
	@Override
	protected final void a(d requestOptions) {
		if (requestOptions instanceof ImageRequestOptions) {
			super.a(requestOptions);
			return;
		}
		super.a(new ImageRequestOptions().applyOptions(requestOptions));
	}

	// Creates ImageRequestBuilder instances for every resource class
	@Override
	public final <ResourceType> com.bumptech.glide.i<ResourceType> a(Class<ResourceType> resourceClass) {
		return new ImageRequestBuilder<>(a, this, resourceClass);
	}

}
