/*
 * Static singleton around one android.hardware.Camera. init creates it once, and configure opens
 * the camera and binds the surface. startPreview and stopPreview keep the previewing flag in step,
 * and requestPreviewFrame arms a one-shot callback that posts the next frame to a handler. Frames
 * are only requested while previewing, so stopping the preview ends any frame loop. closeDriver
 * releases the camera and lets a later configure open it again.
 */
package com.fenletro.app.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The one camera of the scanner: opened on the preview surface, it hands single preview frames to
 * the decoder. init must run before get.
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;

	private Camera camera;

	private boolean previewing;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		// Later calls keep the first context.
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		// Null until init has run.
		return cameraManager;
	}

	/**
	 * Opens the camera on the surface, turned to portrait. Returns the size the surface should
	 * take: the preview size with width and height swapped, since frames are turned by 90 degrees.
	 * A device without a camera gives an IOException.
	 */
	public final Point configure(SurfaceHolder holder) throws IOException {
		// Opened only once; a second call just reads the preview size again.
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		// For example, a 640x480 preview gives Point(480, 640).
		return new Point(size.height, size.width);
	}

	public final void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public final void stopPreview() {
		if (camera != null && previewing) {
			// The one-shot callback is cleared before stopping, so no frame is posted after the
			// preview is off.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to the handler as message what: obj the frame bytes, arg1 its
	 * width, arg2 its height.
	 */
	public final void requestPreviewFrame(Handler handler, int what) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new FrameCallback(handler, what));
		}
	}

	public final void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			// Set to null so that configure opens a fresh camera next time.
			camera = null;
		}
	}

	/**
	 * Frames are NV21, so their first width * height bytes are the luminance the decoder reads.
	 */
	public final CameraFrame buildLuminanceSource(byte[] data, int width, int height) {
		return new CameraFrame(data, width, height);
	}

	private static final class FrameCallback implements Camera.PreviewCallback {

		private final Handler handler;

		private final int what;

		FrameCallback(Handler handler, int what) {
			this.handler = handler;
			this.what = what;
		}

		@Override
		public final void onPreviewFrame(byte[] data, Camera camera) {
			// Width and height are read from the camera parameters when the frame arrives; without
			// a handler the frame is dropped.
			Camera.Size size = camera.getParameters().getPreviewSize();
			if (handler != null) {
				handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
			}
		}
	}

}
