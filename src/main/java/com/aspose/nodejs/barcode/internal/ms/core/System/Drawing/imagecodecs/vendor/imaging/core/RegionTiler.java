/*
 * Crops a target-sized window out of the source image, anchored at a corner or at the center, and
 * hands it to the downstream reader tile by tile. Each read() call delivers a rectangle of source
 * pixels and copies the part that overlaps the current tile into the tile buffer. Once no more
 * pixels of that tile can arrive, the tile is passed on and the fill cursor (nextX, nextY) moves
 * forward. A new tile is then built for the remaining area. The cursor only moves forward, so rows
 * are expected top to bottom; after the last tile the tiler becomes null and further reads do
 * nothing.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.codecs.ScanlineReader;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

class RegionTiler extends Resampler {
    private ImageCodec region = new ImageCodec();
    /**
     * Owns the tile pixel buffer and its size. It is rebuilt for the area left after each flush
     * and cleared to null once the region is finished.
     */
    private Tile tiler;

    /**
     * The tile is in source coordinates; localTile is the same rectangle shifted so the region's
     * top-left becomes (0,0), which is target coordinates.
     */
    private ImageCodec tile = new ImageCodec();
    private ImageCodec localTile = new ImageCodec();
    /**
     * Source-coordinate position where the next tile starts, beginning at the region's top-left.
     */
    private int nextX;
    private int nextY;

    public RegionTiler(int resizeType, int sourceWidth, int sourceHeight, int targetWidth, int targetHeight,
                       ScanlineReader source) {
        super(sourceWidth, sourceHeight, targetWidth, targetHeight, source);
        tiler = TileFactory.createTile(new ImageCodec(0, 0, getTargetWidth(), getTargetHeight()));
        switch (resizeType) {
            case ResizeType.leftTopToLeftTop:
                region = new ImageCodec(0, 0, getTargetWidth(), getTargetHeight());
                break;
            case ResizeType.rightTopToRightTop:
                // For a 100x80 source and a 60x40 target, this gives left 40. With centerToCenter
                // the region is (20,20,60,40).
                region = new ImageCodec(getSourceWidth() - getTargetWidth(), 0, getTargetWidth(), getTargetHeight());
                break;
            case ResizeType.rightBottomToRightBottom:
                region = new ImageCodec(getSourceWidth() - getTargetWidth(), getSourceHeight() - getTargetHeight(),
                        getTargetWidth(), getTargetHeight());
                break;
            case ResizeType.leftBottomToLeftBottom:
                region = new ImageCodec(0, getSourceHeight() - getTargetHeight(), getTargetWidth(), getTargetHeight());
                break;
            case ResizeType.centerToCenter:
                region = new ImageCodec((getSourceWidth() - getTargetWidth()) / 2,
                        (getSourceHeight() - getTargetHeight()) / 2, getTargetWidth(), getTargetHeight());
                break;
            default:
                throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
        }

        nextX = region.getLeft();
        nextY = region.getTop();
    }

    @Override
    public void read(ImageCodec line, int[] buffer, IntPoint scanlinePos, IntPoint sourcePos) {
        if (tiler != null) {
            boolean nextGroup;
            do {
                nextGroup = false;
                if (tile.isEmpty()) {
                    int nextTilewidth = nextX + tiler.getState().getWidth();
                    // At the start of a row, a tile state as wide as the region gives a full-width
                    // tile spanning several rows, clamped to the region bottom. Otherwise the tile
                    // is a one-row strip clamped to the region's right edge.
                    if (nextX == region.getLeft() && nextTilewidth == region.getRight()) {
                        int nextTileHeight = nextY + tiler.getState().getHeight();
                        if (nextTileHeight > region.getBottom()) {
                            nextTileHeight = region.getBottom();
                        }

                        tile = new ImageCodec(nextX, nextY, tiler.getState().getWidth(), nextTileHeight - nextY);
                    } else {
                        if (nextTilewidth > region.getRight()) {
                            nextTilewidth = region.getRight();
                        }

                        tile = new ImageCodec(nextX, nextY, nextTilewidth - nextX, 1);
                    }

                    localTile = new ImageCodec(tile.getLeft() - region.getLeft(), tile.getTop() - region.getTop(),
                            tile.getWidth(), tile.getHeight());
                }

                // Copies the overlap of the delivered pixels and the tile. srcX and srcY locate
                // the overlap inside the line buffer, and the tile buffer uses localTile's width
                // as its row stride.
                ImageCodec intersect = ImageCodec.intersect(line.copy(), tile.copy()).copy();
                if (intersect.getWidth() > 0 && intersect.getHeight() > 0) {
                    IntPoint srcOffset = intersect.getLocation().copy();
                    int srcX = srcOffset.getX() - line.getLeft();
                    int srcY = srcOffset.getY() - line.getTop();
                    intersect.offset(-tile.getLeft(), -tile.getTop());
                    int[] tileBuffer = tiler.getData();
                    for (int y = intersect.getTop(); y < intersect.getBottom(); ++y) {
                        // The buffer is row-major with line.getWidth() pixels per row.
                        int row = srcX + (srcY + y - intersect.getTop()) * line.getWidth();

                        for (int x = intersect.getLeft(); x < intersect.getRight(); ++x) {
                            int color = buffer[row++];
                            tileBuffer[x + y * localTile.getWidth()] = color;
                        }
                    }
                }

                // The intersect rectangle is reused to hold the tile clipped to the source bounds.
                // The tile is flushed when that clip is empty, or when its bottom-right lies
                // within the delivered line, so no further pixels of it can come.
                ImageCodec line1 = new ImageCodec(0, 0, getSourceWidth(), getSourceHeight());
                ImageCodec intersected = ImageCodec.intersect(line1, tile.copy());
                intersected.copyTo(intersect);
                if (intersect.getWidth() == 0 || intersect.getHeight() == 0
                        || intersect.getRight() <= line.getRight() && intersect.getBottom() <= line.getBottom()) {
                    // The tile goes to the downstream reader in target coordinates, with its
                    // bottom-right corner as the end point.
                    getSource().read(localTile.copy(), tiler.getData(), localTile.getLocation().copy(),
                            new IntPoint(localTile.getRight(), localTile.getBottom()));
                    nextX += tile.getWidth();
                    // Reaching the region's right edge wraps the cursor to the next band of rows.
                    if (nextX == region.getRight()) {
                        nextY += tile.getHeight();
                        nextX = region.getLeft();
                    }

                    // Emptying the tile makes the next pass build a fresh one at the new cursor.
                    ImageCodec.getEmpty().copyTo(tile);
                    ImageCodec remained = new ImageCodec();
                    // At a row start the rest is every remaining row, for example 60x30 after 10
                    // of 40 rows. Mid-row it is only the rest of that one row.
                    if (nextX == region.getLeft()) {
                        remained = new ImageCodec(0, 0, region.getWidth(), region.getBottom() - nextY);
                    } else {
                        remained = new ImageCodec(0, 0, region.getRight() - nextX, 1);
                    }

                    if (remained.getWidth() > 0 && remained.getHeight() > 0) {
                        tiler = TileFactory.createTile(remained.copy());
                        // The loop fills the next tile from the same buffer while the cursor still
                        // lies inside the delivered line. If the line reaches the source's
                        // bottom-right corner, the loop repeats until all remaining tiles are
                        // flushed.
                        if (nextY < line.getBottom() && nextX < line.getRight() || line.getBottom() == getSourceHeight() &&
                                line.getRight() == getSourceWidth()) {
                            nextGroup = true;
                        }
                    } else {
                        // With no area left, later read() calls skip all work.
                        tiler = null;
                    }
                }
            } while (nextGroup);
        }

    }
}
