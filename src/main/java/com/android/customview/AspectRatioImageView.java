/*
 * Sizes an image view so that its drawable's aspect ratio fits inside the space offered by its
 * measure specs.
 */
package com.android.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Compares the drawable's ratio with the ratio of the spec sizes. A wider drawable fills the
     * width and a taller one fills the height, so a 200 by 100 drawable in 300 by 300 measures 300
     * by 150. With no drawable the view measures 0 by 0, and any exception falls back to
     * ImageView's own measuring.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        try {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                setMeasuredDimension(0, 0);
            } else {
                float intrinsicRatio = ((float) drawable.getIntrinsicWidth()) / ((float) drawable.getIntrinsicHeight());
                if (intrinsicRatio >= ((float) MeasureSpec.getSize(widthSpec)) / ((float) MeasureSpec.getSize(heightSpec))) {
                    int width = MeasureSpec.getSize(widthSpec);
                    setMeasuredDimension(width, (int) (((float) width) / intrinsicRatio));
                    return;
                }
                int height = MeasureSpec.getSize(heightSpec);
                setMeasuredDimension((int) (((float) height) * intrinsicRatio), height);
            }
        } catch (Exception e) {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
