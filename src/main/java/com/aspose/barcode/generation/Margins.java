/*
 * Holds the four side margins of a barcode as Measurement objects, tags each with its side name
 * when built, and exposes them through getters and a bracketed text form.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.bf;
import com.aspose.nodejs.barcode.internal.df.a;
import com.aspose.nodejs.barcode.internal.dq.cr;

public final class Margins
{
  private Measurement left;
  private Measurement top;
  private Measurement right;
  private Measurement bottom;

  Margins()
  {
    this(new Measurement(0.0F, bf.L), new Measurement(0.0F, bf.L), new Measurement(0.0F, bf.L), new Measurement(0.0F, bf.L));
  }

  /**
   * Arguments come in left, right, top, bottom order, which differs from the field order.
   */
  public Margins(Measurement left, Measurement right, Measurement top, Measurement bottom)
  {
    init(left, right, top, bottom);
  }

  /**
   * Keeps the passed objects themselves, so later changes to a given Measurement show here; every
   * argument must be non-null, since each receives an a built from its side name.
   */
  private void init(Measurement left, Measurement right, Measurement top, Measurement bottom)
  {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;

    this.left.a(new a("Left"));
    this.top.a(new a("Top"));
    this.right.a(new a("Right"));
    this.bottom.a(new a("Bottom"));
  }

  public Measurement getBottom()
  {
    return this.bottom;
  }

  public Measurement getLeft()
  {
    return this.left;
  }

  public Measurement getRight()
  {
    return this.right;
  }

  public Measurement getTop() {
    return this.top; }

  @Override
  public String toString() { return cr.a(new String[] { "[Left=", getLeft().toString(), " Right=", getRight().toString(), " Top=", getTop().toString(), " Bottom=", getBottom().toString(), "]" }); }

  /**
   * Passes the value and side name to df.f.a and returns true whenever that call returns normally.
   */
  private boolean checkBottom(float value)
  {
    com.aspose.nodejs.barcode.internal.df.f.a(value, "Bottom");
    return true;
  }

  private boolean checkLeft(float value) {
    com.aspose.nodejs.barcode.internal.df.f.a(value, "Left");
    return true;
  }

  private boolean checkRight(float value) {
    com.aspose.nodejs.barcode.internal.df.f.a(value, "Right");
    return true;
  }

  private boolean checkTop(float value) {
    com.aspose.nodejs.barcode.internal.df.f.a(value, "Top");
    return true;
  }
}
