/*
 * Computes the Adler-32 checksum over a byte range and continues from an earlier value, so data
 * can be fed in pieces; DeflateStream and ZlibDecoder use it on uncompressed bytes.
 */
package com.aspose.nodejs.barcode.internal.deflate;

final class Adler32
{
    public static final long INITIAL_VALUE = 1L;
    private static final int NMAX = 5552;
    private static final long MODULUS = 65521L;

    /**
     * The low 16 bits of adler hold s1, the running byte sum, and the high 16 bits hold s2, the
     * sum of every intermediate s1. A null buffer returns 1 whatever adler was passed. A length of
     * 0 skips the loop and returns the two halves recombined unchanged.
     */
    public static long update(long adler, byte[] buffer, int offset, int length) {
        if (buffer == null) {
            return INITIAL_VALUE;
        }
        long s1 = adler & 0xffff;
        long s2 = adler >> 16 & 0xffff;

        while (length > 0) {
            // Bytes are summed in chunks of at most NMAX, and both sums are reduced modulo 65521
            // only at the end of each chunk; for example, a length of 12000 runs chunks of 5552,
            // 5552 and 896.
            int k = length < NMAX ? length : NMAX;
            length -= k;

            while (k >= 16) {
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                k -= 16;
            }

            // Handles the 0 to 15 bytes that the 16-way unrolled loop leaves over in this chunk.
            if (k != 0) {
                do {
                    s1 += buffer[offset++] & 0xff;
                    s2 += s1;
                } while (--k != 0);
            }

            s1 %= MODULUS;
            s2 %= MODULUS;
        }

        // Example: one byte of value 97 from the initial value 1 gives s1 = 98 and s2 = 98, so the
        // result is 98 << 16 | 98.
        return (s2 << 16 | s1) & 0xffffffffL;
    }
}
