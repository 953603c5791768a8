package com.aspose.nodejs.barcode.internal.render4;

/**
 * Fills the shape directly on the target graphics with the context's brush.
 */
class SolidFillPainter implements Painter {
    @Override
    public void paint(PaintContext2 context) {
        // Brush2 is handed over as a java.awt.Paint, so the brush itself produces the colors.
        context.graphics.setPaint(context.brush);
        context.graphics.fill(context.shape);
    }
}
