/*
 * Interleaved-digit encoder whose display text is the code followed directly by the check digit.
 * For this type, normalize passes a length argument of 13 to the digit filter.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

public class ArrayJoinSymbology
  extends EncodedDigitSymbology
{
  public ArrayJoinSymbology(BarcodeSettings options)
    {
      super(options);
    }

  @Override
  public String joinParts(String left, String right)
    {
      return StringUtil.concatAll(new String[]{left, right});
    }
}
