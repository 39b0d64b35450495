/*
 * Wraps a frame's byte array without copying it and serves rows, the whole matrix or a bitmap from
 * its leading luminance bytes.
 */
package com.fenletro.app.zxing.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Luminance of one camera frame: the first width * height bytes of the data, one per pixel.
 */
public final class CameraFrame extends LuminanceSource {

	private final byte[] data;

	public CameraFrame(byte[] data, int width, int height) {
		super(width, height);
		this.data = data;
	}

	@Override
	public final byte[] getRow(int y, byte[] row) {
		int width = getWidth();
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		// Row y starts at byte y * width; for example, row 2 of a 640-wide frame starts at byte
		// 1280. A y outside the frame makes arraycopy throw.
		System.arraycopy(data, y * width, row, 0, width);
		return row;
	}

	@Override
	public final byte[] getMatrix() {
		int area = getWidth() * getHeight();
		// When the data is exactly one luminance plane, the array itself is returned and callers
		// must not change it. Otherwise the plane is copied: a 640x480 NV21 frame has 460800
		// bytes, of which the first 307200 are copied.
		if (data.length == area) {
			return data;
		}
		byte[] matrix = new byte[area];
		System.arraycopy(data, 0, matrix, 0, area);
		return matrix;
	}

	/**
	 * The frame as a grey picture.
	 */
	public final Bitmap toBitmap() {
		int width = getWidth();
		int height = getHeight();
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			// Masking makes the signed byte unsigned, so -1 becomes 255 and the pixel becomes
			// 0xffffffff, opaque white.
			int grey = data[i] & 0xff;
			pixels[i] = 0xff000000 | (grey << 16) | (grey << 8) | grey;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
