/*
 * Turns each three-byte pixel of a row into an opaque ARGB value and asks the palette for its
 * index. Successive indices are ORed into one output byte, starting at firstShift and moving down,
 * and the byte is written when it is full or the row ends.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
* Maps 24-bit pixels directly to palette indices and packs them into indexed bytes.
*
*/
public class Bgr24IndexedPacker extends PalettePackerBase {
    /**
     * Holds the indices of the byte being built. It is cleared after each write, so with a
     * positive width it is zero again at the end of every row.
     */
    private byte pending;

    public Bgr24IndexedPacker(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codec, PixelFormat destFormat, int destBitsPerPixel, PaletteSource palette, int destWidth) {
        super(width, height, srcLineSize, srcFormat, codec.copy(), destFormat, destBitsPerPixel, palette, destWidth);
    }

    @Override
    protected void packRow(byte[] src, int srcOffset, int leftOffset, int width, int height, byte[] dst, int dstOffset, int dstWidth, int firstShift) {
        for (int y = 0; y < height; ++y) {
            int srcLineOffset = srcOffset + (y * srcLineSize);
            int dstLineOffset = (y * dstWidth) + dstOffset;

            int shift = firstShift;

            int srcX = srcLineOffset;
            for (int x = 0; x < width; x++) {
                // The first source byte (blue) goes into bits 0-7 of the lookup key, and the third
                // (red) into bits 16-23.
                byte b = src[srcX++];
                byte g = src[srcX++];
                byte r = src[srcX++];

                // Alpha is forced to 0xFF, and the masks stop the signed bytes from sign-extending
                // into higher bits.
                int unpackedPixel = 0xFF << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
                int mapped = palette.getIndex(unpackedPixel);
                if (mapped > maxIndex)
                    mapped = overflowIndex;

                pending = (byte) ((pending & 0xFF) | ((mapped << shift) & 0xFF));
                shift -= destBitsPerPixel;
                // The row-end test writes out a partly filled byte, so every row starts on a fresh
                // byte at firstShift. With 4-bit indices and firstShift and resetBitShift both 4,
                // a width of 3 gives two bytes, and the second holds only the high nibble.
                if (shift < 0 || x + 1 == width) {
                    shift = resetBitShift;
                    dst[dstLineOffset++] = pending;
                    pending = 0;
                }
            }
        }
    }
}
