package com.fenletro.app.zxing.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Format lists used as decode hints; built once when the class loads.
 */
final class DecodeFormats {

	private static Vector<BarcodeFormat> COMMON_FORMATS;

	static final Vector<BarcodeFormat> ALL_FORMATS;
	static final Vector<BarcodeFormat> QR_FORMATS;
	static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS;

	static {
		Pattern.compile(",");

		Vector<BarcodeFormat> commonFormats = new Vector<BarcodeFormat>(5);
		commonFormats.add(BarcodeFormat.d);
		commonFormats.add(BarcodeFormat.c);
		commonFormats.add(BarcodeFormat.f);
		commonFormats.add(BarcodeFormat.e);
		COMMON_FORMATS = commonFormats;

		// Capacity is the four common formats plus the four added below, so 8.
		ALL_FORMATS = new Vector<BarcodeFormat>(COMMON_FORMATS.size() + 4);
		ALL_FORMATS.addAll(COMMON_FORMATS);
		ALL_FORMATS.add(BarcodeFormat.i);
		ALL_FORMATS.add(BarcodeFormat.j);
		ALL_FORMATS.add(BarcodeFormat.h);
		ALL_FORMATS.add(BarcodeFormat.l);

		// The QR and data matrix lists each hold a single format.
		QR_FORMATS = new Vector<BarcodeFormat>(1);
		QR_FORMATS.add(BarcodeFormat.a);

		DATA_MATRIX_FORMATS = new Vector<BarcodeFormat>(1);
		DATA_MATRIX_FORMATS.add(BarcodeFormat.b);

	}

}
