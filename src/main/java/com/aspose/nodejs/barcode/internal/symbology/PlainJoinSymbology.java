/*
 * Joins code and check digit by plain concatenation. Because it is an ArrayJoinSymbology subtype,
 * normalize ends up using length argument 5.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

@SuppressWarnings("javadoc")
public class PlainJoinSymbology extends ArrayJoinSymbology
{
  public PlainJoinSymbology(BarcodeSettings options)
    {
      super(options);
    }

  @Override
  public String joinParts(String left, String right)
    {
      return left + right;
    }
}
