/*
 * Tells whether a point lies inside the bitmap and its unsigned pixel value is below the
 * threshold; a threshold of zero or less falls back to 128, and points outside give false.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;

public class ThresholdPixelTest {
    public static boolean isDarkPixel(Point2 p, ByteBitmap bmp, int threshold) {
        if (threshold <= 0) threshold = 128;

        if (p.getX() < 0 || p.getY() < 0 ||
                p.getX() >= bmp.width ||
                p.getY() >= bmp.height)
            return false;  // outside regions

        int val = bmp.getValue(p) & 0xFF;  // zero extend
        return (val < threshold);
    }
}
