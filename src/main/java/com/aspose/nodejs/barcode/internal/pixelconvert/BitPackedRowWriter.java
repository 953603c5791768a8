/*
 * Remaps packed source bytes through packedLookup and merges scale consecutive remapped bytes into
 * one output byte, one slice per group position. pending carries an output byte that is still
 * being filled from one source byte to the next.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.RowFilter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Packs indexed rows into a byte stream, caching bytes that straddle loop boundaries.
 *
 */
public class BitPackedRowWriter extends MultiGroupPaletteRemapper {
    private byte pending;

    public BitPackedRowWriter(int width, int height, int srcLineSize, PaletteSource palette, PixelFormat srcFormat, ImageCodec codec, int destBitsPerPixel, PaletteSource destPalette, PixelFormat destFormat, int destLastByte, RowFilter filter, int bytesPerRow) {
        super(width, height, srcLineSize, palette, srcFormat, codec.copy(), destBitsPerPixel, destPalette, destFormat, destLastByte, filter, bytesPerRow);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int leftOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {

        // This is the index of the byte holding the row's last source bit. With leftOffset 4,
        // width 3 and 4 bits per pixel it is 15 / 8 = 1, so bytesPerLine is 2.
        int endX = (leftOffset + (width * srcBitsPerPixel) - 1) / 8;
        int bytesPerLine = (endX - (leftOffset / 8)) + 1;

        // scale must be at least 1, that is srcBitsPerPixel not below destBitsPerPixel, or 8 /
        // scale throws. With 8-bit source and 4-bit output, scale is 2, loopBytes is 16 source
        // bits, and gainShift moves the second byte of each group down 4 bits.
        int scale = srcBitsPerPixel / destBitsPerPixel;
        int loopBytes = 8 * scale;
        int gainShift = 8 / scale;
        int firstLoopPos = (leftOffset % loopBytes) / 8;

        //the row reaches the last byte of the line, so a partly filled byte is written out
        boolean haveTail = (endX == (((scratch.getRight() * srcBitsPerPixel) - 1) / 8));

        for (int y = 0; y < height; ++y) {
            int srcLineOffset = srcOffset + (y * srcLineSize);
            int dstLineOffset = (y * dstStride) + dstOffset;

            int loopPos = firstLoopPos;
            for (int x = 0; x < bytesPerLine; ++x) {
                byte srcByte = src[srcLineOffset++];

                byte remappedByte = packedLookup[srcByte & 0xFF];

                //move corresponding bits to the low part of the byte
                remappedByte = (byte) ((remappedByte & 0xFF) >> ((gainShift * (loopPos))));

                remappedByte = (byte) ((pending & 0xFF) | (remappedByte & 0xFF));

                loopPos++;
                if (loopPos == scale) {
                    loopPos = 0;
                    dst[dstLineOffset++] = remappedByte;
                    remappedByte = 0;
                }
                // A byte that was just written leaves 0 here. Otherwise the partial byte waits for
                // the next source byte, even into the next row when there is no tail.
                pending = remappedByte;
            }
            if (haveTail) {
                // padding in pending byte
                if (loopPos > 0) {
                    dst[dstLineOffset] = pending;
                    pending = 0;
                }
            }
        }
    }
}
