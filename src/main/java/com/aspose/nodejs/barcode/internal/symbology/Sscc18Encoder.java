/*
 * Produces an SSCC-18 symbol through the EAN-14 parent. normalize takes the data after application
 * identifier "00" and filters it to digits with a limit of digitCount. buildDisplayText appends an
 * EAN-13 check digit and wraps the result as "(00)" plus the digits, and encode stores that text
 * as the code text and passes it to the parent encoder.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.settings.Code128Settings;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Sscc18Encoder extends Ean14Barcode
{
	public Sscc18Encoder(Code128Settings settings)
	{
		super(settings);
		// Parent field used by normalize as the digit limit; with the check digit the data grows
		// to eighteen digits.
		digitCount = 17;
	}

	@Override
	protected String normalize(String input)
	{
		String core = extractAiData(input, "00", "Wrong format of SSCC18 input string.");
		String normalized = CodeTables.filter(core, CodeTables.DIGITS, digitCount);

		// Compared with the extracted data, not the raw input, so the "00" prefix itself never
		// triggers this exception.
		if (!StringUtil.equalsOrdinal(normalized, core) && getOptions().isValidationEnabled())
		{
			throw new BarCodeException(getInvalidMessage());
		}

		return normalized;
	}

	private String buildDisplayText(String input)
	{
		String text = normalize(input);
		Checksum checksum = new ChecksumFactory().createGenerationCalculator(BarcodeType.EAN13, text);

		if (checksum != null)
		{
			String digit = checksum.calculate();
			if (digit != null)
			{
				// Only the first character of the calculated value is appended.
				text = StringUtil.concat(text, TypeUtil.toCharString(digit.charAt(0)));
			}
		}

		// "(" is inserted at 0 and then ")" at 3, after the two identifier digits; for example
		// digits D and check digit c give "(00)" + D + c.
		return StringUtil.insertAt(StringUtil.insertAt(StringUtil.concatAll(new String[] { "00", text }), 0, "("), 3,
				")");
	}

	@Override
	public String encode(String input)
	{
		setCodeText(buildDisplayText(input));
		// Passes getCodeText() to the parent rather than calling buildDisplayText a second time,
		// so the order of these two lines matters.
		return super.encode(getCodeText());
	}
}
