package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

/**
 * Code 39 Full ASCII: every ASCII character is written with the Code 39 set, characters outside
 * it as a pair of a shift ('$', '%', '/' or '+') and a letter, so 'a' becomes "+A" and NUL "%U".
 */
public class AbstractLinearEncoder extends Code39
{
	// Code 39 form of ASCII 0 to 127
	private static final String[] FULL_ASCII = new String[128];

	static
	{
		String punctuation = "!\"#$%&'()*+,";
		for (int c = 1; c <= 26; c++)
		{
			FULL_ASCII[c] = "$" + (char) ('A' + c - 1);
		}
		FULL_ASCII[0] = "%U";
		for (int c = 27; c <= 31; c++)
		{
			FULL_ASCII[c] = "%" + (char) ('A' + c - 27);
		}
		for (int i = 0; i < punctuation.length(); i++)
		{
			FULL_ASCII[punctuation.charAt(i)] = "/" + (char) ('A' + i);
		}
		FULL_ASCII[' '] = " ";
		FULL_ASCII['-'] = "-";
		FULL_ASCII['.'] = ".";
		FULL_ASCII['/'] = "/O";
		FULL_ASCII[':'] = "/Z";
		String shifted = ";<=>?";
		for (int i = 0; i < shifted.length(); i++)
		{
			FULL_ASCII[shifted.charAt(i)] = "%" + (char) ('F' + i);
		}
		FULL_ASCII['@'] = "%V";
		String brackets = "[\\]^_";
		for (int i = 0; i < brackets.length(); i++)
		{
			FULL_ASCII[brackets.charAt(i)] = "%" + (char) ('K' + i);
		}
		FULL_ASCII['`'] = "%W";
		for (int c = 0; c < 26; c++)
		{
			FULL_ASCII['0' + c % 10] = String.valueOf((char) ('0' + c % 10));
			FULL_ASCII['A' + c] = String.valueOf((char) ('A' + c));
			FULL_ASCII['a' + c] = "+" + (char) ('A' + c);
		}
		String braces = "{|}~";
		for (int i = 0; i < braces.length(); i++)
		{
			FULL_ASCII[braces.charAt(i)] = "%" + (char) ('P' + i);
		}
		FULL_ASCII[127] = "%T";
	}

	public AbstractLinearEncoder(BarcodeSettings settings)
	{
		super(settings);
	}

	// keeps ASCII; anything else is dropped, or throws when validation is on
	@Override
	protected String normalize(String text)
	{
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) < 128)
			{
				result.append(text.charAt(i));
			}
		}
		if (result.length() != text.length() && getOptions().isValidationEnabled())
		{
			throw new BarCodeException(getInvalidMessage());
		}
		return result.toString();
	}

	@Override
	public String encode(String text)
	{
		setCodeText(text);
		String code = normalize(text);
		StringBuilder symbol = new StringBuilder(startChar);
		for (int i = 0; i < code.length(); i++)
		{
			symbol.append(FULL_ASCII[code.charAt(i)]);
		}
		// As in Code39, the check character is added only for YES. It is computed on the text
		// itself and is one of the Code 39 characters.
		if (getChecksumMode() == EnableChecksum.YES)
		{
			Checksum checksum = new ChecksumFactory().createGenerationCalculator(getOptions().getSymbology(), code);
			String cs = checksum == null ? null : checksum.calculate();
			if (cs != null)
			{
				setChecksum(cs);
				symbol.append(cs);
			}
		}
		symbol.append(stopChar);
		return encodeBars(symbol.toString());
	}
}
