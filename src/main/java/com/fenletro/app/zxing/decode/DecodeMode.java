/*
 * Groups three int constants, 1 to 3, and a private array listing them.
 */
package com.fenletro.app.zxing.decode;

final class DecodeMode {

	public static final int MODE_ONE = 1;

	public static final int MODE_TWO = 2;

	public static final int MODE_THREE = 3;

	private static final int[] MODE_VALUES = new int[]{MODE_ONE, MODE_TWO, MODE_THREE};

	protected DecodeMode() { }

}
