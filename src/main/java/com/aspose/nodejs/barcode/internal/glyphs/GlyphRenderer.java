/*
 * Contract for one renderable piece of text that can be drawn at a point, turned into a
 * transformed outline shape, and measured for its advance.
 */
package com.aspose.nodejs.barcode.internal.glyphs;

import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;

import java.awt.Shape;

/**
 * Renders a single glyph for text layout.
 */
public interface GlyphRenderer {

    void draw(GraphicsRenderer graphics, float x, float y);

    Shape outline(Matrix m);

    float advance();
}
