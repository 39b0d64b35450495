/*
 * ImageSpan that draws its drawable at a position worked out from the line bottom, the font
 * metrics and a caller-given offset. The drawable is held weakly between draws and fetched again
 * from getDrawable once it has been cleared.
 */
package com.calvorix.travel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

// Image span that shifts its drawable vertically by a configurable offset
public final class VerticalImageSpan extends ImageSpan {

	private WeakReference<Drawable> cachedDrawable;
	private float verticalOffset = 0.00f;

	public VerticalImageSpan(Drawable draw, int verticalAlignment, float verticalOffset) {
		// Alignment 2 is handled in draw()
		super(draw, 2);
		this.verticalOffset = verticalOffset;
	}

	@Override
	public final void draw(Canvas canvas, CharSequence text, int start,
	                       int end, float x, int top, int y, int bottom, Paint paint) {
		WeakReference<Drawable> rf = cachedDrawable;
		Drawable drawable = null;
		if (rf != null) drawable = rf.get();
		if (drawable == null) {
			drawable = getDrawable();
			cachedDrawable = new WeakReference<>(drawable);
		}
		// save and restore keep this translation from affecting later drawing on the canvas.
		canvas.save();
		// This puts the drawable's bottom on the line bottom. With alignment 2, bottom 100, bounds
		// bottom 40, ascent -30 and offset 5 give 60 - 30 + 5 = 35. The baseline branch with
		// descent 8 and offset 5 gives 60 - 3 = 57.
		float transY = bottom - drawable.getBounds().bottom;
		if (mVerticalAlignment == ALIGN_BASELINE) {
			transY -= paint.getFontMetricsInt().descent - (float) verticalOffset;
		} else if (mVerticalAlignment == 2) {
			transY += paint.getFontMetricsInt().ascent + (float) verticalOffset;
		}
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}

}
