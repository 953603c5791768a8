/*
 * Converts rows of 3-byte YCbCr pixels into 2-byte 5-5-5 pixels. The constructor builds four
 * 256-entry chroma tables once. convertLine maps each channel sum through the workspace segment's
 * byte table, reduces the three 8-bit results to 5 bits with rounding, and stores the 15-bit value
 * low byte first. The top bit of every output pixel is 0.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.dispatch.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.jpeg.JpegSegment;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Pixel converter: YCbCr to RGB555.
 */
public class YCbCrToRgb555Converter extends PixelLineConverter {
    /**
     * Tables keep 16 fractional bits. HALF is one half at that scale.
     */
    private static final int SHIFT_BITS = 16;
    private static final int MASK_5_BIT = 0x1F;
    private static final int HALF = 1 << 15;
    private static final int CHANNEL_COUNT = 3;

    /**
     * Supplied by JpegScanDecoder.getSharedTable() at construction. Its tag is the base offset
     * into its byte data, which turns each channel sum into a byte.
     */
    private final JpegSegment workspace = JpegScanDecoder.getSharedTable();

    private int[] greenCrTable;
    private int[] greenCbTable;
    private int[] crTable;
    private int[] cbTable;

    public YCbCrToRgb555Converter(int xMin, int lines, int xSize,
                                   PixelFormat sourcePixelFormat,
                                   ImageCodec sourceCodec,
                                   PixelFormat targetPixelFormat, int stride) {
        super(xMin, lines, xSize, sourcePixelFormat,
              sourceCodec.copy(), targetPixelFormat, stride);
        this.initTables();
    }

    @Override
    protected void convertLine(byte[] srcBuf, int srcOffset, int srcBitOffset, int xSize, int lines,
                               byte[] dstBuf, int dstOffset, int dstStride) {
        // Channel sums can be negative or exceed 255, so they are used as indexes from rangeOfs
        // instead of being stored directly.
        int rangeOfs = workspace.getTag();
        byte[] table = workspace.getData();

        for (int y = 0; y < lines; y++) {
            int si = srcOffset + this.srcLineSize * y;
            int di = y * dstStride + dstOffset;
            for (int x = 0; x < xSize; x++) {
                // Masking with 0xFF keeps each value in 0..255, so it can index the 256-entry
                // tables.
                short y_ = (short) (srcBuf[si++] & 0xFF);
                short u  = (short) (srcBuf[si++] & 0xFF);
                short v  = (short) (srcBuf[si++] & 0xFF);

                // Inline YCbCr → RGB using fixed-point tables
                byte b = table[rangeOfs + y_ + this.cbTable[v]];
                // Both green terms are still scaled by 65536, and greenCbTable carries HALF, so
                // adding them and shifting once rounds the total a single time.
                byte g = table[rangeOfs + y_ + ((this.greenCbTable[u] + this.crTable[v]) >> SHIFT_BITS)];
                // Despite its name, greenCrTable holds the 1.772 term of the second source byte,
                // while b uses the 1.402 term of the third.
                byte r = table[rangeOfs + y_ + this.greenCrTable[u]];

                // Convert 8-bit channels to 5-bit, then pack as BGR555
                int rr = MASK_5_BIT & (int)((r & 0xFF) / 8.225806451612904 + 0.5);
                // 8.225806451612904 is 255 / 31, so adding 0.5 rounds to 0..31: 255 gives 31.5,
                // which becomes 31, and 128 gives 16.06, which becomes 16. The mask keeps 5 bits.
                int gg = MASK_5_BIT & (int)((g & 0xFF) / 8.225806451612904 + 0.5);
                int bb = MASK_5_BIT & (int)((b & 0xFF) / 8.225806451612904 + 0.5);
                // bb fills bits 10-14, gg bits 5-9 and rr bits 0-4, so white packs to 0x7FFF.
                int packed = bb << 10 | gg << 5 | rr;

                // Stored low byte first: 0x7FFF is written as 0xFF then 0x7F.
                dstBuf[di++] = (byte)(packed & 0xFF);
                dstBuf[di++] = (byte)((packed & 0xFF00) >> 8);
            }
        }
    }

    private static int toFixed(double value) {
        return (int) (value * (1 << SHIFT_BITS) + 0.5);
    }

    /**
     * Every table is indexed by a byte value and built from (i - 128). cbTable and greenCrTable
     * hold scaled-down offsets, while crTable and greenCbTable stay in 16-bit fixed point for the
     * green sum.
     */
    private void initTables() {
        this.cbTable = new int[256];
        this.greenCrTable = new int[256];
        this.crTable = new int[256];
        this.greenCbTable = new int[256];

        for (int i = 0, j = -128; i <= 255; i++, j++) {
            this.cbTable[i]      = IntMath.roundShift(1 * toFixed(1.402)   * j, SHIFT_BITS);
            this.greenCrTable[i] = IntMath.roundShift(1 * toFixed(1.772)   * j, SHIFT_BITS);
            this.crTable[i]      = -1 * toFixed(0.71414) * j;
            // HALF is added to this table only, so the green sum in convertLine gets one rounding
            // half.
            this.greenCbTable[i] = -1 * toFixed(0.34414) * j + HALF;
        }
    }
}
