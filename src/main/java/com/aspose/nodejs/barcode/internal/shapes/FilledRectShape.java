/*
 * SingleElementShape variant that reports itself as Unicode.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.bitmap2.ExtTextRecord;

import java.awt.Rectangle;

public final class FilledRectShape extends SingleElementShape {
    public FilledRectShape() {
    }

    /**
     * Builds a record around one text element and its bounds, with graphicsMode 2 and unit X and Y
     * scale factors, instead of reading them from bytes.
     */
    public FilledRectShape(ExtTextRecord element, Rectangle bounds) {
        this.element = element;
        this.bounds = bounds;
        this.graphicsMode = 2;
        this.scaleX = 1;
        this.scaleY = 1;
    }

    @Override
    protected boolean isUnicode() {
        return true;
    }

    @Override
    public int getType() {
        return 84;
    }
}
