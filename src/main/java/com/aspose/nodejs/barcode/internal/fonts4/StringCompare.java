package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * String comparison helper.
 */
public class StringCompare {
    /**
     * Compares substrings of two strings and returns an value indicating whether the specified substrings
     * are equal.
     *
     * @param x The source string.
     * @param index1 The start index of the substring in the source string.
     * @param y The target string.
     * @param index2 The start index of the substring in the target string.
     * @param length The number of characters in the substrings that are compared.
     * @return True if the subtrings are equal.
     */
    public static boolean regionEquals(String x, int index1, String y, int index2, int length) {
        // True only when compareRange reports 0 for the two ranges of the given length.
        return StringUtil.compareRange(x, index1, y, index2, length) == 0;
    }

    /**
     * Checks two strings for equality (ignoring case).
     *
     * @param left The first string.
     * @param right The second string.
     * @return true if the two strings are equal (ignoring case), else false.
     */
    public static boolean equalsIgnoreCase(String left, String right) {
        // Equal only when compareCase returns exactly 0.
        return StringUtil.compareCase(left, right, true) == 0;
    }

    /**
     * Compares two strings (ignoring case).
     *
     * @param x The first string.
     * @param y The second string.
     * @return The number represent the order of first string and the second string.
     */
    public static int compareIgnoreCase(String x, String y) {
        // The result depends on the current culture's comparison rules, so the same pair can order
        // differently on threads with different cultures.
        return CultureInfo.getCurrentCulture().getCompareInfo().compare(x, y, 536870912l);
    }
}
