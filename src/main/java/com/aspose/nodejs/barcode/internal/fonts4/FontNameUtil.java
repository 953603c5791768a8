/*
 * Normalizes font names and maps characters for symbol fonts. Names are classified by substring, a
 * few legacy names are replaced by exact match, and characters are shifted by 0xF000 into and out
 * of the range 0xF020 to 0xF0FF.
 */
package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

/**
 * Provides utility methods for font names.
 */
public class FontNameUtil
{
	public static boolean isSymbolFont(String name)
	{
		// Any name containing one of the four substrings counts, e.g. "Wingdings 2".
		return 0 <= StringUtil.indexOf(name, "Symbol")
			|| 0 <= StringUtil.indexOf(name, "Webdings")
			|| 0 <= StringUtil.indexOf(name, "Wingdings")
			|| 0 <= StringUtil.indexOf(name, "Dingbats");
	}

	public static String mapFontName(String name)
	{
		// Only exact matches are replaced; any other name, including null, is returned unchanged.
		if ("Helv".equals(name))
			return "Arial";
		if ("Tms Rmn".equals(name))
			return "Times New Roman";
		if ("MS Serif".equals(name))
			return "Times New Roman";
		if ("MS Sans Serif".equals(name))
			return "Microsoft Sans Serif";
		if ("Courier".equals(name))
			return "Courier New";

		return name;
	}

	public static char mapSymbolChar(char value)
	{
		// Only characters in the symbol range are shifted, e.g. 0xF041 becomes 0x41.
		if (isSymbolCharRange(value))
			value -= (char)0xF000;
		return value;
	}

	public static String mapSymbolString(String name)
	{
		MutableStringBuilder result = new MutableStringBuilder(name.length());
		// Maps each character independently, keeping the length.
		for (int i = 0; i < name.length(); i++)
			result.append(mapSymbolChar(name.charAt(i)));
		return result.toString();
	}

	public static boolean isSymbolCharRange(char value)
	{
		return value >= 0xF020 && value <= 0xF0FF;
	}

	public static char toPrivateUseChar(char value)
	{
		// Adds 0xF000 without a range check, so this reverses mapSymbolChar only for characters
		// 0x20 to 0xFF.
		return (char)(value + (char)0xF000);
	}
}
