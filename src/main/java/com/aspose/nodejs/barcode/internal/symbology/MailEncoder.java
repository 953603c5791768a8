/*
 * Turns mail item text into a Code 128 symbol by choosing one of three formats from the digits in
 * the input, reshaping the text to that format and handing it to the parent Code 128 encoder.
 * classifyMailType picks the type, formatByType builds the text for that type and adds a checksum
 * for type 1, and encode passes the result to super.encode before setting a dotted, spaced or
 * unchanged display text. With validation enabled, any input that the formatting changes is
 * rejected.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.settings.Code128Settings;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class MailEncoder extends  Code128Barcode
{
	/**
	 * Four-digit values that select type 2 when they make up the whole digit content of the input.
	 */
	private final ObjectList<String> specialCodes;

	public MailEncoder(Code128Settings settings)
	{
		super(settings);
		specialCodes = new ObjectList<String>();
		specialCodes.addItem("0327");
		specialCodes.addItem("0322");
		specialCodes.addItem("0340");
		specialCodes.addItem("0341");
		specialCodes.addItem("0610");
		specialCodes.addItem("1007");
		specialCodes.addItem("2512");
		specialCodes.addItem("0328");
		specialCodes.addItem("0470");
		specialCodes.addItem("0203");
	}

	/**
	 * The list is checked before the length, so the result is 2 for a listed code, 1 when the
	 * digits taken from the input are eight or nine long, and 0 for anything else.
	 */
	private int classifyMailType(String input)
	{
		String digits = DataTranscoder.digitsOnly(input);
		if (specialCodes.containsItem(digits))
		{
			return 2;
		}

		if (digits.length() == 8 || digits.length() == 9)
		{
			return 1;
		}

		return 0;
	}

	public String formatByType(String input, int type)
	{
		String result = "";
		if (type == 0)
		{
			result = CodeTables.filter(input, CodeTables.DIGITS, 18);
		}

		if (type == 1)
		{
			String service = "";
			// The service letter is the first character of the input, with "CH" removed and
			// upper-cased, that is not 'R' and passes isAllowedChar; "N" is used when no character
			// qualifies.
			for(char ch:StringUtil.toCharArray(StringUtil.replaceText(input, "CH", "")))
			{
				char upper = CharUtils.toUpperCurrent(ch);
				if (upper != 'R' && DataTranscoder.isAllowedChar(upper, true))
				{
					service = CharUtils.charToString(upper);
					break;
				}
			}

			if("".equals(service))
			{
				service = "N";
			}

			String digits = CodeTables.filter(input, "0123456789", 8);
			// The checksum is computed from the filtered digits alone and appended to them, so the
			// result reads "R", service letter, digits, checksum, "CH".
			Checksum checksum = new ChecksumFactory().createGenerationCalculator(getOptions().getSymbology(), digits);
			if (checksum != null)
			{
				String checksumValue = checksum.calculate();
				if (checksumValue != null)
				{
					setChecksum(checksumValue);
					digits = StringUtil.concat(digits, checksumValue);
				}
			}

			result = StringUtil.concat(StringUtil.concatAll(new String[] { "R", service, digits }), "CH");
		}

		if (type == 2)
		{
			result = CodeTables.filter(input, "0123456789", 4);
		}

		// The comparison is against the raw input, so with validation on, the input must already
		// be in exactly the formatted form for its type.
		if (!StringUtil.equalsOrdinal(result, input) && getOptions().isValidationEnabled())
		{
			throw new BarCodeException(getInvalidMessage());
		}

		return result;
	}

	@Override
	public String encode(String input)
	{
		int type = classifyMailType(input);
		String formatted = formatByType(input, type);
		String encoded = super.encode(formatted);

		// Type 0 with at least ten characters gets dots at positions 2, 5 and 12 of the growing
		// string; for example "12345678901" becomes "12.34.567890.1".
		if (type == 0 && formatted.length() >= 10)
		{
			setCodeText(StringUtil.insertAt(
					StringUtil.insertAt(StringUtil.insertAt(formatted, 2, "."), 5, "."), 12, "."));
		}
		else
		{
			if (type == 1)
			{
				// Each space shifts later text, so with eight digits and a one-character checksum
				// X, "RN12345678XCH" becomes "RN 123 456 78X CH".
				setCodeText(StringUtil.insertAt(StringUtil.insertAt(
						StringUtil.insertAt(StringUtil.insertAt(formatted, 2, " "), 6, " "), 10, " "), 14, " "));
			}
			else
			{
				// Type 2, and type 0 text shorter than ten characters, are shown exactly as
				// formatted.
				setCodeText(formatted);
			}
		}

		return encoded;
	}

	/**
	 * Named values matching the three results of classifyMailType, registered with display names
	 * through EnumBase.
	 */
	public static final class MailType extends EnumBase
	{
		public static final int DOMESTIC = 0;
		public static final int INTERNATIONAL = 1;
		public static final int ADDITIONAL_SERVICE = 2;

		static
		{
			register(new SimpleEnumInfo(MailType.class, Integer.class)
			{
				{
					addValue("DomesticMail", 0L);
					addValue("InternationalMail", 1L);
					addValue("AdditionalService", 2L);
				}
			});
		}

		private MailType()
		{
		}
	}
}
