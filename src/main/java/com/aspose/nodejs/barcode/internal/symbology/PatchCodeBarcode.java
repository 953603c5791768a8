/*
 * Turns one of six fixed patch names into a string of seven width symbols. getPattern looks up the
 * width table for the exact name, and encode maps each width to a character according to its
 * position.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PatchCodeBarcode extends BaseSymbology
{
	public PatchCodeBarcode(BarcodeSettings settings)
	{
		super(settings);
	}

	@Override
	public String encode(String text)
	{
		// Each table alternates bar and space widths and starts with a bar, so its seven entries
		// give four bars and three spaces.
		int[] pattern = this.getPattern(text);
		String barcodePattern = "";
		// even positions are bars, odd positions are spaces; width 2 is narrow, otherwise wide
		for (int i = 0; i < pattern.length; i++)
		{
			// For "Patch I" the widths 5,2,5,2,2,2,2 become "2020101": a wide bar gives '2', a
			// narrow space gives '0' and a narrow bar gives '1'.
			if (i % 2 == 0)
			{
				if (pattern[i] == 2)
				{
					barcodePattern = StringUtil.concat2(barcodePattern, TypeUtil.toStringOf('1'));
				}
				else
				{
					barcodePattern = StringUtil.concat2(barcodePattern, TypeUtil.toStringOf('2'));
				}
			}
			else if (pattern[i] == 2)
			{
				barcodePattern = StringUtil.concat2(barcodePattern, TypeUtil.toStringOf('0'));
			}
			else
			{
				barcodePattern = StringUtil.concat2(barcodePattern, TypeUtil.toStringOf('*'));
			}
		}

		return barcodePattern;
	}

	protected int[] getPattern(String code)
	{
		// Matching is exact and case-sensitive, so null, empty or any other text falls through to
		// the exception.
		if (!StringUtil.isNullOrEmpty(code))
		{
			if (StringUtil.equalsOrdinal(code, "Patch I"))
			{
				return new int[]
				{ 5, 2, 5, 2, 2, 2, 2 };
			}
			if (StringUtil.equalsOrdinal(code, "Patch II"))
			{
				return new int[]
				{ 5, 2, 2, 2, 2, 2, 5 };
			}
			if (StringUtil.equalsOrdinal(code, "Patch III"))
			{
				return new int[]
				{ 5, 2, 2, 2, 5, 2, 2 };
			}
			if (StringUtil.equalsOrdinal(code, "Patch IV"))
			{
				return new int[]
				{ 2, 2, 5, 2, 5, 2, 2 };
			}
			if (StringUtil.equalsOrdinal(code, "Patch T"))
			{
				return new int[]
				{ 2, 2, 5, 2, 2, 2, 5 };
			}
			if (StringUtil.equalsOrdinal(code, "Patch VI"))
			{
				return new int[]
				{ 2, 2, 2, 2, 5, 2, 5 };
			}
		}

		throw new BarCodeException(
				"Patch code format exception.\nTry use Patch I, II, II, III, IV, T, VI in the inputed code text.");
	}
}
