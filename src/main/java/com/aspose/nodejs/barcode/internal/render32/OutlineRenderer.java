/*
 * Strokes a shape's outline directly on the surface graphics in the brush's solid color, using
 * whatever stroke that graphics already holds.
 */
package com.aspose.nodejs.barcode.internal.render32;

import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;

import java.awt.Shape;

class OutlineRenderer extends ShapeRenderer {
    protected OutlineRenderer(ImageGraphics surface, Brush2 brush) {
        super(surface, brush);
    }

    @Override
    public void render(Shape shape) {
        // The cast requires a SolidBrush; any other brush type throws ClassCastException here.
        this.graphics.setPaint(((SolidBrush) this.brush).getColor().getPaint());
        this.graphics.draw(shape);
    }
}
