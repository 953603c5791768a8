package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.FncMessageEncoder;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwExtCodetextBuilder;

/**
 * Helper class for extended codetext support.
 */
public class MwDotCodeExtCodetextBuilder extends MwExtCodetextBuilder<FncMessageEncoder> {
  /**
   * Wraps an existing native builder. The no-argument constructor creates a fresh one.
   */
  public MwDotCodeExtCodetextBuilder(FncMessageEncoder nativeJavaObject) throws MwBarcodeException { super(nativeJavaObject); }

  /**
   * Represents a class constructor.
   */
  public MwDotCodeExtCodetextBuilder() throws MwBarcodeException {
    this(new FncMessageEncoder());
  }

  @Override
  protected void init() throws MwBarcodeException {

  }

  /**
   * Adds FNC1 Format Identifier into the current position.
   */
  public void addFNC1FormatIdentifier() {
    // Each add method inserts at the builder's current position, so the order of calls sets the
    // order in the codetext.
    this.getNativeObject().addFnc1();
  }

  /**
   * Adds FNC3 (symbol separator) function into the current position.
   */
  public void addFNC3SymbolSeparator() {
    this.getNativeObject().addSymbolSeparator();
  }

  /**
   * Adds FNC3 (reader initialization/programming) function into the current position.
   */
  public void addFNC3ReaderInitialization() {
    this.getNativeObject().addReaderInitialization();
  }

  /**
   * Adds Structured Append into the current position.
   *
   * @param barcodeId    Barcode Id.
   * @param barcodesCount Barcodes count.
   */
  public void addStructuredAppendMode(int barcodeId, int barcodesCount) {
    // Both numbers are passed as given, with no check here that the id fits within the count.
    this.getNativeObject().addStructuredAppend(barcodeId, barcodesCount);
  }

  @Override
  public String getExtendedCodetext()
  {
    // Returns the text built from all calls made so far.
    return this.getNativeObject().build();
  }
}
