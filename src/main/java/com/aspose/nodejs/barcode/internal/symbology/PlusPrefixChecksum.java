package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.DataMatrixSettings;

public class PlusPrefixChecksum extends DataMatrixEncoder
{
  public PlusPrefixChecksum(DataMatrixSettings options)
    {
      super(options);
    }

  @Override
  public String encode(String code)
  {
    // Null or empty input produces no symbol at all.
    if (StringUtil.isNullOrEmpty(code))
    {
      return null;
    }
    // A leading '+' means the last character is taken as a supplied check digit and verified
    // against the HIBC mod 43 check of everything before it. A mismatch only throws when a checksum is
    // required.
    if (code.charAt(0) == '+')
    {
      String calculatedChecksum = new HibcCheckCharCalculator(StringUtil.substring(code, 0, code.length() - 1)).calculate();
      if ((calculatedChecksum == null || calculatedChecksum.charAt(0) != code.charAt(code.length() - 1)) &&
        getOptions().isValidationEnabled())
      {
	throw new BarCodeException("Incorrect checksum.");
      }
    }
    else
    {
      // Otherwise '+' is prepended and the computed digit appended.
      String prefixed = StringUtil.concatObjects(new Object[]{TypeUtil.charToString('+'), code});
      String calculatedChecksum = new HibcCheckCharCalculator(prefixed).calculate();
      if (calculatedChecksum == null && getOptions().isValidationEnabled())
      {
	    throw new BarCodeException("Incorrect checksum.");
      }
      code = StringUtil.concat2(prefixed, calculatedChecksum);
    }
    String result = super.encode(code);
    // Set after super.encode so the starred text, including '+' and check digit, is what remains.
    setCodeText(StringUtil.concatAll(new String[]{"*", code, "*"}));
    return result;
  }
}
