/*
 * Interleaved-digit encoder that shows the check digit after a hyphen; for example, code "12345"
 * with checksum "6" displays "12345-6". All else is inherited.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

@SuppressWarnings("javadoc")
public class HyphenJoinSymbology
  extends EncodedDigitSymbology
{
  public HyphenJoinSymbology(BarcodeSettings options)
    {
      super(options);
    }

  @Override
  public String joinParts(String left, String right)
    {
      return StringUtil.concatAll(new String[]{left, "-", right});
    }
}
