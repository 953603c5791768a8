/*
 * Pdf417Encoder subclass whose isValid accepts only non-null dimensions with non-negative columns
 * and rows and at most 99998 rows. The constructor passes its options straight to the parent.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.settings.BarcodeParams;

@SuppressWarnings("javadoc")
public class BoundedSymbology extends Pdf417Encoder
{
  private static final int maxValue = 99998;

  @Override
  protected boolean isValid()
    {
      return (dimensions != null &&
	      dimensions.getColumns() >= 0 &&
	      dimensions.getRows() >= 0 &&
	      dimensions.getRows() <= BoundedSymbology.maxValue);
    }

  public BoundedSymbology(BarcodeParams options)
    {
      super(options);
    }
}
