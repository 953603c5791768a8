/*
 * Shared writer for 16-bit pixels stored as two little-endian bytes each. fillRaster copies the
 * 16-bit value unchanged into the data buffer, while fillImage passes it through the subclass's
 * convertSample and stores the result with setRGB. Both skip padding source bytes after each row.
 */
package com.aspose.nodejs.barcode.internal.converter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.BufferedImage;

/**
 * Writes pixel data for 16 bit formats.
 *
 */
@Deprecated()
abstract class AbstractSixteenBitConverter extends AbstractPixelConverter {

    protected AbstractSixteenBitConverter(Bitmap bitmap, LockRegion lockRegion, BitmapData bmpData) {
        super(bitmap, lockRegion, bmpData);
    }

    @Override
    protected void fillRaster() {
        final java.awt.image.DataBuffer dataBuffer = getDataBuffer2();

        // Pixel bytes start at index zero; after each row, padding bytes are skipped in the source
        // and computeRowSkip elements in the destination.
        byte[] bmpBytes = rawBytes();
        int dataBufferOffset = computeOffset();
        int stride = computeRowSkip();

        int sourceOffset = 0;
        int sample = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The low byte comes first, so bytes 0x34 then 0x12 give the sample 0x1234.
                sample =  bmpBytes[sourceOffset++] & 0x000000FF;
                sample |= (bmpBytes[sourceOffset++] & 0x000000FF) << 8;

                dataBuffer.setElem(dataBufferOffset++, sample);
            }
            sourceOffset += padding;
            dataBufferOffset += stride;
        }
    }

    @Override
    protected void fillImage() {
        final BufferedImage image = getImage();

        byte[] bmpBytes = rawBytes();
        int sourceOffset = 0;
        int sample;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                sample =  bmpBytes[sourceOffset++] & 0x000000FF;
                sample |= (bmpBytes[sourceOffset++] & 0x000000FF) << 8;
                // Subclasses map the 16-bit sample to an int that is handed directly to setRGB.
                sample = convertSample(sample);

                image.setRGB(startX + x, startY + y, sample);
            }
            sourceOffset += padding;
        }
    }

    protected abstract int convertSample(int sample);
}
