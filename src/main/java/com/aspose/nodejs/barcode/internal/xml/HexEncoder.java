/*
 * Writes bytes as uppercase hexadecimal text, two digits per byte with the high nibble first.
 * writeHex streams a byte range to an XmlWriter in chunks of at most 64 bytes, reusing one char
 * buffer of at most 128 chars. toHexString encodes the whole range at once into a buffer sized for
 * it. Both check their arguments the same way and share encodeChunk.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class HexEncoder {
    private static final String hexDigits = "0123456789ABCDEF";
    private static final int maxChunkChars = 128;

    public static void writeHex(byte[] buffer, int index, int count, XmlWriter writer) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count");
        }
        // Comparing against buffer.length - index avoids computing index + count, which could
        // overflow for large values.
        if (count > buffer.length - index) {
            throw new ArgumentOutOfRangeException("count");
        }

        // The buffer is 2*count chars capped at 128; e.g. count 10 gives 20 chars, and count 500
        // gives 128.
        char[] output = new char[count * 2 < maxChunkChars ? count * 2 : maxChunkChars];
        int currPos = index;
        int endPos = index + count;
        while (currPos < endPos) {
            // 64 bytes fill the 128-char buffer exactly; e.g. count 150 is written as chunks of
            // 64, 64 and 22.
            int chunkCount = count < 64 ? count : 64;
            int charsEncoded = encodeChunk(buffer, currPos, chunkCount, output);
            writer.writeChars(output, 0, charsEncoded);
            currPos += chunkCount;
            count -= chunkCount;
        }
    }

    public static String toHexString(byte[] inArray, int offsetIn, int length) {
        if (null == inArray) {
            throw new ArgumentNullException("inArray");
        }
        if (0 > offsetIn) {
            throw new ArgumentOutOfRangeException("offsetIn");
        }
        if (0 > length) {
            throw new ArgumentOutOfRangeException("count");
        }
        if (length > inArray.length - offsetIn) {
            throw new ArgumentOutOfRangeException("count");
        }

        char[] dataOut = new char[2 * length];
        // dataOut is exactly 2*length chars, so encodeChunk fills it completely and the returned
        // count is 2*length.
        return StringUtil.fromCharRange(dataOut, 0, encodeChunk(inArray, offsetIn, length, dataOut));
    }

    // Writes two hex digits per byte, stopping once the output buffer is full; returns the chars written.
    private static int encodeChunk(byte[] data, int index, int count, char[] output) {
        // Both callers give an output buffer of at least 2*count chars, so the full-buffer breaks
        // fire only after the last byte's second digit.
        int lim = count;
        int i = 0;
        int outIndex = 0;
        int outLen = output.length;
        for (i = 0; i < lim; ++i) {
            byte b = data[index + i];
            // Masking with 0xff avoids sign extension, so byte -1 becomes 255 and encodes as "FF".
            output[outIndex] = hexDigits.charAt((b & 0xff) >> 4);
            ++outIndex;
            if (outIndex == outLen) {
                break;
            }
            output[outIndex] = hexDigits.charAt((b & 0xff) & 0x0F);
            ++outIndex;
            if (outIndex == outLen) {
                break;
            }
        }
        return outIndex;
    }
}
