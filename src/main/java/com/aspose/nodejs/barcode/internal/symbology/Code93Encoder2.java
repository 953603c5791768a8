package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

/**
 * Code 93: each character is nine modules, written as '1' for a bar module and '0' for a space
 * module. The two check characters C and K are always added, then the stop character and the
 * termination bar.
 */
public class Code93Encoder2 extends BaseSymbology
{
	private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

	// The 43 characters of ALPHABET, then the shifts ($), (%), (/), (+) and the start / stop
	// character.
	private static final String[] PATTERNS = { "100010100", "101001000", "101000100", "101000010", "100101000",
			"100100100", "100100010", "101010000", "100010010", "100001010", "110101000", "110100100", "110100010",
			"110010100", "110010010", "110001010", "101101000", "101100100", "101100010", "100110100", "100011010",
			"101011000", "101001100", "101000110", "100101100", "100010110", "110110100", "110110010", "110101100",
			"110100110", "110010110", "110011010", "101101100", "101100110", "100110110", "100111010", "100101110",
			"111010100", "111010010", "111001010", "101101110", "101110110", "110101110", "100100110", "111011010",
			"111010110", "100110010", "101011110" };

	private static final String[] SHIFTS = { "($)", "(%)", "(/)", "(+)" };

	private static final int START_STOP = 47;

	public Code93Encoder2(BarcodeSettings settings)
	{
		super(settings);
	}

	@Override
	protected String normalize(String text)
	{
		String res = CodeTables.filter(text, ALPHABET);
		if (!StringUtil.equalsOrdinal(res, text) && getOptions().isValidationEnabled())
		{
			throw new BarCodeException(this.getInvalidMessage());
		}
		return res;
	}

	@Override
	public String encode(String text)
	{
		setCodeText(text);
		String code = this.normalize(text);
		Checksum checksum = new ChecksumFactory().createGenerationCalculator(BarcodeType.CODE93, code);
		String checkCharacters = checksum == null ? null : checksum.calculate();
		if (checkCharacters != null)
		{
			setChecksum(checkCharacters);
		}

		MutableStringBuilder bars = new MutableStringBuilder();
		bars.append(PATTERNS[START_STOP]);
		appendCharacters(bars, code);
		if (checkCharacters != null)
		{
			appendCharacters(bars, checkCharacters);
		}
		bars.append(PATTERNS[START_STOP]);
		// the termination bar
		bars.append('1');
		return bars.toString();
	}

	// The shifts come as their three-character escapes, as the check calculation writes them.
	private static void appendCharacters(MutableStringBuilder bars, String text)
	{
		int i = 0;
		while (i < text.length())
		{
			int shift = -1;
			for (int s = 0; s < SHIFTS.length; s++)
			{
				if (StringUtil.startsWith(text.substring(i), SHIFTS[s]))
				{
					shift = s;
				}
			}
			if (shift >= 0)
			{
				bars.append(PATTERNS[ALPHABET.length() + shift]);
				i += 3;
			}
			else
			{
				bars.append(PATTERNS[ALPHABET.indexOf(text.charAt(i))]);
				i++;
			}
		}
	}
}
