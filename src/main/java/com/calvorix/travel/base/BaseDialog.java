/*
 * Builds a dialog whose content comes from a subclass layout and is sized as a fraction of the
 * screen. onCreate inflates the layout, hands it to initView, then has setSizeRatio fill the
 * shared dialogSize array from the display size. That array sets the layout params used to add the
 * content, after which initDialog runs.
 */
package com.calvorix.travel.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Override this class if you want to create a new dialog
 *
 */
public abstract class BaseDialog extends Dialog {
    private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    private final double widthRatio = 0.95;
    private final double heightRatio = 0.50;
    private double[] dialogSize = new double[2];

    public BaseDialog(Context context) {
        // Uses the BaseDialogTheme style, and touches outside the dialog do not cancel it.
        super(context, R.style.BaseDialogTheme);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logAppName("BaseDialog onCreate");

        View dialogView = View.inflate(getContext(), getLayoutId(), null);

        if (dialogView == null) {
            throw new RuntimeException("Cannot inflate dialogView from layout id: " + getLayoutId());
        }

        initView(dialogView);
        setSizeRatio(widthRatio, heightRatio);

        // Sizes are truncated to whole pixels, and this local params object, not the field, is the
        // one passed to addContentView.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) dialogSize[0], (int) dialogSize[1]);
        addContentView(dialogView, layoutParams);
        initDialog();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View dialogView);

    protected abstract void initDialog();

    /**
     * Fills dialogSize as {width, height} and needs the window, so call it once the dialog exists.
     * In portrait the first ratio scales the width; otherwise the ratios swap, so 1080x1920 gives
     * 1026x960, 1920x1080 gives 960x1026, and a square screen takes the landscape branch.
     */
    protected void setSizeRatio(double widthRatio, double heightRatio) {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = getScreenSize(display);
        if (size.x < size.y) {
            dialogSize[0] = widthRatio * size.x;
            dialogSize[1] = heightRatio * size.y;
        } else {
            dialogSize[0] = heightRatio * size.x;
            dialogSize[1] = widthRatio * size.y;
        }
    }

    /**
     * Reads the size by reflection on getSize, and if the lookup or call fails, falls back to the
     * display's getWidth and getHeight.
     */
    private static Point getScreenSize(Display display) {
        boolean result = true;
        Point size = new Point();
        try {
            Method getSize = Display.class.getMethod("getSize", Point.class);
            getSize.invoke(display, size);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            result = false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            result = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            result = false;
        }
        return result ? size : new Point(display.getWidth(), display.getHeight());
    }
}
