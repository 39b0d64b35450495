// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView, not served): a plain ImageView
// that shows its picture at the scale type it is given, without pinch zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
