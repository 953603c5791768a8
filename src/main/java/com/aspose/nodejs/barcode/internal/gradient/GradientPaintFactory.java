/*
 * Turns a linear gradient brush definition into Java2D paint contexts. buildSpec takes its stop
 * positions and colors from the brush's blend, from its factors, or from its first two colors.
 * Each create method first combines a copy of the device transform with the brush's own transform.
 * createPaintContext paints pixel by pixel, and createLinearContext hands the stops to AWT's
 * LinearGradientPaint. createRasterContext renders the gradient once into a tile at most 256
 * pixels a side, then paints that tile as a transformed texture.
 */
package com.aspose.nodejs.barcode.internal.gradient;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing2.TextureBrush;
import com.aspose.nodejs.barcode.internal.drawing3.FloatBuffers;
import com.aspose.nodejs.barcode.internal.drawing3.LinearGradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.PathData2;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;

import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

public class GradientPaintFactory {
  
  /**
   * Longest tile side in pixels, before the tile is shrunk to the area of the gradient's bounds.
   */
  private static final int resolution = 256;
  
  private final LinearGradientBrush definition;
  
  public GradientPaintFactory(LinearGradientBrush definition) {
    this.definition = definition;
  }

  public GradientSpec buildSpec() {
    // Build source gradient
    float[] fractions = new float[] { 0, 1 };
    Color2[] colors = definition.getColors();
    Color2 startColor = colors[0];
    Color2 endColor = colors[1];
    FloatBuffers factors = definition.getFactors();
    PathData2 blend = definition.getBlendSet() ? definition.getBlend() : null;
    // A blend with points takes precedence over factors. Gamma is applied to its colors only when
    // the brush is gamma-corrected and has no factors set.
    if ((blend != null) && (blend.getPoints() != null) && (blend.getPoints().length > 0)) {
      fractions = new float[blend.getValues().length];
      colors = new Color2[blend.getPoints().length];
      for (int i = 0; i < blend.getValues().length; i++) {
        fractions[i] = blend.getValues()[i];
      }
      for (int i = 0; i < blend.getPoints().length; i++) {
        Color2 color;
        if (!definition.getFactorsSet() && definition.getGammaCorrected()) {
          int argb = GraphicsHelper.applyDefaultGamma(blend.getPoints()[i].toArgb());
          color = Color2.fromArgb(argb);
        } else {
          color = blend.getPoints()[i];
        }
        colors[i] = color;
      }
    } else if (definition.getFactorsSet() && factors != null) {
      // The primary array gives stop positions; each secondary value gives how far that stop's
      // color lies from the start color toward the end color.
      fractions = new float[factors.getPrimary().length];
      colors = new Color2[factors.getSecondary().length];
      for (int i = 0; i < factors.getPrimary().length; i++) {
        fractions[i] = factors.getPrimary()[i];
      }
      
      int toggle = 1;
      // Channel deltas are taken on unsigned 0-255 values through the 0xff mask.
      float delta0 = (endColor.getA() & 0x000000ff) - (startColor.getA() & 0x000000ff);
      float delta1 = (endColor.getR() & 0x000000ff) - (startColor.getR() & 0x000000ff);
      float delta2 = (endColor.getG() & 0x000000ff) - (startColor.getG() & 0x000000ff);
      float delta3 = (endColor.getB() & 0x000000ff) - (startColor.getB() & 0x000000ff);
      for (int i1 = 0; i1 < factors.getSecondary().length; i1++) {
        float factor = factors.getSecondary()[i1];
        try {
          // Both forms agree apart from float rounding before truncation, because start + delta*f
          // equals end - delta*(1 - f). Example: red 0 to 200 at factor 0.5 gives 100 either way.
          // The toggle starts at 1, so index 0 uses the end-color form.
          colors[i1] = toggle == 0 ?
            // odd index: result from first color
            Color2.fromArgb(
              (int) ((startColor.getA() & 0x000000ff) + delta0 * factor),
              (int) ((startColor.getR() & 0x000000ff) + delta1 * factor),
              (int) ((startColor.getG() & 0x000000ff) + delta2 * factor),
              (int) ((startColor.getB() & 0x000000ff) + delta3 * factor)) :
            // even index: result from second color
            Color2.fromArgb(
              (int) ((endColor.getA() & 0x000000ff) - delta0 * (1 - factor)),
              (int) ((endColor.getR() & 0x000000ff) - delta1 * (1 - factor)),
              (int) ((endColor.getG() & 0x000000ff) - delta2 * (1 - factor)),
              (int) ((endColor.getB() & 0x000000ff) - delta3 * (1 - factor)));
        } catch (Exception ignored) {
        }
        toggle = toggle == 0 ? 1 : 0;
      }
    }
    
    PointF startPoint = definition.getStartPoint();
    PointF endPoint = definition.getEndPoint();

    // The spec's cycle method is the brush mode, and its linear flag carries the brush's
    // gamma-corrected setting.
    return new GradientSpec(
        startPoint, 
        endPoint,
        fractions,
        colors,
        definition.getMode(),
        definition.getGammaCorrected());
  }
  
  public PaintContext createPaintContext(AffineTransform transform) {
    // Works on a copy of the caller's transform, then appends the brush's own transform.
    Matrix matrix = Matrix.fromAffineTransform(new AffineTransform(transform));
    matrix.append(definition.getTransform4());
    return new GradientPaintContext(matrix, buildSpec());
  }
  
  public PaintContext createRasterContext(
      ColorModel model,
      Rectangle rectangle,
      Rectangle2D userBounds,
      AffineTransform transform,
      RenderingHints hints) {
    Matrix matrix = Matrix.fromAffineTransform(new AffineTransform(transform));
    matrix.append(definition.getTransform4());

    GradientSpec spec = buildSpec();
    spec = new GradientSpec(spec.getStart(), spec.getEnd(), spec.getFractions(), spec.getColors(), definition.getMode(), definition.getGammaCorrected());
    return createCachedContext(model, rectangle, userBounds, hints, matrix, spec);
  }
  
  public PaintContext createLinearContext(
      ColorModel model,
      Rectangle rectangle,
      Rectangle2D userBounds,
      AffineTransform transform,
      RenderingHints hints) {
    Matrix matrix = Matrix.fromAffineTransform(new AffineTransform(transform));
    matrix.append(definition.getTransform4());

    GradientSpec spec = buildSpec();
    // LinearGradientPaint throws IllegalArgumentException unless it gets at least two colors,
    // strictly increasing fractions within 0 to 1 and distinct endpoints. Here it always reflects,
    // whatever the brush mode.
    java.awt.Color[] colors = new java.awt.Color[spec.getColors().length];
    for (int i = 0; i < colors.length; i++) {
      colors[i] = spec.getColors()[i].toAwtColor();
    }
    LinearGradientPaint paint = new LinearGradientPaint(
        spec.getStart().getX(),
        spec.getStart().getY(),
        spec.getEnd().getX(),
        spec.getEnd().getY(),
        spec.getFractions(),
        colors, MultipleGradientPaint.CycleMethod.REFLECT);
    return paint.createContext(
        model,
        rectangle, userBounds,
        matrix.getTransform(), hints);
  }
  
  private PaintContext createCachedContext(
      ColorModel model,
      Rectangle rectangle,
      Rectangle2D userBounds,
      RenderingHints hints,
      Matrix transform,
      GradientSpec spec) {
    // Create texture
    PointF startPoint = definition.getStartPoint();
    PointF endPoint = definition.getEndPoint();
    // The tile covers the bounding box of the two endpoints.
    RectangleF bounds = RectangleF.fromLTRB(
        Math.min(startPoint.getX(), endPoint.getX()), Math.min(startPoint.getY(), endPoint.getY()),
        Math.max(startPoint.getX(), endPoint.getX()), Math.max(startPoint.getY(), endPoint.getY()));
    Size tileSize = computeTileSize(bounds);
    Matrix tileTransform = computeTransform(bounds, tileSize);
    // In tile space the gradient runs along a tile diagonal, between the corners that match the
    // start and end points.
    float tileStartX = startPoint.getX() <= endPoint.getX() ? 0 : tileSize.getWidth();
    // Example: start (10,0) and end (0,5) on a 20x10 tile put the start corner at (20,0) and the
    // end corner at (0,10).
    float tileStartY = startPoint.getY() <= endPoint.getY() ? 0 : tileSize.getHeight();
    Bitmap tile = renderTile(tileSize, new GradientSpec(
        new PointF(tileStartX, tileStartY),
        new PointF(tileSize.getWidth() - tileStartX, tileSize.getHeight() - tileStartY),
        spec.getFractions(),
        spec.getColors(),
        spec.getCycleMethod(),
        spec.isLinear()));
    TextureBrush brush = createTexture(tile, tileTransform, transform);
    // An identity transform is passed because the device transform is already built into the
    // brush's transform.
    return brush.createContext(model, rectangle, userBounds, new AffineTransform(), hints);
  }
  
  private Size computeTileSize(RectangleF bounds) {
    double tw = resolution;
    double th = resolution;
    // Fits the box's aspect ratio into 256 by 256. A 100x50 box gives 256 by 128.
    double aspect = bounds.getWidth() / bounds.getHeight();
    if (aspect > 1) {
      th = th / aspect;
    } else {
      tw = tw * aspect;
    }
    double squareArea = tw * th;
    double rectangleArea = bounds.getWidth() * bounds.getHeight();
    // A box smaller than the tile shrinks the tile to the same area. For 100x50, the ratio is
    // 32768 / 5000 = 6.5536, sqrt 2.56, giving 100 by 50; a 1000x500 box keeps 256 by 128.
    if (squareArea > rectangleArea) {
      double ratio = squareArea / rectangleArea;
      tw = tw / Math.sqrt(ratio);
      th = th / Math.sqrt(ratio);
    }
    // Rounding, with a floor of 1, keeps each side at least one pixel.
    return new Size(Math.max(1, (int) Math.round(tw)), Math.max(1, (int) Math.round(th)));
  }
  
  private Matrix computeTransform(RectangleF bounds, Size tileSize) {
    // Uniform scale from box to tile. For example, a 1000x500 box on a 256x128 tile gives 0.256.
    float scale = Math.max(tileSize.getWidth(), tileSize.getHeight()) / Math.max(bounds.getWidth(), bounds.getHeight());
    float tx = -bounds.getX();
    float ty = -bounds.getY();
    Matrix matrix = new Matrix();
    matrix.scale(scale, scale);
    matrix.translate(tx, ty);

    return matrix;
  }
  
  private Bitmap renderTile(Size tileSize, GradientSpec spec) {
    final Bitmap tile = Bitmap.fromImage(new BufferedImage(
        tileSize.getWidth(),
        tileSize.getHeight(),
        BufferedImage.TYPE_INT_ARGB));
    GraphicsRenderer renderer = GraphicsRenderer.fromImage(tile);
    // GradientSpecPaint builds a GradientPaintContext, so tile pixels come from the same per-pixel
    // code that createPaintContext uses.
    renderer.getGraphics2().setPaint(new GradientSpecPaint(spec));
    renderer.getGraphics2().fill(new Rectangle(0, 0, tileSize.getWidth(), tileSize.getHeight()));

    return tile;
  }
  
  private TextureBrush createTexture(Bitmap tile, Matrix matrix, Matrix offset) {
    // The inverse maps tile pixels back to gradient coordinates and is then combined with the
    // device transform, so the brush carries tile pixels to the device.
    Matrix inverse = matrix.copy();
    inverse.invert();
    inverse.multiply(offset, 1);

    // The texture's wrap mode comes from the brush mode.
    TextureBrush brush = new TextureBrush(tile, definition.getMode());
    brush.setTransform(inverse);
    return brush;
  }
}
