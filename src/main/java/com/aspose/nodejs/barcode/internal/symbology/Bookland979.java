/*
 * Like the 978 variant, but only 979 counts as an existing prefix, so any other start gets 979
 * added: "978123" becomes "979978123". The digit filter gets a length argument of 12 before the
 * prefix check.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

public class Bookland979 extends Ean13Barcode {

  private static final String prefix979 = "979";

  public Bookland979(BarcodeSettings options)
    {
      super(options);
    }

  @Override
  public String encode(String code)
    {
      return super.encode(toBookland979(code));
    }

  public static String toBookland979(String code)
  {
    code = CodeTables.filter(code, CodeTables.DIGITS, 12);
    if (!StringUtil.startsWith(code, prefix979))
      {
	code = StringUtil.concatAll(new String[]{prefix979, code});
      }
    return code;
  }

}
