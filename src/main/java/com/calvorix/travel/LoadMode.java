/*
 * Defines three integer mode constants, 1 through 3; instances hold no state.
 */
package com.calvorix.travel;

public final class LoadMode {
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	private static final int[] MODES = {MODE_ONE, MODE_TWO, MODE_THREE};

	protected LoadMode() {
	}
}
