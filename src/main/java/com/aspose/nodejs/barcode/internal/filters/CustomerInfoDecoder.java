/*
 * Decodes a string of bar states (the letters F, A, D and T) into digits and text.
 * decodeCustomerInformation undoes reversal, checks the length, publishes the twelve trailing
 * check codes through outChecksum and, unless validation is off, compares them with digits
 * computed from the body. It then maps the frame to digits 0–3 and cuts it into fixed fields. The
 * header fields become digits through pairCodes. For two header values the remaining field is
 * decoded by a custom decoder, the pair table or the triplet table, as readerOptions selects. A
 * failed check or an unrecognised frame gives null.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class CustomerInfoDecoder
{

	/**
	 * Maps three-character strings of digits 0–3 to one character each; the 64 entries cover every
	 * such triplet, so decodeCharacterTriplets skips only triplets holding other characters.
	 */
	private static final ActiveSet<String, Character> characterTable;

	static
	{
		characterTable = new ActiveSet<String, Character>();
		characterTable.put("000", 'A');
		characterTable.put("001", 'B');
		characterTable.put("002", 'C');
		characterTable.put("010", 'D');

		characterTable.put("011", 'E');
		characterTable.put("012", 'F');
		characterTable.put("020", 'G');
		characterTable.put("021", 'H');
		characterTable.put("022", 'I');
		characterTable.put("100", 'J');
		characterTable.put("101", 'K');
		characterTable.put("102", 'L');
		characterTable.put("110", 'M');
		characterTable.put("111", 'N');
		characterTable.put("112", 'O');
		characterTable.put("120", 'P');
		characterTable.put("121", 'Q');
		characterTable.put("122", 'R');
		characterTable.put("200", 'S');
		characterTable.put("201", 'T');
		characterTable.put("202", 'U');
		characterTable.put("210", 'V');
		characterTable.put("211", 'W');
		characterTable.put("212", 'X');
		characterTable.put("220", 'Y');
		characterTable.put("221", 'Z');
		characterTable.put("222", '0');
		characterTable.put("300", '1');
		characterTable.put("301", '2');
		characterTable.put("302", '3');
		characterTable.put("310", '4');
		characterTable.put("311", '5');
		characterTable.put("312", '6');
		characterTable.put("320", '7');
		characterTable.put("321", '8');
		characterTable.put("322", '9');

		characterTable.put("003", ' ');
		characterTable.put("013", '#');
		characterTable.put("023", 'a');
		characterTable.put("030", 'b');
		characterTable.put("031", 'c');
		characterTable.put("032", 'd');
		characterTable.put("033", 'e');

		characterTable.put("103", 'f');
		characterTable.put("113", 'g');
		characterTable.put("123", 'h');
		characterTable.put("130", 'i');
		characterTable.put("131", 'j');
		characterTable.put("132", 'k');
		characterTable.put("133", 'l');

		characterTable.put("203", 'm');
		characterTable.put("213", 'n');
		characterTable.put("223", 'o');
		characterTable.put("230", 'p');
		characterTable.put("231", 'q');
		characterTable.put("232", 'r');
		characterTable.put("233", 's');

		characterTable.put("303", 't');
		characterTable.put("313", 'u');
		characterTable.put("323", 'v');
		characterTable.put("330", 'w');
		characterTable.put("331", 'x');
		characterTable.put("332", 'y');
		characterTable.put("333", 'z');
	}

	/**
	 * A pair's position in this array is the digit it decodes to, e.g. "12" is index 5 and so
	 * decodes to 5.
	 */
	public static String[] pairCodes =
	{ "00", "01", "02", "10", "11", "12", "20", "21", "22", "30" };

	public static String decodeCustomerInformation(String data, boolean reversedData, ReaderOptions readerOptions, String[] outChecksum)
	{
		String internalCode = "", headerPrimary = "", headerSecondary = "", checksum = "";
		// Cleared first so the caller sees an empty checksum when the length check returns null.
		outChecksum[0] = "";

		if (reversedData)
		{
			// Reversed input is turned round character by character so that every later offset
			// counts from the start of the data.
			MutableStringBuilder sb = new MutableStringBuilder();
			for (int i = data.length() - 1; i >= 0; i--)
				sb.append(data.charAt(i));

			data = sb.toString();
		}

		int length = data.length();
		// Fewer than 37 states cannot hold the shortest frame handled below.
		if (length < 37)
			return null;
		// Read as start index and count: the 12 states that sit just before the last two, e.g.
		// indices 23 to 34 when the length is 37.
		String headerCodes = StringUtil.substring(data, length - 12 - 2, 12);
		IntList headerCodeNums = ChecksumCalculator.toDigitList(mapFunctionChars(headerCodes));
		for (int i = 0; i < headerCodeNums.getCount(); i++)
			checksum = StringUtil.concat2(checksum, " " + headerCodeNums.get(i));
		outChecksum[0] = checksum;
		if (ChecksumValidation.OFF != readerOptions.checksumValidation)
		{
			// Body digits start after the first two states and stop before the last 14 (the 12
			// check codes plus two more); only the first four computed digits are compared.
			IntList digits = ChecksumCalculator.toDigitList(mapFunctionChars(StringUtil.substring(data, 2, length - 12 - 4)));
			int[] checkDigits = ChecksumCalculator.computeCheckDigits(digits);
			for (int j = 0; j < 4; j++)
			{
				if (headerCodeNums.get(j) != checkDigits[j])
					return null;
			}
		}
		// The length band sets the frame size: 37 states with no customer field, 52 with a
		// 16-state field, or 67 with a 31-state field, each field starting at index 22.
		if (length >= 37 && length < 52)
		{
			String tmp = StringUtil.substring(data, 0, 37);
			// A frame bracketed by "DT" has A and D swapped, with X as a temporary, so it takes
			// the "AT" form tested next; e.g. "DTAD…DT" becomes "ATDA…AT".
			if (StringUtil.startsWith(tmp, "DT") && StringUtil.endsWith(tmp, "DT"))
				tmp = StringUtil.replaceChar(StringUtil.replaceChar(StringUtil.replaceChar(tmp, 'A', 'X'), 'D', 'A'), 'X', 'D');
			// Only an "AT" frame is mapped to F=0, A=1, D=2, T=3; headerPrimary is four digits
			// from index 2 and headerSecondary the 16 after it, so any other frame leaves
			// headerPrimary empty and ends in null.
			if (StringUtil.startsWith(tmp, "AT") && StringUtil.endsWith(tmp, "AT"))
			{
				tmp = StringUtil.replaceChar(StringUtil.replaceChar(StringUtil.replaceChar(StringUtil.replaceChar(tmp, 'F', '0'), 'A', '1'), 'D', '2'), 'T', '3');
				headerPrimary = StringUtil.substring(tmp, 2, 4);
				headerSecondary = StringUtil.substring(tmp, 6, 16);
			}
		}
		else
			if (length >= 52 && length < 67)
			{
				String tmp = StringUtil.substring(data, 0, 52);
				if (StringUtil.startsWith(tmp, "DT") && StringUtil.endsWith(tmp, "DT"))
					tmp = StringUtil.replaceChar(StringUtil.replaceChar(StringUtil.replaceChar(tmp, 'A', 'X'), 'D', 'A'), 'X', 'D');
				if (StringUtil.startsWith(tmp, "AT") && StringUtil.endsWith(tmp, "AT"))
				{
					tmp = StringUtil.replaceChar(StringUtil.replaceChar(StringUtil.replaceChar(StringUtil.replaceChar(tmp, 'F', '0'), 'A', '1'), 'D', '2'), 'T', '3');
					headerPrimary = StringUtil.substring(tmp, 2, 4);
					headerSecondary = StringUtil.substring(tmp, 6, 16);
					internalCode = StringUtil.substring(tmp, 22, 16);
				}
			}
			else
				if (length >= 67)
				{
					String tmp = StringUtil.substring(data, 0, 67);
					if (StringUtil.startsWith(tmp, "DT") && StringUtil.endsWith(tmp, "DT"))
						tmp = StringUtil.replaceChar(StringUtil.replaceChar(StringUtil.replaceChar(tmp, 'A', 'X'), 'D', 'A'), 'X', 'D');
					if (StringUtil.startsWith(tmp, "AT") && StringUtil.endsWith(tmp, "AT"))
					{
						tmp = StringUtil.replaceChar(StringUtil.replaceChar(StringUtil.replaceChar(StringUtil.replaceChar(tmp, 'F', '0'), 'A', '1'), 'D', '2'), 'T', '3');
						headerPrimary = StringUtil.substring(tmp, 2, 4);
						headerSecondary = StringUtil.substring(tmp, 6, 16);
						internalCode = StringUtil.substring(tmp, 22, 31);
					}
				}
		// headerPrimary has four characters only when an "AT" frame was found; its two pairs and
		// the eight pairs of headerSecondary give up to ten digits.
		if (headerPrimary.length() == 4)
		{
			MutableStringBuilder d6 = new MutableStringBuilder();
			d6.append(decodeNumericPairs(headerPrimary));
			d6.append(decodeNumericPairs(headerSecondary));
			// Only these two header values append the customer field; any other value returns the
			// header digits alone, and in the 37–51 band the field is empty anyway.
			if (StringUtil.equalsOrdinal(headerPrimary, "1230") || StringUtil.equalsOrdinal(headerPrimary, "2002"))
			{
				String internalInfo = internalCode;
				// A custom decoder takes precedence over the interpreting type and receives the
				// raw 0–3 string.
				if (null != readerOptions.symbolSet.getCustomDecoder())
				{
					try
					{
						internalInfo = readerOptions.symbolSet.getCustomDecoder().decode(internalCode);
					}
					catch (java.lang.Exception ex)
					{
						// a failing custom decoder leaves the raw customer information
					}
				}
				else
				{
					// If neither table type is selected, the raw 0–3 digit string is appended
					// unchanged.
					if (readerOptions.symbolSet.getCustomerInformationInterpretingType() == CustomerInformationInterpretingType.N_TABLE)
						internalInfo = CustomerInfoDecoder.decodeNumericPairs(internalCode);
					if (readerOptions.symbolSet.getCustomerInformationInterpretingType() == CustomerInformationInterpretingType.C_TABLE)
					{
						internalInfo = CustomerInfoDecoder.decodeCharacterTriplets(internalCode);
						if (readerOptions.symbolSet.isIgnoreEndingFillingPatternsForCTable())
							internalInfo = StringUtil.trimEndChars(internalInfo, new char[]{ 'z' });
					}
				}
				d6.append(internalInfo);
			}
			internalCode = d6.toString();
			return internalCode;
		}
		return null;
	}

	/**
	 * Maps the four bar letters to 0–3; any other character is kept as it is.
	 */
	private static String mapFunctionChars(String data)
	{
		return StringUtil.replaceChar(StringUtil.replaceChar(StringUtil.replaceChar(StringUtil.replaceChar(data, 'F', '0'), 'A', '1'), 'D', '2'), 'T', '3');
	}

	private static String decodeNumericPairs(String data)
	{
		MutableStringBuilder sb = new MutableStringBuilder();
		// Steps two characters at a time and appends the index of the matching pairCodes entry; an
		// unmatched pair or an odd last character adds nothing, e.g. "1230" gives "59".
		for (int i = 0; i < data.length(); i += 2)
		{
			if (i + 2 <= data.length())
			{
				String s = StringUtil.substring(data, i, 2);
				for (int j = 0; j < pairCodes.length; j++)
				{
					if (StringUtil.equalsOrdinal(pairCodes[j], s))
					{
						sb.appendInt(j);
						break;
					}
				}
			}
		}
		return sb.toString();
	}

	private static String decodeCharacterTriplets(String data)
	{
		MutableStringBuilder sb = new MutableStringBuilder();
		// Steps in threes; each triplet found in characterTable adds one character, e.g. "000222"
		// gives "A0", and a shorter tail is ignored.
		for (int i = 0; i < data.length(); i += 3)
		{
			if (i + 3 <= data.length())
			{
				String s = StringUtil.substring(data, i, 3);
				if (characterTable.containsKey(s))
					sb.append(characterTable.get(s));
			}
		}
		return sb.toString();
	}

	private static String decodeOctalTriplets(String data)
	{
		MutableStringBuilder sb = new MutableStringBuilder();
		// Reads each triplet as a base-4 number (weights 16, 4, 1) and appends it in decimal, e.g.
		// "123" gives 27; a tail shorter than three is ignored.
		for (int i = 0; i < data.length(); i += 3)
		{
			if (i + 3 <= data.length())
			{
				String s = StringUtil.substring(data, i, 3);
				int c = IntFormatter.parseInt(StringUtil.substring(s, 0, 1)) * 16 + IntFormatter.parseInt(StringUtil.substring(s, 1, 1)) * 4 + IntFormatter.parseInt(StringUtil.substring(s, 2, 1));

				sb.appendInt(c);
			}
		}
		return sb.toString();
	}

	/**
	 * True only for a non-null string of at least five characters whose first two characters are
	 * ASCII digits.
	 */
	public static boolean hasValidDigitPrefix(String data)
	{
		boolean res = (data != null && data.length() > 4);
		if (res)
			res = res && isDigit(data.charAt(0));
		if (res)
			res = res && isDigit(data.charAt(1));
		return res;
	}
	static private boolean isDigit(char ch)
	{
		return ch >= '0' && ch <= '9';
	}

}
