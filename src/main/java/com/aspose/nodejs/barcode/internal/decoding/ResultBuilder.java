package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.results.IndexedResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the unmasked data codewords of a DotCode symbol into its text, in the code sets that
 * symbology.DotCodeEncoder writes: Code Set C digit pairs, a latch to Code Set B for the other
 * characters, and FNC1.
 */
class ResultBuilder
{
	private static final int LATCH_B = 106;
	private static final int FNC1 = 107;

	/**
	 * An FNC1 that opens the data marks GS1 data and adds no text; a later one becomes "<FNC1>".
	 * Decoding ends at the first codeword outside these sets, such as padding.
	 */
	public static List<IndexedResult> build(byte[] codewords, IntQuad rect, boolean ignoreCorrection)
	{
		StringBuilder text = new StringBuilder();
		boolean setB = false;
		for (int i = 0; i < codewords.length; i++)
		{
			int value = codewords[i] & 0xFF;
			if (value == FNC1)
			{
				if (i > 0)
				{
					text.append("<FNC1>");
				}
			}
			else if (!setB && value == LATCH_B)
			{
				setB = true;
			}
			else if (!setB && value < 100)
			{
				text.append((char) ('0' + value / 10)).append((char) ('0' + value % 10));
			}
			else if (setB && value < 96)
			{
				text.append((char) (value + 32));
			}
			else
			{
				break;
			}
		}
		List<IndexedResult> results = new ArrayList<IndexedResult>();
		IndexedResult result = new IndexedResult(BarcodeTypes.DOT_CODE, text.toString());
		result.points = rect;
		result.valid = !ignoreCorrection;
		results.add(result);
		return results;
	}
}
