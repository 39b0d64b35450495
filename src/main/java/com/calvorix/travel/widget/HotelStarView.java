/*
 * Five-star rating strip that sizes its star images from an XML attribute and then shows whole,
 * half and empty stars for a given rating. init inflates the star layout and looks up the five
 * images. setRating parses the text and passes the number to applyRating. applyRating picks a
 * drawable for each star in order and hides the whole strip for zero.
 */
package com.calvorix.travel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AttrIds;
import com.calvorix.travel.R;

import java.util.ArrayList;

public class HotelStarView extends LinearLayout {

    /**
     * Star height in pixels, converted by AppUtils.dpToPx from the first custom attribute read as
     * dp; 0 means the stars keep the layout's own size.
     */
    private int starSize;

    private LayoutInflater inflater;
    private LinearLayout starLayout;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;

    public HotelStarView(Context context) {
        super(context);
        init(context, null);
    }

    public HotelStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HotelStarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Any failure while reading the attribute is swallowed, leaving starSize at 0 so the
            // stars keep the sizes from the layout.
            try {
                TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.hotelStarViewAttrs);
                if (a != null) {
                    int def = a.getInt(0, 0);
                    starSize = (int) AppUtils.dpToPx(getContext(), def);
                }
            } catch (Exception e) {
            }
        }

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_hotel_star, this, true);
        starLayout = (LinearLayout) findViewById(R.id.layout_star);
        star1 = (ImageView) findViewById(R.id.img_star_1);
        star2 = (ImageView) findViewById(R.id.img_star_2);
        star3 = (ImageView) findViewById(R.id.img_star_3);
        star4 = (ImageView) findViewById(R.id.img_star_4);
        star5 = (ImageView) findViewById(R.id.img_star_5);

        // The existing layout params of each ImageView are edited in place, and a star missing
        // from the layout is skipped by the null check.
        if (starSize != 0) {
            ArrayList<ImageView> allStars = new ArrayList<>();
            allStars.add(star1);allStars.add(star2);allStars.add(star3);allStars.add(star4);allStars.add(star5);
            for(ImageView starView : allStars) {
                if (starView != null) {
                    starView.getLayoutParams().height = starSize;
                    starView.getLayoutParams().height = starSize;
                }
            }
        }
    }

    public final void setRating(String rating) {
        // Null or empty text leaves the stars as they are; text that is not a number makes
        // parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(rating)) {
            float f = Float.parseFloat(rating);
            applyRating(f);
        }
    }

    private void applyRating(float rating) {
        // The drawables are resolved by name on every call rather than through R constants.
        int starOnImageId = getContext().getResources().getIdentifier("rating_star_on", "drawable", getContext().getPackageName());
        int starOffImageId = getContext().getResources().getIdentifier("rating_star_off", "drawable", getContext().getPackageName());
        int starHalfImageId = getContext().getResources().getIdentifier("rating_star_half", "drawable", getContext().getPackageName());

        ArrayList<ImageView> allStars = new ArrayList<>();
        allStars.add(star1);allStars.add(star2);allStars.add(star3);allStars.add(star4);allStars.add(star5);

        // A rating of exactly 0 hides the whole strip, and any later non-zero rating makes it
        // visible again.
        if (rating == 0) {
            starLayout.setVisibility(View.GONE);
            return;
        } else {
            starLayout.setVisibility(View.VISIBLE);
        }

        int ratingInt = (int)rating;
        // Only a fraction of exactly 0.5 counts as a half star. For 3.5, stars 1 to 3 are on, star
        // 4 is half and star 5 is off. For 4.5, ratingInt+1 is 5, so the off loop does not run.
        if (rating - ((float)ratingInt) == 0.5) {
            for(int i = 0;i < ratingInt;i++) {
                if (i < allStars.size()) {
                    allStars.get(i).setImageResource(starOnImageId);
                }
            }
            // For 5.5, ratingInt is 5, so there is no slot for a half star and all five stay on.
            if (ratingInt < allStars.size()) {
                allStars.get(ratingInt).setImageResource(starHalfImageId);
            }
            if (ratingInt+1 < allStars.size()) {
                for(int i = ratingInt+1;i < allStars.size();i++) {
                    allStars.get(i).setImageResource(starOffImageId);
                }
            }
        } else {
            // Other fractions are dropped, so 3.2 shows three stars on and two off. A rating above
            // 5, such as 6, fails this check and leaves every star image as it was.
            if (ratingInt <= allStars.size()) {
                for(int i = 0;i < ratingInt;i++) {
                    if (i < allStars.size()) {
                        allStars.get(i).setImageResource(starOnImageId);
                    }
                }
                for(int i = ratingInt;i < allStars.size();i++) {
                    allStars.get(i).setImageResource(starOffImageId);
                }
            }
        }

    }

}
