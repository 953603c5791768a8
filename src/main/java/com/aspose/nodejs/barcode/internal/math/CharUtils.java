/*
 * Answers character questions for text handling: ordering and hashing single chars, converting
 * between UTF-32 code points and UTF-16 surrogate pairs, and classifying chars by a numeric
 * Unicode category. Most is* tests call getUnicodeCategory, which maps the Java Character type
 * through mapCategory, then check one category number or a contiguous range of them. Each string
 * overload reaches checkIndex before reading s.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;

/**
* Static helpers for characters and their Unicode categories.
*/
public final class CharUtils
{

	public static final char maxValue = '\uFFFF';
	
	public static final char minValue = '\0';
	
	/**
	 * Returns the signed difference of the two UTF-16 code units, e.g. 'a' (97) against 'b' (98)
	 * gives -1; the range -65535..65535 cannot overflow an int.
	 */
	public static int compare(char a, char b) { return (a - b); }
	
	/**
	 * Orders ch against a boxed Character the same way as compare; a null value counts as smaller,
	 * so the result is 1, and any object whose class is not exactly Character raises
	 * ArgumentException.
	 */
	public static int compareToObject(char ch, Object value)
	{
		if (value == null)
		{
			return 1;
		}
		
		if (value.getClass() != Character.class)
		{
			throw new ArgumentException("Value is not a System.Char");
		}
		
		return (ch - ObjectConverter.toChar(value));
	}
	
	/**
	* Returns String that represents a supplementary character which specifies the UTF-32 code.
	*
	* @param utf32 UTF-32 code
	* @return Concatenation of surrogate pair if utf32 is larger than 0x10000.
	* String whose length is 1 otherwise.
	*/
	public static String fromUtf32(int utf32)
	{
		// Rejects anything outside the Unicode code space before splitting, so the high surrogate
		// computed below can never exceed 0xDBFF.
		if (utf32 < 0 || utf32 > 0x10FFFF)
		{
			throw new ArgumentOutOfRangeException(("utf32"), "The argument must be from 0 to 0x10FFFF.");
		}
		
		// Values in the surrogate block are refused even though they would fit in one char.
		if (0xD800 <= utf32 && utf32 <= 0xDFFF)
		{
			throw new ArgumentOutOfRangeException(("utf32"), "The argument must not be in surrogate pair range.");
		}
		
		if (utf32 < 0x10000)
		{
			return StringUtil.repeat((char) utf32, 1);
		}
		
		// Splits the 20-bit remainder into a high surrogate from its top 10 bits and a low
		// surrogate from its bottom 10; e.g. 0x1F600 becomes 0xF600, giving 0xD800 + 0x3D = 0xD83D
		// and 0xDC00 + 0x200 = 0xDE00.
		utf32 -= 0x10000;
		return StringUtil.fromCharArray(new char[] { (char) ((utf32 >> 10) + 0xD800), (char) (utf32 % 0x0400 + 0xDC00) });
	}
	
	/**
	 * Inverse of the split in fromUtf32: each argument must lie in its own surrogate range or
	 * ArgumentOutOfRangeException names the offending one.
	 */
	public static int toCodePoint(char h, char l)
	{
		if (h < 0xD800 || 0xDBFF < h)
		{
			throw new ArgumentOutOfRangeException(("highSurrogate"));
		}
		
		if (l < 0xDC00 || 0xDFFF < l)
		{
			throw new ArgumentOutOfRangeException(("lowSurrogate"));
		}
		
		// Worked example: 0xD83D and 0xDE00 give (0x3D << 10) + 0x200 + 0x10000 = 0x1F600.
		return ((h - 0xD800) << 10) + (l - 0xDC00) + 0x10000;
	}
	
	public static int codePointAt(String s, int index)
	{
			checkIndex(s, index);
		
		if (!isSurrogate(s.charAt(index)))
		{
			return s.charAt(index);
		}
		
		// A high surrogate counts only when another char follows and that char is a low surrogate;
		// a lone high surrogate, one in the last position, or a low surrogate at index all fall
		// through to the exception.
		if (isHighSurrogate(s.charAt(index)) && index != s.length() - 1 && isLowSurrogate(s.charAt(index + 1)))
		{
			return toCodePoint(s.charAt(index), s.charAt(index + 1));
		}
		
		throw new ArgumentException(StringUtil.format(("The string contains invalid surrogate pair character at {0}"), new Object[] { index }));
	}
	
	public static boolean areEqual(char ch1, char ch2) { return (ch1 == ch2); }
	
	public static boolean equalsObject(char ch, Object value)
	{
		return value.getClass() == Character.class && ch == ObjectConverter.toChar(value);
	}
	
	/**
	 * Copies the char into both 16-bit halves, e.g. 'A' (0x41) hashes to 0x00410041, so equal
	 * chars always hash equally.
	 */
	public static int toHash(char ch)
	{
		return (ch | (ch << 16));
	}
	
	/**
	 * Widens the int from Character.getNumericValue, so chars with no numeric value give -1 and
	 * those whose value is not a non-negative integer give -2, never a fraction.
	 */
	public static double getNumericValue(char ch)
	{
		return Character.getNumericValue(ch);
	}
	
	public static double getNumericValueAt(String s, int index)
	{
			checkIndex(s, index);
		
		return Character.getNumericValue(s.charAt(index));
	}
	
	public int getTypeCode()
	{
		return 4;
	}
	
	public static int getUnicodeCategory(char ch)
	{
		return mapCategory(Character.getType(ch));
	}
	
	// Maps a java.lang.Character type to the numeric Unicode category used by this class
	// (0 uppercase letter ... 4 other letter, 8 decimal digit, 11-13 separators, 14 control,
	// 18-24 punctuation, 25-28 symbols, 29 not assigned).
	private static int mapCategory(int type)
	{
		switch (type)
		{
			case Character.UPPERCASE_LETTER:
				return 0;
			case Character.LOWERCASE_LETTER:
				return 1;
			case Character.TITLECASE_LETTER:
				return 2;
			case Character.MODIFIER_LETTER:
				return 3;
			case Character.OTHER_LETTER:
				return 4;
			// Letter numbers map to 9, inside the 8..10 range isNumber accepts but above the 0..4
			// that isLetter accepts.
			case Character.LETTER_NUMBER:
				return 9;
			case Character.NON_SPACING_MARK:
				return 5;
			case Character.ENCLOSING_MARK:
				return 7;
			case Character.COMBINING_SPACING_MARK:
				return 6;
			case Character.DECIMAL_DIGIT_NUMBER:
				return 8;
			case Character.OTHER_NUMBER:
				return 10;
			case Character.SPACE_SEPARATOR:
				return 11;
			case Character.LINE_SEPARATOR:
				return 12;
			case Character.PARAGRAPH_SEPARATOR:
				return 13;
			case Character.CONTROL:
				return 14;
			case Character.FORMAT:
				return 15;
			case Character.PRIVATE_USE:
				return 17;
			case Character.SURROGATE:
				return 16;
			case Character.DASH_PUNCTUATION:
				return 19;
			case Character.START_PUNCTUATION:
				return 20;
			case Character.END_PUNCTUATION:
				return 21;
			case Character.CONNECTOR_PUNCTUATION:
				return 18;
			case Character.OTHER_PUNCTUATION:
				return 24;
			case Character.MATH_SYMBOL:
				return 25;
			case Character.CURRENCY_SYMBOL:
				return 26;
			case Character.MODIFIER_SYMBOL:
				return 27;
			case Character.OTHER_SYMBOL:
				return 28;
			case Character.INITIAL_QUOTE_PUNCTUATION:
				return 22;
			case Character.FINAL_QUOTE_PUNCTUATION:
				return 23;
			// Any Character type not listed, such as UNASSIGNED, falls to 29, which none of the
			// ranges tested below includes.
			default:
				return 29;
		}
	}
		
	/**
	 * Unlike the other string tests, this classifies the whole code point, so a valid surrogate
	 * pair is judged by the supplementary character it encodes; an unpaired surrogate still maps
	 * to 16.
	 */
	public static int getUnicodeCategoryAt(String s, int index)
	{
			checkIndex(s, index);
		
		// Chars up to 0xFF are never surrogates, so the single-char lookup gives the same answer
		// without decoding.
		if (isLatin1(s.charAt(index)))
		{
			return getUnicodeCategory(s.charAt(index));
		}
		
		return mapCategory(Character.getType(Character.codePointAt(s, index)));
	}
	
	public static boolean isControl(char ch)
	{
		return getUnicodeCategory(ch) == 14;
	}
		
	public static boolean isControlAt(String s, int index)
	{
		return getUnicodeCategoryAt(s, index) == 14;
	}
	
	public static boolean isDecimalDigit(char ch)
	{
		return getUnicodeCategory(ch) == 8;
	}
		
	public static boolean isDecimalDigitAt(String s, int index)
	{
		return getUnicodeCategoryAt(s, index) == 8;
	}
	
	public static boolean isHighSurrogate(char ch)
	{
		return (ch >= 0xD800 && ch <= 0xDBFF);
	}
		
	public static boolean isHighSurrogateAt(String s, int index)
	{
			checkIndex(s, index);
		
		return isHighSurrogate(s.charAt(index));
	}
	
	private static boolean isLatin1(char ch)
	{
		return (ch <= '\u00FF');
	}
	
	public static boolean isLetter(char ch)
	{
		return getUnicodeCategory(ch) <= 4;
	}
		
	public static boolean isLetterAt(String s, int index)
	{
			checkIndex(s, index);
		
		return isLetter(s.charAt(index));
	}
	
	/**
	 * Letters (0..4) plus decimal digits (8); letter numbers (9) and other numbers (10) are left
	 * out, unlike isNumber.
	 */
	public static boolean isLetterOrDigit(char ch)
	{
		int cat = getUnicodeCategory(ch);
		return cat <= 4 || cat == 8;
	}
		
	public static boolean isLetterOrDigitAt(String s, int index)
	{
			checkIndex(s, index);
		
		return isLetterOrDigit(s.charAt(index));
	}
	
	public static boolean isLowerCase(char ch)
	{
		return getUnicodeCategory(ch) == 1;
	}
		
	public static boolean isLowerCaseAt(String s, int index)
	{
			checkIndex(s, index);
		
		return isLowerCase(s.charAt(index));
	}
	
	public static boolean isLowSurrogate(char ch)
	{
		return (ch >= 0xDC00 && ch <= 0xDFFF);
	}
		
	public static boolean isLowSurrogateAt(String s, int index)
	{
			checkIndex(s, index);
		
		return isLowSurrogate(s.charAt(index));
	}
	
	public static boolean isNumber(char ch)
	{
		int cat = getUnicodeCategory(ch);
		return cat >= 8 && cat <= 10;
	}
	
	public static boolean isNumberAt(String s, int index)
	{
			checkIndex(s, index);
		
		return isNumber(s.charAt(index));
	}
	
	public static boolean isPunctuation(char ch)
	{
		int cat = getUnicodeCategory(ch);
		return cat >= 18 && cat <= 24;
	}
		
	public static boolean isPunctuationAt(String s, int index)
	{
			checkIndex(s, index);
		
		return isPunctuation(s.charAt(index));
	}
	
	public static boolean isSeparator(char ch)
	{
		int cat = getUnicodeCategory(ch);
		return cat >= 11 && cat <= 13;
	}
		
	public static boolean isSeparatorAt(String s, int index)
	{
			checkIndex(s, index);
		
		return isSeparator(s.charAt(index));
	}
	
	public static boolean isSurrogate(char ch)
	{
		return (ch >= 0xD800 && ch <= 0xDFFF);
	}
		
	public static boolean isSurrogateAt(String s, int index)
	{
			checkIndex(s, index);
		
		return isSurrogate(s.charAt(index));
	}
	
	public static boolean isSurrogatePair(char highSurrogate, char lowSurrogate)
	{
		if (!(highSurrogate >= 0xD800 && highSurrogate <= 0xDBFF))
		{
			return false;
		}
		
		return (lowSurrogate >= 0xDC00 && lowSurrogate <= 0xDFFF);
	}
	
	public static boolean isSurrogatePairAt(String s, int index)
	{
			checkIndex(s, index);
		
		// The bounds check before reading index + 1 makes a high surrogate in the last position
		// return false instead of throwing, unlike codePointAt.
		return index + 1 < s.length() && isSurrogatePair(s.charAt(index), s.charAt(index + 1));
	}
	
	public static boolean isSymbol(char ch)
	{
		int cat = getUnicodeCategory(ch);
		return cat >= 25 && cat <= 28;
	}
	
	public static boolean isSymbolAt(String s, int index)
	{
			checkIndex(s, index);
		
		return isSymbol(s.charAt(index));
	}
	
	public static boolean isUpperCase(char ch)
	{
		return getUnicodeCategory(ch) == 0;
	}
	
	public static boolean isUpperCaseAt(String s, int index)
	{
			checkIndex(s, index);
		
		return isUpperCase(s.charAt(index));
	}
	
	public static boolean isWhiteSpace(char ch)
	{
		// Below U+1680 a category test alone would miss tab through carriage return (0x09..0x0D)
		// and 0x85, which Java types as control characters, so the whitespace set there is listed
		// explicitly.
		if (ch < (char) 0x1680)
		{
			return (ch == (char) 0x0020 || (ch >= (char) 0x0009 && ch <= (char) 0x000D) || ch == (char) 0x0085 || ch == (char) 0x00A0);
		}
		
		// separator categories (11-13), except the zero width space
		int cat = getUnicodeCategory(ch);
		return cat > 10 && cat <= 13 && ch != (char) 0x200B;
	}
	
	public static boolean isWhiteSpaceAt(String s, int index)
	{
			checkIndex(s, index);
		
		return isWhiteSpace(s.charAt(index));
	}
	
	/**
	 * Any length other than 1, empty included, raises InvalidFormatException; null raises
	 * ArgumentNullException first.
	 */
	public static char toChar(String s)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		
		if (s.length() != 1)
		{
			throw new InvalidFormatException("s contains more than one character.");
		}
		
		return s.charAt(0);
	}
	
	/**
	 * The result depends on the TextInfo the current culture supplies; toLowerCase below bypasses
	 * cultures by calling Character.toLowerCase.
	 */
	public static char toLowerCurrent(char ch)
	{
		return toLower(ch, CultureInfo.getCurrentCulture());
	}
		
	public static char toLower(char ch, CultureInfo culture)
	{
		if (culture == null)
		{
			throw new ArgumentNullException("culture");
		}
		
		return culture.getTextInfo().toLower(ch);
	}
	
	public static char toLowerCase(char ch)
	{
		return Character.toLowerCase(ch);
	}
	
	public static String charToString(char ch)
	{
		return StringUtil.repeat(ch, 1);
	}
	
	public static String toStringFormatted(char ch, FormatProvider provider)
	{
		return charToString(ch);
	}
	
	public static char toUpperCurrent(char ch)
	{
		return toUpper(ch, CultureInfo.getCurrentCulture());
	}
		
	public static char toUpper(char ch, CultureInfo culture)
	{
		if (culture == null)
		{
			throw new ArgumentNullException("culture");
		}
		
		return culture.getTextInfo().toUpper(ch);
	}
	
	public static char toUpperCase(char ch)
	{
		return Character.toUpperCase(ch);
	}
	
	/**
	 * Non-throwing form of toChar: the answer goes into result[0], so the caller must supply an
	 * array with at least one element; on null or a length other than 1 it stores '\0' and returns
	 * false.
	 */
	public static boolean tryToChar(String s, char[] result)
	{
		if (s == null || s.length() != 1)
		{
			result[0] = '\0';
			return false;
		}
		
		result[0] = s.charAt(0);
		return true;
	}
	
	/**
	 * Shared guard for the string overloads: a null s gives ArgumentNullException and an index
	 * outside 0..length-1 gives ArgumentOutOfRangeException, so any index on an empty string
	 * fails.
	 */
	private static void checkIndex(String s, int index)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		
		if (index < 0 || index >= s.length())
		{
			throw new ArgumentOutOfRangeException("The value of index is less than zero, or greater than or equal to the length of s.");
		}
	}
}
