/*
 * A Stroke whose outline is always an empty path, so drawing with it marks no pixels; StylePen
 * uses it for the null style.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

final class EmptyStroke implements Stroke {
    /*package*/
    EmptyStroke() {
    }

    @Override
    public Shape createStrokedShape(Shape fillShape) {
        return new GeneralPath(1);
    }
}
