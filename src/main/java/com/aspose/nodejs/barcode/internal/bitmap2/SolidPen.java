/*
 * Pen that sets the graphics paint to its one colour, after mapping that colour through the render
 * context. A null colour becomes fully transparent black.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

import java.awt.Color;

public final class SolidPen extends Pen {
    static Color clear;
    Color color;

    public SolidPen(Color color) {
        if (color == null) {
            color = clear;
        }

        this.color = color;
    }

    @Override
    public void apply(RenderContext2 context) {
        context.getGraphics().setPaint(context.mapColor(this.color));
    }

    public Color getColor() {
        return this.color;
    }

    @Override
    public Object deepClone() {
        // The copy gets a new Color with the same four components, so the two pens never share a
        // Color object.
        return new SolidPen(new Color(this.color.getRed(), this.color.getGreen(), this.color.getBlue(), this.color.getAlpha()));
    }

    static {
        clear = new Color(0, 0, 0, 0);
    }
}
