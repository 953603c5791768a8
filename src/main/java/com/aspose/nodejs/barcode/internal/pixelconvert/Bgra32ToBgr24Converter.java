package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Pixel converter: BGRA32 to BGR24 (strips alpha channel).
 */
public class Bgra32ToBgr24Converter extends PixelLineConverter {
    private static final int PIXEL_SIZE = 4;

    public Bgra32ToBgr24Converter(int xMin, int lines, int xSize,
                                   PixelFormat sourcePixelFormat,
                                   ImageCodec sourceCodec,
                                   PixelFormat targetPixelFormat, int stride) {
        super(xMin, lines, xSize, sourcePixelFormat,
              sourceCodec.copy(), targetPixelFormat, stride);
    }

    /**
     * The alpha byte is dropped and B, G, R order is kept, so 4 source bytes become 3. A 10-pixel
     * row reads 40 bytes and writes 30. Row starts follow stride in the source and dstStride in the
     * destination.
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
                si++; // skip alpha byte

                dstBuf[di++] = blue;
                dstBuf[di++] = green;
                dstBuf[di++] = red;
            }
        }
    }
}
