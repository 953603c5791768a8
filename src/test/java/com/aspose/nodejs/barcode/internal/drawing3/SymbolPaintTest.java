/*
 * Checks the width of the tile image that SymbolPaint renders: 8 pixels for code 47 and 4 for code
 * 48.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import org.junit.jupiter.api.Test;

class SymbolPaintTest {
    @Test
    void theSphereTileIsEightWideAndTheSmallGridTileFour() {
        assertEquals(8, new SymbolPaint(47, Color2.getBlack()).renderImage().getWidth2());
        assertEquals(4, new SymbolPaint(48, Color2.getBlack()).renderImage().getWidth2());
    }
}
