/*
 * Exposes the five colour slots of a SymbolLayers object (first through fifth: bar, background,
 * code text, caption above, caption below) as CMYK strings, with TextAsPath mapped onto its
 * compact flag. Each colour is stored as a MarginSettings whose left, top, right and bottom hold
 * cyan, magenta, yellow and black. Reading multiplies each field by 100 and rounds it. Writing
 * passes the parsed integers to the MarginSettings constructor as they are.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.MarginSettings;
import com.aspose.barcode.generation.SymbolLayers;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Colors travel as four integers joined by underscores in percent, in the order cyan, magenta, yellow, black. For
 * example, "0_100_100_0".
 */
public class MwPdfParameters extends MwJavaWrapper<SymbolLayers> {
  public MwPdfParameters(SymbolLayers nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  @Override
  protected void init() throws MwBarcodeException {

  }

  public String getCMYKBarColor() {
    return toColorString(getNativeObject().getFirst());
  }

  public void setCMYKBarColor(String value) {
    getNativeObject().setFirst(parseColor(value));
  }

  public String getCMYKBackColor() {
    return toColorString(getNativeObject().getSecond());
  }

  public void setCMYKBackColor(String value) {
    getNativeObject().setSecond(parseColor(value));
  }

  public String getCMYKCodetextColor() {
    return toColorString(getNativeObject().getThird());
  }

  public void setCMYKCodetextColor(String value) {
    getNativeObject().setThird(parseColor(value));
  }

  public String getCMYKCaptionAboveColor() {
    return toColorString(getNativeObject().getFourth());
  }

  public void setCMYKCaptionAboveColor(String value) {
    getNativeObject().setFourth(parseColor(value));
  }

  public String getCMYKCaptionBelowColor() {
    return toColorString(getNativeObject().getFifth());
  }

  public void setCMYKCaptionBelowColor(String value) {
    getNativeObject().setFifth(parseColor(value));
  }

  private static String toColorString(MarginSettings colorSettings) {
    // For example, fields 0, 1, 1 and 0 give "0_100_100_0", and a field of 0.254 gives 25. A null
    // slot throws NullPointerException here.
    return Math.round(colorSettings.left * 100) + "_" + Math.round(colorSettings.top * 100) + "_" + Math.round(colorSettings.right * 100) + "_" + Math.round(colorSettings.bottom * 100);
  }

  private static MarginSettings parseColor(String value) {
    if (value == null) {
      throw new IllegalArgumentException("Input string is null");
    }
    //the -1 limit keeps trailing empty parts instead of discarding them
    String[] parameters = value.split("_", -1);
    // Only the first four parts are read, so any extra parts are ignored. Fewer than four parts
    // throws ArrayIndexOutOfBoundsException; for example, "10_20_30" fails on parameters[3]. An
    // empty or non-numeric part throws NumberFormatException; for example, "10_20_30_" splits into
    // four parts whose last is empty.
    return new MarginSettings(Integer.parseInt(parameters[0]), Integer.parseInt(parameters[1]),
            Integer.parseInt(parameters[2]), Integer.parseInt(parameters[3]));
  }

  @Override
  public String toString() {
    // If any getter throws, for example on a null colour slot, the catch returns inline error text
    // instead, so toString itself never throws.
    try {
      return "MwPdfParameters {" +
              "CMYKBarColor='" + getCMYKBarColor() + '\'' +
              ", CMYKBackColor='" + getCMYKBackColor() + '\'' +
              ", CMYKCodetextColor='" + getCMYKCodetextColor() + '\'' +
              ", CMYKCaptionAboveColor='" + getCMYKCaptionAboveColor() + '\'' +
              ", CMYKCaptionBelowColor='" + getCMYKCaptionBelowColor() + '\'' +
              '}';
    } catch (Exception ex) {
      return "MwPdfParameters {error retrieving values: " + ex.getMessage() + "}";
    }
  }
  /**
   * TextAsPath is backed by the native compact flag.
   */
  public boolean isTextAsPath() {return getNativeObject().isCompact();}
  public void setTextAsPath(boolean value) {getNativeObject().setCompact(value);}
}
