package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Pixel converter: RGB24 to Gray-8 (takes R channel as gray value).
 */
public class Rgb24ToGray8Converter extends PixelLineConverter {
    public Rgb24ToGray8Converter(int xMin, int lines, int xSize,
                                  PixelFormat sourcePixelFormat,
                                  ImageCodec sourceCodec,
                                  PixelFormat targetPixelFormat, int stride) {
        super(xMin, lines, xSize, sourcePixelFormat,
              sourceCodec.copy(), targetPixelFormat, stride);
    }

    /**
     * Each row starts at srcOffset + srcLineSize * y in the source and at dstOffset + dstStride * y in
     * the destination. Every pixel reads 3 bytes and writes 1. Green and blue are never read.
     */
    @Override
    protected void convertLine(byte[] srcBuf, int srcOffset, int srcBitOffset, int xSize, int lines,
                               byte[] dstBuf, int dstOffset, int dstStride) {
        for (int y = 0; y < lines; y++) {
            int si = srcOffset + this.srcLineSize * y;
            int di = y * dstStride + dstOffset;
            for (int x = 0; x < xSize; x++, si += 3) {
                // Take just R channel as gray-8 value
                dstBuf[di++] = srcBuf[si];
            }
        }
    }
}
