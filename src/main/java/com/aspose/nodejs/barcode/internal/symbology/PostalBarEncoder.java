/*
 * Builds a UPC-A style module string from exactly eleven digits. normalize keeps digits, and
 * encode pads or cuts the result to eleven characters, lays out edge guard, six left patterns,
 * center guard and five right patterns, then adds a UPC-A check digit pattern before the closing
 * edge guard. The checksum mode decides whether the check digit is added or whether an exception
 * is thrown. The code text holds the eleven digits without the check digit.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PostalBarEncoder extends BaseSymbology
{
	public PostalBarEncoder(BarcodeSettings settings)
	{
		super(settings);
	}

	@Override
	protected String normalize(String input)
	{
		// With validation on, any character that the digit filter removes makes the call fail.
		String result = CodeTables.filter(input, CodeTables.DIGITS, 11);
		if (!StringUtil.equalsOrdinal(result, input) && getOptions().isValidationEnabled())
		{
			throw new BarCodeException(getInvalidMessage());
		}
		return result;
	}

	@Override
	public String encode(String input)
	{
		int codeLength = 11;
		String prefix = "";
		String code = normalize(input);

		// Short codes are padded on the right with '0' and long ones keep their first eleven
		// digits; for example "123" becomes "12300000000".
		if (code.length() > codeLength)
		{
			code = StringUtil.substring(code, 0, codeLength);
		}
		else
		{
			while (code.length() < codeLength)
			{
				code = StringUtil.concatObjects(new Object[] { code, TypeUtil.toCharString('0') });
			}
		}

		// Set before the check digit is computed, so the code text never contains it.
		setCodeText(code);
		// prefix is always empty here, so the left half starts directly with the edge guard.
		String left = StringUtil.concatAll(new String[] { prefix, CodeTables.EDGE_GUARD });

		// Digits 0..5 use LEFT_ODD_PATTERNS and digits 6..10 use RIGHT_PATTERNS, separated by
		// CENTER_GUARD. Each character must be '0'..'9' to index these tables.
		for (int i = 0; i < 6; i++)
		{
			left = StringUtil.concatAll(
					new String[] { left, CodeTables.LEFT_ODD_PATTERNS[code.charAt(i) - 48] });
		}

		String full = StringUtil.concatAll(new String[] { left, CodeTables.CENTER_GUARD });

		for (int i = 6; i < codeLength; i++)
		{
			full = StringUtil.concatAll(
					new String[] { full, CodeTables.RIGHT_PATTERNS[code.charAt(i) - 48] });
		}

		// This check uses BarcodeType.UPCA, not the configured symbology, and runs after the data
		// patterns are built.
		if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.usesDoubleChecksum(BarcodeType.UPCA))
		{
			throw new BarCodeException(
					StringUtil.format("Unable to use {0} symbology without checksum.", new Object[]{BarcodeType.UPCA}));
		}

		// DEFAULT and YES both add the check digit, which is computed over the eleven data digits
		// and encoded with RIGHT_PATTERNS, giving the right half six symbols.
		if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES)
		{
			Checksum checksum = new ChecksumFactory().createGenerationCalculator(BarcodeType.UPCA, code);
			if (checksum != null)
			{
				String checkDigit = checksum.calculate();
				if (checkDigit != null)
				{
					setChecksum(checkDigit);
					full = StringUtil.concatAll(
							new String[] { full, CodeTables.RIGHT_PATTERNS[checkDigit.charAt(0) - 48] });
				}
			}
		}
		// A second EDGE_GUARD closes the symbol, matching the opening one.
		return StringUtil.concatAll(new String[] { full, CodeTables.EDGE_GUARD });
	}
}
