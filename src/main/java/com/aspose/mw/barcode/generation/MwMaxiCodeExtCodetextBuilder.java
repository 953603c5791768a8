package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.ay;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwExtCodetextBuilder;

/**
 * Helper class for extended codetext support.
 */
public class MwMaxiCodeExtCodetextBuilder extends MwExtCodetextBuilder<ay> {
  /**
   * Wraps an existing native builder. The no-argument constructor supplies a new one.
   */
  public MwMaxiCodeExtCodetextBuilder(ay nativeJavaObject) throws MwBarcodeException { super(nativeJavaObject); }

  /**
   * Represents a class constructor.
   */
  public MwMaxiCodeExtCodetextBuilder() throws MwBarcodeException { super(new ay()); }

  @Override
  protected void init() throws MwBarcodeException {

  }

  @Override
  public String getExtendedCodetext() {
    // Returns the codetext built so far.
    return this.getNativeObject().a();
  }
}
