/*
 * Runs on the decode thread's looper. For each decode message it rotates the camera frame a
 * quarter turn and builds a luminance source through CameraManager. It decodes that source with a
 * MultiFormatReader set up from the given hints and replies to the activity's handler with
 * decode_succeeded or decode_failed. A quit message ends the loop.
 */
package com.fenletro.app.zxing.decode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.calvorix.travel.R;
import com.calvorix.travel.activities.MoneyBackScanActivity;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

	private static final String TAG = "d";

	/**
	 * Used only to address replies to its handler.
	 */
	private final MoneyBackScanActivity activity;

	private final MultiFormatReader reader;

	DecodeHandler(MoneyBackScanActivity activity,
			Hashtable<DecodeHintType, Object> hints) {
		reader = new MultiFormatReader();
        reader.setHints(hints);
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {

			case R.id.decode:
                byte[] data = (byte[]) message.obj;
                int width = message.arg1;
                int height = message.arg2;
				long start = System.currentTimeMillis();

                // rotate the frame by 90 degrees first
                byte[] rotatedData = new byte[data.length];
                // A source pixel at column x and row y moves to row x, column height-1-y of an
                // image height pixels wide. For example, with width 4 and height 2, the pixel at
                // index 0 lands at index 1. Only the first width*height bytes are copied; any
                // further bytes in the new array stay zero.
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++)
                        rotatedData[x * height + height - y - 1] = data[x + y * width];
                }
                // The width and height are swapped so that they describe the rotated frame passed
                // to buildLuminanceSource.
                int tmp = width;
                width = height;
                height = tmp;
                data = rotatedData;

				com.fenletro.app.zxing.camera.CameraFrame source = com.fenletro.app.zxing.camera.CameraManager.get().buildLuminanceSource(data, width, height);
                
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                Result rawResult = null;
                try {
    				// decodeWithState reuses the hints set in the constructor. A ReaderException
    				// just means that no barcode was found, and reset in finally clears the reader
    				// for the next frame either way.
    				rawResult = reader.decodeWithState(bitmap);
    			} catch (ReaderException re) {
    				// continue
    			} finally {
    				reader.reset();
    			}
                
                if (rawResult == null) {
                	// The reply sent on failure carries no payload, and the method returns without
                	// logging a duration.
                	Message message2 = Message.obtain(activity.getHandler(),
    						R.id.decode_failed);
                	message2.sendToTarget();
    				return;
    			}
                long end = System.currentTimeMillis();
    			long duration = end - start;
    			Log.d(TAG, "Found barcode (" + duration + " ms):\n"
    					+ rawResult.toString());

    			Message msg = Message.obtain(activity.getHandler(),
    					R.id.decode_succeeded, rawResult);
    			Bundle bundle = new Bundle();
                // The result travels as the message object, while the source rendered as a bitmap
                // travels in the bundle under "barcode_bitmap".
                bundle.putParcelable("barcode_bitmap",
                		source.toBitmap());
    			msg.setData(bundle);
    			msg.sendToTarget();
                break;
            case R.id.quit:
            	// This handler was created on the decode thread, so this quits that thread's
            	// looper and lets DecodeThread.run return.
            	Looper.myLooper().quit();
                break;
		}

	}

}
