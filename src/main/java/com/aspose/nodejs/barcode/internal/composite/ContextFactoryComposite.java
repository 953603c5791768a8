/*
 * Composite that passes each createContext call, with its arguments unchanged, to the
 * ContextFactory given at construction, so any function that matches ContextFactory.create can
 * serve as a Composite.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public final class ContextFactoryComposite implements Composite {

  public ContextFactoryComposite(ContextFactory factory){
    this.factory = factory;
  }

  @Override
  public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM, RenderingHints hints) {
    return this.factory.create(srcCM, dstCM, hints);
  }

  private final ContextFactory factory;

  public interface ContextFactory {
    CompositeContext create(ColorModel srcCM, ColorModel dstCM, RenderingHints hints);
  }

}
