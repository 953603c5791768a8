package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.HanXinExtCodetextBuilder;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Helper class for extended codetext support.
 */
public class MwHanXinExtCodetextBuilder extends MwJavaWrapper<HanXinExtCodetextBuilder> {

  /**
   * Represents a class constructor.
   */
  public MwHanXinExtCodetextBuilder() throws MwBarcodeException {
    // Always starts from a new native builder. This class extends MwJavaWrapper directly, so
    // getExtendedCodetext is not an override.
    super(new HanXinExtCodetextBuilder());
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
    this.getNativeObject().addECI(text, encoding);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addAuto(String text) {
    this.getNativeObject().addAuto(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addBinary(String text) {
    this.getNativeObject().addBinary(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addURI(String text) {
    this.getNativeObject().addURI(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addText(String text) {
    this.getNativeObject().addText(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addNumeric(String text) {
    this.getNativeObject().addNumeric(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addUnicode(String text) {
    this.getNativeObject().addUnicode(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addCommonChineseRegionOne(String text) {
    this.getNativeObject().addCommonChineseRegionOne(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addCommonChineseRegionTwo(String text) {
    this.getNativeObject().addCommonChineseRegionTwo(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addGB18030TwoByte(String text) {
    this.getNativeObject().addGB18030TwoByte(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addGB18030FourByte(String text) {
    this.getNativeObject().addGB18030FourByte(text);
  }

  /**
   * Appends text.
   * @param text Text to append.
   */
  public void addGS1(String text) {
    this.getNativeObject().addGS1(text);
  }

  /**
   * Returns the codetext assembled from all segments appended so far.
   */
  public String getExtendedCodetext() { return this.getNativeObject().getExtendedCodetext(); }
}
