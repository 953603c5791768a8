package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Pixel converter: RGB24 to Gray + Alpha-8.
 */
public class Rgb24ToGrayAlphaConverter extends PixelLineConverter {
    public Rgb24ToGrayAlphaConverter(int xMin, int lines, int xSize,
                                      PixelFormat sourcePixelFormat,
                                      ImageCodec sourceCodec,
                                      PixelFormat targetPixelFormat, int stride) {
        super(xMin, lines, xSize, sourcePixelFormat,
              sourceCodec.copy(), targetPixelFormat, stride);
    }

    /**
     * The destination needs 2 bytes for every source triple, always starting at dstBuf[0]: 300
     * source bytes produce 200. A trailing partial triple still emits one gray/alpha pair. Green
     * and blue are never read.
     */
    @Override
    protected void convertLine(byte[] srcBuf, int srcOffset, int srcOff, int xSize, int lines,
                               byte[] dstBuf, int dstOffset, int dstOff) {
        int di = 0;
        // Walks the whole source buffer; offsets, xSize and lines are ignored
        for (int si = 0; si < srcBuf.length; si += 3) {
            // Take R channel as gray luminance value
            dstBuf[di++] = srcBuf[si];
            // Full alpha
            dstBuf[di++] = (byte) 0xFF;
        }
    }
}
