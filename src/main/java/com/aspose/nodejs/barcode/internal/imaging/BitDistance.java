package com.aspose.nodejs.barcode.internal.imaging;

import java.util.List;

/**
 * Hamming distance between two byte sequences.
 */
public class BitDistance {
    /**
     * The number of bits that differ between the first count bytes of a and of b.
     */
    public static int between(List<Byte> a, List<Byte> b, int count) {
        int distance = 0;
        for (int i = 0; i < count; i++) {
            distance += Integer.bitCount((a.get(i) ^ b.get(i)) & 0xFF);
        }
        return distance;
    }

    /**
     * The number of bits that differ between the first a.length bytes of a and of b.
     */
    public static int betweenBytes(byte[] a, byte[] b) {
        int distance = 0;
        for (int i = 0; i < a.length; i++) {
            distance += Integer.bitCount((a[i] ^ b[i]) & 0xFF);
        }
        return distance;
    }
}
