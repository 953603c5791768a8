/*
 * Returns a copy of a GraphicsPath's current geometry as a plain AWT Shape.
 */
package com.aspose.nodejs.barcode.internal.geom;

import java.awt.Shape;

public final class PathConverter {
    private PathConverter() {
    }

    public static Shape toShape(GraphicsPath path) {
        return path.toShape();
    }
}
