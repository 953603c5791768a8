package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.settings.DataMatrixSettings;

public class HeaderPlusSlashChecksum extends DataMatrixEncoder
{
  public HeaderPlusSlashChecksum(DataMatrixSettings options)
    {
      super(options);
    }

  @Override
  public String encode(String code)
  {
    if (StringUtil.isNullOrEmpty(code))
      {
	return null;
      }
    int offset = 0;
    int len = code.length();
    // Skip the message envelope header and trailer when present
    if (StringUtil.startsWith(code, "[)>\u001e06\u001d") && StringUtil.endsWith(code, "\u001e\u0004"))
      {
	offset += 7;
	len -= 9;
      }
    if ("+/".equals(StringUtil.substring(code, offset, 2)))
      {
	String calculatedChecksum = new HibcCheckCharCalculator(StringUtil.substring(code, offset, len - 1)).calculate();
	if ((calculatedChecksum == null || calculatedChecksum.charAt(0) != code.charAt(offset + len - 1)) &&
	    getOptions().isValidationEnabled())
          {
	    throw new BarCodeException("Incorrect checksum.");
          }
      }
    else
      {
	String prefixed = StringUtil.insertAt(code, offset, "+/");
	len += 2;
	String calculatedChecksum = new HibcCheckCharCalculator(StringUtil.substring(prefixed, offset, len)).calculate();
	if (calculatedChecksum == null && getOptions().isValidationEnabled())
	  {
            throw new BarCodeException("Incorrect checksum.");
          }
	code = StringUtil.insertAt(prefixed, offset + len, calculatedChecksum);
      }
    String result = super.encode(code);
    setCodeText(StringUtil.concatAll(new String[]{"*", code, "*"}));
    return result;
  }
}
