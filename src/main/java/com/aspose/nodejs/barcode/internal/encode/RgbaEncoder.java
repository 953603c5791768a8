/*
 * Copies a 32-bit-per-pixel byte buffer into the output and moves the first byte of every
 * four-byte pixel to the end, so source bytes 0,1,2,3 land in the order 1,2,3,0. It reuses
 * ArgbEncoder's per-pixel encoding, but its tile visitor throws.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator.TileVisitor;

import java.awt.image.DataBufferByte;

/**
 * Кодировщик 32-битных пикселов с перестановкой байтов из буфера изображения.
 */
public class RgbaEncoder extends ArgbEncoder {
    /**
     * Конструктор.
     *
     * @param bitmap Изображение.
     * @param rect   Регион изображения.
     */
    public RgbaEncoder(final Bitmap bitmap, final LockRegion rect) {
        super(bitmap, rect);
    }

    /**
     * Копирование пикселов без преобразования формата.
     *
     * @param buff Целевой массив для передачи пикселов.
     */
    @Override
    protected void copyPixels(final byte[] buff) {
        // The cast requires the image to be backed by a byte buffer; any other buffer type throws
        // ClassCastException.
        final byte[] src = ((DataBufferByte) getDataBuffer2()).getData();

        if (startX == 0 && startY == 0 && width == getImage().getWidth()
                && height == getImage().getHeight()) {
            // When the region covers the whole image, all width*height pixels are copied in one
            // run, with no row padding inserted.
            copyRgbaPixels(src, buff, 0, 0, width * height);
        } else {
            final int stride = getImage().getWidth() * 4;
            final int scanBytes = width * 4;
            // For startX=2, startY=1 and an image 10 pixels wide, stride is 40 and copying starts
            // at byte 48.
            int srcIdx = startX * 4 + startY * stride;
            int destIdx = 0;

            for (int row = 0; row < height; row++) {
                copyRgbaPixels(src, buff, srcIdx, destIdx, width);
                srcIdx += stride;
                // Destination rows advance by padding plus the row's pixel bytes, while source
                // rows advance by the full image stride.
                destIdx += padding + scanBytes;
            }
        }
    }

    private void copyRgbaPixels(byte[] src, byte[] dest, int srcIdx, int destIdx, int length) {
        for (int i = 0; i < length; i++) {
            dest[destIdx] = src[srcIdx + 1];
            dest[destIdx + 1] = src[srcIdx + 2];
            dest[destIdx + 2] = src[srcIdx + 3];
            dest[destIdx + 3] = src[srcIdx];
            srcIdx += 4;
            destIdx += 4;
        }
    }

    @Override
    protected TileVisitor createTileVisitor() {
        throw new InvalidOperationException("This method must not be called!");
    }
}
