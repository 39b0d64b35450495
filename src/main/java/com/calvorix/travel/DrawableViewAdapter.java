package com.calvorix.travel;

import android.graphics.drawable.Drawable;

/**
 * e() returns the loaded drawable. d() writes straight to the target's ImageView without checking
 * the tag again.
 */
final class DrawableViewAdapter implements com.bumptech.glide.f.b.g {

	private ImageViewTarget target;
	private Drawable drawable;

	DrawableViewAdapter(ImageViewTarget target, Drawable drawable) {
		this.target = target;
		this.drawable = drawable;
	}

	@Override
	public final Drawable e() {
		return drawable;
	}

	@Override
	public final void d(Drawable drawable) {
		target.imageView.setImageDrawable(drawable);
	}

}
