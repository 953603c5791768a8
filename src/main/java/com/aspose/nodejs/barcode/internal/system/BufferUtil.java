package com.aspose.nodejs.barcode.internal.system;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/**
 * Copies bytes between primitive arrays, whatever their element types.
 */
public final class BufferUtil {

    private BufferUtil() {
    }

    /**
     * Copies count bytes from source (from byte srcOffset) to destination (from byte dstOffset);
     * overlapping ranges of one array copy as if through a buffer.
     */
    public static void blockCopy(ArrayView source, int srcOffset, ArrayView destination, int dstOffset, int count) {
        if (source == null || destination == null) {
            throw new ArgumentNullException(source == null ? "src" : "dst");
        }
        if (srcOffset < 0 || dstOffset < 0 || count < 0) {
            throw new ArgumentOutOfRangeException(srcOffset < 0 ? "srcOffset" : dstOffset < 0 ? "dstOffset" : "count");
        }
        if (source.getByteLength() - srcOffset < count || destination.getByteLength() - dstOffset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array.");
        }
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = source.getByte(srcOffset + i);
        }
        for (int i = 0; i < count; i++) {
            destination.setByte(dstOffset + i, bytes[i]);
        }
    }
}
