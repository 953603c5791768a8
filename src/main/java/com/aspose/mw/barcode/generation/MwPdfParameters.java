package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.be;
import com.aspose.barcode.generation.l;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Colors travel as four integers joined by underscores in the order of fields a, b, c, d. For
 * example, "0_100_100_0".
 */
public class MwPdfParameters extends MwJavaWrapper<be> {
  public MwPdfParameters(be nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  @Override
  protected void init() throws MwBarcodeException {

  }

  public String getCMYKBarColor() {
    return toColorString(getNativeObject().a());
  }

  public void setCMYKBarColor(String value) {
    getNativeObject().a(parseColor(value));
  }

  public String getCMYKBackColor() {
    return toColorString(getNativeObject().b());
  }

  public void setCMYKBackColor(String value) {
    getNativeObject().b(parseColor(value));
  }

  public String getCMYKCodetextColor() {
    return toColorString(getNativeObject().c());
  }

  public void setCMYKCodetextColor(String value) {
    getNativeObject().c(parseColor(value));
  }

  public String getCMYKCaptionAboveColor() {
    return toColorString(getNativeObject().d());
  }

  public void setCMYKCaptionAboveColor(String value) {
    getNativeObject().d(parseColor(value));
  }

  public String getCMYKCaptionBelowColor() {
    return toColorString(getNativeObject().e());
  }

  public void setCMYKCaptionBelowColor(String value) {
    getNativeObject().e(parseColor(value));
  }

  private static String toColorString(l colorSettings) {
    return colorSettings.a + "_" + colorSettings.b + "_" + colorSettings.c + "_" + colorSettings.d;
  }

  /**
   * Only the first four parts are read and any further ones are ignored. Fewer than four parts
   * throws ArrayIndexOutOfBoundsException. An empty or non-integer part, such as the last one in
   * "1_2_3_", throws NumberFormatException.
   */
  private static l parseColor(String value) {
    if (value == null) {
      throw new IllegalArgumentException("Input string is null");
    }
    //the -1 limit keeps trailing empty parts instead of discarding them
    String[] parameters = value.split("_", -1);
    return new l(Integer.parseInt(parameters[0]), Integer.parseInt(parameters[1]),
            Integer.parseInt(parameters[2]), Integer.parseInt(parameters[3]));
  }

  @Override
  public String toString() {
    // Any getter failure is reported inside the returned text, so printing never throws.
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
  public boolean isTextAsPath() {return getNativeObject().f();}
  public void setTextAsPath(boolean value) {getNativeObject().a(value);}
}
