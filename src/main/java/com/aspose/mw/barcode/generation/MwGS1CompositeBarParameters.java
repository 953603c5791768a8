package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.generation.CompositeBar;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Class for storing GS1 Composite Bar Settings.
 */
public class MwGS1CompositeBarParameters extends MwJavaWrapper<CompositeBar> {
  public MwGS1CompositeBarParameters(CompositeBar nativeObject) throws MwBarcodeException { super(nativeObject); }

  /**
   * Gets Linear Barcode type.
   */
  public int getLinearComponentType() {
    // Reads getIndex() of the stored linear type. The setter resolves its argument through
    // findEncodeTypeByIndex.
    return this.getNativeObject().getLinearComponentType().getIndex();
  }

  /**
   * Sets Linear Barcode type.
   */
  public void setLinearComponentType(int value) throws MwBarcodeException {
    try {
      // The index is resolved by MwBarcodeGenerator. Any failure in the lookup or in the native
      // setter is rethrown as MwBarcodeException with the message only, and no trace is printed.
      EncodeType encodeType = MwBarcodeGenerator.findEncodeTypeByIndex(value);
      this.getNativeObject().setLinearComponentType(encodeType);
    } catch (Exception e) {
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Gets type of 2D Component.
   */
  public int getTwoDComponentType() {
    return this.getNativeObject().getTwoDComponentType().getValue();
  }

  /**
   * Sets type of 2D Component.
   */
  public void setTwoDComponentType(int value) {
    // The value is a position in TwoDComponentType.values(). An out-of-range index throws
    // ArrayIndexOutOfBoundsException, which is not wrapped.
    this.getNativeObject().setTwoDComponentType(TwoDComponentType.values()[value]);
  }

  /**
   * Gets a value indicating whether only GS1 Encoding allowed. If true only GS1 Encoding
   * allowed (Wrong characters handling = Strip and Add Check digit = true) otherwise user can
   * specify these values.
   */
  public boolean isAllowOnlyGS1Encoding() {
    return this.getNativeObject().isAllowOnlyGs1Encoding();
  }

  /**
   * Sets a value indicating whether only GS1 Encoding allowed. If true only GS1 Encoding
   * allowed (Wrong characters handling = Strip and Add Check digit = true) otherwise user can
   * specify these values.
   */
  public void setAllowOnlyGS1Encoding(boolean value) {
    this.getNativeObject().setAllowOnlyGs1Encoding(value);
  }

  @Override
  protected void init() throws MwBarcodeException {

  }

  @Override
  public String toString() {return this.getNativeObject().toString();}
}
