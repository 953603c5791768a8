package com.aspose.nodejs.barcode.internal.encoders;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.symbology.BaseSymbology;

/**
 * The 2- or 5-digit add-on (supplement) of the EAN / UPC family: the add-on guard, then each digit
 * in the odd (L) or even (G) set, with a 01 delineator between the digits. The parities come from
 * the value modulo 4 for two digits and from the weighted check (3, 9) for five.
 */
public class BaseLinearEncoder extends BaseSymbology
{
	private static final String ADD_ON_GUARD = "1011";

	private static final String DELINEATOR = "01";

	private static final String[] TWO_DIGIT_PARITIES = { "LL", "LG", "GL", "GG" };

	private static final String[] FIVE_DIGIT_PARITIES = { "GGLLL", "GLGLL", "GLLGL", "GLLLG", "LGGLL", "LLGGL",
			"LLLGG", "LGLGL", "LGLLG", "LLGLG" };

	public BaseLinearEncoder(BarcodeSettings settings)
	{
		super(settings);
	}

	@Override
	public String encode(String text)
	{
		String digits = CodeTables.filter(text, CodeTables.DIGITS);
		if ((digits.length() != 2 && digits.length() != 5) || !StringUtil.equalsOrdinal(digits, text))
		{
			throw new BarCodeException("The supplement must have 2 or 5 digits.");
		}
		setCodeText(digits);

		String parities;
		if (digits.length() == 2)
		{
			parities = TWO_DIGIT_PARITIES[Integer.parseInt(digits) % 4];
		}
		else
		{
			int check = 0;
			for (int i = 0; i < 5; i++)
			{
				check += (digits.charAt(i) - '0') * (i % 2 == 0 ? 3 : 9);
			}
			parities = FIVE_DIGIT_PARITIES[check % 10];
		}

		MutableStringBuilder bars = new MutableStringBuilder();
		bars.append(ADD_ON_GUARD);
		for (int i = 0; i < digits.length(); i++)
		{
			if (i > 0)
			{
				bars.append(DELINEATOR);
			}
			int digit = digits.charAt(i) - '0';
			bars.append(parities.charAt(i) == 'L' ? CodeTables.LEFT_ODD_PATTERNS[digit] : CodeTables.LEFT_EVEN_PATTERNS[digit]);
		}
		return bars.toString();
	}
}
