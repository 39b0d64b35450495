package com.calvorix.travel;

// Single-entry attribute resource id arrays.
public final class AttrIds {
    /**
     * These arrays are mutable; writing an element changes it for every user.
     */
    public static final int[] attrs7f0400db = {2130968795};
    public static final int[] attrs7f040152 = {2130968914};
    public static final int[] attrs7f040158 = {2130968920};
    public static final int[] attrs7f040026 = {2130968614};
}
