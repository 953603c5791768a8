/*
 * Prefixes the digits with 977 and encodes them through the EAN-13 parent. With 8 digits the last
 * one is dropped first. 977 is added when it is missing or when exactly 7 digits remain. Example:
 * "1234-5679" gives "12345679", then "1234567", then "9771234567", before a final digit filter
 * with length argument 12.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

public class Issn977 extends Ean13Barcode {

  private static final String prefix977 = "977";

  public Issn977(BarcodeSettings options)
    {
      super(options);
    }

  @Override
  public String encode(String code)
    {
      return super.encode(toIssn977(code));
    }

  public static String toIssn977(String code)
  {
    code = CodeTables.filter(code, CodeTables.DIGITS);
    if (code.length() == 8)
      {
	code = StringUtil.substring(code, 0, 7);
      }
    if (!StringUtil.startsWith(code, prefix977) || code.length() == 7)
      {
	code = StringUtil.concatAll(new String[]{prefix977, code});
      }
    code = CodeTables.filter(code, CodeTables.DIGITS, 12);
    return code;
  }

}
