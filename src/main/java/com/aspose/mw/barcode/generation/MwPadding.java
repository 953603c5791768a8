/*
 * Presents a BarSet as four padding sides, each cached as an MwUnit wrapper. init wraps bar1 to
 * bar4 as top, bottom, right and left, in that order. Getters return the cached wrapper. Each
 * setter updates the cached wrapper and then writes its native unit to the matching bar, printing
 * any failure and rethrowing it as MwBarcodeException with the original message.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.BarSet;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Class presentation for padding of Linear Barcode.
 */
public class MwPadding extends MwJavaWrapper<BarSet> {

  /**
   * Each wrapper matches one BarSet slot: top is bar1, bottom is bar2, right is bar3 and left is
   * bar4.
   */
  private MwUnit top;
  private MwUnit bottom;
  private MwUnit right;
  private MwUnit left;

  public MwPadding(BarSet nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  @Override
  protected void init() throws MwBarcodeException {
    // Right comes from bar3 and left from bar4, so swapping those two lines would swap the sides.
    top = MwUnit.ctor(this.getNativeObject().getBar1());
    bottom = MwUnit.ctor(this.getNativeObject().getBar2());
    right = MwUnit.ctor(this.getNativeObject().getBar3());
    left = MwUnit.ctor(this.getNativeObject().getBar4());
  }

  /**
   * Gets top padding.
   */
  public MwUnit getTop() throws MwBarcodeException {
    try {
      return top;
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Sets top padding.
   */
  public void setTop(MwUnit value) throws MwBarcodeException {
    try {
      // The field is assigned before the native call, so a null value is stored, and the
      // dereference that follows throws and is reported as MwBarcodeException.
      top = value;
      this.getNativeObject().setBar1(top.getNativeObject());
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Gets bottom padding.
   */
  public MwUnit getBottom() throws MwBarcodeException {
    try {
      return bottom;
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Sets bottom padding.
   */
  public void setBottom(MwUnit value) throws MwBarcodeException {
    try {
      bottom = value;
      // Same order as setTop: cache first, then write bar2.
      this.getNativeObject().setBar2(bottom.getNativeObject());
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Gets right padding.
   */
  public MwUnit getRight() throws MwBarcodeException {
    try {
      return right;
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Sets right padding.
   */
  public void setRight(MwUnit value) throws MwBarcodeException {
    try {
      right = value;
      // Same order as setTop: cache first, then write bar3.
      this.getNativeObject().setBar3(right.getNativeObject());
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Gets left padding.
   */
  public MwUnit getLeft() throws MwBarcodeException {
    try {
      return left;
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * Sets left padding.
   */
  public void setLeft(MwUnit value) throws MwBarcodeException {
    try {
      left = value;
      // Same order as setTop: cache first, then write bar4.
      this.getNativeObject().setBar4(left.getNativeObject());
    } catch (Exception e) {
      e.printStackTrace();
      throw new MwBarcodeException(e.getMessage());
    }
  }

  /**
   * The text comes from the native BarSet, not from the cached wrappers.
   */
  @Override
  public String toString() { return this.getNativeObject().toString(); }
}
