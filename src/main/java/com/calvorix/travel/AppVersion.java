/*
 * Splits the string once in the constructor into int parts. compareTo walks them left to right and
 * pads the shorter version with zeros.
 */
package com.calvorix.travel;

/**
 * A dotted version string such as "1.10.2", compared part by part as numbers, so "1.10.2" is
 * later than "1.9" and "3.2" equals "3.2.0". A null or empty version, or a part that is not a
 * number, counts as 0.
 */
public final class AppVersion implements Comparable<AppVersion> {

    private final int[] parts;

    public AppVersion(String version) {
        // Trimmed and split on literal dots. An empty string still gives one empty part, which
        // parses as 0.
        String[] items = version == null ? new String[0] : version.trim().split("\\.");
        parts = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            try {
                parts[i] = Integer.parseInt(items[i].trim());
            } catch (NumberFormatException e) {
                // A part too large for an int also fails to parse and counts as 0.
                parts[i] = 0;
            }
        }
    }

    @Override
    public int compareTo(AppVersion other) {
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            if (mine != theirs) {
                // Returns only -1 or 1 here. For example, "1.10" against "1.9" stops at the second
                // part, where 10 > 9 gives 1.
                return mine < theirs ? -1 : 1;
            }
        }
        return 0;
    }
}
