/*
 * Pen that paints with a ScaledPaint built from its stroke width and colour, and adds the state's
 * background colour when the render state asks for an opaque background.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

import java.awt.Color;

public final class ColorPen extends Pen {
    private int strokeWidth;
    private Color color;

    public ColorPen(int width, Color color) {
        this.strokeWidth = width;
        this.color = color;
    }

    @Override
    public void apply(RenderContext2 context) {
        if (context.getState().opaqueBackground) {
            // The colour goes through context.mapColor and the stroke scale is read on every
            // apply, so the paint follows the context's current settings.
            context.getGraphics().setPaint(new ScaledPaint(this.strokeWidth, context.getStrokeScale(), context.mapColor(this.color), context.getState().background));
        } else {
            context.getGraphics().setPaint(new ScaledPaint(this.strokeWidth, context.getStrokeScale(), context.mapColor(this.color)));
        }

    }

    @Override
    public Object deepClone() {
        // A null colour stays null; any other colour is rebuilt from its four components, so the
        // two pens share no Color object.
        return new ColorPen(this.strokeWidth, this.color == null ? this.color : new Color(this.color.getRed(), this.color.getGreen(), this.color.getBlue(), this.color.getAlpha()));
    }
}
