/*
 * Builds MaxiCode extended codetext by delegating to a CodeTextBuilder, either one that is
 * supplied or a freshly created one.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.CodeTextBuilder;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwExtCodetextBuilder;

/**
 * Helper class for extended codetext support.
 */
public class MwMaxiCodeExtCodetextBuilder extends MwExtCodetextBuilder<CodeTextBuilder> {
  public MwMaxiCodeExtCodetextBuilder(CodeTextBuilder nativeJavaObject) throws MwBarcodeException { super(nativeJavaObject); }

  /**
   * Represents a class constructor.
   */
  public MwMaxiCodeExtCodetextBuilder() throws MwBarcodeException { super(new CodeTextBuilder()); }

  @Override
  protected void init() throws MwBarcodeException {

  }

  @Override
  public String getExtendedCodetext() {
    // Returns whatever the native build() produces at the time of the call.
    return this.getNativeObject().build();
  }
}
