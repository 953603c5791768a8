package com.aspose.nodejs.barcode.internal.rendering;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;

/**
 * Writes ARGB pixels into an area of a bitmap, row by row. An indexed bitmap takes for each
 * pixel the nearest colour of its own palette, so the source palette is not needed to map them.
 */
public final class BitmapWriter {
    private BitmapWriter() {
    }

    public static void writePixels(Bitmap bitmap, int[] argb, Rect area, PatternSource palette) {
        bitmap.getBufferedImage().setRGB(area.getX(), area.getY(), area.getWidth(), area.getHeight(), argb, 0, area.getWidth());
    }
}
