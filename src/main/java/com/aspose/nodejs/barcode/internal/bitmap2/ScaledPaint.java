/*
 * Paint that keeps an int value, a scale and a foreground and background colour, and passes them
 * to a ScaledPaintContext whose transform scales uniformly by that factor before the device
 * transform. Null colours become fully transparent black. Any colour with alpha under 255 makes
 * the paint translucent, which sets its reported transparency and the colour model it falls back
 * to.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;

final class ScaledPaint implements Paint {
    static final ColorModel argbModel = new DirectColorModel(24, 16711680, '\uff00', 255);
    static final ColorModel rgbModel;
    private static final Color transparent;
    int rgbValue;
    float scale;
    Color foreground;
    Color background;
    boolean translucent;

    public ScaledPaint(int rgbValue, float scale, Color fg, Color bg) {
        if (bg == null) {
            bg = transparent;
        }

        if (fg == null) {
            fg = transparent;
        }

        if (fg.getAlpha() < 255 || bg.getAlpha() < 255) {
            this.translucent = true;
        }

        this.rgbValue = rgbValue;
        this.scale = scale;
        this.foreground = fg;
        this.background = bg;
    }

    public ScaledPaint(int rgbValue, float scale, Color fg) {
        this(rgbValue, scale, fg, (Color)null);
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        // Interpolation stays on unless the hints ask for nearest neighbour.
        boolean interpolate = hints.get(RenderingHints.KEY_INTERPOLATION) != RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
        // A missing colour model is replaced, and so is one without alpha when the paint is
        // translucent. Translucent paints get ColorModel.getRGBdefault(), which has alpha; opaque
        // ones get the 24-bit direct model, which has none.
        if (cm == null || this.translucent && !cm.hasAlpha()) {
            cm = this.translucent ? rgbModel : argbModel;
        }

        AffineTransform tx = AffineTransform.getScaleInstance((double)this.scale, (double)this.scale);
        if (xform != null) {
            // preConcatenate applies the scale first and xform after it, so with scale 2 one user
            // unit becomes two units before the device transform.
            tx.preConcatenate(xform);
        }

        return new ScaledPaintContext(this.rgbValue, this.foreground, this.background, cm, interpolate, tx);
    }

    @Override
    public int getTransparency() {
        // 3 and 1 are Transparency.TRANSLUCENT and Transparency.OPAQUE.
        return this.translucent ? 3 : 1;
    }

    static {
        rgbModel = ColorModel.getRGBdefault();
        transparent = new Color(0.0F, 0.0F, 0.0F, 0.0F);
    }
}
