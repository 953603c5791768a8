/*
 * Encodes Code 32 through the Code39 encoder. The 8- or 9-digit input is validated and completed
 * with its check digit. It is then read as one decimal number and rewritten as six base-32
 * characters, which Code39.encode turns into bars. Code39.encode skips its own checksum for
 * CODE32, so the only check digit is the one computed here.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Code32 extends Code39
{
	public Code32(BarcodeSettings settings)
	{
		super(settings);
	}

	@Override
	public String encode(String text)
	{
		validateInput(text);
		int n;
		//generate checksum
		String normalizedCode = text;
		if (normalizedCode.length() == 8)
		{
			Checksum checksum = new ChecksumFactory().createGenerationCalculator(this.getOptions().getSymbology(), normalizedCode);
			if (checksum != null)
			{
				String check = checksum.calculate();
				if (check != null)
				{
					setChecksum(check);
					normalizedCode = StringUtil.concat2(normalizedCode, check);
				}
			}
		}
		else
		{
			// A nine-digit input has already passed validateInput, so its last digit is the
			// verified check digit.
			setChecksum(CharUtils.charToString(normalizedCode.charAt(8)));
		}

		// convert the decimal number into six base-32 digits
		n = IntFormatter.parseDecimal(normalizedCode);
		// Nine digits are at most 999,999,999, which is below 32^6 = 1,073,741,824, so an int and
		// six base-32 digits are enough. For n = 100 the loop leaves tmps[1] = 3 (100 / 32) and
		// tmps[0] = 4 (the remainder), and all the other digits are 0.
		int faktor = 33554432; //32^5
		int[] tmps = new int[6];
		for (int i = 5; i >= 0; i--)
		{
			tmps[i] = n / faktor;
			n = n % faktor;
			faktor = faktor / 32;
		}
		String alphabet = "0123456789BCDFGHJKLMNPQRSTUVWXYZ";
		String tmps2 = "";
		for (int i = 5; i >= 0; i--)
		{
			tmps2 = StringUtil.concat2(tmps2, TypeUtil.charAsString(alphabet.charAt(tmps[i])));
		}
		tmps2 = super.encode(tmps2);
		// This must come after super.encode, which stores the base-32 text as codetext. The result is
		// "A", the eight digits, and the check digit.
		setCodeText(StringUtil.concatObjects("A", StringUtil.substring(text, 0, 8), TypeUtil.charAsString(getChecksum().charAt(0))));
		return tmps2;
	}

	private void validateInput(String text)
	{
		// Together with the digits check, this length rule keeps charAt(8) in encode and the
		// substring of the first eight characters in range.
		if (text.length() != 8 && text.length() != 9)
		{
			throw new BarCodeException("Incorrect codetext for Code32 symbology. Input string must consist of 8 or 9 (with checksum) digits.");
		}
		if (!DataTranscoder.isDigits(text))
		{
			throw new BarCodeException("Incorrect codetext for Code32 symbology. Input string must consist of 8 or 9 (with checksum) digits.");
		}
		if (text.length() == 9)
		{
			// The check digit is recomputed for BarcodeType.CODE32 from the first eight digits.
			// Only its first character is compared with the ninth digit.
			Checksum checksum = new ChecksumFactory().createGenerationCalculator(BarcodeType.CODE32, StringUtil.substring(text, 0, 8));
			if (checksum.calculate().charAt(0) != text.charAt(8))
			{
				throw new BarCodeException(StringUtil.concatObjects("Incorrect check digit for Code32. Correct check digit is ", TypeUtil.charAsString(checksum.calculate().charAt(0)), "."));
			}
		}
	}

}
