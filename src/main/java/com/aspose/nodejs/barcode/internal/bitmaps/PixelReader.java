package com.aspose.nodejs.barcode.internal.bitmaps;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;

import java.awt.image.BufferedImage;

/**
 * Reads the pixels of a bitmap.
 */
public final class PixelReader {
    private PixelReader() {
    }

    /**
     * Fills the buffer with the bitmap's pixels as 32-bit ARGB values, row after row from the top
     * left, as far as the buffer reaches.
     */
    public static void readPixels(Bitmap bitmap, int[] pixels) {
        BufferedImage image = bitmap.getBufferedImage();
        int width = image.getWidth();
        int rows = Math.min(image.getHeight(), pixels.length / Math.max(width, 1));
        image.getRGB(0, 0, width, rows, pixels, 0, width);
    }
}
