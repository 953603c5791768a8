package com.aspose.nodejs.barcode.internal.drawing3;

/**
 * Hatch of both diagonals of each 8 by 8 tile. The hatch is drawn with its anti-aliasing edge.
 */
final class SymmetricDiagonalMask extends PatternPaintContext {
    SymmetricDiagonalMask(SymbolPaint paint) {
        super(paint, true);
    }

    @Override
    protected boolean isPatternPixel(int x, int y) {
        int tx = ((x % 8) + 8) % 8;
        int ty = ((y % 8) + 8) % 8;
        return tx == ty || tx + ty == 7;
    }

    @Override
    protected boolean isShadowPixel(int x, int y) {
        return false;
    }
}
