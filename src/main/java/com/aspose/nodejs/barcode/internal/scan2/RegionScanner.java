/*
 * Visits every cell of a width-by-height region in row-major order, passing both local and
 * origin-shifted coordinates along with one shared ByteCursor.
 */
package com.aspose.nodejs.barcode.internal.scan2;

public class RegionScanner {
    public interface RegionVisitor {
        void visit(int x, int y, int offsetX, int offsetY, ByteCursor bytes);
    }

    private int originX;
    private int originY;
    private int width;
    private int height;
    private ByteCursor bytes;

    public RegionScanner(int originX, int originY, int width, int height, ByteCursor bytes)
    {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.bytes = bytes;
    }

    public void forEachCell(RegionVisitor regionVisitor)
    {
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // The visitor advances the cursor itself; after each row, skipRow adds the
                // cursor's rowStride to move on.
                regionVisitor.visit(x, y, x + originX, y + originY, bytes);
            }
            bytes.skipRow();
        }
    }

}
