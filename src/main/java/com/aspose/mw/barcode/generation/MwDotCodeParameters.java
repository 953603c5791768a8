package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.DotCodeSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Class for storing settings for Dot Code 2D Barcodes.
 */
public class MwDotCodeParameters extends MwJavaWrapper<DotCodeSettings> {
  /**
   * No state is cached. Every accessor goes straight to the native object.
   */
  public MwDotCodeParameters(DotCodeSettings nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  @Override
  protected void init() {

  }

  /**
   * Gets the aspect ratio for non-square DotCode codes. The ratio is calculated as "Width/Height"
   * and 2 means a rectangle by horizontal and 0.5 by vertical.
   */
  public float getAspectRatio() throws MwBarcodeException {
    try {
      return this.getNativeObject().getAspectRatio();
    }catch (Exception e) {
      // Prints the trace, then rethrows with the message only.
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Sets the aspect ratio for non-square DotCode codes. The ratio is calculated as "Width/Height"
   * and 2 means a rectangle by horizontal and 0.5 by vertical.
   */
  public void setAspectRatio(float value) throws MwBarcodeException {
    try {
      this.getNativeObject().setAspectRatio(value);
    }catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Gets Dot Code barcode encode mode.
   */
  public int getDotCodeEncodeMode() {
    return this.getNativeObject().getEncodeMode().getValue();
  }

  /**
   * Sets Dot Code barcode encode mode.
   */
  public void setDotCodeEncodeMode(int value) {
    // The value is a position in DotCodeEncodeMode.values(), while the getter reports getValue().
    // An index outside the array throws ArrayIndexOutOfBoundsException, which is not wrapped.
    this.getNativeObject().setEncodeMode(DotCodeEncodeMode.values()[value]);
  }

  /**
   * Gets a flag indicating if reader initialization is required.
   */
  public boolean isReaderInitialization() {
    return this.getNativeObject().isReaderInitialization();
  }

  /**
   * Sets a flag indicating if reader initialization is required.
   */
  public void setReaderInitialization(boolean value) {
    this.getNativeObject().setReaderInitialization(value);
  }

  /**
   * Gets Dot Code Structured Append Mode barcode id.
   */
  public int getDotCodeStructuredAppendModeBarcodeId(){
    return this.getNativeObject().getBarcodeId();
  }

  /**
   * Sets Dot Code Structured Append Mode barcode id.
   */
  public void setDotCodeStructuredAppendModeBarcodeId(int value){
    // The id and count are stored as given. Nothing here checks one against the other.
    this.getNativeObject().setBarcodeId(value);
  }

  /**
   * Gets Dot Code Structured Append Mode count of barcodes.
   */
  public int getDotCodeStructuredAppendModeBarcodesCount() {
    return this.getNativeObject().getBarcodesCount();
  }

  /**
   * Sets Dot Code Structured Append Mode count of barcodes.
   */
  public void setDotCodeStructuredAppendModeBarcodesCount(int value) {
    this.getNativeObject().setBarcodesCount(value);
  }

  /**
   * Gets ECI encoding for Dot Code Mode.
   */
  public int getECIEncoding() {
    return this.getNativeObject().getEciEncoding();
  }

  /**
   * Sets ECI encoding for Dot Code Mode.
   */
  public void setECIEncoding(int value) {
    // The ECI value is passed as a raw int, with no range check in this class.
    this.getNativeObject().setEciEncoding(value);
  }

  /**
   * Gets the defined number of rows. Please note, that this number does not include finder
   * pattern!
   */
  public int getRows() {
    return this.getNativeObject().getRows();
  }
  
  /**
   * Sets the defined number of rows. Please note, that this number does not include finder
   * pattern!
   */
  public void setRows(int value) throws MwBarcodeException {    
      // Unlike the other wrapped calls in this class, the exception is not printed here. Only its
      // message is rethrown.
      try {
          this.getNativeObject().setRows(value);
      } catch (Exception e) {
          throw new MwBarcodeException(e.getMessage());
      }
  }
  
  /**
   * Gets the defined number of columns. Please note, that this number does not include
   * finder pattern!
   */
  public int getColumns() {
      // Read without a try block, so a native exception propagates unwrapped.
      return this.getNativeObject().getColumns();
  }

  /**
   * Sets the defined number of columns. Please note, that this number does not include
   * finder pattern!
   */
  public void setColumns(int value) throws MwBarcodeException {
      try {
          this.getNativeObject().setColumns(value);
      } catch (Exception e) {
          throw new MwBarcodeException(e.getMessage());
      }
  }
    
  @Override
  public String toString() {
    return this.getNativeObject().toString();
  }
}
