package com.calvorix.travel;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Same shape as DrawableViewAdapter, but e() returns the placeholder chosen in
 * loadImageWithCallback. d() sets the view without any tag check.
 */
final class ImageViewAdapter implements com.bumptech.glide.f.b.g {

	private ImageLoader2 loader;
	private ImageView imageView;
	private Drawable drawable;

	ImageViewAdapter(ImageLoader2 loader, ImageView imageView, Drawable drawable) {
		this.loader = loader;
		this.imageView = imageView;
		this.drawable = drawable;
	}

	@Override
	public final Drawable e() {
		return drawable;
	}

	@Override
	public final void d(Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}
}
