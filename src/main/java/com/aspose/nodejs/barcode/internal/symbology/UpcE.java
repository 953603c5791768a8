/*
 * Encodes a UPC-E number. normalize and encode reduce the digits to a seven-character text: a
 * number-system digit followed by six data digits. expandUpcE rebuilds the eleven-digit form, the
 * check digit is computed from it, and the check digit together with the number-system digit
 * selects a row of odd and even parity. The six data digits are emitted after the edge guard with
 * the left odd or even patterns, so the check digit appears only through the parity choice.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class UpcE extends BaseSymbology
{
	/**
	 * Rows are indexed by the check digit. Table A is used unless the number-system digit is '1'.
	 * Each row of table B is the row of table A at the same index with O and E swapped.
	 */
	private String[] parityTableA = { "EEEOOO", "EEOEOO", "EEOOEO", "EEOOOE", "EOEEOO", "EOOEEO", "EOOOEE", "EOEOEO", "EOEOOE", "EOOEOE" };
	private String[] parityTableB = { "OOOEEE", "OOEOEE", "OOEEOE", "OOEEEO", "OEOOEE", "OEEOOE", "OEEEOO", "OEOEOE", "OEOEEO", "OEEOEO" };
	private static final int codeLength = 6;

	public UpcE(BarcodeSettings settings)
	{
		super(settings);
	}

	@Override
	protected String normalize(String text)
	{
		// The length passed to the filter is 7 by default. It is 6 when the text is exactly six
		// characters long, or longer than six without a leading '0' or '1'; for "2345678" it is 6.
		int targetLength = UpcE.codeLength + 1;
		if (text.length() > UpcE.codeLength && text.charAt(0) != '0' && text.charAt(0) != '1')
		{
			targetLength = UpcE.codeLength;
		}
		if (text.length() == UpcE.codeLength)
		{
			targetLength = UpcE.codeLength;
		}
		String res = CodeTables.filter(text, CodeTables.DIGITS, targetLength);
		if (!StringUtil.equalsOrdinal(res, text) && getOptions().isValidationEnabled())
		{
			throw new BarCodeException(this.getInvalidMessage());
		}
		return res;
	}

	@Override
	public String encode(String codeText)
	{
		char check = 0;
		String result = "";
		boolean parity = false;
		String text = this.normalize(codeText);
		// When normalize returns only digits, this step always ends with seven digits. Text longer
		// than seven is cut to six and then prefixed with '0'. Shorter text is padded with '0' to
		// six, and six digits get a leading '0'. For example, "12345" becomes "123450" and then
		// "0123450".
		if (text.length() > UpcE.codeLength + 1)
		{
			text = StringUtil.substring(text, 0, UpcE.codeLength);
		}
		else
		{
			while (text.length() < UpcE.codeLength)
			{
				text = StringUtil.concat2(text, TypeUtil.charAsString('0'));
			}
		}
		if (text.length() == UpcE.codeLength)
		{
			text = StringUtil.concatObjects(TypeUtil.charAsString('0'), text);
		}
		setCodeText(text);
		// Only a leading '1' selects parityTableB.
		if (text.charAt(0) == '1')
		{
			parity = true;
		}
		String textToChecksum = this.expandUpcE(text);
		//generate checksum
		if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.usesDoubleChecksum(this.getOptions().getSymbology()))
		{
			throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", this.getOptions().getSymbology()));
		}

		if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES)
		{
			Checksum checksum = new ChecksumFactory().createGenerationCalculator(this.getOptions().getSymbology(), textToChecksum);
			if (checksum != null)
			{
				String cs = checksum.calculate();
				if (cs != null)
				{
					setChecksum(cs);
					check = cs.charAt(0);
				}
			}
			// With DEFAULT or YES a check digit is required. check is still 0 when the factory or
			// calculate returns null.
			if (check == 0)
			{
				throw new BarCodeException("Unable to calculate checksum for UPC-E.");
			}
		}
		//build barcode
		String pattern = "";
		// Subtracting '0' turns the check character into its digit 0 to 9, which is the row index.
		// A check of '5' with number system '0' selects "EOOEEO", so data digits 1, 4 and 5 use
		// the even patterns and digits 2, 3 and 6 use the odd ones.
		int pind = check - '0';
		if (!parity)
		{
			pattern = parityTableA[pind];
		}
		else
		{
			pattern = parityTableB[pind];
		}
		String result2 = StringUtil.concat2(result, CodeTables.EDGE_GUARD);
		// Index 0 is the number-system digit and is not drawn. text.charAt(i) for i = 1 to 6 pairs
		// with pattern.charAt(i - 1).
		for (int i = 1; i < UpcE.codeLength + 1; i++)
		{
			if (pattern.charAt(i - 1) == 'O')
			{
				result2 = StringUtil.concat2(result2, CodeTables.LEFT_ODD_PATTERNS[text.charAt(i) - '0']);
			}
			else if (pattern.charAt(i - 1) == 'E')
			{
				result2 = StringUtil.concat2(result2, CodeTables.LEFT_EVEN_PATTERNS[text.charAt(i) - '0']);
			}
		}
		// No right half follows: the result ends with the center guard and a '1'.
		result2 = StringUtil.concat2(result2, StringUtil.concatObjects(CodeTables.CENTER_GUARD, TypeUtil.charAsString('1')));
		return result2;
	}

	// expands the 7-digit UPC-E text to the form used for the checksum
	private String expandUpcE(String text)
	{
		String result = "";
		// Only seven-character texts whose number system is '0' or '1' are expanded. For anything
		// else the method returns "", and that empty text is what the checksum calculator
		// receives.
		if ((text.charAt(0) != '0' && text.charAt(0) != '1') || text.length() != UpcE.codeLength + 1)
		{
			return "";
		}
		// The last digit decides where the zeros go, and each branch builds eleven characters. For
		// "0123452" the last digit 2 gives 0, 1, 2, then 2, then "0000", then 3, 4, 5, which is
		// "01220000345".
		switch (text.charAt(UpcE.codeLength))
		{
		case '0':
		case '1':
		case '2':
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(0)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(1)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(2)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(6)));
			result = StringUtil.concat2(result, "0000");
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(3)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(4)));
			result = StringUtil.concatObjects(result, TypeUtil.charAsString(text.charAt(5)));
			break;
		case '3':
			// A fourth character of 0, 1 or 2 returns "" here. Otherwise "0124563" becomes
			// "01240000056".
			if (text.charAt(3) == '0' || text.charAt(3) == '1' || text.charAt(3) == '2')
			{
				return "";
			}
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(0)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(1)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(2)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(3)));
			result = StringUtil.concat2(result, "00000");
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(4)));
			result = StringUtil.concatObjects(result, TypeUtil.charAsString(text.charAt(5)));
			break;
		// The first five characters are kept, then five zeros, then the sixth character.
		case '4':
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(0)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(1)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(2)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(3)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(4)));
			result = StringUtil.concat2(result, "00000");
			result = StringUtil.concatObjects(result, TypeUtil.charAsString(text.charAt(5)));
			break;
		// All six leading characters are kept, then four zeros, then the last digit.
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(0)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(1)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(2)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(3)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(4)));
			result = StringUtil.concat2(result, TypeUtil.charAsString(text.charAt(5)));
			result = StringUtil.concat2(result, "0000");
			result = StringUtil.concatObjects(result, TypeUtil.charAsString(text.charAt(6)));
			break;
		}
		return result;
	}
}
