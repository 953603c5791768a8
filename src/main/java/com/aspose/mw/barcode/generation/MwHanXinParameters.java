package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.generation.HanXinSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Class for storing settings for Han Xin 2D Barcodes.
 */
public class MwHanXinParameters extends MwJavaWrapper<HanXinSettings> {

  /**
   * No state is cached. Every accessor goes straight to the native object.
   */
  public MwHanXinParameters(HanXinSettings nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  @Override
  protected void init() throws MwBarcodeException {

  }

  /**
   * Gets Han Xin barcode version.
   */
  public int getHanXinVersion() {
    return this.getNativeObject().getVersion().getValue();
  }

  /**
   * Sets Han Xin barcode version.
   */
  public void setHanXinVersion(int value) {
    // The version, error level and encode mode setters index values() by position, while the
    // getters return getValue(). An index outside the array throws ArrayIndexOutOfBoundsException,
    // which is not wrapped.
    this.getNativeObject().setVersion(HanXinVersion.values()[value]);
  }

  /**
   * Gets Han Xin barcode Error level.
   */
  public int getHanXinErrorLevel() {
    return this.getNativeObject().getErrorLevel().getValue();
  }

  /**
   * Sets Han Xin barcode Error level.
   */
  public void setHanXinErrorLevel(int value) {
    this.getNativeObject().setErrorLevel(HanXinErrorLevel.values()[value]);
  }

  /**
   * Gets Han Xin barcode encode mode.
   */
  public int getHanXinEncodeMode() {
    return this.getNativeObject().getEncodeMode().getValue();
  }

  /**
   * Sets Han Xin barcode encode mode.
   */
  public void setHanXinEncodeMode(int value) {
    this.getNativeObject().setEncodeMode(HanXinEncodeMode.values()[value]);
  }

  /**
   * Gets ECI encoding for Han Xin barcode type.
   */
  public int getHanXinECIEncoding() {
    return this.getNativeObject().getEciEncoding();
  }

  /**
   * Sets ECI encoding for Han Xin barcode type.
   */
  public void setHanXinECIEncoding(int value) {
    // The ECI value is passed as a raw int, with no range check in this class.
    this.getNativeObject().setEciEncoding(value);
  }

  @Override
  public String toString() {
    return this.getNativeObject().toString();
  }
}
