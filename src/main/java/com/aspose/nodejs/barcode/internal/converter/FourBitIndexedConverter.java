/*
 * Expands 4-bit indexed source pixels into one int per pixel. unpackNibbles reads the high nibble
 * of each byte first and then the low one. fillRaster stores the raw indices in band 0, while
 * fillImage maps them through the 16-entry palette and writes ARGB with setRGB.
 */
package com.aspose.nodejs.barcode.internal.converter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.exif.Palette;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

/**
 * Writes 4 bit-per-pixel indexed pixel data.
 *
 */
@Deprecated()
public class FourBitIndexedConverter extends AbstractPixelConverter {
    public FourBitIndexedConverter(Bitmap bitmap, LockRegion bmpData, BitmapData source) {
        super(bitmap, bmpData, source);
    }

    @Override
    protected void fillRaster() {
        int[] data = unpackNibbles(false);
        getRaster2().setSamples(startX, startY, width, height, 0, data);
    }

    @Override
    protected void fillImage() {
        int[] data = unpackNibbles(true);
        getImage().setRGB(startX, startY, width, height, data, 0, width);
    }

    private int[] unpackNibbles(boolean convertColor) {
        byte[] bmpBytes = rawBytes();
        int shift = 4;

        int byteOffset = 0;
        int pixelOffset = 0;

        int[] data = new int[width * height];
        int sample;

        while(pixelOffset < data.length) {
            sample = bmpBytes[byteOffset];
            // Masking after the shift strips the sign extension of bytes above 0x7F, so 0xAB gives
            // 0xA at shift 4 and 0xB at shift 0.
            sample = sample >> shift & 0xF;
            data[pixelOffset] = convertColor ? paletteColor(sample) : sample;

            // With width 3, pixels 0 and 1 come from byte 0 and pixel 2 from the high nibble of
            // byte 1, so the next row starts at byte 2 plus padding.
            if((pixelOffset + 1) % width == 0) {
                shift = 4;
                byteOffset += (padding + 1);
            }
            else if(shift == 0) {
                shift = 4;
                byteOffset++;
            }
            else if(shift == 4) {
                shift = 0;
            }

            pixelOffset++;
        }

        return data;
    }

    private int paletteColor(int index) {
        return Palette.PALETTE_16[index];
    }
}
