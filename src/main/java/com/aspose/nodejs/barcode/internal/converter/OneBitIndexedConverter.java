/*
 * Expands 1-bit source pixels, most significant bit first, into one int per pixel. fillRaster
 * stores the raw 0 or 1 in band 0; fillImage maps 0 to opaque black and any other value to opaque
 * white, then writes them with setRGB.
 */
package com.aspose.nodejs.barcode.internal.converter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

/**
 * Writes 1 bit-per-pixel indexed pixel data.
 *
 */
@Deprecated()
public class OneBitIndexedConverter extends AbstractPixelConverter {

    private static final int BLACK = Color2.fromArgb(255, 0, 0, 0).toArgb();

    private static final int WHITE = Color2.fromArgb(255, 255, 255, 255).toArgb();

    public OneBitIndexedConverter(Bitmap bitmap, LockRegion bmpData, BitmapData source) {
        super(bitmap, bmpData, source);
    }

    @Override
    protected void fillRaster() {
        int[] data = unpackBits(false);
        getRaster2().setSamples(startX, startY, width, height, 0, data);
    }

    @Override
    protected void fillImage() {
        int[] data = unpackBits(true);
        getImage().setRGB(startX, startY, width, height, data, 0, width);
    }

    private int[] unpackBits(boolean convertColor) {
        byte[] bmpBytes = rawBytes();
        int shift = 7;

        int byteOffset = 0;
        int pixelOffset = 0;

        int[] data = new int[width * height];
        int sample;

        while(pixelOffset < data.length) {
            sample = bmpBytes[byteOffset];
            sample = sample >> shift & 0x01;
            data[pixelOffset] = convertColor ? colorOf(sample) : sample;

            pixelOffset++;
            shift--;

            // At the end of a row the rest of the current byte is dropped: with width 10, pixels 0
            // to 7 use byte 0, pixels 8 and 9 use the top two bits of byte 1, and the next row
            // starts at byte 2 plus padding.
            if(pixelOffset % width == 0) {
                shift = 7;
                byteOffset += (padding + 1);
            }
            else if(shift == -1) {
                shift = 7;
                byteOffset++;
            }
        }

        return data;
    }

    private int colorOf(int sample) {
        return sample == 0 ? BLACK : WHITE;
    }
}
