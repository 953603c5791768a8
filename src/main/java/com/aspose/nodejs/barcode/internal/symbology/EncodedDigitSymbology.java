/*
 * Encodes a digit string as interleaved pairs: each pair of digits becomes one pattern, with odd
 * positions from the first digit's five-element pattern and even positions from the second's.
 * encode normalizes the input, pads it to an even length and may append a check digit. It then
 * turns each pair into elements through digitPattern and NarrowWideConverter and wraps the result
 * in the start and stop codes. Subclasses change how the check digit joins the display text
 * (joinParts) and, through type checks in normalize, the length argument given to the digit
 * filter.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.encoding2.NarrowWideConverter;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

@SuppressWarnings("javadoc")
public class EncodedDigitSymbology extends BaseSymbology {

  /**
   * Indexed by digit value; each entry has five elements, exactly two of them 'w'.
   */
  private final String[] digitPatterns = new String[] { "nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn" };

  private static final String startCode = "1010";

  private static final String stopCode = "201";

  public EncodedDigitSymbology(BarcodeSettings options)
    {
      super(options);
    }

  @Override
  protected String normalize(String code)
    {
      String tmpCode = StringUtil.EMPTY;
      // These checks run in order and a later match overwrites an earlier one. A
      // PlainJoinSymbology is also an ArrayJoinSymbology, so it first gets 13 and then 5.
      if (TypeUtil.isInstance(this, ModulusTenEncoder.class))
        {
	  tmpCode = CodeTables.filter(code, CodeTables.DIGITS, 9);
        }
      if (TypeUtil.isInstance(this, ArrayJoinSymbology.class))
        {
	  tmpCode = CodeTables.filter(code, CodeTables.DIGITS, 13);
        }
      if (TypeUtil.isInstance(this, PlainJoinSymbology.class))
        {
	  tmpCode = CodeTables.filter(code, CodeTables.DIGITS, 5);
        }
      // Empty here means no subclass branch applied or the filter yielded nothing, so the filter
      // is run again without a length argument.
      if (StringUtil.equalsOrdinal(tmpCode, StringUtil.EMPTY))
        {
	  tmpCode = CodeTables.filter(code, CodeTables.DIGITS);
        }
      // If filtering removed or changed any character, this throws only when validation is
      // enabled; otherwise the filtered digits are used as they are.
      if (!StringUtil.equalsOrdinal(tmpCode, code) && getOptions().isValidationEnabled())
        {
	  throw new BarCodeException(getInvalidMessage());
        }
      return tmpCode;
    }

  @Override
  public String encode(String code)
    {
      String tmpCode = normalize(code);
      setCodeText(tmpCode);
      boolean typeInter = getOptions().getSymbology().equals(BarcodeType.ITF6);
      boolean typeIndus = getOptions().getSymbology().equals(BarcodeType.ITF14);
      boolean typeMatr = getOptions().getSymbology().equals(BarcodeType.OPC);
      // YES forces a checksum for every type; DEFAULT adds one only for ITF6, ITF14 and OPC.
      boolean needChecksum = (getChecksumMode() == EnableChecksum.YES ||
			       (typeIndus && getChecksumMode() == EnableChecksum.DEFAULT) ||
			       (typeInter && getChecksumMode() == EnableChecksum.DEFAULT) ||
			       (typeMatr && getChecksumMode() == EnableChecksum.DEFAULT));
      // Example: "1234" with a checksum is padded to "01234" so that the check digit makes six
      // digits; "123" without a checksum becomes "0123".
      boolean needSymbol = (tmpCode.length() % 2 == 1);
      // Digits are encoded in pairs, so pad to an even length including the checksum digit
      if ((!needChecksum && needSymbol) || (needChecksum && !needSymbol))
        {
	  tmpCode = '0' + tmpCode;
        }
      if (needChecksum)
        {
	  Checksum calculator = new ChecksumFactory().createGenerationCalculator(getOptions().getSymbology(), tmpCode);
	  if (calculator != null)
            {
	      String c = calculator.calculate();
	      if (c != null)
                {
		  setChecksum(c);
		  tmpCode += c;
                }
            }
        }
      // The display text is rebuilt from the normalized code, without the padding zero, and the
      // checksum, joined by the subclass hook.
      setCodeText(joinParts(getCodeText(), getChecksum()));
      String encoded = "";
      for (int x = 0; x < tmpCode.length(); x += 2)
        {
	  // Two ASCII digits give a value from 0 to 99; for example "47" gives 47.
	  int i = 10 * (tmpCode.charAt(x) - '0') + tmpCode.charAt(x + 1) - '0';
	  String pattern = digitPattern(i);
	  encoded += NarrowWideConverter.encodeNarrowWide(pattern);
        }
      // The start and stop codes are added after all pairs, as raw strings that do not go through
      // the converter.
      encoded = startCode + encoded;
      return encoded + stopCode;
    }

  /**
   * Hook for subclasses. The base keeps only the left part, so the check digit does not show in
   * the display text.
   */
  public String joinParts(String leftPart, String rightPart)
    {
      return leftPart;
    }

  // Interleaves the patterns of the two digits of a pair
  private String digitPattern(int i)
    {
      // Example for i = 47: "nnwnw" and "nnnww" interleave to "nnnnwnnwww", ten elements per pair.
      String result = "";
      String a = digitPatterns[i / 10];
      String b = digitPatterns[i % 10];
      for (int x = 0; x < a.length(); x++)
        {
	  result = StringUtil.concatAll(new String[]{result, CharUtils.charToString(a.charAt(x)), CharUtils.charToString(b.charAt(x))});
        }
      return result;
  }
}
