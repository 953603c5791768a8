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
     * The destination needs one byte per started triple, so 300 source bytes write 100 and 301
     * write 101. Output always starts at dstBuf[0], and green and blue are never read.
     */
    @Override
    protected void convertLine(byte[] srcBuf, int srcOffset, int srcOff, int xSize, int lines,
                               byte[] dstBuf, int dstOffset, int dstOff) {
        int di = 0;
        // Walks the whole source buffer; offsets, xSize and lines are ignored
        for (int si = 0; si < srcBuf.length; si += 3) {
            // Take just R channel as gray-8 value
            dstBuf[di++] = srcBuf[si];
        }
    }
}
