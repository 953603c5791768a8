package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.micropdf417.EciHelper;
import com.aspose.nodejs.barcode.internal.results.IndexedResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the unmasked data codewords of a DotCode symbol into its text: Code Sets A, B and C with
 * their shifts and latches, Upper Shifts and Binary mode for bytes above 127, FNC1, FNC3, and
 * FNC2 for an ECI or, after two characters at the end of the data, Structured Append.
 */
class ResultBuilder
{
	private static final int SHIFT = 101;
	private static final int LATCH = 102;
	private static final int LATCH_C = 106;
	private static final int FNC1 = 107;
	private static final int FNC2 = 108;
	private static final int FNC3 = 109;
	private static final int UPPER_SHIFT_A = 110;
	private static final int UPPER_SHIFT_B = 111;
	private static final int BINARY_LATCH = 112;
	// In Binary mode: the end of the bytes, with a latch to Code Set A or B.
	private static final int TERMINATE_LATCH_A = 109;
	private static final int TERMINATE_LATCH_B = 110;
	private static final char ECI_MARKER = (char) 257;
	private static final String[] CONTROLS = { "\r\n", "\t", "\u001c", "\u001d", "\u001e" };

	/**
	 * An FNC1 that opens the data marks GS1 data and adds no text; a later one becomes "<FNC1>".
	 * An FNC3 that opens the data marks reader initialization (the result's valid flag); a later
	 * one becomes "<FNC3>". Structured Append sets the result's start index to the symbol's id and
	 * its end index to the count. Pad codewords only latch, and decoding ends at a codeword that
	 * the current set does not define.
	 */
	public static List<IndexedResult> build(byte[] codewords, IntQuad rect, boolean ignoreCorrection)
	{
		StringBuilder text = new StringBuilder();
		IndexedResult result = new IndexedResult(BarcodeTypes.DOT_CODE, "");
		// The current set: 'A', 'B', 'C' or 'X' (binary); shifted holds the count of codewords left
		// in a shifted set.
		char set = 'C';
		char shiftSet = 'C';
		int shifted = 0;
		for (int i = 0; i < codewords.length; i++)
		{
			int value = codewords[i] & 0xFF;
			char current = shifted > 0 ? shiftSet : set;
			shifted = shifted > 0 ? shifted - 1 : 0;
			if (current == 'X')
			{
				if (value == TERMINATE_LATCH_A || value == TERMINATE_LATCH_B)
				{
					set = value == TERMINATE_LATCH_A ? 'A' : 'B';
					continue;
				}
				// Six codewords in base 103 hold five bytes as a number in base 259; a shorter
				// group of n + 1 codewords holds n bytes.
				int end = i;
				while (end < codewords.length && end < i + 6 && (codewords[end] & 0xFF) < 103)
				{
					end++;
				}
				if (end == i)
				{
					break;
				}
				long number = 0;
				for (int k = i; k < end; k++)
				{
					number = number * 103 + (codewords[k] & 0xFF);
				}
				char[] bytes = new char[end - i - 1];
				for (int k = bytes.length - 1; k >= 0; k--)
				{
					bytes[k] = (char) (number % 259);
					number /= 259;
				}
				text.append(bytes);
				i = end - 1;
			}
			else if (value == FNC1 || value == FNC3)
			{
				if (i == 0 && value == FNC3)
				{
					result.readerInitialization = true;
				}
				else if (i > 0)
				{
					text.append(value == FNC1 ? "<FNC1>" : "<FNC3>");
				}
			}
			else if (value == FNC2)
			{
				int next = i + 1;
				while (next < codewords.length && (codewords[next] & 0xFF) == LATCH_C)
				{
					next++;
				}
				if ((next == codewords.length || (codewords[next] & 0xFF) == FNC3) && text.length() >= 2)
				{
					result.barcodeId = Character.digit(text.charAt(text.length() - 2), 36);
					result.barcodesCount = Character.digit(text.charAt(text.length() - 1), 36);
					text.setLength(text.length() - 2);
				}
				else if (i + 1 < codewords.length && (codewords[i + 1] & 0xFF) < 40)
				{
					text.append(ECI_MARKER).append((char) (codewords[++i] & 0xFF));
				}
				else if (i + 3 < codewords.length)
				{
					int eci = ((codewords[i + 1] & 0xFF) - 40) * 12769 + (codewords[i + 2] & 0xFF) * 113
							+ (codewords[i + 3] & 0xFF) + 40;
					text.append(ECI_MARKER).append((char) eci);
					i += 3;
				}
			}
			else if (value == UPPER_SHIFT_A || value == UPPER_SHIFT_B)
			{
				if (++i < codewords.length)
				{
					int next = codewords[i] & 0xFF;
					text.append((char) (128 + (value == UPPER_SHIFT_A ? (next + 32) % 96 : next + 32)));
				}
			}
			else if (value == BINARY_LATCH)
			{
				set = 'X';
			}
			else if (current == 'C')
			{
				if (value < 100)
				{
					text.append((char) ('0' + value / 10)).append((char) ('0' + value % 10));
				}
				else if (value == SHIFT || value == LATCH_C)
				{
					set = value == SHIFT ? 'A' : 'B';
				}
				else if (value >= LATCH && value < LATCH_C)
				{
					shiftSet = 'B';
					shifted = value - LATCH + 1;
				}
				else
				{
					break;
				}
			}
			else if (value < 96)
			{
				text.append((char) (current == 'B' ? value + 32 : (value + 32) % 96));
			}
			else if (current == 'B' && value < SHIFT)
			{
				text.append(CONTROLS[value - 96]);
			}
			else if (value == SHIFT)
			{
				shiftSet = current == 'B' ? 'A' : 'B';
				shifted = 1;
			}
			else if (value == LATCH || value == LATCH_C)
			{
				set = value == LATCH_C ? 'C' : current == 'B' ? 'A' : 'B';
			}
			else if (value > LATCH && value < LATCH_C)
			{
				shiftSet = 'C';
				shifted = value - LATCH + 1;
			}
			else
			{
				break;
			}
		}
		List<IndexedResult> results = new ArrayList<IndexedResult>();
		result.text = EciHelper.applyEci(text.toString());
		result.points = rect;
		results.add(result);
		return results;
	}
}
