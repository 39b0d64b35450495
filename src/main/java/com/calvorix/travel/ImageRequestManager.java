package com.calvorix.travel;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.request.RequestOptions;

// Request manager that hands out ImageRequestBuilder and ImageRequestOptions
public final class ImageRequestManager extends com.bumptech.glide.RequestManager {

	@Override
	public final com.bumptech.glide.RequestBuilder load(Object str) {
		return loadDrawable(str);
	}

	public ImageRequestManager(
			com.bumptech.glide.Glide d, Lifecycle j, RequestManagerTreeNode c, android.content.Context context
	) {
		super(d, j, c, context);
	}

	// Returns the type ImageRequestBuilder for chaining
	public final ImageRequestBuilder<Drawable> loadDrawable(Object str) {
		return (ImageRequestBuilder<Drawable>) super.load(str);
	}

	// Wraps plain options in ImageRequestOptions before applying them
	@Override
	protected final void setRequestOptions(RequestOptions requestOptions) {
		if (requestOptions instanceof ImageRequestOptions) {
			super.setRequestOptions(requestOptions);
			return;
		}
		super.setRequestOptions(new ImageRequestOptions().applyOptions(requestOptions));
	}

	// Creates ImageRequestBuilder instances for every resource class
	@Override
	public final <ResourceType> com.bumptech.glide.RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
		return new ImageRequestBuilder<>(glide, this, resourceClass, context);
	}

}
