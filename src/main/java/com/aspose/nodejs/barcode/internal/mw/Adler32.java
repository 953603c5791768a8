/*
 * Computes an Adler-32 checksum incrementally. update folds a slice of a byte array into a running
 * value and returns the new one, so a caller starts from INITIAL_VALUE and feeds each result into
 * the next call. The value packs two sums modulo 65521: s1 (one plus the bytes) in the low 16 bits
 * and s2 (the running total of s1) in the high 16 bits.
 */
package com.aspose.nodejs.barcode.internal.mw;

public class Adler32 {
    /**
     * Most bytes that can be summed between reductions without s2 passing 32 bits.
     */
    private static final int NMAX = 5552;
    /**
     * Largest prime below 65536.
     */
    private static final long MODULUS = 65521;
    public static final long INITIAL_VALUE = 1;

    public static long update(long adler, byte[] data, int offset, int length) {
        // A null array returns 1 and discards the incoming checksum. Offset and length are not
        // checked, so a slice past the array end throws ArrayIndexOutOfBoundsException.
        if (data == null) {
            return INITIAL_VALUE;
        }

        long s1 = adler & 0xFFFFFFFFL & 0xFFFFL & 0xFFFFFFFFL & 0xFFFFFFFFL;
        long s2 = (adler & 0xFFFFFFFFL) >> 16 & 0xFFFFFFFFL & 0xFFFFL & 0xFFFFFFFFL & 0xFFFFFFFFL;

        while (length > 0) {
            // Blocks of at most NMAX bytes, each reduced modulo MODULUS at its end.
            int k = length < NMAX ? length : NMAX;
            length -= k;
            // Handles sixteen bytes per pass. Each byte adds to s1, then the new s1 adds to s2;
            // the tail loop below does the same one byte at a time.
            while (k >= 16) {
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                s2 = s2 + s1 & 0xFFFFFFFFL;
                k -= 16;
            }
            if (k != 0) {
                do {
                    s1 = s1 + (data[offset++] & 0xff) & 0xFFFFFFFFL;
                    s2 = s2 + s1 & 0xFFFFFFFFL;
                } while (--k != 0);
            }
            // Example: update(1, {97}, 0, 1) leaves s1 = 98 and s2 = 98, both already below
            // MODULUS.
            s1 = (s1 & 0xFFFFFFFFL) % MODULUS & 0xFFFFFFFFL;
            s2 = (s2 & 0xFFFFFFFFL) % MODULUS & 0xFFFFFFFFL;
        }

        // Puts s2 above s1, so the example above returns 0x00620062.
        return ((s2 & 0xFFFFFFFFL) << 16 | s1) & 0xFFFFFFFFL & 0xFFFFFFFFL;
    }
}
