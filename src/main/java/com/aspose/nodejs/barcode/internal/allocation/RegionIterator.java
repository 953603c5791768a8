/*
 * Walks a rectangle row by row in tiles of at most blockWidth by blockHeight, clipping the last
 * tile of each row and the last row of tiles to the region's edges. Call advance() before each
 * current(); it returns false once the region is used up.
 */
package com.aspose.nodejs.barcode.internal.allocation;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

class RegionIterator {
    private final Rect region = new Rect();

    private final int blockWidth;
    private final int blockHeight;

    private int cursorX;
    private int cursorY;

    private Rect current = new Rect();

    public RegionIterator(Rect rect, int width, int height) {
        rect.copyTo(region);
        blockWidth = width;
        blockHeight = height;

        cursorX = rect.getX();
        cursorY = rect.getY();
    }

    public final boolean advance() {
        // Past the right edge: wrap to the left and move down by one tile height, clipped to the
        // rows that remain.
        if (cursorX >= region.getRight()) {
            cursorX = region.getX();
            int delta = MathHelper.min(region.getBottom() - cursorY, blockHeight);
            cursorY += delta;
        }

        if (cursorY < region.getBottom()) {
            // E.g. a region 10 wide starting at x 0 with blockWidth 4 yields tiles of width 4, 4
            // and 2.
            int width = MathHelper.min(region.getRight() - cursorX, blockWidth);
            int height = MathHelper.min(region.getBottom() - cursorY, blockHeight);
            current = new Rect(cursorX, cursorY, width, height);
            cursorX += width;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The tile from the last successful advance(); before any advance it is the Rect created at
     * construction.
     */
    public final Rect current() {
        return current;
    }

}
