package com.calvorix.travel;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Same shape as DrawableViewAdapter, but getCurrentDrawable() returns the placeholder chosen in
 * loadImageWithCallback. setDrawable() sets the view without any tag check.
 */
final class ImageViewAdapter implements com.bumptech.glide.request.transition.Transition.ViewAdapter {

	private ImageLoader2 loader;
	private ImageView imageView;
	private Drawable drawable;

	ImageViewAdapter(ImageLoader2 loader, ImageView imageView, Drawable drawable) {
		this.loader = loader;
		this.imageView = imageView;
		this.drawable = drawable;
	}

	@Override
	public final android.view.View getView() {
		return imageView;
	}

	@Override
	public final Drawable getCurrentDrawable() {
		return drawable;
	}

	@Override
	public final void setDrawable(Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}
}
