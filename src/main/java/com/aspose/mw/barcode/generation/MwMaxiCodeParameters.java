package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.MaxiCodeSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Class for storing settings for MaxiCode 2D Barcodes.
 */
public class MwMaxiCodeParameters extends MwJavaWrapper<MaxiCodeSettings> {
  public MwMaxiCodeParameters(MaxiCodeSettings nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  @Override
  protected void init() {

  }

  /**
   * Gets MaxiCode barcode mode.
   */
  public int getMaxiCodeMode() {
    return this.getNativeObject().getMode();
  }

  /**
   * Sets MaxiCode barcode mode.
   */
  public void setMaxiCodeMode(int maxiCodeMode) {
    // The mode is stored as a raw int, with no range check in this class.
    this.getNativeObject().setMode(maxiCodeMode);
  }

  /**
   * Gets MaxiCode barcode encode mode.
   */
  public int getMaxiCodeEncodeMode() throws MwBarcodeException {
    // Prints the trace and rethrows with the message only.
    try {
      return this.getNativeObject().getEncodeMode().getValue();
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Sets MaxiCode barcode encode mode.
   */
  public void setMaxiCodeEncodeMode(int maxiCodeEncodeMode) {
    // The value is a position in MaxiCodeEncodeMode.values(), while the getter reports getValue().
    // An out-of-range index throws ArrayIndexOutOfBoundsException, which is not wrapped.
    this.getNativeObject().setEncodeMode(MaxiCodeEncodeMode.values()[maxiCodeEncodeMode]);
  }

  /**
   * Gets ECI encoding for MaxiCode barcode type.
   */
  public int getECIEncoding() {
    return this.getNativeObject().getEciEncoding();
  }

  /**
   * Sets ECI encoding for MaxiCode barcode type.
   */
  public void setECIEncoding(int ECIEncoding) {
    // The ECI value is passed as a raw int, with no range check in this class.
    this.getNativeObject().setEciEncoding(ECIEncoding);
  }

  /**
   * Gets Structured Append Mode barcode id.
   */
  public int getMaxiCodeStructuredAppendModeBarcodeId(){
    return this.getNativeObject().getBarcodeId();
  }

  /**
   * Sets Structured Append Mode barcode id.
   */
  public void setMaxiCodeStructuredAppendModeBarcodeId(int maxiCodeStructuredAppendModeBarcodeId){
    // The id and count are stored as given. Nothing here checks one against the other.
    this.getNativeObject().setBarcodeId(maxiCodeStructuredAppendModeBarcodeId);
  }
  
  /**
   * Gets MaxiCode Structured Append Mode count of barcodes.
   */
  public int getMaxiCodeStructuredAppendModeBarcodesCount() {
      return this.getNativeObject().getBarcodesCount();
  }

  /**
   * Sets MaxiCode Structured Append Mode count of barcodes.
   */
  public void setMaxiCodeStructuredAppendModeBarcodesCount(int maxiCodeStructuredAppendModeBarcodesCount) {
      this.getNativeObject().setBarcodesCount(maxiCodeStructuredAppendModeBarcodesCount);
  }

  /**
   * Gets the aspect ratio for non-square MaxiCode participants. The ratio is calculated as
   * "Width/Height" and 2 means a rectangle's width is twice of the his height.
   */
  public float getAspectRatio() throws MwBarcodeException {
    try {
    // Any native exception is printed and rethrown as MwBarcodeException with the message only.
    return this.getNativeObject().getAspectRatio();
    }catch (Exception e){
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Sets the aspect ratio for non-square MaxiCode participants. The ratio is calculated as
   * "Width/Height" and 2 means a rectangle's width is twice of the his height.
   */
  public void setAspectRatio(float value) throws MwBarcodeException {
    try {
    this.getNativeObject().setAspectRatio(value);
    }catch (Exception e){
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

    @Override
    public String toString() {
      return this.getNativeObject().toString();
    }
}
