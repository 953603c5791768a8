package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Pixel converter: BGRX (X = ignore 4th byte) to 24bpp RGB.
 */
public class BgrxToRgb24Converter extends PixelLineConverter {
    private static final int PIXEL_SIZE = 4;

    public BgrxToRgb24Converter(int xMin, int lines, int xSize,
                                 PixelFormat sourcePixelFormat,
                                 ImageCodec sourceCodec,
                                 PixelFormat targetPixelFormat, int stride) {
        super(xMin, lines, xSize, sourcePixelFormat,
              sourceCodec.copy(), targetPixelFormat, stride);
    }

    /**
     * Each pixel reads 4 source bytes in B, G, R, X order and writes 3 bytes as R, G, B. The
     * fourth byte is never read.
     */
    @Override
    protected void convertLine(byte[] srcBuf, int srcOffset, int srcBitOffset, int xSize, int lines,
                               byte[] dstBuf, int dstOffset, int dstStride) {
        for (int y = 0; y < lines; y++) {
            // Source rows advance by stride and destination rows by dstStride, so row padding in
            // either buffer is skipped rather than copied.
            int si = srcOffset + this.srcLineSize * y;
            int di = y * dstStride + dstOffset;
            for (int x = 0; x < xSize; x++) {
                byte blue  = srcBuf[si++];
                byte green = srcBuf[si++];
                byte red   = srcBuf[si++];
                si++; // skip X byte

                // The order is reversed on output, so the source's blue byte lands last.
                dstBuf[di++] = red;
                dstBuf[di++] = green;
                dstBuf[di++] = blue;
            }
        }
    }
}
