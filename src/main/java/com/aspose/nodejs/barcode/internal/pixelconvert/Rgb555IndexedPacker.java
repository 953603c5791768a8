/*
 * Reads each 16-bit pixel of a row low byte first and widens its three 5-bit fields to 8 bits. It
 * then looks up the palette index of the resulting opaque ARGB value and packs the indices into
 * bytes from firstShift downward, writing a byte when it is full or at row end.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
* Maps RGB555 values to palette indices and packs them into indexed bytes.
*
*/
public class Rgb555IndexedPacker extends PalettePackerBase {
    /**
     * Holds the byte under construction. It is cleared on each write, so it is zero between rows
     * whenever width is positive.
     */
    private byte pending;

    public Rgb555IndexedPacker(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codec, PixelFormat destFormat, int destBitsPerPixel, PaletteSource palette, int destWidth) {
        super(width, height, srcLineSize, srcFormat, codec.copy(), destFormat, destBitsPerPixel, palette, destWidth);
    }

    @Override
    protected void packRow(byte[] src, int srcOffset, int leftOffset, int width, int height, byte[] dst, int dstOffset, int dstWidth, int firstShift) {
        for (int y = 0; y < height; ++y) {
            int srcLineOffset = srcOffset + (y * srcLineSize);
            int dstLineOffset = (y * dstWidth) + dstOffset;

            int shift = firstShift;

            for (int x = 0; x < width; x++) {
                // Pixels are bytesPerPixel apart, but only the first two bytes of each are read,
                // and bit 15 is masked away.
                int pixelOffset = x * bytesPerPixel;
                int packedPixel = (src[srcLineOffset + pixelOffset] & 0xFF) | ((src[srcLineOffset + pixelOffset + 1] & 0xFF) << 8);

                // Adding 0.5 before the cast rounds the result. Field 16 gives 131.61 + 0.5, hence
                // 132, and field 31 gives 255.
                int r = (int) (((((packedPixel & Rgb555Masks.redMask) >> 10)) * Rgb555Masks.channelScale) + 0.5);
                int g = (int) ((((packedPixel & Rgb555Masks.greenMask) >> 5)) * Rgb555Masks.channelScale + 0.5);
                int b = (int) ((packedPixel & Rgb555Masks.blueMask) * Rgb555Masks.channelScale + 0.5);

                int mapped = palette.getIndex(0xFF << 24 | r << 16 | g << 8 | b);
                if (mapped > maxIndex)
                    mapped = overflowIndex;

                pending = (byte) ((pending & 0xFF) | ((mapped << shift) & 0xFF));
                shift -= destBitsPerPixel;
                if (shift < 0 || x + 1 == width) {
                    shift = resetBitShift;
                    dst[dstLineOffset++] = pending;
                    pending = 0;
                }
            }
        }
    }
}
