/*
 * Copies count bytes between arrays via System.arraycopy, which throws on bad ranges.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

public class ByteArrayUtil {
    public static void copyBytes(byte[] source, int sourceOffset, byte[] dest, int destOffset, int count) {
        System.arraycopy(source, sourceOffset, dest, destOffset, count);
    }
}
