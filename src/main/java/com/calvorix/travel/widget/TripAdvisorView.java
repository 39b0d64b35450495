/*
 * Five-circle rating strip. init inflates the circle layout, reads an optional size attribute and
 * sizes all five circle images. setRating then chooses an on, half or off drawable for each
 * circle. Ratings are matched against fixed half steps from 1.0 to 4.5, and any other non-zero
 * value fills all five circles.
 */
package com.calvorix.travel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AttrIds;
import com.calvorix.travel.R;

public class TripAdvisorView extends LinearLayout {

    private LayoutInflater inflater;
    private LinearLayout circleLayout;
    private ImageView circle1;
    private ImageView circle2;
    private ImageView circle3;
    private ImageView circle4;
    private ImageView circle5;

    public TripAdvisorView(Context context) {
        super(context);
        init(context, null);
    }

    public TripAdvisorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TripAdvisorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Inflating into this view comes before the lookups, so findViewById can reach
        // layout_circle and the five circle images.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_hotel_circle, this, true);
        circleLayout = (LinearLayout) findViewById(R.id.layout_circle);

        // custom attrs
        TypedArray arr = context.obtainStyledAttributes(attrs, AttrIds.tripAdvisorViewAttrs);
        // Size in pixels, converted by AppUtils.dpToPx from the first attribute read as dp; an
        // attribute value of 0 keeps it 0, and the sizes from the layout then apply.
        int ratingSize = 0;
        if (arr != null) {
            int def = arr.getInt(0, 0);
            ratingSize = (int) AppUtils.dpToPx(context, def);
        }

        // init view
        circle1 = (ImageView) findViewById(R.id.img_circle_1);
        circle2 = (ImageView) findViewById(R.id.img_circle_2);
        circle3 = (ImageView) findViewById(R.id.img_circle_3);
        circle4 = (ImageView) findViewById(R.id.img_circle_4);
        circle5 = (ImageView) findViewById(R.id.img_circle_5);

        // apply size
        if (ratingSize != 0) {
            // One LayoutParams object is shared by all five circles, giving each a square of
            // ratingSize pixels. It replaces any margins or weights the layout had set on them.
            LayoutParams params = new LayoutParams(ratingSize, ratingSize);
            circle1.setLayoutParams(params);
            circle2.setLayoutParams(params);
            circle3.setLayoutParams(params);
            circle4.setLayoutParams(params);
            circle5.setLayoutParams(params);
        }
    }

    public final void setRating(float rating) {

        // Drawable ids are resolved by name on each call, and getIdentifier returns 0 for a name
        // the package does not have.
        int starOnImageId = getContext().getResources().getIdentifier("rating_circle_on", "drawable", getContext().getPackageName());
        int starOffImageId = getContext().getResources().getIdentifier("rating_circle_off", "drawable", getContext().getPackageName());
        int starHalfImageId = getContext().getResources().getIdentifier("rating_circle_half", "drawable", getContext().getPackageName());
        
        // Zero hides the strip and returns without touching the images; a later non-zero rating
        // makes it visible again.
        if (rating == 0) {
            circleLayout.setVisibility(View.GONE);
            return;
        }
        circleLayout.setVisibility(View.VISIBLE);

        // handle circle
        if (rating == 1.0) {
            circle1.setImageResource(starOnImageId);
            circle2.setImageResource(starOffImageId);
            circle3.setImageResource(starOffImageId);
            circle4.setImageResource(starOffImageId);
            circle5.setImageResource(starOffImageId);
        } else if (rating == 1.5) {
            circle1.setImageResource(starOnImageId);
            circle2.setImageResource(starHalfImageId);
            circle3.setImageResource(starOffImageId);
            circle4.setImageResource(starOffImageId);
            circle5.setImageResource(starOffImageId);
        } else if (rating == 2.0) {
            circle1.setImageResource(starOnImageId);
            circle2.setImageResource(starOnImageId);
            circle3.setImageResource(starOffImageId);
            circle4.setImageResource(starOffImageId);
            circle5.setImageResource(starOffImageId);
        } else if (rating == 2.5) {
            circle1.setImageResource(starOnImageId);
            circle2.setImageResource(starOnImageId);
            circle3.setImageResource(starHalfImageId);
            circle4.setImageResource(starOffImageId);
            circle5.setImageResource(starOffImageId);
        } else if (rating == 3.0) {
            circle1.setImageResource(starOnImageId);
            circle2.setImageResource(starOnImageId);
            circle3.setImageResource(starOnImageId);
            circle4.setImageResource(starOffImageId);
            circle5.setImageResource(starOffImageId);
        } else if (rating == 3.5) {
            circle1.setImageResource(starOnImageId);
            circle2.setImageResource(starOnImageId);
            circle3.setImageResource(starOnImageId);
            circle4.setImageResource(starHalfImageId);
            circle5.setImageResource(starOffImageId);
        } else if (rating == 4.0) {
            circle1.setImageResource(starOnImageId);
            circle2.setImageResource(starOnImageId);
            circle3.setImageResource(starOnImageId);
            circle4.setImageResource(starOnImageId);
            circle5.setImageResource(starOffImageId);
        } else if (rating == 4.5) {
            circle1.setImageResource(starOnImageId);
            circle2.setImageResource(starOnImageId);
            circle3.setImageResource(starOnImageId);
            circle4.setImageResource(starOnImageId);
            circle5.setImageResource(starHalfImageId);
        } else {
            circle1.setImageResource(starOnImageId);
            circle2.setImageResource(starOnImageId);
            circle3.setImageResource(starOnImageId);
            circle4.setImageResource(starOnImageId);
            circle5.setImageResource(starOnImageId);
        }

    }
}
