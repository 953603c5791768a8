/*
 * Encodes a digit string as narrow/wide bar elements. normalize keeps only digits, and encode sets
 * the code text, optionally appends a checksum, then joins the start pattern, one ten-element
 * pattern per digit and the stop pattern, each passed through NarrowWideConverter. Whether a
 * checksum is added, or its absence is an error, depends on the checksum mode and on whether the
 * symbology is IATA 2 of 5.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.encoding2.NarrowWideConverter;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class NarrowWideEncoder extends BaseSymbology
{
	/**
	 * Indexed by digit value, so entry 0 is used for '0' and entry 9 for '9'; every character to
	 * be encoded must be a digit.
	 */
	public static String[] PATTERNS = new String[] { "nnnnwnwnnn", "wnnnnnnnwn", "nnwnnnnnwn", "wnwnnnnnnn",
			"nnnnwnnnwn", "wnnnwnnnnn", "nnwnwnnnnn", "nnnnnnwnwn", "wnnnnnwnnn", "nnwnnnwnnn" };

	public NarrowWideEncoder(BarcodeSettings settings)
	{
		super(settings);
	}

	@Override
	protected String normalize(String input)
	{
		String result = CodeTables.filter(input, CodeTables.DIGITS);
		// With validation on, any character that the digit filter drops causes an exception
		// instead of being silently removed.
		if (!StringUtil.equalsOrdinal(result, input) && getOptions().isValidationEnabled())
		{
			throw new BarCodeException(getInvalidMessage());
		}
		return result;
	}

	@Override
	public String encode(String input)
	{
		String text = normalize(input);
		// The code text is set before any checksum is appended, so it holds only the normalized
		// digits.
		setCodeText(text);
		String encoded = NarrowWideConverter.encodeNarrowWide(startPattern());
		boolean matchesSymbology = getOptions().getSymbology().equals(BarcodeType.IATA_2_OF_5);

		// Under BarcodeType.IATA_2_OF_5, symbologies that require a double checksum cannot have the checksum turned
		// off.
		if (getChecksumMode() == EnableChecksum.NO
				&& matchesSymbology
				&& ChecksumFactory.usesDoubleChecksum(getOptions().getSymbology()))
		{
			// This check happens before any digit is encoded, so the call fails without producing
			// a partial pattern.
			throw new BarCodeException(
					StringUtil.format("Unable to use {0} symbology without checksum.", new Object[]{ getOptions().getSymbology() }));
		}

		// && binds tighter than ||, so YES always adds a checksum, DEFAULT adds one only for BarcodeType.IATA_2_OF_5,
		// and NO never does.
		if (getChecksumMode() == EnableChecksum.YES || matchesSymbology
				&& getChecksumMode() == EnableChecksum.DEFAULT)
		{
			Checksum checksum = new ChecksumFactory().createGenerationCalculator(getOptions().getSymbology(), text);
			if (checksum != null)
			{
				String checksumValue = checksum.calculate();
				if (checksumValue != null)
				{
					// The appended checksum is encoded through PATTERNS like the data, so it must
					// consist of digit characters.
					setChecksum(checksumValue);
					text = StringUtil.concat(text, checksumValue);
				}
			}
		}

		for (int i = 0; i < text.length(); i++)
		{
			// Subtracting 48, the code of '0', turns a digit character into its index; for example
			// '7' selects PATTERNS[7].
			encoded = StringUtil.concatAll(
					new String[] { encoded, NarrowWideConverter.encodeNarrowWide(PATTERNS[text.charAt(i) - 48]) });
		}

		// The stop pattern always closes the string, after the data and any checksum digits.
		return encoded + NarrowWideConverter.encodeNarrowWide(stopPattern());
	}

	public String startPattern()
	{
		return "wnwnnn";
	}

	public String stopPattern()
	{
		return "wnnnw";
	}
}
