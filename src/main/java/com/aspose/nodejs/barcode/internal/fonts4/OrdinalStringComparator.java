package com.aspose.nodejs.barcode.internal.fonts4;

import java.util.Comparator;

/**
 * The OrdinalStringComparator is used for comparing two strings, ignoring case, apart from cultural rules.
 */
public class OrdinalStringComparator implements Comparator {
    public static final Comparator INSTANCE = new OrdinalStringComparator();

    private OrdinalStringComparator() {
    }

    /**
     * compares two strings according to ordinal rules, ignoring case.
     *
     * @param a a String object
     * @param b a String object
     * @return a negative number if a is less than b, a positive number if b is less than a, 0 if they equals.
     */
    @Override
    public final int compare(Object a, Object b) {
        // Null sorts before any non-null string; two nulls are equal.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }

        String as = (String) a;
        String bs = (String) b;

        int al = as.length();
        int bl = bs.length();
        for (int i = 0, j = 0; i < al && j < bl; i++, j++) {
            // check if both are ASCII
            int c1 = as.charAt(i);
            int c2 = bs.charAt(j);
            // OR-ing both chars stays at or below 0x7F only when both are ASCII.
            int ac16 = c1 | c2;

            if (ac16 <= 0x007F) {
                // ONLY if both are ASCII: fold lower-case letters to upper case.
                if (c1 >= 'a' && c1 <= 'z') {
                    // Clearing bit 0x20 turns a lower-case ASCII letter into upper case, e.g. 'a'
                    // (0x61) becomes 'A' (0x41).
                    c1 ^= 0x20;
                }
                if (c2 >= 'a' && c2 <= 'z') {
                    c2 ^= 0x20;
                }
                if (c1 != c2) {
                    // The sign is all that matters: "abc" against "ABD" gives 'C' - 'D' = -1.
                    return c1 - c2;
                }
                continue;
            }
            if (c1 == c2) {
                continue;
            }
            // Non-ASCII chars are compared after case folding, then after invariant folding; any
            // difference left is returned as the difference of the folded values.
            c1 = CharFolder.foldCase((char) c1);
            c2 = CharFolder.foldCase((char) c2);
            if (c1 == c2) {
                continue;
            }
            c1 = CharFolder.foldInvariant((char) c1);
            c2 = CharFolder.foldInvariant((char) c2);
            if (c1 == c2) {
                continue;
            }
            return c1 - c2;
        }

        // equal prefixes: the shorter string sorts first
        return al - bl;
    }
}
