/*
 * Converts rows of 4-byte pixels into 3-byte pixels: a luma value and two chroma values offset by
 * 128. The fourth source byte is skipped. The constructor fills one int array of eight 256-entry
 * segments, each holding one coefficient times every byte value in 16-bit fixed point. convertLine
 * then needs only three lookups, two additions and one shift per output byte.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Pixel converter: RGBX to YCbCr, using precomputed integer lookup tables.
 */
public class YCbCrTableConverter extends PixelLineConverter {
    /**
     * Fixed-point scale of 65536. HALF is 0.5 at this scale and rounds the first output.
     */
    private static final int SHIFT_BITS = 16;
    private static final int HALF = 1 << 15;
    /**
     * 1 << 23 is 128 << 16, so adding it shifts a chroma result up by 128.
     */
    private static final int ROUND_BIAS = 1 << 23;

    // Table segment offsets (8 segments of 256 entries each)
    private static final int COMP0_OFS = 0 * 256;
    /**
     * Segments 0-2 feed the first output and 3-5 feed the second. The third output uses 5, 6 and
     * 7, so segment 5 serves both chroma sums.
     */
    private static final int COMP1_OFS = 1 * 256;
    private static final int COMP2_OFS = 2 * 256;
    private static final int COMP3_OFS = 3 * 256;
    private static final int COMP4_OFS = 4 * 256;
    private static final int COMP5_OFS = 5 * 256;
    private static final int COMP6_OFS = 6 * 256;
    private static final int COMP7_OFS = 7 * 256;
    private static final int TABLE_SIZE = 256 * 8;

    /**
     * Filled only in the constructor. Its 2048 entries are read by index (byte & 0xFF) + segment
     * offset, which always stays inside the array.
     */
    private final int[] conversionTable = new int[TABLE_SIZE];

    public YCbCrTableConverter(int xMin, int lines, int xSize,
                                PixelFormat sourcePixelFormat,
                                ImageCodec sourceCodec,
                                PixelFormat targetPixelFormat, int stride) {
        super(xMin, lines, xSize, sourcePixelFormat,
              sourceCodec.copy(), targetPixelFormat, stride);

        for (int i = 0; i <= 255; i++) {
            conversionTable[i + COMP0_OFS] = toFixed(0.299)   * i;
            conversionTable[i + COMP1_OFS] = toFixed(0.587)   * i;
            conversionTable[i + COMP2_OFS] = toFixed(0.114)   * i + HALF;
            conversionTable[i + COMP3_OFS] = -toFixed(0.16874) * i;
            conversionTable[i + COMP4_OFS] = -toFixed(0.33126) * i;
            // Segment 5 carries the 0.5 weight plus ROUND_BIAS + HALF - 1. Each chroma sum reads
            // it exactly once, so each gets the 128 offset and a just-under-half rounding bias
            // once.
            conversionTable[i + COMP5_OFS] = toFixed(0.5)     * i + ROUND_BIAS + HALF - 1;
            conversionTable[i + COMP6_OFS] = -toFixed(0.41869) * i;
            conversionTable[i + COMP7_OFS] = -toFixed(0.08131) * i;
        }
    }

    @Override
    protected void convertLine(byte[] srcBuf, int srcOffset, int srcBitOffset, int xSize, int lines,
                               byte[] dstBuf, int dstOffset, int dstStride) {
        for (int y = 0; y < lines; y++) {
            int si = srcOffset + this.srcLineSize * y;
            int di = y * dstStride + dstOffset;
            for (int x = 0; x < xSize; x++) {
                byte y_ = srcBuf[si++];
                byte u  = srcBuf[si++];
                byte v  = srcBuf[si++];
                si++; // skip alpha
                // Source bytes 0, 1 and 2 get weights 19595, 38470 and 7471, which sum to 65536.
                // For 255, 255, 255 the sum is 65536 * 255 + 32768 = 16744448, and shifting by 16
                // gives 255.
                dstBuf[di++] = (byte)((conversionTable[(y_ & 0xFF) + COMP0_OFS] + conversionTable[(u & 0xFF) + COMP1_OFS] + conversionTable[(v & 0xFF) + COMP2_OFS]) >> SHIFT_BITS);
                // The weights -11059, -21709 and 32768 sum to 0. When all three bytes are equal,
                // only 8388608 + 32767 remains, which shifts down to 128.
                dstBuf[di++] = (byte)((conversionTable[(y_ & 0xFF) + COMP3_OFS] + conversionTable[(u & 0xFF) + COMP4_OFS] + conversionTable[(v & 0xFF) + COMP5_OFS]) >> SHIFT_BITS);
                dstBuf[di++] = (byte)((conversionTable[(y_ & 0xFF) + COMP5_OFS] + conversionTable[(u & 0xFF) + COMP6_OFS] + conversionTable[(v & 0xFF) + COMP7_OFS]) >> SHIFT_BITS);
            }
        }
    }

    /**
     * For example, toFixed(0.299) = (int)(19595.26 + 0.5) = 19595.
     */
    private static int toFixed(double value) {
        return (int) (value * (1 << SHIFT_BITS) + 0.5);
    }
}
