/*
 * Encodes Code 39 text into a string with one symbol per bar or space. encode normalizes the
 * input, frames the data with '*' start and stop characters, and optionally puts a checksum
 * between the data and the stop character. encodeBars looks each character up in patternTable
 * through charToIndex and expands its ten bits into alternating bars and spaces. Code32 and
 * Code39Vin extend this class and call encode after computing their own check digits, and encode
 * skips its checksum for the VIN and CODE32 symbologies.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class Code39 extends BaseSymbology
{
	/**
	 * Holds 44 ten-bit values parsed from binary strings and indexed by charToIndex. The first
	 * character of each string becomes bit 9.
	 */
	protected static final int[] patternTable = { ObjectConverter.toInt16("0011001000", 2), ObjectConverter.toInt16("1000101000", 2), ObjectConverter.toInt16("0100101000", 2), ObjectConverter.toInt16("1100001000", 2),
			ObjectConverter.toInt16("0010101000", 2), ObjectConverter.toInt16("1010001000", 2), ObjectConverter.toInt16("0110001000", 2), ObjectConverter.toInt16("0001101000", 2),
			ObjectConverter.toInt16("1001001000", 2), ObjectConverter.toInt16("0101001000", 2), ObjectConverter.toInt16("1000100100", 2), ObjectConverter.toInt16("0100100100", 2),
			ObjectConverter.toInt16("1100000100", 2), ObjectConverter.toInt16("0010100100", 2), ObjectConverter.toInt16("1010000100", 2), ObjectConverter.toInt16("0110000100", 2),
			ObjectConverter.toInt16("0001100100", 2), ObjectConverter.toInt16("1001000100", 2), ObjectConverter.toInt16("0101000100", 2), ObjectConverter.toInt16("0011000100", 2),
			ObjectConverter.toInt16("1000100010", 2), ObjectConverter.toInt16("0100100010", 2), ObjectConverter.toInt16("1100000010", 2), ObjectConverter.toInt16("0010100010", 2),
			ObjectConverter.toInt16("1010000010", 2), ObjectConverter.toInt16("0110000010", 2), ObjectConverter.toInt16("0001100010", 2), ObjectConverter.toInt16("1001000010", 2),
			ObjectConverter.toInt16("0101000010", 2), ObjectConverter.toInt16("0011000010", 2), ObjectConverter.toInt16("1000110000", 2), ObjectConverter.toInt16("0100110000", 2),
			ObjectConverter.toInt16("1100010000", 2), ObjectConverter.toInt16("0010110000", 2), ObjectConverter.toInt16("1010010000", 2), ObjectConverter.toInt16("0110010000", 2),
			ObjectConverter.toInt16("0001110000", 2), ObjectConverter.toInt16("0000001110", 2), ObjectConverter.toInt16("0000011100", 2), ObjectConverter.toInt16("0011010000", 2),
			ObjectConverter.toInt16("1001010000", 2), ObjectConverter.toInt16("0000010110", 2), ObjectConverter.toInt16("0101010000", 2), ObjectConverter.toInt16("0000011010", 2) };

	/**
	 * Weight i is 2 to the power 9 - i, a one-bit mask for bit 9 - i of a pattern.
	 */
	protected final int[] elementWeights = { 512, 256, 128, 64, 32, 16, 8, 4, 2, 1 };

	protected static final String startChar = "*";

	protected static final String stopChar = "*";

	public Code39(BarcodeSettings settings)
	{
		super(settings);
	}

	/**
	 * Digits map to 0 to 9, and 'A' to 'Z' map to 10 to 35. Lower case is folded first, so 'a'
	 * gives 97 - 32 - 65 + 10 = 10, the same as 'A'. The eight symbols map to 36 to 43, and any
	 * other character returns -1.
	 */
	protected static int charToIndex(char c)
	{
		int ret = -1;
		if (CharUtils.isDecimalDigit(c))
		{
			ret = (short) c - 48;
		}
		else if (CharUtils.isLetter(c))
		{
			int intC = c;
			if (CharUtils.isLowerCase(c))
			{
				intC = intC - 32;
			}
			ret = intC - 65 + 10;
		}
		else
		{
			switch (c)
			{
			case '*':
				ret = 39;
				break;
			case '-':
				ret = 36;
				break;
			case '$':
				ret = 38;
				break;
			case '%':
				ret = 37;
				break;
			case ' ':
				ret = 42;
				break;
			case '.':
				ret = 40;
				break;
			case '+':
				ret = 41;
				break;
			case '/':
				ret = 43;
				break;
			}
		}
		return ret;
	}

	// the high five bits of a pattern give the bars, the low five the spaces
	protected String encodeBars(String text)
	{
		String dst = "";
		int pattern;
		for (char c : text.toCharArray())
		{
			pattern = patternTable[charToIndex(c)];
			// Each pass emits one bar and then one space, so every character yields ten symbols in
			// the order bar, space, bar, space.
			for (int i = 0; i < 5; i++)
			{
				// The mask keeps bit 9 - i and the shift moves it to bit 0, so the value is only 0
				// or 1. A 0 gives a '1' bar and a 1 gives a '2' bar. For example, with bit 7 set,
				// i = 2 gives (128 & p) >> 7 = 1 and emits '2'.
				switch ((this.elementWeights[i] & pattern) >> (9 - i))
				{
				case 0:
				case 2:
					dst += '1';
					break;
				case 1:
				case 3:
					dst += '2';
					break;
				}
				// The space uses bit 4 - i the same way: a clear bit gives '0' and a set bit gives
				// '*'.
				switch ((this.elementWeights[i + 5] & pattern) >> (4 - i))
				{
				case 0:
				case 2:
					dst += '0';
					break;
				case 1:
				case 3:
					dst += '*';
					break;
				}
			}
		}
		return dst;
	}

	@Override
	protected String normalize(String text)
	{
		// Neither '*' nor lower-case letters are in this allowed set.
		String res = CodeTables.filter(text, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%");
		if (!StringUtil.equalsOrdinal(res, text) && getOptions().isValidationEnabled())
		{
			throw new BarCodeException(this.getInvalidMessage());
		}
		return res;
	}

	@Override
	public String encode(String text)
	{
		// The raw input, not the normalized text, is stored as the codetext. Code32 replaces it
		// after this call returns.
		setCodeText(text);
		String code = this.normalize(text);
		String tmps = code;
		tmps = StringUtil.concatAll(startChar, tmps);
		// Only YES adds a check character here; DEFAULT does not. The checksum is computed on the
		// normalized data without the start character.
		if (getChecksumMode() == EnableChecksum.YES && !getOptions().getSymbology().equals(BarcodeType.VIN) && !getOptions().getSymbology().equals(BarcodeType.CODE32))
		{
			Checksum checksum = new ChecksumFactory().createGenerationCalculator(this.getOptions().getSymbology(), code);
			if (checksum != null)
			{
				String cs = checksum.calculate();
				if (cs != null)
				{
					setChecksum(cs);
					tmps = StringUtil.concat2(tmps, cs);
				}
			}
		}
		tmps = StringUtil.concat2(tmps, stopChar);
		// The whole framed string, start and stop characters included, goes through encodeBars,
		// where '*' maps to index 39.
		tmps = this.encodeBars(tmps);
		return tmps;
	}
}
