/*
 * Compares strings for one locale in three modes chosen by option bits: plain ordinal, ordinal
 * after upper-casing with root rules, or a java.text.Collator whose strength drops to SECONDARY
 * when the ignore-case bit is set. The range, search, prefix and suffix methods cut substrings and
 * pass them to the three-argument compare, so they all follow the same option rules. Sort keys are
 * built only through the collator path, so the two ordinal bits have no effect on them.
 */
package com.aspose.nodejs.barcode.internal.calendar;

import java.text.Collator;
import java.util.Locale;

/**
 * Culture-sensitive string comparison. Options: 1 ignores case, 0x10000000 compares ordinally
 * ignoring case, 0x40000000 compares ordinally; others compare by the locale's collation.
 */
public class CompareInfo {

    private static final long IGNORE_CASE = 1;
    private static final long ORDINAL_IGNORE_CASE = 0x10000000L;
    private static final long ORDINAL = 0x40000000L;

    private final int lcid;
    private final Locale locale;

    public CompareInfo(int lcid, Locale locale) {
        this.lcid = lcid;
        this.locale = locale;
    }

    public int getLcid() {
        return lcid;
    }

    private Collator collator(long options) {
        Collator c = Collator.getInstance(locale);
        // At SECONDARY strength the collator still tells accents apart but not case, so "a" and
        // "A" compare equal while "a" and "á" do not. TERTIARY also tells case apart.
        c.setStrength((options & IGNORE_CASE) != 0 ? Collator.SECONDARY : Collator.TERTIARY);
        return c;
    }

    public int compare(String a, String b, long options) {
        if (a == null || b == null) {
            // Null sorts before any string, two nulls are equal, and a non-null a against a null b
            // gives 1.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        // ORDINAL is tested first, so when both ordinal bits are set, the case-sensitive ordinal
        // comparison wins.
        if ((options & ORDINAL) != 0) {
            return Integer.signum(a.compareTo(b));
        }
        if ((options & ORDINAL_IGNORE_CASE) != 0) {
            // Root-locale casing keeps this path free of the culture's own case rules.
            return Integer.signum(a.toUpperCase(Locale.ROOT).compareTo(b.toUpperCase(Locale.ROOT)));
        }
        return Integer.signum(collator(options).compare(a, b));
    }

    public int compare(String a, String b) {
        return compare(a, b, 0);
    }

    /**
     * Compares the ranges source1[offset1, offset1 + length1) and source2[offset2, offset2 + length2).
     */
    public int compare(String source1, int offset1, int length1, String source2, int offset2, int length2, long options) {
        // substring throws when a range runs past its source or a length is negative. Ranges of
        // different lengths can still compare equal under the collator.
        return compare(source1.substring(offset1, offset1 + length1), source2.substring(offset2, offset2 + length2), options);
    }

    /**
     * The first index of the value within source[startIndex, startIndex + count), or -1.
     */
    public int indexOf(String source, String value, int startIndex, int count, long options) {
        // Each candidate is a window of value.length() chars, and the loop stops once a window
        // would pass startIndex + count. Example: startIndex 2, count 5 and a value of length 3
        // try i = 2, 3 and 4. An empty value matches at startIndex.
        for (int i = startIndex; i + value.length() <= startIndex + count; i++) {
            if (compare(source.substring(i, i + value.length()), value, options) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The last index of the value within the count characters that end at startIndex, or -1.
     */
    public int lastIndexOf(String source, String value, int startIndex, int count, long options) {
        int first = startIndex - count + 1;
        // Starts at the last window that ends at startIndex and moves left down to startIndex -
        // count + 1. Example: startIndex 9, count 6 and a value of length 3 try i = 7 down to 4.
        for (int i = startIndex - value.length() + 1; i >= first; i--) {
            // A window that would run past the end of the source is skipped instead of being cut.
            if (i + value.length() <= source.length() && compare(source.substring(i, i + value.length()), value, options) == 0) {
                return i;
            }
        }
        return -1;
    }

    public int indexOf(String source, String value, int startIndex, int count) {
        return indexOf(source, value, startIndex, count, 0);
    }

    public int lastIndexOf(String source, String value, int startIndex, int count) {
        return lastIndexOf(source, value, startIndex, count, 0);
    }

    public boolean isPrefix(String source, String prefix, long options) {
        // A prefix longer than the source cannot match, and this test also keeps the substring
        // bounds valid.
        if (prefix.length() > source.length()) {
            return false;
        }
        return compare(source.substring(0, prefix.length()), prefix, options) == 0;
    }

    public boolean isSuffix(String source, String suffix, long options) {
        if (suffix.length() > source.length()) {
            return false;
        }
        return compare(source.substring(source.length() - suffix.length()), suffix, options) == 0;
    }

    /**
     * A string whose characters order as the collation orders the source: equal strings under
     * the options give equal keys.
     */
    public String getSortKey(String source, long options) {
        // Masking with 0xFF turns each key byte into a char from 0 to 255, so keys that are equal
        // byte for byte give equal strings.
        byte[] bytes = collator(options).getCollationKey(source).toByteArray();
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            sb.append((char) (b & 0xFF));
        }
        return sb.toString();
    }

    public String sortKey(String source) {
        return getSortKey(source, 0);
    }
}
