/*
 * The frame is recomputed from the current size on every draw; drawViewfinder only asks for a
 * redraw.
 */
package com.fenletro.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: a square frame in the middle marks where the code should be.
 */
public final class ViewfinderView extends View {

	private final Paint paint = new Paint();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// White 4-pixel stroke, so only the outline is drawn and the preview shows through.
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
	}

	public final void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The frame's side is two thirds of the view's shorter side.
		int side = Math.min(getWidth(), getHeight()) * 2 / 3;
		// Centred: for a 1080x1920 view the side is 720, left is 180 and top is 600.
		int left = (getWidth() - side) / 2;
		int top = (getHeight() - side) / 2;
		canvas.drawRect(left, top, left + side, top + side, paint);
	}

}
