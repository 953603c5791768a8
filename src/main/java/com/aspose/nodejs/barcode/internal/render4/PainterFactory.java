/*
 * Picks a painting strategy from the brush type, the surface's quality mode and the shape's size.
 * The checks run in order, and the first match wins.
 */
package com.aspose.nodejs.barcode.internal.render4;

import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.drawing2.TextureBrush;
import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.LinearGradientBrush;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;

import java.awt.Rectangle;

public class PainterFactory {
    // shapes with a larger bounding area are filled directly
    private static final int MAX_AREA = 1024 * 1024;

    public static Painter createPainter(PaintContext2 context) {

        ImageGraphics surface = context.surface;
        Brush2 brush = context.brush;
        if (brush instanceof SolidBrush) {
            return new SolidPaintRenderer();
        }
        if (brush instanceof GradientBrush) {
            return new SymbolRenderer();
        }
        // In quality mode, every brush that is neither a SolidBrush nor a GradientBrush is filled
        // directly by SolidFillPainter.
        if (surface.isQualityMode()) {
            return new SolidFillPainter();
        }
        if (brush instanceof TextureBrush) {
            TextureBrush texture = (TextureBrush) brush;
            // Only textures with wrap mode 4 get AlphaMaskRenderer; other textures fall through to
            // the later checks.
            if (texture.getWrapMode() == 4) {
                return new AlphaMaskRenderer();
            }
        }
        if (brush instanceof LinearGradientBrush) {
            Rectangle bounds = context.shape.getBounds();
            // The area is computed in double, so large shapes cannot overflow; a 1025 by 1024 box,
            // which is 1,049,600, exceeds the 1,048,576 limit.
            if (bounds.getWidth() * bounds.getHeight() > MAX_AREA) {
                return new SolidFillPainter();
            }
        }
        return new MaskedFillPainter();
    }
}
