package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.PatchFormat;
import com.aspose.barcode.generation.PatchSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Class for storing settings for Patch Code 1D Barcodes.
 */
public class MwPatchCodeParameters extends MwJavaWrapper<PatchSettings> {
  public MwPatchCodeParameters(PatchSettings nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  /**
   * Gets an extra text to draw.
   */
  public String getExtraBarcodeText() {
    return this.getNativeObject().getPatchCode();
  }

  /**
   * Sets an extra text to draw.
   */
  public void setExtraBarcodeText(String value) {
    // The text is passed through unchanged.
    this.getNativeObject().setPatchCode(value);
  }

  /**
   * Gets the format of generated PatchCode.
   */
  public int getPatchFormat() {
    return this.getNativeObject().getFormat().getValue();
  }

  /**
   * Sets the format of generated PatchCode.
   */
  public void setPatchFormat(int value) {
    // The value is a position in PatchFormat.values(), while the getter reports getValue(). An
    // out-of-range index throws ArrayIndexOutOfBoundsException.
    this.getNativeObject().setFormat(PatchFormat.values()[value]);
  }

  @Override
  protected void init() throws MwBarcodeException {

  }

  @Override
  public String toString() {
    return this.getNativeObject().toString();

  }
}
