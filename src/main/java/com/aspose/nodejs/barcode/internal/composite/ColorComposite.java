/*
 * Composite that hands the color it was built with, as a packed ARGB int, to a new TintContext on
 * every createContext call.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.Color;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public final class ColorComposite implements Composite {

  public ColorComposite(Color color){
    this.rgb = color.getRGB();
  }

  @Override
  public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM, RenderingHints hints) {
    return new TintContext(rgb, srcCM, dstCM, hints);
  }

  private int rgb;
}
