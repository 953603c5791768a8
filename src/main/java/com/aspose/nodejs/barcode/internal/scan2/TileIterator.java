/*
 * Calls a visitor columns times rows times over the same pixel and byte cursors, and advances both
 * past the rest of the row after each row, so the visitor's own reads and writes keep them in
 * step.
 */
package com.aspose.nodejs.barcode.internal.scan2;

public class TileIterator {
    public interface TileVisitor{
        void visit(RasterCursor pixels,  ByteCursor bytes);
    }

    private int originX;
    private int originY;
    private int columns;
    private int rows;
    private RasterCursor pixels;
    private ByteCursor bytes;

    public TileIterator(int originX, int originY, int columns, int rows, RasterCursor pixels, ByteCursor bytes)
    {
        this.originX = originX;
        this.originY = originY;
        this.columns = columns;
        this.rows = rows;
        this.pixels = pixels;
        this.bytes = bytes;
    }

    public void visitTiles(TileVisitor tileVisitor)
    {
        for (int row = 0; row < rows; row++)
        {
            for (int col = 0; col < columns; col++)
            {
                // No coordinates are passed, so the visitor must consume the same amount from each
                // cursor on every call, or later rows drift.
                tileVisitor.visit(pixels,  bytes);
            }
            pixels.skipRow();
            bytes.skipRow();
        }
    }

}
