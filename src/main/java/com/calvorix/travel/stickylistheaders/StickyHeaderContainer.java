/*
 * Stacks a content view below either a header view or, when there is no header, a shadow strip
 * shadowHeight pixels tall, all at the full width it is given. onMeasure adds the height of the
 * top part to the height of the content. onLayout places both and records in headerHeight how far
 * down the content starts, and dispatchDraw paints the shadow only when there is no header. The
 * fields are package-visible and set from outside; contentView is used without a null check, so it
 * must be set before the first measure.
 */
package com.calvorix.travel.stickylistheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds a content view with either a header view or a shadow drawable above it.
 * It measures and positions its children and draws the shadow.
 */
class StickyHeaderContainer extends ViewGroup {

    Drawable shadow;//阴影
    View header;
    /**
     * Only counts for measuring, layout and drawing when header is null.
     */
    int shadowHeight;
    /**
     * Written by onLayout rather than onMeasure: the header's measured height, shadowHeight, or 0,
     * which is always the top edge of contentView.
     */
    int headerHeight;
    View contentView;

    public StickyHeaderContainer(Context context) {
        super(context);
    }

    final boolean hasHeader() {
        return header != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Children are measured at exactly the container's width whatever the incoming mode, so an
        // AT_MOST 1080 spec still gives them EXACTLY 1080.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);

        int height = 0;
        if (header != null) {
            android.view.ViewGroup.LayoutParams lp = header.getLayoutParams();
            // Only a positive fixed height is forced; MATCH_PARENT and WRAP_CONTENT are negative
            // constants, so they fall through to the unspecified measure and the header picks its
            // own height.
            if (lp != null && lp.height > 0) {
                int headerHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                header.measure(childWidthSpec, headerHeightSpec);
            } else {
                header.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            height += header.getMeasuredHeight();
        } else if (shadow != null) {
            // The shadow reserves its strip only when there is no header; with both set, the
            // header wins.
            height += shadowHeight;
        }

        android.view.ViewGroup.LayoutParams lp = this.contentView.getLayoutParams();
        if (lp != null  && lp.height > 0) {
            int contentViewHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            this.contentView.measure(childWidthSpec, contentViewHeightSpec);
        } else {
            this.contentView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        height += this.contentView.getMeasuredHeight();

        // heightMeasureSpec is ignored, so the parent cannot cap the result: a 48 px header over
        // 200 px of content always measures 248.
        setMeasuredDimension(widthSize, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getWidth();
        final int height = getHeight();

        if (header != null) {
            final int headerHeight = header.getMeasuredHeight();
            header.layout(0, 0, width, headerHeight);
            this.headerHeight = headerHeight;
            // The content runs from the header's bottom to the container's bottom, so it also
            // takes any extra height the parent assigned beyond the measured sum.
            this.contentView.layout(0, headerHeight, width, height);
        } else if (shadow != null) {//有阴影的情况
            // These bounds are what dispatchDraw paints with, so the shadow has to be laid out
            // before it is drawn.
            shadow.setBounds(0, 0, width, shadowHeight);
            this.headerHeight = shadowHeight;
            this.contentView.layout(0, shadowHeight, width, height);
        } else {//没有header和阴影
            this.headerHeight = 0;
            this.contentView.layout(0, 0, width, height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, and the shadow then fills the strip above the content using the
        // bounds set in onLayout.
        super.dispatchDraw(canvas);

        if (header == null) {
            if (shadow != null) {
                // Below Honeycomb the canvas is clipped to the shadow strip, so the drawable
                // cannot paint outside the top shadowHeight rows.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    canvas.clipRect(0, 0, getWidth(), shadowHeight);
                }
                shadow.draw(canvas);
            }
        }
    }
}
