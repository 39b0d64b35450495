/*
 * Appends one element to an object array or an int array, growing the array when it is full.
 * Callers must keep the returned array, since growth replaces it with a new one.
 */
package android.support.v7.c.a;

import java.lang.reflect.Array;

final class d {
    // True when assertions are disabled for this class.
    private static boolean a;

    static {
        boolean disabled;
        if (d.class.desiredAssertionStatus()) {
            disabled = a;
        } else {
            disabled = true;
        }
        a = disabled;
    }

    public static <T> T[] a(T[] array, int currentSize, T element) {
        // With assertions enabled, a currentSize larger than the array length throws
        // AssertionError. Writing at currentSize needs room for currentSize + 1 elements.
        if (a || currentSize <= array.length) {
            if (currentSize + 1 > array.length) {
                Object[] newArray = (Object[]) Array.newInstance(array.getClass().getComponentType(), a(currentSize));
                System.arraycopy(array, 0, newArray, 0, currentSize);
                array = (T[]) newArray;
            }
            array[currentSize] = element;
            return array;
        }
        throw new AssertionError();
    }

    public static int[] a(int[] array, int currentSize, int element) {
        if (a || currentSize <= array.length) {
            if (currentSize + 1 > array.length) {
                int[] newArray = new int[a(currentSize)];
                System.arraycopy(array, 0, newArray, 0, currentSize);
                array = newArray;
            }
            array[currentSize] = element;
            return array;
        }
        throw new AssertionError();
    }

    private d() {
    }

    /**
     * Sizes up to 4 grow to 8 and larger ones double, so a full 20-slot array becomes 40.
     */
    private static int a(int currentSize) {
        return currentSize <= 4 ? 8 : currentSize * 2;
    }
}
