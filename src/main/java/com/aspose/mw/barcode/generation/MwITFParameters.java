/*
 * Exposes ITF14Settings through int and MwUnit accessors. init wraps the native bar unit once in a
 * cached MwUnit, and the thickness getter returns that cached wrapper without asking the native
 * object again. The thickness setter replaces both the native bar and the cached wrapper. The
 * border type setter maps an int to the ITF14BorderType whose getValue matches, and most accessors
 * rethrow any failure as MwBarcodeException carrying only the message.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.generation.ITF14Settings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Class for storing ITF barcode settings.
 */
public class MwITFParameters extends MwJavaWrapper<ITF14Settings> {

  /**
   * Cached wrapper of the native bar; it stays null until init assigns it.
   */
  private MwUnit itfBorderThickness;

  public MwITFParameters(ITF14Settings nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  @Override
  protected void init() throws MwBarcodeException {
    // Builds the wrapper from the current native bar, so the cached thickness starts out matching
    // the native settings.
    itfBorderThickness = MwUnit.ctor(this.getNativeObject().getBar());
  }

  /**
   * Gets ITF Border Thickness.
   */
  public MwUnit getItfBorderThickness() throws MwBarcodeException {
    try {
      return itfBorderThickness;
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Sets ITF Border Thickness.
   */
  public void setItfBorderThickness(MwUnit value) throws MwBarcodeException {
    try {
      // The native setter runs first; if it throws, for example on a null value, the cached
      // wrapper keeps its previous value.
      this.getNativeObject().setBar(value.getNativeObject());
      itfBorderThickness = value;
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Gets type of ITF Border Type.
   */
  public int getItfBorderType() throws MwBarcodeException {
    try {
      return this.getNativeObject().getBorderType().getValue();
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Sets type of ITF Border Type.
   */
  public void setItfBorderType(int value) throws MwBarcodeException {
    try {
      // Linear search matching each constant's getValue rather than its ordinal; a value with no
      // matching constant leaves the border type unchanged and raises no error.
      for(ITF14BorderType type : ITF14BorderType.values())
      {
        if (type.getValue() == value)
        {
          this.getNativeObject().setBorderType(type);
          break;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Gets quiet zone coefficient.
   */
  public int getQuietZoneCoef() throws MwBarcodeException {
    try {
      return this.getNativeObject().getQuietZoneCoef();
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Sets quiet zone coefficient.
   */
  public void setQuietZoneCoef(int value) throws MwBarcodeException {
    try {
      this.getNativeObject().setQuietZoneCoef(value);
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  @Override
  public String toString() {return this.getNativeObject().toString(); }
}
