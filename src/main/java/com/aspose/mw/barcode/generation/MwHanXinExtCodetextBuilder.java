package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.ao;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Helper class for extended codetext support.
 */
public class MwHanXinExtCodetextBuilder extends MwJavaWrapper<ao> {

  /**
   * Represents a class constructor.
   */
  public MwHanXinExtCodetextBuilder() throws MwBarcodeException {
    // Always starts from a new native builder. This class extends MwJavaWrapper directly, so
    // getExtendedCodetext is not an override.
    super(new ao());
  }

  @Override
  protected void init() throws MwBarcodeException {

  }

  /**
   * Appends ECI command and specified text.
   *
   * @param text     Text to append.
   * @param encoding ECI value.
   */
  public void addECI(String text, int encoding) {
    // Every add method appends, so calls must be made in the order the segments should appear in
    // the codetext. The ECI number is passed as given.
    this.getNativeObject().a(text, encoding);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addAuto(String text) {
    this.getNativeObject().a(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addBinary(String text) {
    this.getNativeObject().b(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addURI(String text) {
    this.getNativeObject().c(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addText(String text) {
    this.getNativeObject().d(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addNumeric(String text) {
    this.getNativeObject().e(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addUnicode(String text) {
    this.getNativeObject().f(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addCommonChineseRegionOne(String text) {
    this.getNativeObject().g(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addCommonChineseRegionTwo(String text) {
    this.getNativeObject().h(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addGB18030TwoByte(String text) {
    this.getNativeObject().i(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addGB18030FourByte(String text) {
    this.getNativeObject().j(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addGS1(String text) {
    this.getNativeObject().k(text);
  }

  /**
   * Returns the codetext assembled from all segments appended so far.
   */
  public String getExtendedCodetext() { return this.getNativeObject().a(); }
}
