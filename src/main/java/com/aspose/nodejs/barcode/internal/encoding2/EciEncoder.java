/*
 * Converts text into byte streams under ECI numbers. Text is split into runs, each tagged with an
 * ECI, either automatically or from escape sequences in the text. segmentByEci walks the text one
 * symbol at a time; chooseEci and canStayInEci pick between the default ECI and an optional
 * optimization ECI. parseEciSegments instead splits at backslash escapes followed by six digits.
 * encodeWithEci, canEncode and encodeToText encode through getEncodingForEci, which maps an ECI
 * number to a TextEncoding and throws ArgumentException for any unmapped number. withDesignator
 * builds a marker-prefixed string from the encoded bytes.
 */
package com.aspose.nodejs.barcode.internal.encoding2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encodings.Iso8859_10Encoding;
import com.aspose.nodejs.barcode.internal.encodings.Iso8859_14Encoding;
import com.aspose.nodejs.barcode.internal.encodings.Iso8859_16Encoding;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.DecoderFallback;
import com.aspose.nodejs.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.nodejs.barcode.internal.ms.System.Text.EncoderFallbackException;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.regex.MatchList;
import com.aspose.nodejs.barcode.internal.regex.Regex;
import com.aspose.nodejs.barcode.internal.regex.RegexMatch;

public class EciEncoder
{
	/**
	 * A run of text paired with the ECI number it is to be encoded under.
	 */
	public static class EciSegment
	{
		public int eci = 0;
		public String text = "";

		public EciSegment(int eci, String text)
		{
			this.eci = eci;
			this.text = text;
		}
	}

	/// <summary>
	/// Splits the text into ECI segments.
	/// </summary>
	/// <param name="text">The input text.</param>
	/// <param name="defaultEci">The ECI to start with.</param>
	/// <param name="optimizationEci">The ECI against which to perform optimization.</param>
	/// <returns>List of ECI segments.</returns>
	public static ObjectList<EciSegment> segmentByEci(String text, int defaultEci, int optimizationEci)
	{
		ObjectList<EciSegment> segments = new ObjectList<EciSegment>();

		// A surrogate pair stays one symbol here, so a segment boundary never falls inside a pair.
		ObjectList<String> symbols = splitCharacters(text);

		// start with default ECI
		int currentEci = defaultEci;
		com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder segment = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();

		for (int i = 0; i < symbols.size(); i++)
		{
			String symbol = symbols.get(i);
			// Throws InvalidCodeException when neither the default nor the optimization ECI can
			// encode the symbol.
			int eci = chooseEci(symbols, i, defaultEci, currentEci, optimizationEci);
			if (currentEci != eci)
			{
				// A switch before any text has been gathered, such as on the very first symbol,
				// does not emit an empty segment.
				if (segment.getLength() != 0)
				{
					segments.addItem(new EciSegment(currentEci, segment.toString()));
				}
				currentEci = eci;
				segment = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();
			}
			segment.append(symbol);
		}

		// The final segment is always added. For empty text, the result is a single segment
		// holding defaultEci and "".
		segments.addItem(new EciSegment(currentEci, segment.toString()));

		return segments;
	}

	// parses the specified text to segments
	// for each segment specifies it's ECI
	// ECI should be in the format \\NNNNNN
	public static ObjectList<EciSegment> parseEciSegments(String text, int defaultEci)
	{
		ObjectList<EciSegment> segments = new ObjectList<EciSegment>();
		// Matches one or more backslashes followed by exactly six digits.
		MatchList matches = Regex.matches(text, "\\\\+\\d{6}"
		);
		int currentEci = defaultEci;
		int currentStartIndex = 0;
		for (RegexMatch m : matches)
		{
			String match = m.getValue();
			int escapeSequenceCount = 0;
			// After this loop, escapeSequenceCount is the index of the last backslash, which
			// equals the number of backslashes minus one.
			for (int i = 0; i < match.length(); i++)
			{
				if (match.charAt(i) != '\\')
					break;
				escapeSequenceCount = i;
			}

			// An even number of backslashes is skipped and left as literal text. One or three
			// backslashes start a new ECI. With three, the first two stay in the preceding text
			// unchanged.
			if (((escapeSequenceCount + 1) % 2) != 1)
			{
				continue;
			}

			// formatting escaping sequence, use up to 6 digits for eci
			String prev = StringUtil.substring(text, currentStartIndex, m.getStart() + escapeSequenceCount - currentStartIndex);
			segments.add(new EciSegment(currentEci, prev));
			currentStartIndex = m.getStart() + match.length();

			// The six digits after the last backslash, so "\000026" gives 26. An ECI with no known
			// encoding is rejected here.
			int newEci = ObjectConverter.toInt32(StringUtil.substring(match, escapeSequenceCount + 1, 6));

			try
			{
				// The encoding is built only to check that the ECI number is mapped. Any failure
				// is reported at the index of the backslash that begins the ECI.
				getEncodingForEci(newEci, EncoderFallback.getExceptionFallback(), DecoderFallback.getExceptionFallback());
				currentEci = newEci;
			}
			catch (RuntimeException ex)
			{
				throw new InvalidCodeException(com.aspose.nodejs.barcode.internal.math.StringUtil.format("Unknown ECI encoding at position {0}.", new Object[]{com.aspose.nodejs.barcode.internal.reflection.TypeUtil.box(m.getStart() + escapeSequenceCount)}));
			}
		}

		// last
		segments.addItem(new EciSegment(currentEci, StringUtil.substring(text, currentStartIndex, text.length() - currentStartIndex)));

		// empty segments are not allowed
		for (int i = 0; i < segments.size(); )
		{
			if ("".equals(segments.get(i).text))
			{
				segments.removeAt(i);
			}
			else
			{
				i++;
			}
		}

		return segments;
	}

	/**
	 * Returns null when a character cannot be represented. An unmapped ECI is not caught here, so
	 * the ArgumentException from getEncodingForEci reaches the caller of this method and of
	 * canEncode.
	 */
	public static ObjectList<Byte> encodeWithEci(int eci, String s)
	{
		try
		{
			// throw on characters the encoding cannot represent
			EncoderFallback enc = EncoderFallback.getExceptionFallback();
			DecoderFallback dec = DecoderFallback.getExceptionFallback();
			TextEncoding encoding = getEncodingForEci(eci, enc, dec);

			byte[] bytes = encoding.getBytes(s);
			ObjectList<Byte> result = new ObjectList<Byte>();
			for (byte b : bytes)
				result.add(b);
			return result;
		}
		catch (EncoderFallbackException ex)
		{
			return null;
		}
	}

	public static boolean canEncode(int eci, String s)
	{
		return encodeWithEci(eci, s) != null;
	}

	public static String encodeToText(int eci, String s)
	{
		ObjectList<Byte> encoded = encodeWithEci(eci, s);
		if (encoded == null)
		{
			// cannot be encoded with this ECI
			return null;
		}
		return bytesToString(encoded);
	}

	/**
	 * A text with a character above 255 (other than the kept markers) becomes the marker, the ECI as
	 * one char and the text's bytes in that ECI's encoding; any other text stays as it is.
	 */
	public static String withDesignator(String text, int eci, char marker, char... kept)
	{
		// A null text skips the loop and is returned as null. Only the first qualifying char
		// triggers the check, but then the whole text is encoded, not just that char.
		for (int i = 0; text != null && i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c > 255 && String.valueOf(kept).indexOf(c) < 0)
			{
				String bytes = encodeToText(eci, text);
				if (bytes == null)
				{
					throw new BarCodeException("The text cannot be encoded with ECI " + eci + ".");
				}
				return marker + String.valueOf((char) eci) + bytes;
			}
		}
		return text;
	}

	/**
	 * Several ECI numbers map to the same encoding; 27, 170 and 899 all give ASCII. Any number
	 * without a case throws ArgumentException.
	 */
	private static TextEncoding getEncodingForEci(int eci, EncoderFallback enc, DecoderFallback dec)
	{

		switch (eci)
		{
			case 3:
				return TextEncoding.getEncoding(28591, enc, dec); // ISO-8859-1

			case 9:
				return TextEncoding.getEncoding(28597, enc, dec); // ISO-8859-7

			case 11:
				return TextEncoding.getEncoding(28599, enc, dec); // ISO-8859_9

			case 13:
				return TextEncoding.getEncoding(874, enc, dec); // Windows-874

			case 20:
				return TextEncoding.getEncoding(932, enc, dec); // Shift_JIS

			case 26:
				return TextEncoding.getEncoding(65001, enc, dec); // UTF-8

			case 25:
				return TextEncoding.getEncoding(1201, enc, dec); // UnicodeBig

			case 31:
				return TextEncoding.getEncoding(936, enc, dec); // GB2312

			case 33:
				return TextEncoding.getEncoding(1200, enc, dec); // UTF-16LE

			case 34:
				return TextEncoding.getEncoding(12001, enc, dec); // UTF-32BE

			case 35:
				return TextEncoding.getEncoding(12000, enc, dec); // UTF-32LE

			case 8:
				return TextEncoding.getEncoding(28596, enc, dec); // ISO-8859-6

			case 170:
				return TextEncoding.getEncoding(20127, enc, dec); // ASCII

			case 4:
				return TextEncoding.getEncoding(28592, enc, dec); // ISO-8859-2

			case 5:
				return TextEncoding.getEncoding(28593, enc, dec); // ISO-8859-3

			case 6:
				return TextEncoding.getEncoding(28594, enc, dec); // ISO-8859-4

			case 12:
				return new Iso8859_10Encoding(enc, dec); // ISO-8859_10

			case 15:
				return TextEncoding.getEncoding(28603, enc, dec); // ISO-8859_13

			case 17:
				return TextEncoding.getEncoding(28605, enc, dec); // ISO-8859_15

			case 18:
				return new Iso8859_16Encoding(enc, dec); // ISO-8859_16

			case 21:
				return TextEncoding.getEncoding(1250, enc, dec); // Windows-1250

			case 22:
				return TextEncoding.getEncoding(1251, enc, dec); // Windows-1251

			case 23:
				return TextEncoding.getEncoding(1252, enc, dec); // Windows-1252

			case 24:
				return TextEncoding.getEncoding(1256, enc, dec); // Windows-1256

			case 28:
				return TextEncoding.getEncoding(950, enc, dec); // Big5

			case 29:
				return TextEncoding.getEncoding(20936, enc, dec); // GB2312

			case 30:
				return TextEncoding.getEncoding(949, enc, dec); // KS_C_5601

			case 32:
				return TextEncoding.getEncoding(54936, enc, dec); // Gb18030

			case 899:
				return TextEncoding.getEncoding(20127, enc, dec); // ASCII

			case 7:
				return TextEncoding.getEncoding(28595, enc, dec); // ISO-8859-5

			case 16:
				return new Iso8859_14Encoding(enc, dec); // ISO-8859_14

			case 10:
				return TextEncoding.getEncoding(28598, enc, dec); // ISO-8859_8
			case 27:
				return TextEncoding.getEncoding(20127, enc, dec); // ASCII

			default:
				throw new ArgumentException("Unknown ECI encoding: " + eci);
		}
	}

	private static String bytesToString(ObjectList<Byte> bytes)
	{
		com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder s = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();
		for (int i = 0; i < bytes.size(); i++)
		{
			// The mask turns negative bytes into 128 to 255, so each char carries the unsigned
			// byte value.
			int b = bytes.get(i) & 0xFF;
			s.append((char) b);
		}
		return s.toString();
	}

	/**
	 * A char above 255 yields two bytes, low byte first. For example, '€' (0x20AC) gives 0xAC then
	 * 0x20. Smaller chars yield one byte.
	 */
	private static ObjectList<Byte> stringToBytes(String s)
	{
		ObjectList<Byte> result = new ObjectList<Byte>();
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			if (ch <= 255)
			{
				result.addItem((byte) ch);
			}
			else
			{
				result.addItem((byte) ch);
				result.addItem((byte) (ch >> 8));
			}
		}
		return result;
	}

	/**
	 * If splitting throws, the whole text is redone with one symbol per char, and surrogate pairs
	 * may then be split.
	 */
	private static ObjectList<String> splitCharacters(String text)
	{
		ObjectList<String> symbols = new ObjectList<String>();

		try
		{
			for (int i = 0; i < text.length(); i++)
			{
				char c = text.charAt(i);
				if (CharUtils.isHighSurrogate(c))
				{
					symbols.addItem(StringUtil.substring(text, i, 2));
					i++;
				}
				else
				{
					symbols.addItem(StringUtil.substring(text, i, 1));
				}
			}
		}
		catch (RuntimeException e)
		{
			// fall back to one symbol per char
			symbols = new ObjectList<String>();
			for (int i = 0; i < text.length(); i++)
			{
				symbols.addItem(CharUtils.charToString(text.charAt(i)));
			}
		}
		return symbols;
	}

	// chooses the ECI for the symbol at idx, preferring the default ECI
	private static int chooseEci(ObjectList<String> symbols, int idx, int defaultEci, int currentEci, int optimizationEci)
	{
		String symbol = symbols.get(idx);
		boolean defaultSupported = canEncode(defaultEci, symbol);
		boolean eciSupported = optimizationEci == 0 ? false : canEncode(optimizationEci, symbol);
		if (!defaultSupported && !eciSupported)
		{
			throw new InvalidCodeException(StringUtil.format("Symbol '{0}' cannot be encoded with selected {1} ECI encoding.", new Object[]{symbol, Integer.valueOf(optimizationEci)}));
		}
		else if (!defaultSupported && eciSupported)
		{
			return optimizationEci;
		}
		else if (defaultSupported && !eciSupported)
		{
			return defaultEci;
		}
		else if (currentEci == defaultEci)
		{
			return defaultEci;
		}

		if (canStayInEci(symbols, idx, defaultEci, optimizationEci))
		{
			return defaultEci;
		}

		return currentEci;
	}

	/**
	 * Scans forward from idx. It returns false at the first symbol the default ECI cannot encode,
	 * and true at the first symbol the optimization ECI cannot encode. Reaching the end without
	 * deciding returns false.
	 */
	private static boolean canStayInEci(ObjectList<String> symbols, int idx, int defaultEci, int optimizationEci)
	{
		int byteSaved = 0;
		for (int i = idx; i < symbols.size(); i++)
		{
			String symbol = symbols.get(i);
			if (!canEncode(defaultEci, symbol))
			{
				return false;
			}

			ObjectList<Byte> encoded = optimizationEci == 0 ? null : encodeWithEci(optimizationEci, symbol);

			// cant encode
			if (encoded == null)
			{
				return true;
			}

			// Counts bytes beyond the first for each symbol under the optimization ECI. For
			// example, symbols of two bytes each add 1 apiece, so four of them reach 4 and return
			// true.
			byteSaved += (encoded.size() - 1);

			// the optimization ECI would need at least 4 extra bytes
			if (byteSaved >= 4)
			{
				return true;
			}
		}

		return false;
	}
}
