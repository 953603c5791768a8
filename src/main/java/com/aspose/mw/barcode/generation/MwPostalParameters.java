/*
 * Wraps a BarHolder and exposes its bar value as an MwUnit. init builds the MwUnit once from
 * getBar and keeps it, the getter returns that kept object, and the setter replaces both the kept
 * MwUnit and the native bar.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.BarHolder;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwPostalParameters extends MwJavaWrapper<BarHolder> {
  private MwUnit postalShortBarHeight;

  public MwPostalParameters(BarHolder nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  @Override
  protected void init() throws MwBarcodeException {
    // Built once here, so if the native bar is replaced other than through
    // setPostalShortBarHeight, the change is not reflected in the getter.
    postalShortBarHeight = MwUnit.ctor(getNativeObject().getBar());
  }

  public MwUnit getPostalShortBarHeight() throws MwBarcodeException {
    try {
      return postalShortBarHeight;
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPostalShortBarHeight(MwUnit value) throws MwBarcodeException {
    try {
      // The field is assigned before the native call. A null value therefore leaves the field null
      // and then throws NullPointerException on the next line, which surfaces as
      // MwBarcodeException.
      postalShortBarHeight = value;
      getNativeObject().setBar(value.getNativeObject());
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  @Override
  public String toString() {
    return getNativeObject().toString();
  }
}
