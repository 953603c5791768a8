/*
 * Converts rows of 3-byte YCbCr pixels into 3-byte colour pixels with integer arithmetic scaled by
 * 65536 (1 << 16). The constructor fills four 256-entry chroma tables once through initTables.
 * convertLine adds their terms to each luma byte and maps every sum to an output byte through the
 * workspace segment's byte table, starting at its tag offset. The channel pairing in the output is
 * the reverse of YCbCrFixed13Converter's.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.dispatch.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.jpeg.JpegSegment;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Pixel converter: YCbCr to 24bpp RGB, using 16-bit fixed-point tables.
 */
public class YCbCrFixed16Converter extends PixelLineConverter {
    /**
     * Coefficients are scaled by 65536. HALF (32768) is one half at that scale, used so the later
     * shift rounds.
     */
    private static final int SHIFT_BITS = 16;
    private static final int HALF = 1 << 15;

    /**
     * Fetched once per object from JpegScanDecoder.getSharedTable(). Its tag is the base offset
     * and its data the byte table used for every output channel.
     */
    private final JpegSegment workspace = JpegScanDecoder.getSharedTable();

    /**
     * crTable and cbTable are already reduced to whole-unit offsets. The green tables keep 16
     * fractional bits so their sum can be shifted once.
     */
    private int[] crTable;
    private int[] greenCrTable;
    private int[] greenCbTable;
    private int[] cbTable;

    public YCbCrFixed16Converter(int xMin, int lines, int xSize,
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
        // Sums like y_ + cbTable[v] may leave the 0..255 range, so they index the byte table from
        // rangeOfs rather than being cast to bytes.
        int rangeOfs = workspace.getTag();
        byte[] table = workspace.getData();

        // This walks the given rows of xSize pixels, 3 bytes each. Source rows lie srcLineSize
        // bytes apart from srcOffset, destination rows dstStride bytes apart from dstOffset.
        for (int row = 0; row < lines; row++) {
        for (int si = srcOffset + row * this.srcLineSize,
                 di = dstOffset + row * dstStride,
                 end = si + xSize * 3, y_, u, v; si < end; si += 3) {
            y_ = srcBuf[si] & 0xFF;
            u  = srcBuf[si + 1] & 0xFF;
            v  = srcBuf[si + 2] & 0xFF;

            // The first byte adds the 1.402 term of the third source byte (cbTable[v]). The third
            // byte adds the 1.772 term of the second source byte (crTable[u]).
            dstBuf[di++] = table[rangeOfs + y_ + this.cbTable[v]];     // R
            // The green terms are summed in 16-bit fixed point, with HALF from greenCrTable, then
            // shifted down once.
            dstBuf[di++] = table[rangeOfs + y_ + ((this.greenCrTable[u] + this.greenCbTable[v]) >> SHIFT_BITS)]; // G
            dstBuf[di++] = table[rangeOfs + y_ + this.crTable[u]];     // B
        }
        }
    }

    /**
     * For example, toFixed(0.34414) = (int)(22553.56 + 0.5) = 22554 and toFixed(1.772) = 116130.
     */
    private static int toFixed(double value) {
        return (int) (value * (1 << SHIFT_BITS) + 0.5);
    }

    private void initTables() {
        this.cbTable = new int[256];
        this.crTable = new int[256];
        this.greenCbTable = new int[256];
        this.greenCrTable = new int[256];

        // j runs from -128 to 127, so each entry is a coefficient times (byte - 128). At i = 0,
        // crTable gets 116130 * -128 = -14864640, which is about -227 after the 16-bit scale-down.
        // The products stay well inside int range.
        for (int i = 0, j = -128; i <= 255; i++, j++) {
            this.cbTable[i]      = IntMath.roundShift(toFixed(1.402)   * j, SHIFT_BITS);
            this.crTable[i]      = IntMath.roundShift(toFixed(1.772)   * j, SHIFT_BITS);
            this.greenCbTable[i] = -1 * toFixed(0.71414) * j;
            // Only this table adds HALF, so the green sum in convertLine is rounded once.
            this.greenCrTable[i] = -1 * toFixed(0.34414) * j + HALF;
        }
    }
}
