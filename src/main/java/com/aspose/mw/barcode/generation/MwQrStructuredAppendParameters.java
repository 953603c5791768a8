/*
 * Wraps a StructuredAppendInfo. Its byte-typed type field is exposed as an unsigned parity value
 * from 0 to 255, and the sequence indicator and total count are passed through unchanged.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.StructuredAppendInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwQrStructuredAppendParameters extends MwJavaWrapper<StructuredAppendInfo> {
  public MwQrStructuredAppendParameters(StructuredAppendInfo nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  @Override
  protected void init() {
  }

  public int getParityByte() {
    return getNativeObject().getType() & 0x000000FF; // read the byte as unsigned to avoid negative numbers.
    // Example: for byte 0xF9 return 249 (0x000000F9) rather than -7 (0xFFFFFFF9)
  }

  public void setParityByte(int value) {
    // Values outside 0 to 255 are rejected before the narrowing cast. For example, 249 is stored
    // as the byte -7 and read back as 249, while 256 throws instead of wrapping to 0.
    if (value < 0 || value >255) {
      throw new IllegalArgumentException("Value should be between 0 and 255");
    }
    getNativeObject().setType((byte)value);
  }

  public int getSequenceIndicator() {
    return getNativeObject().getSequenceIndicator();
  }

  public void setSequenceIndicator(int value) {
    // Neither this setter nor setTotalCount checks its range; any int is handed to the native
    // object.
    getNativeObject().setSequenceIndicator(value);
  }

  public int getTotalCount() {
    return getNativeObject().getTotalCount();
  }

  public void setTotalCount(int value) {
    getNativeObject().setTotalCount(value);
  }
}
