/*
 * Fills the context shape directly on the target graphics with the brush's color; the brush must
 * be a SolidBrush.
 */
package com.aspose.nodejs.barcode.internal.render4;

import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;

class SolidPaintRenderer implements Painter {

    @Override
    public void paint(PaintContext2 ctx) {
        var brush = (SolidBrush) ctx.brush;
        ctx.graphics.setPaint(brush.getColor().toPaint());
        ctx.graphics.fill(ctx.shape);
    }
}
