package com.calvorix.travel;

import android.graphics.drawable.Drawable;

/**
 * getCurrentDrawable() returns the loaded drawable. setDrawable() writes straight to the target's
 * ImageView without checking the tag again.
 */
final class DrawableViewAdapter implements com.bumptech.glide.request.transition.Transition.ViewAdapter {

	private ImageViewTarget target;
	private Drawable drawable;

	DrawableViewAdapter(ImageViewTarget target, Drawable drawable) {
		this.target = target;
		this.drawable = drawable;
	}

	@Override
	public final android.view.View getView() {
		return target.imageView;
	}

	@Override
	public final Drawable getCurrentDrawable() {
		return drawable;
	}

	@Override
	public final void setDrawable(Drawable drawable) {
		target.imageView.setImageDrawable(drawable);
	}

}
