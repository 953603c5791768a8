/*
 * Turns a string of 'n' and 'w' into alternating character pairs: even positions use '1' for n and
 * '2' for w, odd positions use '0' for n and '*' for w. For example, "nwwn" becomes "1*20". Any
 * other character, including uppercase letters, throws BarCodeException, and empty input gives "".
 */
package com.aspose.nodejs.barcode.internal.encoding2;

import com.aspose.barcode.BarCodeException;

public class NarrowWideConverter
{
	/**
	 * Of these public constants, this class itself uses only ONE, TWO, ZERO and ASTERISK.
	 */
	public final static char ONE = '1';
	public final static char ZERO = '0';
	public final static char DOT = '.';
	public final static char TWO = '2';
	public final static char ASTERISK = '*';
	public final static char THREE = '3';
	public final static char NEWLINE = '\n';
	public final static char LETTER_M = 'M';
	public final static char LETTER_F = 'F';
	public final static char LETTER_A = 'A';
	public final static char LETTER_T = 'T';
	public final static char LETTER_D = 'D';
	public final static char CARET = '^';
	public final static char COMMA = ',';
	public final static char COLON = ':';
	public final static char SEMICOLON = ';';
	public final static char AT_SIGN = '@';
	public final static char LETTER_V = 'v';
	public final static char PIPE = '|';

	/**
	 * Encodes a sequence of NW into a string of 1/2 or 0/*
	 */
	public static String encodeNarrowWide(String nwSequence)
	{
		com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder res = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();
		boolean isFirst = true;
		for (int i = 0; i < nwSequence.length(); i++)
		{
			char ch = nwSequence.charAt(i);
			if (isFirst)
			{
				if (ch == 'n')
				{
					res.append(ONE);
				}
				else if (ch == 'w')
				{
					res.append(TWO);
				}
				else
				{
					// error
					throw new BarCodeException("Invalid NW Sequence.Please Report.");
				}
			}
			else
			{
				if (ch == 'n')
				{
					res.append(ZERO);
				}
				else if (ch == 'w')
				{
					res.append(ASTERISK);
				}
				else
				{
					// error
					throw new BarCodeException("Invalid NW Sequence.Please Report.");
				}
			}

			// The parity flips on every character, so the mapping depends only on position and not
			// on the previous letter.
			isFirst = !isFirst;
		}

		return res.toString();
	}
}
