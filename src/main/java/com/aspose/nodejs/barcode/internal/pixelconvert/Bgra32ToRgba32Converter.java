package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Pixel converter: BGRA32 → RGBA32 (channel swap).
 */
public class Bgra32ToRgba32Converter extends PixelLineConverter {
    private static final int PIXEL_STRIDE = 4;

    public Bgra32ToRgba32Converter(int xMin, int lines, int xSize,
                                    PixelFormat sourcePixelFormat,
                                    ImageCodec sourceCodec,
                                    PixelFormat targetPixelFormat, int stride) {
        super(xMin, lines, xSize, sourcePixelFormat,
              sourceCodec.copy(), targetPixelFormat, stride);
    }

    /**
     * Red and blue swap places and alpha stays last: 4 bytes in, 4 bytes out. Source rows start
     * stride apart and destination rows dstStride apart, and the two can differ when either buffer is
     * padded.
     */
    @Override
    protected void convertLine(byte[] srcBuf, int srcOffset, int srcBitOffset, int xSize, int lines,
                               byte[] dstBuf, int dstOffset, int dstStride) {
        for (int y = 0; y < lines; y++) {
            int si = srcOffset + this.srcLineSize * y;
            int di = y * dstStride + dstOffset;
            for (int x = 0; x < xSize; x++) {
                byte blue  = srcBuf[si++];
                byte green = srcBuf[si++];
                byte red   = srcBuf[si++];
                // Alpha is copied unchanged and the colour channels are not scaled by it.
                byte alpha = srcBuf[si++];

                dstBuf[di++] = red;
                dstBuf[di++] = green;
                dstBuf[di++] = blue;
                dstBuf[di++] = alpha;
            }
        }
    }
}
