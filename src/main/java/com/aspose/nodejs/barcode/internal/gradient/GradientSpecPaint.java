/*
 * A Java2D Paint that renders a GradientSpec through a new GradientPaintContext for every fill. It
 * uses only the device transform and ignores the color model, bounds and hints.
 */
package com.aspose.nodejs.barcode.internal.gradient;

import com.aspose.nodejs.barcode.internal.drawing3.Matrix;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

class GradientSpecPaint implements Paint {

  private final GradientSpec spec;

  GradientSpecPaint(GradientSpec spec) {
    this.spec = spec;
  }

  @Override
  public PaintContext createContext(
      ColorModel cm,
      Rectangle deviceBounds,
      Rectangle2D userBounds,
      AffineTransform xform,
      RenderingHints hints) {
    return new GradientPaintContext(Matrix.fromAffineTransform(xform), spec);
  }

  @Override
  public int getTransparency() {
    // Reports itself as translucent even when every stop is opaque.
    return TRANSLUCENT;
  }
}
