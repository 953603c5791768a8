/*
 * Checks codetext and reduces it to the digits that the inherited digit symbology encodes; this
 * class only fixes the digit count at 13, forces the checksum mode and joins a left and an
 * optional right part.
 */
package com.aspose.nodejs.barcode.internal.encoders;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.symbology.EncodedDigitSymbology;

/**
 * Deutsche Post Leitcode: 13 digits and the check digit, which is always added, as Interleaved 2 of 5.
 */
public class DeutschePostLeitcodeEncoder extends EncodedDigitSymbology
{
	private static final int DIGITS = 13;

	public DeutschePostLeitcodeEncoder(BarcodeSettings options)
	{
		super(options);
	}

	@Override
	public EnableChecksum getChecksumMode()
	{
		// YES is returned unconditionally, so no setting can turn the check digit off.
		return EnableChecksum.YES;
	}

	@Override
	protected String normalize(String code)
	{
		String digits = CodeTables.filter(code, CodeTables.DIGITS);
		// An input such as "12-345" filters to "12345", which differs from the input and so fails
		// even before the length test; with validation off the digits are passed on whatever their
		// count.
		if ((digits.length() != DIGITS || !StringUtil.equalsOrdinal(digits, code)) && getOptions().isValidationEnabled())
		{
			throw new BarCodeException(StringUtil.format("{0} The codetext must have {1} digits.", new Object[]{getInvalidMessage(), DIGITS}));
		}
		return digits;
	}

	@Override
	public String joinParts(String leftPart, String rightPart)
	{
		// With no right part the left part comes back as it is.
		return rightPart == null ? leftPart : StringUtil.concat2(leftPart, rightPart);
	}
}
