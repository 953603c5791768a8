/*
 * Keeps every buffering and flushing behaviour of BaseStrokeBuilder unchanged; the factory returns
 * it when either side style fails validation.
 */
package com.aspose.nodejs.barcode.internal.stroke;

import com.aspose.nodejs.barcode.internal.render.PathTarget;

public class LineStrokeBuilder
        extends BaseStrokeBuilder {
    public LineStrokeBuilder(float width, PathTarget target, int leftStyle, int rightStyle, int capStyle) {
        super(width, target, leftStyle, rightStyle, capStyle);
    }
}
