package com.aspose.nodejs.barcode.internal.pdf;

import com.aspose.barcode.generation.MarginSettings;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.render.Shape2;

/**
 * Brush for PdfGraphics. It holds either an RGB colour or a MarginSettings source; a source-built instance
 * keeps black as its colour.
 */
class ColorState implements Shape2 {
  @Override
  public Color2 getColor() {
    return this.color;
  }

  @Override
  public void dispose() {}

  private final Color2 color = new Color2();
  private MarginSettings source;

  public MarginSettings getSource() {
    return this.source;
  }

  public ColorState(Color2 color) {
    color.copyTo(this.color);
  }

  public ColorState(MarginSettings source) {
    // Colour is forced to black, so drawing code must test getSource() before testing for black.
    Color2.getBlack().copyTo(this.color);
    this.source = source;
  }
}
