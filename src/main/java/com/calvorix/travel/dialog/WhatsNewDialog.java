/*
 * Dialog showing a title, a message and a continue button, sized from the screen. onCreate
 * inflates dialog_whatsnews, measures the display, sets the content width from two fixed ratios
 * and fills in the texts; the continue button runs a listener set by the caller, or dismisses the
 * dialog when none is set.
 */
package com.calvorix.travel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class WhatsNewDialog extends Dialog implements View.OnClickListener {
    /**
     * In portrait the width gets 0.95 and the height 0.3; in landscape the two ratios swap, so a
     * wide screen gets the smaller share of its width.
     */
    private final double widthRatio = 0.95;

    private final double heightRatio = 0.3;

    private double[] dialogSize = new double[2];

    private Button continueButton;

    private View.OnClickListener continueClickListener;

    private TextView titleView;

    private TextView messageView;

    private FrameLayout.LayoutParams layoutParams;
    
    private String title;

    private String message;

    /**
     * Title stays null here, so the default localized title is shown; outside touches do not
     * cancel the dialog.
     */
    public WhatsNewDialog(Context context, String message) {
        super(context, R.style.WhatsNewsDialogTheme);
        this.layoutParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, -1);
        this.message = message;
        this.setCanceledOnTouchOutside(false);
    }

    public WhatsNewDialog(Context context, String title, String message) {
        this(context, message);
        this.title = title;
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View dialogView = View.inflate(this.getContext(), R.layout.dialog_whatsnews, null);
        // Failed inflation stops creation with a RuntimeException naming the layout ID.
        if (dialogView == null) {
            throw new RuntimeException(new StringBuilder("Cannot inflate dialogView from layout id: ").append(R.layout.dialog_whatsnews).toString());
        }

        this.titleView = (TextView) dialogView.findViewById(R.id.tvTitle);
        this.messageView = (TextView) dialogView.findViewById(R.id.tvMessage);
        this.continueButton = (Button) dialogView.findViewById(R.id.btn_continue);
        this.continueButton.setOnClickListener(this);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        Point windowSize = getDisplaySize(display);
        int width = windowSize.x;
        int height = windowSize.y;
        // Example: 1080 by 1920 gives 1026 by 576; 1920 by 1080 gives 576 by 1026.
        if (width < height) {
            dialogSize[0] = width * this.widthRatio;
            dialogSize[1] = height * this.heightRatio;
        } else {
            dialogSize[0] = width * this.heightRatio;
            dialogSize[1] = height * this.widthRatio;
        }
        
        // The content width comes from dialogSize[0]; its height wraps the inflated layout.
        this.addContentView(dialogView, new LinearLayout.LayoutParams((int) dialogSize[0], android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        this.continueButton.setText(LanguageHelper.getLocalizedString("checkout_continue", this.getContext()));
        // A null or empty title falls back to the localized whatsnews_title string.
        String localizedTitle = !TextUtils.isEmpty(this.title)?this.title:LanguageHelper.getLocalizedString("whatsnews_title", this.getContext());
        this.titleView.setText(localizedTitle);
        this.messageView.setText(this.message);
    }
    
    // Falls back to the deprecated width/height getters when Display.getSize cannot be invoked.
    private static Point getDisplaySize(Display display) {
        Point size = new Point();
        boolean succeeded = true;

        Method getSize;
        try {
            // getSize is looked up by reflection, so a device without the method lands in the
            // catch blocks instead of failing to load the class.
            getSize = Display.class.getMethod("getSize", Point.class);
            getSize.invoke(display, size);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            succeeded = false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            succeeded = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            succeeded = false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            succeeded = false;
        }

        if (!succeeded) {
            size = new Point(display.getWidth(), display.getHeight());
        }

        return size;
    }
    
 
    /**
     * Read at click time, so it can be set before or after showing; null restores plain dismissal.
     */
    public final void setContinueClickListener(View.OnClickListener listener) {
        this.continueClickListener = listener;
    }

    @Override
    public final void onClick(View view) {
       // A set listener replaces dismissal, so it must close the dialog itself when the dialog
       // should close.
       if(this.continueClickListener != null) {
            this.continueClickListener.onClick(view);
        } else {
             this.dismiss();
       }
    }
}
