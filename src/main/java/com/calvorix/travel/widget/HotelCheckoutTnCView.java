/*
 * Compound view that inflates the checkout terms layout into itself from every constructor and
 * keeps a reference to its tv_info text.
 */
package com.calvorix.travel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvorix.travel.R;

public class HotelCheckoutTnCView extends LinearLayout {

    private LayoutInflater inflater;
    private TextView infoText;

    public HotelCheckoutTnCView(Context context) {
        super(context);
        init(context);
    }

    public HotelCheckoutTnCView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotelCheckoutTnCView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root and attachToRoot true makes the layout's views children
        // of this view, so the tv_info lookup that follows searches them.
        inflater.inflate(R.layout.layout_checkout_tnc, this, true);
        infoText = findViewById(R.id.tv_info);
    }

}
