/*
 * Maps 3-byte pixels to palette indexes and packs several indexes into each destination byte,
 * highest bits first. Each pixel becomes an opaque ARGB value with byte 0 as its top color byte.
 * The palette returns an index for that value, and the index is ORed into a buffer byte that is
 * written when it is full or when the row ends.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class IndexedBitPacker extends PackedBitConverter {
    private byte bitBuffer;

    @Override
    protected void convertPacked(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride, int startShift) {
        for (int row = 0; row < height; row++) {
            int lineStart = srcOffset + (this.sourceLineSize * row);
            int dstIndex = (row * dstStride) + dstOffset;
            int shift = startShift;
            int srcIndex = lineStart;
            for (int col = 0; col < width; col++) {
                int argb = 0xff000000 | (src[srcIndex++] & 255) << 16 | (src[srcIndex++] & 255) << 8 | src[srcIndex++] & 255;
                int indexOf = this.palette.colorAt(argb);
                // An index above bitMask is replaced by flags.
                if (indexOf > this.bitMask) {
                    indexOf = this.flags;
                }
                this.bitBuffer = (byte) ((this.bitBuffer & 255) | ((byte) (indexOf << shift) & 255));
                shift -= this.destBitsPerPixel;
                // flush the packed byte when it is full or the line ends
                if (shift < 0 || col + 1 == width) {
                    // With 4 bits per pixel and a start shift of 4, pixels land at shift 4 and
                    // then 0, and the next shift of -4 writes the byte.
                    shift = this.bitShift;
                    dst[dstIndex++] = this.bitBuffer;
                    this.bitBuffer = (byte) 0;
                }
            }
        }
    }
}
