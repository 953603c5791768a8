package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Pixel format converter: BGRA32 → RGB555.
 */
public class Bgra32ToRgb555Converter extends PixelLineConverter {
    private static final int PIXEL_STRIDE = 4;
    private static final int MASK_5_BIT   = 0x1F;

    public Bgra32ToRgb555Converter(int xMin, int lines, int xSize,
                                    PixelFormat sourcePixelFormat,
                                    ImageCodec sourceCodec,
                                    PixelFormat targetPixelFormat, int stride) {
        super(xMin, lines, xSize, sourcePixelFormat,
              sourceCodec.copy(), targetPixelFormat, stride);
    }

    /**
     * Each row starts at srcOffset + stride * y in the source and at dstOffset + dstStride * y in the
     * destination. Every pixel reads 4 bytes in B, G, R, A order and writes 2 bytes.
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
                si++; // skip alpha channel

                // Dividing by 8.2258... (255 / 31) maps 0..255 onto 0..31 with rounding, so 255
                // becomes 31 and 128 becomes 16. Red goes in bits 0-4, green in 5-9 and blue in
                // 10-14. Bit 15 always stays 0.
                int packed = (0x1F & (int)((red   & 0xFF) / 8.225806451612904 + 0.5))
                           | (0x1F & (int)((green & 0xFF) / 8.225806451612904 + 0.5)) << 5
                           | (0x1F & (int)((blue  & 0xFF) / 8.225806451612904 + 0.5)) << 10;

                // The low byte is written first, so the 16-bit word is stored little-endian.
                dstBuf[di++] = (byte) (packed & 0xFF);
                dstBuf[di++] = (byte) ((packed & 0xFF00) >> 8);
            }
        }
    }
}
