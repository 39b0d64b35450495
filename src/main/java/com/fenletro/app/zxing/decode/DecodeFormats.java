/*
 * Builds fixed barcode format groups once, at class load. The common group holds four UPC/EAN
 * formats, the full group adds four more 1D formats for eight, and the QR and Data Matrix groups
 * hold one format each. DecodeThread joins the last three groups when no formats are given.
 */
package com.fenletro.app.zxing.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

final class DecodeFormats {

	private static Vector<BarcodeFormat> COMMON_FORMATS;

	static final Vector<BarcodeFormat> ALL_FORMATS;
	static final Vector<BarcodeFormat> QR_FORMATS;
	static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS;

	static {
		Pattern.compile(",");

		Vector<BarcodeFormat> commonFormats = new Vector<BarcodeFormat>(5);
		commonFormats.add(BarcodeFormat.UPC_A);
		commonFormats.add(BarcodeFormat.UPC_E);
		commonFormats.add(BarcodeFormat.EAN_13);
		commonFormats.add(BarcodeFormat.EAN_8);
		COMMON_FORMATS = commonFormats;

		// Capacity matches the four common formats plus the four added below.
		ALL_FORMATS = new Vector<BarcodeFormat>(COMMON_FORMATS.size() + 4);
		ALL_FORMATS.addAll(COMMON_FORMATS);
		ALL_FORMATS.add(BarcodeFormat.CODE_39);
		ALL_FORMATS.add(BarcodeFormat.CODE_93);
		ALL_FORMATS.add(BarcodeFormat.CODE_128);
		ALL_FORMATS.add(BarcodeFormat.ITF);

		QR_FORMATS = new Vector<BarcodeFormat>(1);
		QR_FORMATS.add(BarcodeFormat.QR_CODE);

		DATA_MATRIX_FORMATS = new Vector<BarcodeFormat>(1);
		DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);

	}

}
