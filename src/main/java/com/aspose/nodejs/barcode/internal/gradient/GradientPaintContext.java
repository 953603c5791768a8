/*
 * Paints a multi-stop linear gradient into integer-packed Java2D rasters. The constructor folds
 * the inverse device transform and the start-to-end axis into three numbers, so that each device
 * pixel's gradient parameter t is a linear function of its coordinates. getRaster walks the
 * requested block and adds a constant step per pixel. Each t then goes through the cycle rule and
 * is looked up in the interpolator. Rasters are borrowed from, and returned to, one static weakly
 * held slot shared by all instances; dispose hands this context's raster back to that slot.
 */
package com.aspose.nodejs.barcode.internal.gradient;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.PathData2;
import com.aspose.nodejs.barcode.internal.interpolation.GradientInterpolator;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.lang.ref.WeakReference;

public class GradientPaintContext implements PaintContext {
  
  private final GradientInterpolator gradient;
  private final int cycleMethod;
  private final double xStep;
  private final double yStep;
  private final double offset;
  
  /**
   * Opaque 24-bit RGB model, used when every stop color has full alpha.
   */
  private static final ColorModel rgbModel = new DirectColorModel(24, 0xff0000, 0xff00, 0xff);
  /**
   * A single spare raster shared by all instances under the class lock, together with the model it
   * was made for; the weak reference lets the collector reclaim it.
   */
  private static ColorModel cachedModel;
  private static WeakReference<Raster> cachedRaster;
  
  private final ColorModel colorModel;
  /**
   * Raster owned by this context between getRaster and dispose; it is replaced whenever a larger
   * block is requested.
   */
  private Raster raster;

  GradientPaintContext(Matrix matrix, GradientSpec spec) {
    // Build color blend
    PathData2 blend = new PathData2();
    blend.setValues(spec.getFractions());
    blend.setPoints(spec.getColors());

    // Gradient axis length in device space
    PointF[] points = new PointF[] { spec.getStart().copy(), spec.getEnd().copy() };
    matrix.transformPoints(points);
    // The length is measured after transforming the endpoints, so the interpolator sees the axis
    // as long as it appears on the device.
    double length = GeometryUtils.distance(points[0], points[1]);
    gradient = new GradientInterpolator(length, blend, spec.isLinear());
    
    cycleMethod = spec.getCycleMethod();
    
    // Inverse matrix
    Matrix inverse = matrix.copy();
    if (inverse.isInvertible()) {
      inverse.invert();
    }
    
    // Precompute multiplier values
    double[] values = new double[6];
    // getMatrix fills {m00, m10, m01, m11, m02, m12}, so device pixel (x, y) maps to user point
    // (m0*x + m2*y + m4, m1*x + m3*y + m5).
    inverse.getTransform().getMatrix(values);
    double m0 = values[0];
    double m1 = values[1];
    double m2 = values[2];
    double m3 = values[3];
    double m4 = values[4];
    double m5 = values[5];
    
    double startX = spec.getStart().getX();
    double startY = spec.getStart().getY();
    double endX = spec.getEnd().getX();
    double endY = spec.getEnd().getY();
    double lineX = endX - startX;
    double lineY = endY - startY;
    double dividend = lineX * lineX + lineY * lineY;
    
    // Dividing by the squared length turns the dot product with the axis into t = 0 at the start
    // point and t = 1 at the end point.
    double normX = lineX / dividend;
    double normY = lineY / dividend;
    
    // Expanding that dot product gives t = x*xStep + y*yStep + offset. Example: start (0,0), end
    // (10,0) and an identity transform give normX 0.1, xStep 0.1, yStep 0 and offset 0, so pixel x
    // = 5 gets t = 0.5.
    xStep = m0 * normX + m1 * normY;
    yStep = m2 * normX + m3 * normY;
    offset = (m4 - startX) * normX + (m5 - startY) * normY;
    
    colorModel = chooseColorModel(spec.getColors());
  }
  
  private ColorModel chooseColorModel(Color2[] colors) {
    // Find alpha
    int mask = 0xff000000;
    // ANDing the alpha bytes leaves 0xFF only if every color is opaque. Alphas 0xFF and 0x80 give
    // 0x80, which selects default ARGB. An empty array keeps 0xFF.
    for (Color2 color : colors) {
      mask &= color.toArgb();
    }
    
    if (mask >>> 24 == 0xFF) {
      return rgbModel;
    } else {
      return ColorModel.getRGBdefault();
    }
  }
  
  @Override
  public void dispose() {
    if (raster != null) {
      cacheRaster(colorModel, raster);
      raster = null;
    }
  }

  @Override
  public ColorModel getColorModel() {
    return colorModel;
  }

  @Override
  public Raster getRaster(int x, int y, int w, int h) {
    // Find raster
    Raster current = raster;
    // The returned raster may be larger than w by h; only its top-left w by h block is written.
    if (current == null || current.getWidth() < w || current.getHeight() < h) {
      current = obtainRaster(colorModel, w, h);
      raster = current;
    }
    
    // Calculate
    DataBufferInt dataBuffer = (DataBufferInt) current.getDataBuffer();
    // The skip value (scanline stride minus w) jumps from the end of one written row to the start
    // of the next.
    fillRow(
        dataBuffer.getData(0),
        dataBuffer.getOffset(),
        ((SinglePixelPackedSampleModel)current.getSampleModel()).getScanlineStride() - w,
        x,
        y,
        w,
        h);
    
    return current;
  }
  
  private void fillRow(final int[] pixels, int index, int skip, int x, int y, int width, int height) {
    double startValue = xStep * x + offset;
    double d = 0;
    int rowEnd = index + width;
    for (int row = 0; row < height; row++) {
      // Each row's starting t is computed afresh from y rather than accumulated, so rounding error
      // builds up only along a single row.
      double t = startValue + yStep * (y + row);
      while (index < rowEnd) {
        pixels[index++] = computeColor(t);
        t += xStep;
      }
      index += skip;
      rowEnd = index + width;
    }
  }
  
  protected int computeColor(double t) {
    double cycled = applyCycle(t);
    return gradient.colorAt(cycled).toArgb();
  }
  
  private double applyCycle(double t) {
    if (cycleMethod == 4) {
      // Pad
      if (t > 1) {
        t = 1;
      } else if (t < 0) {
        t = 0;
      }
    } else if (cycleMethod == 0 || cycleMethod == 2) {
      // Repeat
      double c = 0.00001d;
      // Any value within 1e-5 of an integer wraps to 0, including exactly 1.
      if (Math.abs(t - Math.round(t)) <= c) {
        t = 0;
      } else {
        if (t < 0) {
          // Example: -1.3 - (-1) + 1 = 0.7, and -0.3 becomes 0.7 as well.
          t = t - (int)t + 1;
        } else if (t > 1) {
          t = t - (int)t;
        }
      }
    } else {
      // Reflect
      if (t < 0) {
        t = -t;
      }
      // Odd whole parts run backwards. For example, 1.3 gives part 1, fraction 0.3, and so 0.7,
      // while 2.3 stays 0.3.
      int part = (int) t;
      t = t - part;
      if ((part & 1) == 1) {
        t = 1 - t;
      }
    }
    return t;
  }
  
  private static synchronized Raster obtainRaster(ColorModel model, int width, int height) {
    // The model is compared by identity. A match hands the raster out and clears the slot, so two
    // contexts never hold the same raster.
    if (model == cachedModel && cachedRaster != null) {
      Raster raster = cachedRaster.get();
      if (raster != null && raster.getWidth() >= width && raster.getHeight() >= height) {
        cachedRaster = null;
        return raster;
      }
    }
    return model.createCompatibleWritableRaster(width, height);
  }
  
  private static synchronized void cacheRaster(ColorModel model, Raster raster) {
    // Whichever raster has the larger area is kept. For example, a cached 100x100 raster wins over
    // an incoming 50x50 one.
    if (cachedRaster != null) {
      Raster current = cachedRaster.get();
      if (current != null) {
        int curSize = current.getWidth() * current.getHeight();
        int newSize = raster.getWidth() * raster.getHeight();
        if (curSize >= newSize) {
          return;
        }
      }
    }
    cachedModel = model;
    cachedRaster = new WeakReference<Raster>(raster);
  }
}
