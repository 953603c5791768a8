/*
 * Converts 4-byte pixels into 3-byte Y, Cb, Cr triples. Each output sums three precomputed 16.16
 * terms and shifts right 16. Byte 0 is treated as red, byte 1 as green and byte 2 as blue, and
 * byte 3 is skipped.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class RgbToYCbCrConverter extends RgbToYCbCrTableBase {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int row = 0; row < height; row++) {
            int lineStart = srcOffset + (this.sourceLineSize * row);
            int dstIndex = (row * dstStride) + dstOffset;
            int srcIndex = lineStart;
            for (int col = 0; col < width; col++) {
                byte first = src[srcIndex++];
                byte second = src[srcIndex++];
                byte third = src[srcIndex++];
                srcIndex++;
                dst[dstIndex++] = (byte) (this.yccLookup[(first & 255) + 0] + this.yccLookup[(second & 255) + 256] + this.yccLookup[(third & 255) + RgbToYCbCrTableBase.Y_BLUE_OFFSET] >> 16);
                // The 1280 segment holds 0.5 times the value plus the chroma bias, and it serves
                // both as blue's Cb weight and as red's Cr weight.
                dst[dstIndex++] = (byte) (this.yccLookup[(first & 255) + RgbToYCbCrTableBase.CB_RED_OFFSET] + this.yccLookup[(second & 255) + RgbToYCbCrTableBase.CB_GREEN_OFFSET] + this.yccLookup[(third & 255) + RgbToYCbCrTableBase.CR_RED_OFFSET_COPY] >> 16);
                dst[dstIndex++] = (byte) (this.yccLookup[(first & 255) + RgbToYCbCrTableBase.CR_RED_OFFSET_COPY] + this.yccLookup[(second & 255) + RgbToYCbCrTableBase.CR_GREEN_OFFSET] + this.yccLookup[(third & 255) + RgbToYCbCrTableBase.CR_BLUE_OFFSET] >> 16);
            }
        }
    }
}
