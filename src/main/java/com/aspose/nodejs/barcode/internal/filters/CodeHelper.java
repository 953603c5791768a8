/*
 * Converts strings of four-state bar letters (T, D, A, F) into characters of a 36-symbol alphabet,
 * and computes or checks a check character over such text. Each group of four letters is looked up
 * in PATTERNS, and its index picks the ALPHABET character. The check character comes from two
 * weighted sums taken mod 6, which select a row and a column in GROUPS.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class CodeHelper
{
	/**
	 * WEIGHTS_A gives each ALPHABET position a row weight in blocks of six (1..5, then 0).
	 * WEIGHTS_B gives a column weight that cycles 1..5, 0.
	 */
	private static final int[] WEIGHTS_A = { 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 0, 0, 0, 0, 0, 0 };
	private static final int[] WEIGHTS_B = { 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0 };
	private static final String[] GROUPS = { "012345", "6789AB", "CDEFGH", "IJKLMN", "OPQRST", "UVWXYZ" };
	/**
	 * Entry i here corresponds to ALPHABET.charAt(i), so the two tables must keep the same length
	 * and order.
	 */
	private static final String[] PATTERNS = { "TTFF", "TDAF", "TDFA", "DTAF", "DTFA", "DDAA", "TADF", "TFTF", "TFDA",
			"DATF", "DADA", "DFTA", "TAFD", "TFAD", "TFFT", "DAAD", "DAFT", "DFAT", "ATDF", "ADTF", "ADDA", "FTTF",
			"FTDA", "FDTA", "ATFD", "ADAD", "ADFT", "FTAD", "FTFT", "FDAT", "AADD", "AFTD", "AFDT", "FATD", "FADT",
			"FFTT" };

	public static String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public static String encodeText(String text, boolean fromStart)
	{
		return encodeTextWithOrder(text, fromStart, false);
	}

	// Maps each group of four bar symbols to the matching character of ALPHABET
	public static String encodeTextWithOrder(String text, boolean fromStart, boolean reverse)
	{
		MutableStringBuilder result = new MutableStringBuilder();

		// With reverse set, the letters are read back to front before grouping.
		if (reverse)
		{
			MutableStringBuilder reversed = new MutableStringBuilder();
			for (int i = text.length() - 1; i >= 0; i--)
			{
				reversed.append(text.charAt(i));
			}

			text = reversed.toString();
		}

		// When fromStart is false, the first and last letters are left out and only the inner ones
		// are grouped.
		int start = fromStart ? 0 : 1;
		int end = fromStart ? text.length() : text.length() - 1;

		for (int s = start; s < end;)
		{
			String chunk = StringUtil.substring(text, s, MathHelper.min(4, end - s));

			// A trailing group shorter than four letters is dropped without error.
			if (chunk.length() < 4)
			{
				break;
			}

			boolean found = false;

			for (int i = 0; i < PATTERNS.length; i++)
			{
				if (StringUtil.equalsOrdinal(chunk, PATTERNS[i]))
				{
					result.append(ALPHABET.charAt(i));
					found = true;
					break;
				}
			}

			// One unknown four-letter group empties the whole result. For example, "TTFFTDAF"
			// gives "01", but "TTFFXXXX" gives "".
			if (!found)
			{
				return "";
			}

			s += 4;
		}

		return result.toString();
	}

	public static char computeCheckChar(String str)
	{
		int sumA = 0;
		int sumB = 0;

		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			int pos = StringUtil.indexOfChar(ALPHABET, c);

			// Characters not found in ALPHABET add nothing to either sum.
			if (pos >= 0)
			{
				sumA += WEIGHTS_A[pos];
				sumB += WEIGHTS_B[pos];
			}
		}

		// A remainder of 0 maps to 6, so both indices are 1..6. For "A" (position 10), sumA is 2
		// and sumB is 5, which picks GROUPS[1].charAt(4) = 'A'.
		int groupA = sumA % 6;
		int groupB = sumB % 6;
		int rowIndexA = (groupA == 0) ? 6 : groupA;
		int colIndexB = (groupB == 0) ? 6 : groupB;

		return GROUPS[rowIndexA - 1].charAt(colIndexB - 1);
	}

	public static boolean hasValidCheckChar(String text)
	{
		if ((text == null) || "".equals(StringUtil.trim(text)))
		{
			return false;
		}

		// The last character is taken as the check character and the rest as data. A one-character
		// text has no check character and always fails, as do null and blank text.
		String data = (text.length() > 1) ?
				StringUtil.substring(text, 0, text.length() - 1) :
					text;
		String checkChar = (text.length() > 1) ?
				CharUtils.charToString(text.charAt(text.length() - 1)) :
					null;

		char expected = computeCheckChar(data);

		if ((checkChar == null) || ((checkChar.length() != 1) || (checkChar.charAt(0) != expected)))
		{
			return false;
		}

		return true;
	}
}
