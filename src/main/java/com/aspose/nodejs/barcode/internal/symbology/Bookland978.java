/*
 * Turns the input into a digit string led by 978 or 979 and encodes it through the EAN-13 parent.
 * toBookland978 keeps only digits (length argument 12) and prepends 978 unless 978 or 979 already
 * leads. For example, "030640615" becomes "978030640615".
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

public class Bookland978 extends Ean13Barcode {

  private static final String prefix978 = "978";
  private static final String prefix979 = "979";

  public Bookland978(BarcodeSettings options)
    {
      super(options);
    }

  @Override
  public String encode(String code)
    {
      return super.encode(toBookland978(code));
    }

  public static String toBookland978(String code)
  {
    code = CodeTables.filter(code, CodeTables.DIGITS, 12);
    if (!code.startsWith(prefix978) && !code.startsWith(prefix979))
      {
	code = prefix978 + code;
      }
    return code;
  }

}
