package com.aspose.nodejs.barcode.internal.drawing3;

/**
 * Hatch of wide lines, three pixels across, from the bottom left to the top right of each 8 by 8 tile. The hatch is drawn with its anti-aliasing edge.
 */
final class DiagonalEdgeMask extends PatternPaintContext {
    DiagonalEdgeMask(SymbolPaint paint) {
        super(paint, true);
    }

    @Override
    protected boolean isPatternPixel(int x, int y) {
        int tx = ((x % 8) + 8) % 8;
        int ty = ((y % 8) + 8) % 8;
        return (tx + ty + 2) % 8 <= 2;
    }

    @Override
    protected boolean isShadowPixel(int x, int y) {
        return false;
    }
}
