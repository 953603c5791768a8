/*
 * Saves a pen's custom start and end cap outlines so they can be put back after code that may
 * replace them. ShapeBuilder creates one before processing each subpath and calls restore in a
 * finally block.
 */
package com.aspose.nodejs.barcode.internal.stroke3;

import com.aspose.nodejs.barcode.internal.drawing3.LineCapStyle;
import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing3.ShapeOutline;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

class StyleSaver {
    ShapeOutline savedStart;
    ShapeOutline savedEnd;

    /**
     * A cap is saved only when the pen marks it custom. If the getter throws ArgumentException,
     * that field stays null and restore leaves that cap untouched.
     */
    public StyleSaver(Pen pen) {
        if (pen.getStartCap() == LineCapStyle.CUSTOM) {
            try {
                savedStart = pen.getCustomStartCap();
            } catch (ArgumentException ignored) {
            }
        }
        if (pen.getEndCap() == LineCapStyle.CUSTOM) {
            try {
                savedEnd = pen.getCustomEndCap();
            } catch (ArgumentException ignored) {
            }
        }
    }

    public void restore(Pen pen) {
        // Restores only while the pen still marks the cap as custom.
        if (savedStart != null && pen.getStartCap() == LineCapStyle.CUSTOM) {
            pen.setCustomStartCap(savedStart);
        }
        if (savedEnd != null && pen.getEndCap() == LineCapStyle.CUSTOM) {
            pen.setCustomEndCap(savedEnd);
        }
    }
}
