package com.aspose.nodejs.barcode.internal.bitmap2;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Paints the 8x8 hatch cell of a ScaledPaint: the hatch lines take the foreground colour and the
 * rest the background colour. Each device pixel is taken back through the transform into the
 * cell; with interpolation on, four samples a pixel are averaged.
 */
final class ScaledPaintContext implements PaintContext {
    private static final int CELL = 8;

    private final int style;
    private final int foreground;
    private final int background;
    private final ColorModel colorModel;
    private final boolean interpolate;
    private final AffineTransform inverse;

    ScaledPaintContext(int style, Color foreground, Color background, ColorModel colorModel, boolean interpolate,
                       AffineTransform transform) {
        this.style = style;
        this.foreground = foreground.getRGB();
        this.background = background.getRGB();
        this.colorModel = colorModel;
        this.interpolate = interpolate;
        AffineTransform inv;
        try {
            inv = transform.createInverse();
        } catch (NoninvertibleTransformException e) {
            inv = new AffineTransform();
        }
        this.inverse = inv;
    }

    /**
     * Whether the cell position (u, v) lies on a hatch line: 0 horizontal, 1 vertical, 2 forward
     * diagonal, 3 backward diagonal, 4 cross, 5 diagonal cross; any other style is solid.
     */
    private boolean onLine(int u, int v) {
        switch (style) {
            case 0:
                return v == 0;
            case 1:
                return u == 0;
            case 2:
                return u == v;
            case 3:
                return u + v == CELL - 1;
            case 4:
                return u == 0 || v == 0;
            case 5:
                return u == v || u + v == CELL - 1;
            default:
                return true;
        }
    }

    private int sample(double x, double y) {
        double[] p = {x, y};
        inverse.transform(p, 0, p, 0, 1);
        int u = Math.floorMod((int) Math.floor(p[0]), CELL);
        int v = Math.floorMod((int) Math.floor(p[1]), CELL);
        return onLine(u, v) ? foreground : background;
    }

    private int pixel(int x, int y) {
        if (!interpolate) {
            return sample(x + 0.5, y + 0.5);
        }
        int a = 0, r = 0, g = 0, b = 0;
        for (int j = 0; j < 2; j++) {
            for (int i = 0; i < 2; i++) {
                int c = sample(x + 0.25 + i * 0.5, y + 0.25 + j * 0.5);
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
            }
        }
        return ((a / 4) << 24) | ((r / 4) << 16) | ((g / 4) << 8) | (b / 4);
    }

    @Override
    public ColorModel getColorModel() {
        return colorModel;
    }

    @Override
    public Raster getRaster(int x, int y, int w, int h) {
        WritableRaster raster = colorModel.createCompatibleWritableRaster(w, h);
        Object data = null;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                data = colorModel.getDataElements(pixel(x + i, y + j), data);
                raster.setDataElements(i, j, data);
            }
        }
        return raster;
    }

    @Override
    public void dispose() {
    }
}
