package com.aspose.barcode.generation;

import com.aspose.barcode.bf;
import com.aspose.nodejs.barcode.internal.df.a;
import com.aspose.nodejs.barcode.internal.dq.cr;

public final class Margins
{
  private Unit left;
  private Unit top;
  private Unit right;
  private Unit bottom;

  /**
   * All four sides start at zero.
   */
  Margins()
  {
    this(new Unit(0.0F, bf.L), new Unit(0.0F, bf.L), new Unit(0.0F, bf.L), new Unit(0.0F, bf.L));
  }

  /**
   * Arguments run left, right, top, bottom, unlike the field order; a null argument throws
   * NullPointerException inside init.
   */
  public Margins(Unit left, Unit right, Unit top, Unit bottom)
  {
    init(left, right, top, bottom);
  }

  /**
   * The given Units are stored as-is, not copied, so changes made through the caller's references
   * show up here; each side's Unit is then handed its own name.
   */
  private void init(Unit left, Unit right, Unit top, Unit bottom)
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

  public Unit getBottom()
  {
    return this.bottom;
  }

  public Unit getLeft()
  {
    return this.left;
  }

  public Unit getRight()
  {
    return this.right;
  }

  public Unit getTop() {
    return this.top; }

  @Override
  public String toString() { return cr.a(new String[] { "[Left=", getLeft().toString(), " Right=", getRight().toString(), " Top=", getTop().toString(), " Bottom=", getBottom().toString(), "]" }); }

  /**
   * Always returns true; the side's name goes along with the value.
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
