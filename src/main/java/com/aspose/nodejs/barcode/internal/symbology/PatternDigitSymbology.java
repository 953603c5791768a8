/*
 * Encodes each digit on its own as a fixed 12-character pattern and may append a check digit
 * first. normalize keeps only digits and throws on any removed character when validation is
 * enabled. encode then joins the start code, one pattern per digit and the stop code.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

@SuppressWarnings("javadoc")
public class PatternDigitSymbology extends BaseSymbology
{
  /**
   * Indexed by digit value, so entry k holds the pattern for digit k.
   */
  private static final String[] digitPatterns = new String[] { "100100100100", "100100100110", "100100110100", "100100110110",
    "100110100100", "100110100110", "100110110100", "100110110110", "110100100100", "110100100110" };

  public static final String startCode = "110";

  public static final String stopCode = "1001";

  public PatternDigitSymbology(BarcodeSettings options)
    {
      super(options);
    }

  @Override
  protected String normalize(String code)
    {
      String normalizedCode = CodeTables.filter(code, CodeTables.DIGITS);
      if (!StringUtil.equalsOrdinal(normalizedCode, code) && getOptions().isValidationEnabled())
        {
	  throw new BarCodeException(getInvalidMessage());
        }
      return normalizedCode;
    }

  @Override
  public String encode(String code)
    {
      String tempCode = normalize(code);
      // Set before any checksum is added, so the display text holds only the normalized digits.
      setCodeText(tempCode);
      String codeHolder = PatternDigitSymbology.startCode;
      // Both YES and DEFAULT add a check digit. If the factory has no calculator for this type, or
      // the calculator returns null, no digit is added.
      if (getChecksumMode() != EnableChecksum.NO)
        {
	  Checksum calculator = new ChecksumFactory().createGenerationCalculator(getOptions().getSymbology(), tempCode);
	  if (calculator != null)
            {
	      String checkDigit = calculator.calculate();
	      if (checkDigit != null)
                {
		  setChecksum(checkDigit);
		  tempCode = StringUtil.concat2(tempCode, checkDigit);
                }
            }
        }
      for (int index = 0; index < tempCode.length(); index++)
        {
	  // Example: "12" gives "110" + digitPatterns[1] + digitPatterns[2] + "1001", 31 characters in
	  // all.
	  codeHolder = StringUtil.concat2(codeHolder, PatternDigitSymbology.digitPatterns[tempCode.charAt(index) - '0']);
        }
      return StringUtil.concatAll(new String[]{codeHolder, PatternDigitSymbology.stopCode});
    }

}
