package com.aspose.nodejs.barcode.internal.colorconvert2;

public class GrayToYCbCrConverter extends ColorConverter {
    @Override
    protected void convertLine(byte[] sourceData, int sourceLineStart, int bitOffset, int sourceLen, int sourceLineCount, byte[] dest, int destLineStart, int destLineSize) {
        // Line l is read from sourceLineStart + l * sourceLineSize and written from destLineStart +
        // l * destLineSize, three bytes per source byte.
        for (int l = 0; l < sourceLineCount; l++) {
        int destOffset = destLineStart + l * destLineSize;
        for (int i = sourceLineStart + l * this.sourceLineSize; i < sourceLineStart + l * this.sourceLineSize + sourceLen; i++) {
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
}
