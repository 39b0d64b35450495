/*
 * Base for plain dialogs built from the dialog_force_update layout. They use BaseDialogTheme and
 * are not cancelled by taps outside them. onCreate inflates the layout, hands it to
 * onContentInflated, sizes its width from the display, adds it as content and then calls
 * setupViews, so subclasses bind their views before setting them up.
 */
package com.calvorix.travel.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calvorix.travel.R;

import java.lang.reflect.InvocationTargetException;

/**
 * Base class for dialog using layout
 */

public abstract class BaseLayoutDialog extends Dialog {
    private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
    /**
     * largeRatio scales the display's shorter side and smallRatio its longer side; onCreate
     * applies them.
     */
    private final double largeRatio = 0.95, smallRatio = 0.3;
    private double dimensions[] =  new double[2];


    public BaseLayoutDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
        setCanceledOnTouchOutside(false);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is fixed here, not chosen by subclasses. A null inflation result aborts
        // onCreate with a RuntimeException.
        View dialogView = View.inflate(getContext(), R.layout.dialog_force_update, null);
        if (dialogView != null) {
            onContentInflated(dialogView);
        } else {
            throw new RuntimeException("Cannot inflate dialogView from layout id: " + R.layout.dialog_force_update);
        }

        Point size = getDisplaySize(getWindow().getWindowManager().getDefaultDisplay());

        // Portrait uses 95% of the width and 30% of the height, and landscape the reverse. For
        // example, 1080x1920 gives a width of 1026, while 1920x1080 gives 576.
        if (size.x < size.y) {
            dimensions[0] = (double)size.x * largeRatio;
            dimensions[1] = (double)size.y * smallRatio;
        } else {
            dimensions[0] = (double)size.x * smallRatio;
            dimensions[1] = (double)size.y * largeRatio;
        }

        // Only the computed width is applied, truncated to int; the height wraps the content.
        addContentView(dialogView, new LinearLayout.LayoutParams((int)(dimensions[0]), LinearLayout.LayoutParams.WRAP_CONTENT));
        setupViews();
    }

    // Looks up getSize by reflection and falls back to the width/height getters when it cannot be invoked.
    private static Point getDisplaySize(Display display) {
        Point point = new Point();

        boolean isSuccess = true;
        try {
            Display.class.getMethod("getSize", Point.class).invoke(display, point);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            isSuccess = false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            isSuccess = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            isSuccess = false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            isSuccess = false;
        }

        if (!isSuccess) {
            point.set(display.getWidth(), display.getHeight());
        }

        return point;
    }

    /**
     * Implement to setup views.
     */
    protected abstract void setupViews();

    /**
     * Called on the content view is created.
     * @param contentView View of the content view.
     */
    protected abstract void onContentInflated(View contentView);
}
