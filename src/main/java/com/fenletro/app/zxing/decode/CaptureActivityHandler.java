/*
 * Drives the scan loop on the activity's thread. Each requestFrame arms one camera frame for the
 * decode thread's handler and redraws the viewfinder. Each decode_succeeded or decode_failed
 * message that comes back here asks for the next frame. quit breaks the loop by stopping the
 * preview first.
 */
package com.fenletro.app.zxing.decode;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.fenletro.app.zxing.camera.CameraManager;
import com.calvorix.travel.R;
import com.calvorix.travel.activities.MoneyBackScanActivity;

import java.util.Vector;

/**
 * Runs on the activity's thread. It starts the preview and the decode thread, and asks for one
 * frame after another until a code is read; a read code goes to the activity.
 */
public final class CaptureActivityHandler extends Handler {

	private final MoneyBackScanActivity activity;

	private final DecodeThread decodeThread;

	public CaptureActivityHandler(MoneyBackScanActivity activity,
			Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		// The hints table takes no null, so the thread gets a callback that ignores the points.
		decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
				new ResultPointCallback() {
					@Override
					public void foundPossibleResultPoint(ResultPoint point) {
					}
				});
		// The preview must be running before requestFrame, since CameraManager arms no frame
		// callback otherwise.
		decodeThread.start();
		CameraManager.get().startPreview();
		requestFrame();
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == R.id.decode_succeeded) {
			activity.handleDecode((Result) message.obj);
			// The activity stays open on a code it rejects, so scanning goes on.
			if (!activity.isFinishing()) {
				requestFrame();
			}
		} else if (message.what == R.id.decode_failed) {
			// A frame without a readable code simply leads to the next request.
			requestFrame();
		}
	}

	/**
	 * Stops the preview and the decode thread; results still queued are dropped.
	 */
	public final void quit() {
		CameraManager.get().stopPreview();
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
		try {
			// Waits for the decode thread to end after it has handled the quit message.
			decodeThread.join();
		} catch (InterruptedException e) {
			// continue
		}
		// Removed so that no queued result can ask for another frame after quitting.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void requestFrame() {
		CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		activity.drawViewfinder();
	}

}
