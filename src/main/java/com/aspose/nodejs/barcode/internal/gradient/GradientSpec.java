/*
 * Carries the axis endpoints, stop fractions and colors, a cycle-method code and a linear flag
 * from GradientPaintFactory to GradientPaintContext; the arrays are stored and returned by
 * reference, not copied.
 */
package com.aspose.nodejs.barcode.internal.gradient;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;

public class GradientSpec {
  
  private final PointF start;
  private final PointF end;
  private final float[] fractions;
  private final Color2[] colors;
  /**
   * Read by applyCycle: 4 clamps, 0 and 2 repeat, and any other value reflects.
   */
  private final int cycleMethod;
  /**
   * Passed to GradientInterpolator; the factory fills it from the brush's gamma-corrected setting.
   */
  private final boolean linear;
  
  GradientSpec(
      PointF start,
      PointF end,
      float[] fractions,
      Color2[] colors,
      int cycleMethod,
      boolean linear) {
    this.start = start;
    this.end = end;
    this.fractions = fractions;
    this.colors = colors;
    this.cycleMethod = cycleMethod;
    this.linear = linear;
  }
  
  public PointF getStart() {
    return start;
  }
  
  public PointF getEnd() {
    return end;
  }
  
  public float[] getFractions() {
    return fractions;
  }
  
  public Color2[] getColors() {
    return colors;
  }
  
  public int getCycleMethod() {
    return cycleMethod;
  }
  
  public boolean isLinear() {
    return linear;
  }
}
