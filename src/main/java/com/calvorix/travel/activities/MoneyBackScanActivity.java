/*
 * Camera scanner that reads a code and hands it back to the caller as a mobile number. The preview
 * surface drives setup: once a surface exists, initCamera configures the shared CameraManager,
 * sizes and centres the preview, and creates the CaptureActivityHandler. onPause stops that
 * handler and closes the camera driver. onResume starts the camera at once if the surface
 * survived, or otherwise waits for the surface callbacks. handleDecode takes a decoded Result: a
 * valid number finishes the activity with result code 3001 and a "result" extra, while an invalid
 * one shows a toast and scanning goes on.
 */
package com.calvorix.travel.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.fenletro.app.zxing.camera.CameraManager;
import com.fenletro.app.zxing.decode.CaptureActivityHandler;
import com.fenletro.app.zxing.view.ViewfinderView;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;

import java.io.IOException;
import java.util.Vector;

public class MoneyBackScanActivity extends Activity implements SurfaceHolder.Callback {

    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinder;
    /**
     * True from surface creation or change until the surface is destroyed; tells onResume whether
     * initCamera can run at once.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeResults;
    private SurfaceView preview;
    private final String logTag = MoneyBackScanActivity.class.getSimpleName();
    private String lastResult;
    /**
     * Caller tag from the EXTRA_FROM extra; only FROM_FLIGHT and FROM_HOTEL produce a screen-view
     * event in onStart.
     */
    private String fromSource;
    private Point screenSize;
    /**
     * Set while a decode is being handled; reset when the result is rejected.
     */
    private Boolean scanned;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // CameraManager is initialised here, before any get() call in initCamera or onPause.
        CameraManager.init(getApplication());
        hasSurface = false;
        scanned = false;
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Display.getSize exists from API 13 (HONEYCOMB_MR2); older devices fall back to the
        // deprecated width and height getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            screenSize = new Point();
            wm.getDefaultDisplay().getSize(screenSize);
        } else {
            //noinspection deprecation
            Display d = wm.getDefaultDisplay();
            //noinspection deprecation
            screenSize = new Point(d.getWidth(), d.getHeight());
        }

        if (getIntent().getExtras() != null){
            fromSource = getIntent().getExtras().getString("EXTRA_FROM");
        }

        setContentView(R.layout.activity_moneybackscan);

        viewfinder = (ViewfinderView) findViewById(R.id.viewfinder_view1);
        preview = (SurfaceView) findViewById(R.id.preview_view1);

    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!TextUtils.isEmpty(fromSource) && "FROM_FLIGHT".equals(fromSource)) {
            AnalyticsTracker.trackScreenInContext(this, "Flight/MoneyBack Scanner");
        } else if (!TextUtils.isEmpty(fromSource) && "FROM_HOTEL".equals(fromSource)) {
            AnalyticsTracker.trackScreenInContext(this, "Hotel/MoneyBack Scanner");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If the layout lacks either view, the camera is never started.
        if (viewfinder == null || preview == null) {
            return;
        }

        SurfaceHolder surfaceHolder = preview.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // There is no surface yet, so register for its callbacks, which call initCamera once
            // it exists.
            surfaceHolder.addCallback(this);
            // SURFACE_TYPE_PUSH_BUFFERS is deprecated and ignored on newer APIs, but older
            // versions need it for a camera preview.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeResults = null;
        lastResult = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the handler lets createCaptureHandler build a fresh one on the next initCamera,
        // since it creates one only when the field is null.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        Log.d(getClass().getName(), "initCamera");
        try {
            // configure returns the surface size the camera actually uses, which may differ from
            // the screen size.
            Point actualSurfaceSize = CameraManager.get().configure(surfaceHolder);
            if (preview != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(actualSurfaceSize.x, actualSurfaceSize.y);
                // -1 is RelativeLayout.TRUE, which turns the rule on.
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                // center the preview on the screen
                if (screenSize != null) {
                    Log.d(logTag, "resize sv size: " + actualSurfaceSize.x + "X" + actualSurfaceSize.y + "/s size: " + screenSize.x + "X" + screenSize.y);
                    // Half the leftover space on each axis becomes the margin. For example, a
                    // 1080x1920 screen with a 1080x1440 preview gives topMargin 240 and leftMargin
                    // 0. A preview larger than the screen gives negative margins.
                    int extraHeight = screenSize.y - actualSurfaceSize.y;
                    int extraWidth = screenSize.x - actualSurfaceSize.x;

                    int topMarginPix = extraHeight / 2;
                    int leftMarginPix = extraWidth / 2;
                    lp.topMargin = topMarginPix;
                    lp.leftMargin = leftMarginPix;
                }

                preview.setLayoutParams(lp);
            }

        } catch (IOException ioe) {
            // Either failure skips creating the handler, and because hasSurface stays true,
            // configuration is retried only on the next onResume.
            Log.d(logTag, "initCamera fail", ioe);
            return;
        } catch (RuntimeException re) {
            Log.d(logTag, "initCamera fail2", re);
            return;
        }
        createCaptureHandler();
    }

    private void createCaptureHandler() {
        if (captureHandler == null) {
            Log.d(getClass().getName(), "initCamera create handler");
            captureHandler = new CaptureActivityHandler(this, null, null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(getClass().getName(), "surfaceChanged: " + width + "/" + height);
        // surfaceCreated and surfaceChanged both check hasSurface, so initCamera runs once per
        // surface, whichever callback comes first.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(getClass().getName(), "surfaceCreated");
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(getClass().getName(), "surfaceDestroyed");
        hasSurface = false;
    }


    public final ViewfinderView getViewfinderView() {
        return viewfinder;
    }

    public final Handler getHandler() {
        return captureHandler;
    }

    public final void drawViewfinder() {
        viewfinder.drawViewfinder();
    }

    public final void handleDecode(Result rawResult) {
        // A null text leaves resultString null, and it is passed as is to the number check.
        String resultString = null;
        if (rawResult.getText() != null) {
            resultString = rawResult.getText().trim();
        }

        // only one result is handled at a time
        if (scanned) {
            return;
        }
        scanned = true;
        boolean validNumber = AppUtils.isValidMobileNumber(resultString);
        if (validNumber) {
            Intent result = new Intent();
            // a 15-character code carries the number at positions 3 to 13
            if (resultString.length() == 15) {
                // For example, a 15-character scan keeps the 11 characters at indices 3 through
                // 13, since the substring end of 14 is exclusive; results of other lengths are
                // returned whole.
                resultString = resultString.substring(3,14);
            }
            result.putExtra("result", resultString);
            this.setResult(3001, result);
            this.finish();
        } else {
            Toast.makeText(this, LanguageHelper.getLocalizedString("checkout_error_moneyback_invalid", this), Toast.LENGTH_SHORT).show();
            // Clearing the flag lets the next decode be handled.
            scanned = false;
        }
    }

}
