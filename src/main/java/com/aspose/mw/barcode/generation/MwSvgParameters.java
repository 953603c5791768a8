/*
 * Adapts SvgOptions. ExplicitSizeInPixels is backed by the native fill flag,
 * TextDrawnInTextElement by the stroke flag, and the colour mode crosses the boundary as its
 * getValue integer. Writes of the colour mode go through svgColorModeFromValue, which rejects
 * unknown integers. toString reads the three values back and reports errors inline instead of
 * throwing.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.SvgColorMode;
import com.aspose.barcode.generation.SvgOptions;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwSvgParameters extends MwJavaWrapper<SvgOptions> {
  public MwSvgParameters(SvgOptions nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  @Override
  protected void init() throws MwBarcodeException {
  }

  public boolean isExplicitSizeInPixels() {
    return getNativeObject().isFillEnabled();
  }

  public void setExplicitSizeInPixels(boolean explicitSizeInPixels) {
    getNativeObject().setFillEnabled(explicitSizeInPixels);
  }

  public boolean isTextDrawnInTextElement() {
    return getNativeObject().isStrokeEnabled();
  }

  public void setTextDrawnInTextElement(boolean textDrawnInTextElement) {
    getNativeObject().setStrokeEnabled(textDrawnInTextElement);
  }

  public int getSvgColorMode() {
    return getNativeObject().getColorMode().getValue();
  }

  public void setSvgColorMode(int svgColorModeInt) {
    // The lookup runs before any write, so an unknown integer throws and the native colour mode is
    // left untouched.
    SvgColorMode svgColorMode = svgColorModeFromValue(svgColorModeInt);
    getNativeObject().setColorMode(svgColorMode);
  }

  /**
   * Returns the first constant whose getValue matches. Unlike the silent lookups in the QR and
   * PDF417 parameter classes, an integer that no constant carries ends in
   * IllegalArgumentException, which names the value.
   */
  private static SvgColorMode svgColorModeFromValue(int value) {
    for (SvgColorMode c : SvgColorMode.values()) {
      if (c.getValue() == value) {
        return c;
      }
    }
    throw new IllegalArgumentException("Incorrect int value for SvgColorMode: " + value);
  }

  @Override
  public String toString() {
    try {
      // The colour mode is converted back from its integer only to print the constant name, so the
      // lookup succeeds for any mode the native object holds.
      return "MwSvgParameters {" +
              "explicitSizeInPixels=" + isExplicitSizeInPixels() +
              ", textDrawnInTextElement=" + isTextDrawnInTextElement() +
              ", svgColorMode=" + svgColorModeFromValue(getSvgColorMode()).name() +
              '}';
    } catch (Exception ex) {
      // Any failure, for example a null colour mode, becomes inline error text, so toString never
      // throws.
      return "MwSvgParameters {error retrieving values: " + ex.getMessage() + "}";
    }
  }
}
