/*
 * Clips a region to one band of block rows, each 8 times the sampling factor tall, keeping the
 * region's full width.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

/**
 Defines method to define block subregion according to sampling factors.
*/
public class RegionSplitter {
    public static Rect splitRegion(int rowIndex, int sampleRows, int sampling, Rect region) {
        int size = 8 * sampling;
        int y1 = region.getY() / size;
        int y = rowIndex == y1 ? region.getY() : rowIndex * size;
        int height = size;
        // The band holding the region top starts at its Y, and the last band ends at its bottom.
        // With sampling 2 and Y 20, band 1 spans 20 to 32.
        if (rowIndex == sampleRows) {
            height = rowIndex == y1 ? region.getBottom() - region.getY() : region.getBottom() - (rowIndex * size);
        } else if (rowIndex == y1) {
            height = ((rowIndex + 1) * size) - region.getY();
        }

        return new Rect(region.getX(), y, region.getWidth(), height);
    }
}
