/*
 * Base for converters that fill a new byte array for a locked region and wrap it in BitmapData.
 * createFormat validates the request, allocates stride * height bytes and, unless told to skip the
 * copy, chooses how to fill them. It uses readRaster when the bitmap's pixel format equals the
 * lock flags; otherwise it calls convertPixels on ARGB values from BufferedImage.getRGB over the
 * region. Subclasses implement both methods and write each row's pixels followed by padding bytes.
 */
package com.aspose.nodejs.barcode.internal.readers;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.encode.FormatProvider;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.locking.RasterConverter;

public abstract class BufferConverter extends RasterConverter implements FormatProvider {

    protected BufferConverter(Bitmap bmp, LockRegion area) {
        super(bmp, area);
    }

    protected void validateFormat() {
        int flags = getLockFlags();

        // Lock flags 0x0010_1004 are refused when the bitmap is in another format and the
        // requested pixel format has bit 0 set.
        if (flags == 0x0010_1004 && getFormat() != 0x0010_1004 && hasAlphaFlag(getPixelFormat())) {
            throw new ArgumentException("Parameter 'format' is not valid");
        }

        if (getPixelFormat() == 0x0004) {
            throw new ArgumentException("Parameter 'format' is not valid");
        }

        // Each listed lock-flag value is refused with the same ArgumentException as the checks
        // above.
        if (flags == 0x0002_0000 ||
                flags == 0x0020_0000 ||
                flags == 0x0004_0000 ||
                flags == 0x0000_0000 ||
                flags == 0x0010_0000 ||
                flags == 0x0001_0000 ||
                flags == 0x0000_000F ||
                flags == 0x0008_0000) {
            throw new ArgumentException("Parameter 'format' is not valid");
        }
    }

    @Override
    public BitmapData createFormat(boolean skipCopy) {
        validateFormat();

        byte[] output = new byte[stride * height];

        // When skipCopy is true, the buffer keeps Java's zero-filled contents.
        if (!skipCopy) {
            if(getFormat() == getLockFlags()) {
                readRaster(output);
            } else {
                // Offset 0 and scansize width pack the rows tightly, so subclasses index input[x +
                // y * width].
                int[] data = this.getImage()
                        .getRGB(this.startX, this.startY, this.width, this.height, null, 0, this.width);
                this.convertPixels(data, output);
            }
        }

        // The width and stride here are the values after any widening done in RasterConverter.
        return new BitmapData(width, height, this.getLockFlags(), stride, 0, output);
    }

    protected abstract void convertPixels(int[] input, byte[] output);

    protected abstract void readRaster(byte[] output);
}
