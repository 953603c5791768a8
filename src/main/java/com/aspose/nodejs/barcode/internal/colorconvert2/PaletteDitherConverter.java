/*
 * Converts YCbCr pixels to RGB through the inherited chroma tables and byte table, maps each color
 * to an index in a destination palette, and packs the indexes several to a byte. setup must run
 * first: it fills the inherited byte table, builds the palette lookup, and derives the largest
 * allowed index and the shift that begins each new byte. Interleaved input goes from convertLine
 * into convertWithOffset. Planar input goes through convertPlanarLine, which repeats the same
 * per-pixel steps on three separate planes.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.bits.BitOps;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.imaging2.IndexedPixels;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class PaletteDitherConverter extends YCbCrToRgbTableBase {
    /**
     * This is the byte being filled. It is reset to zero after each write, and every row ends with
     * a write.
     */
    private byte bitBuffer;
    private IndexedPixels ditherPalette;
    private int maxColorIndex;
    private int resetShift;

    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        // The starting shift places the first pixel by its position within a byte. With 2 pixels
        // per byte and 4 bits on both sides, bitOffset 0 gives shift 4 and bitOffset 4 gives shift
        // 0.
        convertWithOffset(src, srcOffset, bitOffset, width, height, dst, dstOffset, dstStride,
                (this.pixelsPerByte - bitOffset / this.sourceBitsPerPixel % this.pixelsPerByte - 1) * this.destBitsPerPixel);
    }

    @Override
    protected void setup() {
        super.setup();
        // Packed output of 8 bits or fewer needs the destination palette, so setup stops here when
        // it is absent.
        if (this.destBitsPerPixel <= 8 && this.destIndexes == null) {
            throw new ArgumentNullException("DestinationColorPalette");
        }
        this.ditherPalette = new IndexedPixels(this.destIndexes);
        // For 4 bits per pixel this is 15 and resetShift is 4; for 1 bit per pixel they are 1 and
        // 7.
        this.maxColorIndex = TypeUtil.toInt(MathHelper.pow(2.0d, this.destBitsPerPixel), 14) - 1;
        this.resetShift = 8 - this.destBitsPerPixel;
    }

    protected final void convertWithOffset(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride, int startShift) {
        for (int row = 0; row < height; row++) {
            int lineStart = srcOffset + (this.sourceLineSize * row);
            int dstIndex = (row * dstStride) + dstOffset;
            int shift = startShift;
            int tableOffset = this.palette.getTableOffset();
            byte[] byteTable = this.palette.getByteTable();
            int srcIndex = lineStart;
            for (int col = 0; col < width; col++) {
                byte luma = src[srcIndex++];
                byte cb = src[srcIndex++];
                byte cr = src[srcIndex++];
                // Chroma terms can be negative (about -179 for Cr 0), so byteTable must hold
                // entries below tableOffset. The green term sums its two 16.16 contributions and
                // shifts only once.
                int argb = 0xff000000 | (byteTable[tableOffset + (luma & 255) + crToRedTable[cr & 255]] & 255) << 16
                        | (byteTable[tableOffset + (luma & 255)
                        + BitOps.shiftRight(cbToGreenTable[cb & 255] + crToGreenTable[cr & 255], 16)] & 255) << 8
                        | byteTable[tableOffset + (luma & 255) + cbToBlueTable[cb & 255]] & 255;
                int colorAt = this.ditherPalette.colorAt(argb);
                // An index the packed width cannot hold falls back to flags.
                if (colorAt > this.maxColorIndex) {
                    colorAt = this.flags;
                }
                // The cast to byte drops any bits shifted past bit 7 before the OR.
                this.bitBuffer = (byte) ((this.bitBuffer & 255) | ((byte) (colorAt << shift) & 255));
                shift -= this.destBitsPerPixel;
                // flush the packed byte when it is full or the line ends
                if (shift < 0 || col + 1 == width) {
                    shift = this.resetShift;
                    dst[dstIndex++] = this.bitBuffer;
                    this.bitBuffer = (byte) 0;
                }
            }
        }
    }

    @Override
    protected void convertPlanarLine(Rect rect, byte[][] planes, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride, int planeStride) {
        // This is the same starting shift as convertLine, while the rectangle supplies the rows
        // and columns.
        int startShift = (this.pixelsPerByte - bitOffset / this.sourceBitsPerPixel % this.pixelsPerByte - 1) * this.destBitsPerPixel;
        // All three planes share one index. After each row it jumps by planeStride minus the
        // rectangle width to reach the next row's left edge; for example, planeStride 100 and
        // width 50 add 50.
        int rowSkip = planeStride - rect.getWidth();
        int srcIndex = srcOffset + rect.getLeft();
        int tableOffset = this.palette.getTableOffset();
        byte[] byteTable = this.palette.getByteTable();
        byte[] lumaPlane = planes[0];
        byte[] cbPlane = planes[1];
        byte[] crPlane = planes[2];
        int dstIndex = 0;
        int maxIndex = this.maxColorIndex;
        int fallbackIndex = this.flags;
        int bitsPerPixel = this.destBitsPerPixel;
        // Works on a local copy of the bit buffer, starting from the field's current value.
        byte buffer = this.bitBuffer;
        int shiftAfterFlush = this.resetShift;
        for (int row = 0; row < rect.getHeight(); row++) {
            dstIndex = (row * dstStride) + dstOffset;
            int shift = startShift;
            for (int col = rect.getLeft(); col < rect.getRight(); col++) {
                byte luma = lumaPlane[srcIndex];
                byte cb = cbPlane[srcIndex];
                byte cr = crPlane[srcIndex];
                int base = tableOffset + (luma & 255);
                int argb = 0xff000000 | (byteTable[base + crToRedTable[cr & 255]] & 255) << 16
                        | (byteTable[base + (cbToGreenTable[cb & 255] + crToGreenTable[cr & 255] >> 16)] & 255) << 8
                        | byteTable[base + cbToBlueTable[cb & 255]] & 255;
                int colorAt = this.ditherPalette.colorAt(argb);
                if (colorAt > maxIndex) {
                    colorAt = fallbackIndex;
                }
                buffer = (byte) ((buffer & 255) | ((byte) (colorAt << shift) & 255));
                shift -= bitsPerPixel;
                // Flushes when the byte is full or at the rectangle's right edge.
                if (shift < 0 || col + 1 == rect.getRight()) {
                    shift = shiftAfterFlush;
                    dst[dstIndex++] = buffer;
                    buffer = 0;
                }
                srcIndex++;
            }
            srcIndex += rowSkip;
        }
    }
}
