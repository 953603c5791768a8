package com.aspose.nodejs.barcode.internal.colorconvert2;

public class GrayToYCbCrConverter extends ColorConverter {
    @Override
    protected void convertLine(byte[] sourceData, int sourceLineStart, int bitOffset, int sourceLen, int sourceLineCount, byte[] dest, int destLineStart, int destLineSize) {
        // Line offsets and counts play no part here. The whole sourceData array is written from
        // dest index 0, so dest must hold 3 * sourceData.length bytes.
        int destOffset = 0;
        for (int i = 0; i < sourceData.length; i++) {
            int destOffset2 = destOffset + 1;
            dest[destOffset] = sourceData[i];
            int destOffset3 = destOffset2 + 1;
            // -128 is 0x80, the neutral chroma value 128, which keeps the color gray.
            dest[destOffset2] = (byte) -128;
            destOffset = destOffset3 + 1;
            dest[destOffset3] = (byte) -128;
        }
    }
}
