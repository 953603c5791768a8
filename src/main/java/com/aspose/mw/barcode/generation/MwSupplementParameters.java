/*
 * Wraps a SupplementSegment. The supplement text is read and written directly on the native
 * object, and the space value is wrapped once in init as an MwUnit that the getter returns. Only
 * the text has a setter here; the space is reachable only through the kept MwUnit.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.SupplementSegment;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwSupplementParameters extends MwJavaWrapper<SupplementSegment> {
  private MwUnit supplementSpace;

  public MwSupplementParameters(SupplementSegment nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  public String getSupplementData() throws MwBarcodeException
  {
    try
    {
      // A failure here is printed and rethrown as MwBarcodeException carrying only its message.
      return getNativeObject().getText();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setSupplementData(String value) throws MwBarcodeException
  {
    try
    {
      getNativeObject().setText(value);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public MwUnit getSupplementSpace() throws MwBarcodeException
  {
    try
    {
      // Returns the MwUnit built in init rather than calling getSpace again, so if the native
      // space is later replaced, the change is not seen here.
      return supplementSpace;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  @Override
  protected void init() throws MwBarcodeException {
    // Runs before the getter can hand out a value. Until then the field is null.
    supplementSpace = MwUnit.ctor(getNativeObject().getSpace());
  }

  @Override
  public String toString() {
    return getNativeObject().toString();
  }
}
