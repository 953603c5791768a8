/*
 * Converts rows of 3-byte YCbCr pixels into bit-packed palette indices. Each pixel goes through
 * the YCbCrToArgbConverter channel helpers and becomes an opaque ARGB value. The palette turns
 * that value into an index, which is limited by maxIndex. The index is ORed into pendingByte at a
 * shrinking bit shift, and the byte is written out when the shift goes negative or the row ends.
 * Bit widths, shift reset and index limits come from fields of PalettePackerBase.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.dispatch.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.jpeg.JpegSegment;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Pixel converter: YCbCr to indexed color (bit-packed), using palette lookup.
 */
public class YCbCrToIndexedConverter extends PalettePackerBase {
    private static final int SHIFT_BITS = 16;
    private static final int HALF = 1 << 15;

    private final JpegSegment workspace = JpegScanDecoder.getSharedTable();

    private int[] greenCrTable;
    private int[] crTable;
    private int[] greenCbTable;
    private int[] cbTable;
    /**
     * Carries bits between pixels and across calls. It is reset to 0 after every byte it flushes,
     * so each new byte starts empty.
     */
    private byte pendingByte; // accumulates indices for bitpack

    public YCbCrToIndexedConverter(int xMin, int lines, int xSize,
                                    PixelFormat sourcePixelFormat,
                                    ImageCodec sourceCodec,
                                    PixelFormat targetPixelFormat, int stride,
                                    PaletteSource palette,
                                    int yCbCrRange) {
        super(xMin, lines, xSize, sourcePixelFormat, sourceCodec.copy(),
              targetPixelFormat, stride, palette, yCbCrRange);
        this.initTables();
    }

    @Override
    protected void packRow(byte[] srcBuf, int srcOffset, int srcOff, int xSize, int lines,
                           byte[] dstBuf, int dstOffset, int dstOff, int initialBitOff) {
        for (int y = 0; y < lines; y++) {
            int si = srcOffset + this.srcLineSize * y;
            // dstOff serves as the destination row stride, so destination rows lie dstOff bytes
            // apart from dstOffset.
            int di = y * dstOff + dstOffset;
            // Each row restarts at initialBitOff, so packed rows never share a byte.
            int bo = initialBitOff;

            workspace.getTag();
            workspace.getData();

            for (int x = 0; x < xSize; x++) {
                byte y_ = srcBuf[si++];
                byte u  = srcBuf[si++];
                byte v  = srcBuf[si++];

                int red   = YCbCrToArgbConverter.yCbCrToRed(y_, u, v);
                int green = YCbCrToArgbConverter.yCbCrToGreen(y_, u, v);
                int blue  = YCbCrToArgbConverter.yCbCrToBlue(y_, u, v);
                // Alpha is fixed at 255 and each channel is masked to 8 bits, so the palette is
                // always queried with an opaque colour.
                int argb  = (255 << 24) | ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF);

                int colorIndex = palette.getIndex(argb);
                // Any index above maxIndex is replaced by overflowIndex so that the packed value
                // fits the allotted bits.
                if (colorIndex > maxIndex) {
                    colorIndex = overflowIndex;
                }

                // Only the low 8 bits of colorIndex << bo are kept before the OR, so bits shifted
                // past bit 7 are dropped.
                pendingByte = (byte) ((pendingByte & 0xFF) | (byte)(colorIndex << bo) & 0xFF);
                bo -= this.destBitsPerPixel;
                // The byte is flushed once the shift goes negative or at the last pixel of the
                // row. For example, with 4 bits per pixel and a start shift of 4, pixel 0 fills
                // bits 4-7, pixel 1 fills bits 0-3, then the shift reaches -4 and the byte is
                // written. An odd final pixel is written alone in a half-filled byte.
                if (bo < 0 || x + 1 == xSize) {
                    bo = resetBitShift;
                    dstBuf[di++] = pendingByte;
                    pendingByte = 0;
                }
            }
        }
    }

    private static int toFixed(double value) {
        return (int) (value * (1 << SHIFT_BITS) + 0.5);
    }

    private void initTables() {
        this.cbTable = new int[256];
        this.greenCrTable = new int[256];
        this.crTable = new int[256];
        this.greenCbTable = new int[256];

        for (int i = 0, j = -128; i < 255; i++, j++) {
            this.greenCrTable[i] = IntMath.roundShift(1 * toFixed(1.402)   * j + HALF, SHIFT_BITS);
            this.crTable[i]      = IntMath.roundShift(1 * toFixed(1.772)   * j + HALF, SHIFT_BITS);
            this.greenCbTable[i] = -1 * toFixed(0.71414) * j;
            this.cbTable[i]      = -1 * toFixed(0.34414) * j + HALF;
        }
    }
}
