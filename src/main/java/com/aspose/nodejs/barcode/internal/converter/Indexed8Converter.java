/*
 * Reads one index byte per pixel from the locked rows, each row followed by padding bytes, into an
 * int array in row order. fillRaster stores the raw indices as samples of band 0, while fillImage
 * stores opaque ARGB colours through setRGB.
 */
package com.aspose.nodejs.barcode.internal.converter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;

/**
 * Writes 8 bit-per-pixel indexed pixel data. Converted to another format, an index takes its
 * colour from the image's palette when the image has one, else it is read as a gray level.
 */
public class Indexed8Converter extends AbstractPixelConverter {

    public Indexed8Converter(Bitmap bitmap, LockRegion bmpData, BitmapData source) {
        super(bitmap, bmpData, source);
    }

    @Override
    protected void fillRaster() {
        getRaster2().setSamples(startX, startY, width, height, 0, readIndices(false));
    }

    @Override
    protected void fillImage() {
        getImage().setRGB(startX, startY, width, height, readIndices(true), 0, width);
    }

    private int[] readIndices(boolean convertColor) {
        byte[] bmpBytes = rawBytes();
        ColorModel colorModel = getImage().getColorModel();
        // Only an IndexColorModel supplies a palette; any other colour model leaves this null,
        // which sends every pixel down the gray path.
        IndexColorModel palette = colorModel instanceof IndexColorModel ? (IndexColorModel) colorModel : null;
        int[] data = new int[width * height];
        int sourceOffset = 0;
        int pixel = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The & 0xFF keeps indices 128..255 from turning negative.
                int index = bmpBytes[sourceOffset++] & 0xFF;
                if (!convertColor)
                    data[pixel++] = index;
                else if (palette != null && index < palette.getMapSize())
                    data[pixel++] = palette.getRGB(index);
                else
                    data[pixel++] = 0xFF000000 | index << 16 | index << 8 | index;
            }
            sourceOffset += padding;
        }
        return data;
    }
}
