/*
 * Thread that builds the decode hints in its constructor and, in run, creates a DecodeHandler on
 * its own looper before looping. A latch makes getHandler wait until run has created the handler,
 * so callers can start the thread and then ask for the handler.
 */
package com.fenletro.app.zxing.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.calvorix.travel.activities.MoneyBackScanActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {

	private final MoneyBackScanActivity activity;

	private final Hashtable<DecodeHintType, Object> hints;

	private Handler handler;

	private final CountDownLatch handlerInitLatch;

	DecodeThread(MoneyBackScanActivity activity,
			Vector<BarcodeFormat> decodeFormats, String characterSet,
			ResultPointCallback resultPointCallback) {

		this.activity = activity;
		handlerInitLatch = new CountDownLatch(1);

		hints = new Hashtable<DecodeHintType, Object>(3);

		// A null or empty list falls back to every group: eight 1D formats, plus QR and Data
		// Matrix, for ten in all.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector<BarcodeFormat>();
			decodeFormats.addAll(DecodeFormats.ALL_FORMATS);
			decodeFormats.addAll(DecodeFormats.QR_FORMATS);
			decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
		}

        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}

		// Hashtable rejects null values, so resultPointCallback must be non-null; characterSet is
		// checked above for that reason.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);

	}

	// waits until run() has created the handler
	final Handler getHandler() {
		try {
			// If the wait is interrupted, the handler may still be null when returned.
			handlerInitLatch.await();
		} catch (InterruptedException ie) {
			// continue
		}
		return handler;
	}

	@Override
	public final void run() {
		Looper.prepare();
		handler = new DecodeHandler(activity, hints);
		// Counted down only after the handler is assigned, so a waiter that passes the latch sees
		// the handler.
		handlerInitLatch.countDown();
		// Blocks, handling messages, until the quit message stops this looper.
		Looper.loop();
	}

}
