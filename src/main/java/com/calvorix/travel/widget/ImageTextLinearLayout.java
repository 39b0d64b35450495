/*
 * Compound view that inflates an icon-and-value layout into itself. When it is built from XML, it
 * sets the icon from its first custom attribute.
 */
package com.calvorix.travel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvorix.travel.AttrIds;
import com.calvorix.travel.R;

public class ImageTextLinearLayout extends LinearLayout {

    private LayoutInflater inflater;
    private ImageView iconView;
    private TextView valueText;

    public ImageTextLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ImageTextLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageTextLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation runs first so the lookups below find img_icon and tv_value among this view's
        // children.
        inflater.inflate(R.layout.layout_image_text, this, true);
        iconView = (ImageView) findViewById(R.id.img_icon);
        valueText = (TextView) findViewById(R.id.tv_value);

        // The context-only constructor passes null attrs, so the icon keeps whatever the layout
        // file defines.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.imageTextLinearLayoutAttrs, 0, 0);
            // When the attribute is missing, getResourceId returns the default 0, and that value
            // is still passed to setImageResource.
            int iconResourceId = a.getResourceId(0, 0);
            iconView.setImageResource(iconResourceId);
        }
    }

}
