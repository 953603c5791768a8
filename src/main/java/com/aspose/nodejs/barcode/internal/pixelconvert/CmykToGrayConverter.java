package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Pixel converter: CMYK to 8bpp gray.
 */
public class CmykToGrayConverter extends PixelLineConverter {
    public CmykToGrayConverter(int xMin, int lines, int xSize,
                                PixelFormat sourcePixelFormat,
                                ImageCodec sourceCodec,
                                PixelFormat targetPixelFormat, int stride) {
        super(xMin, lines, xSize, sourcePixelFormat,
              sourceCodec.copy(), targetPixelFormat, stride);
    }

    /**
     * Each pixel takes 4 source bytes and yields one gray byte, with rows stepping by stride and
     * dstStride. The luma weights sum to 1.0, so white stays 255. The byte cast truncates rather than
     * rounds.
     */
    @Override
    protected void convertLine(byte[] srcBuf, int srcOffset, int srcBitOffset, int xSize, int lines,
                               byte[] dstBuf, int dstOffset, int dstStride) {
        for (int y = 0; y < lines; y++) {
            int si = srcOffset + this.srcLineSize * y;
            int di = y * dstStride + dstOffset;
            for (int x = 0; x < xSize; x++) {
                // Convert CMYK (0-255) to RGB (0-255) by inverting
                double cyan    = 1.0 - (srcBuf[si++] & 0xFF) / 255.0;
                double magenta = 1.0 - (srcBuf[si++] & 0xFF) / 255.0;
                double yellow  = 1.0 - (srcBuf[si++] & 0xFF) / 255.0;
                double black   = 1.0 - (srcBuf[si++] & 0xFF) / 255.0;

                // Because cyan is 1 - c / 255, the term 1.0 - cyan is c / 255 again, so r = c * k
                // / 255. For example c = 255, k = 128 gives r = 128. The clamp keeps r inside
                // 0..255 before it is weighted.
                double r = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - cyan)    * (1.0 - black)));
                double g = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - magenta) * (1.0 - black)));
                double b = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - yellow)  * (1.0 - black)));

                // Rec 709 luma coefficients
                dstBuf[di++] = (byte)(0.2126 * r + 0.7152 * g + 0.0722 * b);
            }
        }
    }
}
