package com.aspose.nodejs.barcode.internal.ecc;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinModes;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.encoding2.EciEncoder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.List;

public class HanXinEncoder2
{
	private static final TextEncoding gb18030Encoding = TextEncoding.getEncoding("gb18030");
	static final int defaultEci = 3;
	
	public static ObjectList<Byte> encode(String text, HanXinEncodeMode mode, int eci) {
		ObjectList<Segment> segments = new ObjectList<Segment>();
		
		switch (mode) {
			case EXTENDED:
				// Only EXTENDED splits the text into several segments; every other mode produces
				// exactly one.
				segments = SegmentParser.parseSegments(text);
				break;
			case ECI:
				Segment eciSegment = new Segment();
				eciSegment.mode = HanXinModes.AUTO;
				eciSegment.text = text;
				eciSegment.eci = eci;
				
				segments.add(eciSegment);
				break;
			case AUTO:
				Segment autoSegment = new Segment();
				autoSegment.mode = HanXinModes.AUTO;
				autoSegment.text = text;
				// AUTO ignores the eci argument and always uses the default, so the first segment
				// carries no ECI header.
				autoSegment.eci = defaultEci;
				segments.addItem(autoSegment);
				break;
			case BINARY:
				// Range checking comes before anything is built, so the first char above U+00FF
				// aborts the whole encode with the offending text and char in the message.
				checkBinaryRange(text);
				Segment binarySegment = new Segment();
				// BINARY is encoded as an AUTO segment with the default ECI once every char is
				// known to be at most U+00FF.
				binarySegment.mode = HanXinModes.AUTO;
				binarySegment.text = text;
				binarySegment.eci = defaultEci;
				
				segments.add(binarySegment);
				break;
			case UNICODE:
				Segment unicodeSegment = new Segment();
				unicodeSegment.mode = HanXinModes.UNICODE;
				unicodeSegment.text = text;
				unicodeSegment.eci = eci;
				
				segments.add(unicodeSegment);
				break;
			case URI:
				Segment uriSegment = new Segment();
				uriSegment.mode = HanXinModes.URI;
				uriSegment.text = text;
				uriSegment.eci = eci;
				
				segments.add(uriSegment);
				break;
			default:
				break;
		}
		
		return encodeSegments(segments);
	}
	
	private static void checkBinaryRange(String text) {
		for (int i = 0; i < text.length(); i++) {
			{
				// Chars up to U+00FF pass, and the first larger char throws.
				if ('\u00FF' < text.charAt(i)) {
					throw new InvalidCodeException(StringUtil.format("CodeText \"{0}\" cannot be encoded in Binary encode mode. Char '{1}' cannot be converted to single byte.", new Object[] { text, TypeUtil.toChar(text.charAt(i)) }));
				}
			}
		}
	}
	
	static ObjectList<Byte> encodeGs1(java.lang.String text) {
		ObjectList<Segment> segments = new ObjectList<Segment>();
		
		Segment segment = new Segment();
		segment.mode = HanXinModes.GS_1;
		segment.text = text;
		// ECI 0 differs from the default, but no ECI header follows, because encodeSegment adds
		// one only in AUTO mode.
		segment.eci = 0;
		
		segments.addItem(segment);
		
		return encodeSegments(segments);
	}
	
	static ObjectList<Byte> encodeSegments(ObjectList<Segment> segments) {
		ObjectList<Byte> result = new ObjectList<Byte>();
		boolean prevEci = false;
		for (int i = 0; i < segments.size(); i++) {
			boolean addEci = true;
			// The first segment skips its ECI header only when it uses the default ECI 3. Every
			// later segment always gets a header, so the active ECI is restated after each segment
			// boundary.
			if ((i == 0) && (segments.getItem(i).eci == defaultEci)) {
				addEci = false;
			}
			boolean nextEci = (segments.getItem(i).mode == HanXinModes.ECI) || (segments.getItem(i).mode == HanXinModes.AUTO) || (segments.getItem(i).mode == HanXinModes.BINARY) || (segments.getItem(i).mode == HanXinModes.URI) || (segments.getItem(i).mode == HanXinModes.NUMERIC) || (segments.getItem(i).mode == HanXinModes.TEXT) || (segments.getItem(i).mode == HanXinModes.GS_1);
			if (prevEci && !nextEci) {
				throw new InvalidCodeException("Error: after ECI segment in whole message allowed modes are: ECI, Auto, Binary, URI, Text, Numeric, GS1");
			}
			
			// Segments are concatenated in input order with no separators; each encoder writes its
			// own mode header and terminator.
			result.addRange(encodeSegment(segments.getItem(i).text, segments.getItem(i).mode, segments.getItem(i).eci, addEci));
		}
		return result;
	}
	
	public static List<Byte> encodeSegment(java.lang.String text, HanXinModes mode, int eci, boolean addEci)
	{
		List<Byte> encodedSegment = new ObjectList<Byte>();
		switch (mode)
		{
			case AUTO:
				String encodedText = text;
				// With a non-default ECI the text is first re-encoded through EciEncoder. A null
				// result means some character has no mapping, and the whole call fails.
				if (eci != defaultEci) // do not convert if it is default
				{
					encodedText = EciEncoder.encodeToText(eci, text);
				}
				if (encodedText == null)
				{
					// could not encode to ECI
					throw new InvalidCodeException(StringUtil.format("String \"{0}\" cannot be encoded with selected {1} ECI encoding.", new Object[] {text, Integer.valueOf(eci)}));
				}
				encodedSegment = encodeGb18030(encodedText);
				break;
			case UNICODE:
				encodedSegment = encodeUnicode(text);
				// A null from encodeUnicode is turned into an exception, so callers never receive
				// null.
				if (encodedSegment == null)
				{
					throw new InvalidCodeException("Unicode encoding exception");
				}
				break;
			case GS_1:
				encodedSegment = encodeExtended(text);
				break;
			case URI:
				encodedSegment = encodeUri(text);
				break;
			case NUMERIC:
				encodedSegment = encodeNumeric(text);
				break;
			case TEXT:
				encodedSegment = encodeText(text);
				break;
			case COMMON_CHINESE_REGION_ONE:
				encodedSegment = encodeChineseRegionOne(text);
				break;
			case COMMON_CHINESE_REGION_TWO:
				encodedSegment = encodeChineseRegionTwo(text);
				break;
			case GB_18030_TWO_BYTE:
				encodedSegment = encodeGb18030TwoByte(text);
				break;
			case GB_18030_FOUR_BYTE:
				encodedSegment = encodeGb18030FourByte(text);
				break;
			default:
				break;
		}
		// The ECI header is prepended after encoding, and only in AUTO mode, so an ECI given with
		// UNICODE or URI mode never reaches the stream.
		if (mode == HanXinModes.AUTO && addEci)
		{
			encodedSegment.addAll(0, encodeEci(Integer.valueOf(eci)));
		}
		return encodedSegment;
	}
	
	/// <summary>
	/// Encode a numeric sequence
	/// </summary>
	/// <param name="digits">A sequence of digits</param>
	/// <returns>A byte array of encoded numbers or empty array if characters other than numbers are present </returns>
	static ObjectList<Byte> encodeNumeric(String digits)
	{
		return encodeNumericDigits(digits, false);
	}
	
	static ObjectList<Byte> encodeNumericDigits(String digits, boolean addEci) {
		// check for all-numeric string
		for (int i = 0; i < digits.length(); i ++)
		{
			// Any non-digit, including a sign or space, yields an empty list rather than an
			// exception.
			if (digits.charAt(i) < '0' || digits.charAt(i) > '9')
			{
				// this is not pure numeric!
				return new ObjectList<Byte>();
			}
		}

		// numeric mode identifier 0001
		ObjectList<Byte> modeIdentifier = new ObjectList<Byte>();
		modeIdentifier.addItem(Byte.valueOf((byte)0));
		modeIdentifier.addItem(Byte.valueOf((byte)0));
		modeIdentifier.addItem(Byte.valueOf((byte)0));
		modeIdentifier.addItem(Byte.valueOf((byte)1));

		// header written after the mode identifier when addEci is set
		ObjectList<Byte> eciHeader = new ObjectList<Byte>();
		// This 10-bit group has value 1000, above the largest three-digit group 999, so it cannot
		// be read as digits.
		eciHeader.addItem(Byte.valueOf((byte)1));
		eciHeader.addItem(Byte.valueOf((byte)1));
		eciHeader.addItem(Byte.valueOf((byte)1));
		eciHeader.addItem(Byte.valueOf((byte)1));
		eciHeader.addItem(Byte.valueOf((byte)1));
		eciHeader.addItem(Byte.valueOf((byte)0));
		eciHeader.addItem(Byte.valueOf((byte)1));
		eciHeader.addItem(Byte.valueOf((byte)0));
		eciHeader.addItem(Byte.valueOf((byte)0));
		eciHeader.addItem(Byte.valueOf((byte)0));

		ObjectList<Byte> digitBits = new ObjectList<Byte>(); // store encoded digits here

		// Each full group of three digits becomes a 10-bit value from 0 to 999. For "12345", "123"
		// is written as 123 and the remaining "45" as 45.
		int mod = digits.length() / 3;
		// each full group of three digits takes 10 bits
		for (int i = 0; i < mod; i++) {
			String digit = StringUtil.substring(digits, (i * 3), 3);
			byte[] digitBytes = BitUtils.toBitArray(ObjectConverter.toInt32(digit), 10);
			for (byte b : digitBytes) {
				digitBits.add(Byte.valueOf(b));
			}
		}
		String lastDigit = StringUtil.substringFrom(digits, (mod * 3));
		// used to set the overflow mark
		ObjectList<Byte> overflow;
		// The overflow mark tells how many digits the last group holds: 1023 for three, 1021 for
		// one and 1022 for two. For "12345" the mark is 1111111110. All three values sit above
		// 999.
		if (lastDigit.length() == 0) // no dangling digits
		{
			overflow = new ObjectList<Byte>();
			overflow.addItem(Byte.valueOf((byte)1));
			overflow.addItem(Byte.valueOf((byte)1));
			overflow.addItem(Byte.valueOf((byte)1));
			overflow.addItem(Byte.valueOf((byte)1));
			overflow.addItem(Byte.valueOf((byte)1));
			overflow.addItem(Byte.valueOf((byte)1));
			overflow.addItem(Byte.valueOf((byte)1));
			overflow.addItem(Byte.valueOf((byte)1));
			overflow.addItem(Byte.valueOf((byte)1));
			overflow.addItem(Byte.valueOf((byte)1));
		}
		else
		{
			byte[] lastDigitBytes = BitUtils.toBitArray(ObjectConverter.toInt32(lastDigit), 10);
			for (byte b : lastDigitBytes) {
				digitBits.add(Byte.valueOf(b));
			}
			if (lastDigit.length() == 1) // one dangling digit
			{
				overflow = new ObjectList<Byte>();
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)0));
				overflow.addItem(Byte.valueOf((byte)1));
			}
			else // two dangling digits
			{
				overflow = new ObjectList<Byte>();
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)1));
				overflow.addItem(Byte.valueOf((byte)0));
			}
		}

		ObjectList<Byte> bits = new ObjectList<Byte>(); // output bitstream
		// order of addition
		// mode identifier -> ECI header -> encoded digits -> overflow
		bits.addRange(modeIdentifier);
		if (addEci)
		{
			bits.addRange(eciHeader);
		}
		bits.addRange(digitBits);
		bits.addRange(overflow);

		return bits;
	}
	
	/// <summary>
	/// Encode a text segment
	/// </summary>
	/// <param name="text">A text sequence</param>
	/// <returns>A byte array of encoded characters or empty array if characters other than allowed are present</returns>
	static ObjectList<Byte> encodeText(String text) {
		ObjectList<Byte> bits = new ObjectList<Byte>(); // output bitstream

		ObjectList<Byte> modeIdentifier = new ObjectList<Byte>();
		modeIdentifier.addItem(Byte.valueOf((byte)0));
		modeIdentifier.addItem(Byte.valueOf((byte)0));
		modeIdentifier.addItem(Byte.valueOf((byte)1));
		modeIdentifier.addItem(Byte.valueOf((byte)0));

		ObjectList<Byte> overflow = new ObjectList<Byte>();
		overflow.addItem(Byte.valueOf((byte)1));
		overflow.addItem(Byte.valueOf((byte)1));
		overflow.addItem(Byte.valueOf((byte)1));
		overflow.addItem(Byte.valueOf((byte)1));
		overflow.addItem(Byte.valueOf((byte)1));
		overflow.addItem(Byte.valueOf((byte)1));

		// switch indicator between text submodes
		ObjectList<Byte> binaryModeIndicator2 = new ObjectList<Byte>();
		binaryModeIndicator2.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator2.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator2.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator2.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator2.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator2.addItem(Byte.valueOf((byte)0));

		ObjectList<Byte> chunkBits = new ObjectList<Byte>();

		int shift = 2;
		// Text mode starts in submode 2, so the first char from the other submode costs an extra
		// 6-bit switch (62) before its value.
		for (int i = 0; i < text.length(); i++) {
			// select the value and text mode
			Pair<Integer, Integer> result = CharacterTables.lookup(text.charAt(i));
			// One char missing from the table empties the whole segment.
			if (result.first == -1) {
				return new ObjectList<Byte>();
			}
			int textMode = result.second;
			int symbolValue = result.first;
			if (textMode != shift) {
				// switch to the other text submode
				chunkBits.addRange(binaryModeIndicator2);
				shift = textMode;
			}

			// add the remaining 6 bits
			byte[] valueBytes = BitUtils.toBitArray(symbolValue, 6);
			for (byte b : valueBytes) {
				chunkBits.add(Byte.valueOf(b));
			}
		}

		bits.addRange(modeIdentifier);
		bits.addRange(chunkBits);
		// The 6-bit 63 ends the segment; symbol values fit in 6 bits below the 62 and 63 control
		// values.
		bits.addRange(overflow);
		return bits;
	}
	
	/// <summary>
	/// Encode binary segment
	/// </summary>
	/// <param name="text">Text whose characters are written as single bytes</param>
	/// <returns>Encoded array of bytes</returns>
	static ObjectList<Byte> encodeBinary(String text) {
		ObjectList<Byte> bits = new ObjectList<Byte>(); // output bitstream

		// the binary identifier (0011)
		ObjectList<Byte> binaryIdentifier = new ObjectList<Byte>();
		binaryIdentifier.addItem(Byte.valueOf((byte)0));
		binaryIdentifier.addItem(Byte.valueOf((byte)0));
		binaryIdentifier.addItem(Byte.valueOf((byte)1));
		binaryIdentifier.addItem(Byte.valueOf((byte)1));

		// The length is a 13-bit char count, so one Byte segment holds at most 8191 chars.
		byte[] length = BitUtils.toBitArray(text.length(), 13);

		ObjectList<Byte> encodedStream = new ObjectList<Byte>(); // encoded byte sequences
		for (int i = 0; i < text.length(); i++) {
			{
				// Only the low 8 bits of each char are written, so callers pass chars below
				// U+0100.
				byte[] currentValue = BitUtils.toBitArray(((byte)text.charAt(i)) & 0xff, 8);
				for (byte b : currentValue) {
					encodedStream.add(Byte.valueOf(b));
				}
			}
		}

		bits.addRange(binaryIdentifier);
		for (byte b : length) {
			bits.add(Byte.valueOf(b));
		}
		bits.addRange(encodedStream);
		return bits;
	}
	
	/// <summary>
	/// Encode a text that may contain URI escaping sequences.
	/// The algorithm will encode the longest segments possible
	/// </summary>
	/// <param name="text">The text to encode.</param>
	/// <returns>Encoded bit stream.</returns>
	public static ObjectList<Byte> encodeUri(String text) {
		ObjectList<Byte> result = new ObjectList<Byte>(); // output bitstream

		// URI mode identifier
		ObjectList<Byte> modeIdentifier = new ObjectList<Byte>();
		modeIdentifier.addItem(Byte.valueOf((byte)1));
		modeIdentifier.addItem(Byte.valueOf((byte)1));
		modeIdentifier.addItem(Byte.valueOf((byte)1));
		modeIdentifier.addItem(Byte.valueOf((byte)0));
		modeIdentifier.addItem(Byte.valueOf((byte)0));
		modeIdentifier.addItem(Byte.valueOf((byte)0));
		modeIdentifier.addItem(Byte.valueOf((byte)1));
		modeIdentifier.addItem(Byte.valueOf((byte)0));

		ObjectList<Byte> overflowIdentifier = new ObjectList<Byte>();
		overflowIdentifier.addItem(Byte.valueOf((byte)1));
		overflowIdentifier.addItem(Byte.valueOf((byte)1));
		overflowIdentifier.addItem(Byte.valueOf((byte)1));

		ObjectList<Byte> binaryModeIndicator4 = new ObjectList<Byte>();
		binaryModeIndicator4.addItem(Byte.valueOf((byte)0));
		binaryModeIndicator4.addItem(Byte.valueOf((byte)0));
		binaryModeIndicator4.addItem(Byte.valueOf((byte)1));

		ObjectList<Byte> binaryModeIndicator5 = new ObjectList<Byte>();
		binaryModeIndicator5.addItem(Byte.valueOf((byte)0));
		binaryModeIndicator5.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator5.addItem(Byte.valueOf((byte)0));

		// starts a run of extended symbols
		ObjectList<Byte> binaryModeIndicator6 = new ObjectList<Byte>();
		binaryModeIndicator6.addItem(Byte.valueOf((byte)0));
		binaryModeIndicator6.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator6.addItem(Byte.valueOf((byte)1));

		// starts a run of escaped bytes
		ObjectList<Byte> binaryModeIndicator1 = new ObjectList<Byte>();
		binaryModeIndicator1.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator1.addItem(Byte.valueOf((byte)0));
		binaryModeIndicator1.addItem(Byte.valueOf((byte)0));

		ObjectList<Byte> binaryModeIndicator2 = new ObjectList<Byte>();
		binaryModeIndicator2.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator2.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator2.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator2.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator2.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator2.addItem(Byte.valueOf((byte)0));

		ObjectList<Byte> binaryModeIndicator3 = new ObjectList<Byte>();
		binaryModeIndicator3.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator3.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator3.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator3.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator3.addItem(Byte.valueOf((byte)1));
		binaryModeIndicator3.addItem(Byte.valueOf((byte)1));

		// ends a run of extended symbols
		ObjectList<Byte> symbolModeTerminator = new ObjectList<Byte>();
		symbolModeTerminator.addItem(Byte.valueOf((byte)1));
		symbolModeTerminator.addItem(Byte.valueOf((byte)1));
		symbolModeTerminator.addItem(Byte.valueOf((byte)1));
		symbolModeTerminator.addItem(Byte.valueOf((byte)1));
		symbolModeTerminator.addItem(Byte.valueOf((byte)1));
		symbolModeTerminator.addItem(Byte.valueOf((byte)1));
		symbolModeTerminator.addItem(Byte.valueOf((byte)1));

		ObjectList<Byte> bits = new ObjectList<Byte>(); // encoded byte sequences

		int lastMode = -1;

		for (int i = 0; i < text.length(); i++) {
			// A '%' starts an escape only when two hex chars follow, which is why i must be below
			// length-2. A trailing "%4" is not an escape.
			if ((text.charAt(i) == '%') && i < text.length() - 2 && CharacterTables.isHexPair(StringUtil.substring(text, i + 1, 2))) {
				// next 2 chars are URI hexadecimal characters
				if (lastMode == 0 || lastMode == 1)
				{
					bits.addRange(binaryModeIndicator3);
				}
				if (lastMode == 2) {
					bits.addRange(symbolModeTerminator);
				}
				lastMode = 3;
				int byteCount = 0;

				// get all the consequent escaped bytes
				ObjectList<Byte> encodedBytes = new ObjectList<Byte>();
				// Adjacent escapes are gathered into one run. For example, "%41%42" is written as
				// 100, then count 2 in 8 bits, then bytes 0x41 and 0x42.
				while (i < text.length() - 2 && (text.charAt(i) == '%') && CharacterTables.isHexPair(StringUtil.substring(text, i + 1, 2))) {
					byteCount++;
					byte[] byteBuffer = BitUtils.toBitArray(ObjectConverter.toInt16(StringUtil.substring(text, i + 1, 2), 16), 8);
					for (byte b : byteBuffer) {
						encodedBytes.add(Byte.valueOf(b));
					}
					i += 3;
				}
				// i already points past the last escape, and the outer loop's i++ would skip one
				// char without this step back.
				i = i - 1; // restore index to last used element
				bits.addRange(binaryModeIndicator1);
				// The count is written in 8 bits, so it holds 0-255.
				byte[] binaryByteCount = BitUtils.toBitArray(byteCount, 8);
				for (byte b : binaryByteCount) {
					bits.add(Byte.valueOf(b));
				}

				// add all the bytes
				bits.addRange(encodedBytes);
			} else {
				// check all the extended symbols, longest table index first
				for (int symbol = CharacterTables.EXTENDED_SYMBOLS.length - 1; symbol >= 0; symbol--) {
					if (i < text.length() - CharacterTables.EXTENDED_SYMBOLS[symbol].length() + 1 && StringUtil.equalsOrdinal(StringUtil.substring(text, i, CharacterTables.EXTENDED_SYMBOLS[symbol].length()), CharacterTables.EXTENDED_SYMBOLS[symbol])) {
						// The 011 switch is written only when entering a symbol run, so
						// consecutive symbols share one switch.
						if (lastMode != 2) {
							lastMode = 2;
							bits.addRange(binaryModeIndicator6);
						}
						// add translated index of a symbol
						byte[] symbolValue = BitUtils.toBitArray(symbol, 7);
						for (byte b : symbolValue) {
							bits.add(Byte.valueOf(b));
						}
						// get to the next char index
						i += CharacterTables.EXTENDED_SYMBOLS[symbol].length() - 1;
						break;
					}
				}
			}
		}

		// close the last mode
		if (lastMode == 0 || lastMode == 1) {
			bits.addRange(binaryModeIndicator3);
		}
		if (lastMode == 2) {
			bits.addRange(symbolModeTerminator);
		}

		// order of addition
		// mode identifier -> encoded bits -> overflow
		result.addRange(modeIdentifier);
		result.addRange(bits);
		result.addRange(overflowIdentifier);

		return result;
	}
	
	/// <summary>
	/// Encode ECI information
	/// </summary>
	/// <param name="eci">ECI number</param>
	/// <returns>Bit representation of ECI segment</returns>
	static ObjectList<Byte> encodeEci(int eci) {
		ObjectList<Byte> bits = new ObjectList<Byte>(); // output bitstream

		// 1000 = ECI identifier
		ObjectList<Byte> modeIdentifier = new ObjectList<Byte>();
		modeIdentifier.addItem(Byte.valueOf((byte)1));
		modeIdentifier.addItem(Byte.valueOf((byte)0));
		modeIdentifier.addItem(Byte.valueOf((byte)0));
		modeIdentifier.addItem(Byte.valueOf((byte)0));

		ObjectList<Byte> eciBits;
		// ECI values take 8, 16 or 24 bits after the 4-bit 1000 identifier. For example, 3 gives
		// 1000 00000011, 200 gives 1000 10 plus 14 bits, and 20000 gives 1000 110 plus 21 bits.
		if (eci < 128) { // 0 - 127
			eciBits = new ObjectList<Byte>();
			byte[] eciValue = BitUtils.toBitArray(eci, 8);
			for (byte b : eciValue) {
				eciBits.add(Byte.valueOf(b));
			}
		} else if (eci < 16384) { // 128 - 16383
			eciBits = new ObjectList<Byte>();
			eciBits.addArray(new Byte[] { Byte.valueOf((byte)1), Byte.valueOf((byte)0) });
			byte[] eciValue = BitUtils.toBitArray(eci, 14);
			for (byte b : eciValue) {
				eciBits.add(Byte.valueOf(b));
			}
		} else if (eci < 811800) { // 16384 - 811799
			eciBits = new ObjectList<Byte>();
			eciBits.addArray(new Byte[] { Byte.valueOf((byte)1), Byte.valueOf((byte)1), Byte.valueOf((byte)0) });
			byte[] eciValue = BitUtils.toBitArray(eci, 21);
			for (byte b : eciValue) {
				eciBits.add(Byte.valueOf(b));
			}
		} else {
			// ECI out of range
			return new ObjectList<Byte>();
		}

		bits.addRange(modeIdentifier);
		bits.addRange(eciBits);
		return bits;
	}
	
	/// <summary>
	/// Encodes the GS1 extended code.
	/// </summary>
	/// <param name="text">The GS1 code.</param>
	/// <returns>Extended code encoded or empty <see cref="byte"/> array if formatting errors</returns>
	public static ObjectList<Byte> encodeExtended(String text) {
		ObjectList<Byte> result = new ObjectList<Byte>(); // output bitstream
		ObjectList<Byte> bits = new ObjectList<Byte>(); // encoded parts

		// initial segment indicator
		ObjectList<Byte> initialSegment = new ObjectList<Byte>();
		initialSegment.addItem(Byte.valueOf((byte)1));
		initialSegment.addItem(Byte.valueOf((byte)1));
		initialSegment.addItem(Byte.valueOf((byte)1));
		initialSegment.addItem(Byte.valueOf((byte)0));
		initialSegment.addItem(Byte.valueOf((byte)0));
		initialSegment.addItem(Byte.valueOf((byte)0));
		initialSegment.addItem(Byte.valueOf((byte)0));
		initialSegment.addItem(Byte.valueOf((byte)1));

		// ending indicator
		ObjectList<Byte> endIndicator = new ObjectList<Byte>();
		endIndicator.addItem(Byte.valueOf((byte)1));
		endIndicator.addItem(Byte.valueOf((byte)1));
		endIndicator.addItem(Byte.valueOf((byte)1));
		endIndicator.addItem(Byte.valueOf((byte)1));
		endIndicator.addItem(Byte.valueOf((byte)1));
		endIndicator.addItem(Byte.valueOf((byte)1));
		endIndicator.addItem(Byte.valueOf((byte)1));
		endIndicator.addItem(Byte.valueOf((byte)1));

		// first check if all characters are valid
		for (int i = 0; i < text.length(); i++)
		{
			// Every char must be a digit, '$' or a text-table char before splitting. Otherwise the
			// result is an empty list.
			int type = classifyChar(text.charAt(i));
			if (type == -1) {
				return new ObjectList<Byte>(); // error occurred with the string
			}
		}

		boolean splitFailed = false;
		String[] refStrPart1 = new String[] { null };
		String[] refStrPart2 = new String[] { "" };
		ObjectList<Pair<String, String>>[] refList = new ObjectList[] { null };
		
		// Gs1Parser.split returning false marks malformed GS1 text, which yields an empty list.
		// Only the first part is encoded below.
		splitFailed = !Gs1Parser.split(text, '$', refStrPart1, refList, refStrPart2);
		String strPart1 = refStrPart1[0];
		ObjectList<Pair<String, String>> list = refList[0];
		
		if (splitFailed) {
			return new ObjectList<Byte>(); // error occurred with the string
		}
		
		// drop the leading character of the first part
		String strPart1WithoutGs = StringUtil.removeRange(strPart1, 0, 1);

		// List of modes to fill
		ObjectList<Integer> filledAndCompacted = new ObjectList<Integer>();

		// Mode types: 0 - text, 1 - allow numeric, 2 - digits, 3 - reference symbol '$'

		int lastDigitMode = -2; // this is not any type

		// Rule 1: all digits up to 5 will be Text
		int trailingDigits = 0; // check cases when need to convert digits to text or numeric
		// Digits are counted and assigned a mode only when the next non-digit arrives, so each
		// char gets exactly one mode entry. That keeps filledAndCompacted aligned index for index
		// with strPart1WithoutGs.
		for (int i = 0; i < strPart1WithoutGs.length(); i++) {
			// check the character type
			int type = classifyChar(strPart1WithoutGs.charAt(i));

			if (type == 2) // numeric digit
			{
				trailingDigits++;
				continue;
			}

			// this is not numeric digit, set mode for previous block of digits

			if (lastDigitMode == -2) {
				// set leading digit
				if (trailingDigits > 5) {
					// thus mode 2 for all digits
					for (int f = 0; f < trailingDigits; f++) {
						filledAndCompacted.addItem(Integer.valueOf(2));
					}
				} else {
					// filling, thus mode 0
					for (int f = 0; f < trailingDigits; f++) {
						filledAndCompacted.addItem(Integer.valueOf(0));
					}
				}
			} else if (lastDigitMode == 0) {
				// previously text mode
				if (trailingDigits > 11) {
					// thus mode 2 for all digits
					for (int f = 0; f < trailingDigits; f++) {
						filledAndCompacted.addItem(Integer.valueOf(2));
					}
				} else {
					// filling, thus mode 0
					for (int f = 0; f < trailingDigits; f++) {
						filledAndCompacted.addItem(Integer.valueOf(0));
					}
				}
			} else if (lastDigitMode == 1) {
				if (trailingDigits > 8) {
					// thus mode 2 for all digits
					for (int f = 0; f < trailingDigits; f++) {
						filledAndCompacted.addItem(Integer.valueOf(2));
					}
				} else {
					// filling, thus mode 0
					for (int f = 0; f < trailingDigits; f++) {
						filledAndCompacted.addItem(Integer.valueOf(0));
					}
				}
			} else if (lastDigitMode == 3) {
				// fill always, thus mode 3
				for (int f = 0; f < trailingDigits; f++) {
					filledAndCompacted.addItem(Integer.valueOf(3));
				}
			}

			filledAndCompacted.addItem(Integer.valueOf(type));
			trailingDigits = 0;
			lastDigitMode = type;
		}

		// check cases when need to convert digits to text or numeric
		if (lastDigitMode == -2) {
			// set leading digit
			if (trailingDigits > 5) {
				// thus mode 2 for all digits
				for (int f = 0; f < trailingDigits; f++) {
					filledAndCompacted.addItem(Integer.valueOf(2));
				}
			} else {
				// filling, thus mode 0
				for (int f = 0; f < trailingDigits; f++) {
					filledAndCompacted.addItem(Integer.valueOf(0));
				}
			}
		} else if (lastDigitMode == 0) {
			// previously text mode
			if (trailingDigits > 11) {
				// thus mode 2 for all digits
				for (int f = 0; f < trailingDigits; f++) {
					filledAndCompacted.addItem(Integer.valueOf(2));
				}
			} else {
				// filling, thus mode 0
				for (int f = 0; f < trailingDigits; f++) {
					filledAndCompacted.addItem(Integer.valueOf(0));
				}
			}
		} else if (lastDigitMode == 1) {
			if (trailingDigits > 8) {
				// thus mode 2 for all digits
				for (int f = 0; f < trailingDigits; f++) {
					filledAndCompacted.addItem(Integer.valueOf(2));
				}
			} else {
				// filling, thus mode 0
				for (int f = 0; f < trailingDigits; f++) {
					filledAndCompacted.addItem(Integer.valueOf(0));
				}
			}
		} else if (lastDigitMode == 3) {
			// fill always, thus mode 3
			for (int f = 0; f < trailingDigits; f++) {
				filledAndCompacted.addItem(Integer.valueOf(3));
			}
		}

		// Go mode by mode and add what can
		
		// first mode for processing
		int currentMode = filledAndCompacted.getItem(0).intValue();
		String buffer = "";
		ObjectList<Byte> currentBuffer = new ObjectList<Byte>();
		for (int i = 0; i < filledAndCompacted.size(); i++) {
			// A change of mode in the list closes the buffer collected so far and encodes it as
			// one segment.
			if (currentMode != filledAndCompacted.getItem(i).intValue()) {
				// buffer filled
				if (currentMode == 0 || currentMode == 1) {
					// fill with Text
					currentBuffer = encodeText(buffer);
				} else if (currentMode == 2) {
					// fill with Numeric
					currentBuffer = encodeNumeric(buffer);
				} else if (currentMode == 3) {
					// fill with numeric and ECI segment Char '$' should be removed from stream
					currentBuffer = encodeNumericDigits(StringUtil.removeRange(buffer, 0, 1), true);
				}
				// write buffer as resulting mode
				bits.addRange(currentBuffer);

				currentMode = filledAndCompacted.getItem(i).intValue();
				// re-set current buffer to 0
				buffer = "";
			}

			// fill with digit, $ sign or Text to buffer
			buffer = StringUtil.concat(buffer, TypeUtil.toChar(strPart1WithoutGs.charAt(i)));
		}

		// buffer filled
		if (currentMode == 0 || currentMode == 1) {
			// fill with Text
			currentBuffer = encodeText(buffer);
		} else if (currentMode == 2) {
			// fill with Numeric
			currentBuffer = encodeNumeric(buffer);
		} else if (currentMode == 3) {
			// fill with numeric and ECI segment Char '$' should be removed from stream
			currentBuffer = encodeNumericDigits(StringUtil.removeRange(buffer, 0, 1), true);
		}
		// write buffer as resulting mode
		bits.addRange(currentBuffer);

		result.addRange(initialSegment);
		result.addRange(bits);
		result.addRange(endIndicator);

		return result;
	}
	
	private static int classifyChar(char ch) {
		// check the character type
		int type;
		if (ch >= '0' && ch <= '9') {
			type = 2; // numeric digit
		} else if (ch == '$') {
			type = 3; // reference symbol
		} else {
			Pair<Integer, Integer> checkText = CharacterTables.lookup(ch);
			if (checkText.first == -1) {
				return -1;
			}
			// Table submode 2 maps to type 0 and any other submode to type 1.
			type = (checkText.second == 2) ? 0 : 1; // text mode 1 or 2
		}
		return type;
	}
	
	/// <summary>
	/// Encodes Unicode string as UTF-8 byte sequence
	/// </summary>
	/// <param name="text">Text to encode</param>
	/// <returns>A sequence of bytes encoded</returns>
	public static ObjectList<Byte> encodeUnicode(String text) {
		TextEncoding utf8 = TextEncoding.getUTF8();
		ObjectList<Byte> binaryList = new ObjectList<Byte>();
		byte[] rawBytes = utf8.getBytes(text);
		for (byte b : rawBytes) {
			binaryList.add(Byte.valueOf(b));
		}
		// The UTF-8 bytes go to ByteSegmentReader, and its null is turned into an exception by
		// encodeSegment.
		return ByteSegmentReader.read(binaryList);
	}
	
	/// <summary>
	/// Encode Mixed GB18030 sequence determined by given mode
	/// </summary>
	/// <param name="text">The string to encode</param>
	/// <param name="mode">Mode byte to be encoded</param>
	/// <returns>Byte array with encoded text or empty array on error</returns>
	static ObjectList<Byte> encodeGb18030Mixed(String text, int mode) {
		byte[] encodedBuffer = gb18030Encoding.getBytes(text);
		// Text with no GB18030 bytes, such as an empty string, returns an empty list with no
		// header.
		if (encodedBuffer.length == 0) {
			return new ObjectList<Byte>();
		}

		ObjectList<Byte> result = new ObjectList<Byte>();
		int currentMode = mode;
		// The first header fixes the starting region, and later region changes use in-band
		// switches instead of new headers.
		if (currentMode == HanXinEncoder2.ModeFlags.ChineseRegion1) // first set the mode switch, if it starts with Region 1
		{
			ObjectList<Byte> cr1Header = new ObjectList<Byte>();
			cr1Header.addItem(Byte.valueOf((byte)0));
			cr1Header.addItem(Byte.valueOf((byte)1));
			cr1Header.addItem(Byte.valueOf((byte)0));
			cr1Header.addItem(Byte.valueOf((byte)0));
			result.addRange(cr1Header);
		} else {
			ObjectList<Byte> cr2Header = new ObjectList<Byte>();
			cr2Header.addItem(Byte.valueOf((byte)0));
			cr2Header.addItem(Byte.valueOf((byte)1));
			cr2Header.addItem(Byte.valueOf((byte)0));
			cr2Header.addItem(Byte.valueOf((byte)1));
			result.addRange(cr2Header);
		}

		// The loop steps two bytes at a time, so the text must encode to two-byte GB18030 only.
		// runLength only hands this method symbols flagged ChineseRegion1 or ChineseRegion2, which
		// come from two-byte encodings.
		for (int i = 0; i < encodedBuffer.length; i += 2) // all GB18030 codes are 2 bytes encoded, use with care
		{
			ObjectList<Byte> encodedPair;
			if (currentMode == HanXinEncoder2.ModeFlags.ChineseRegion1) {
				// encode in 12 bit CR1
				encodedPair = encodeRegionOnePair(encodedBuffer[i], encodedBuffer[i + 1]);
				if (encodedPair.size() == 0) {
					// add CR1 -> CR2 mode switch
					ObjectList<Byte> modeSwitch = new ObjectList<Byte>();
					// A 12-bit all-ones-but-last group (4094) switches region mid-segment. Neither
					// region produces a value that high, so a decoder cannot mistake it for a
					// character.
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)0));
					result.addRange(modeSwitch);

					currentMode = HanXinEncoder2.ModeFlags.ChineseRegion2; // set next mode after switch as CR2

					// try again to encode in 12 bit CR2
					encodedPair = encodeRegionTwoPair(encodedBuffer[i], encodedBuffer[i + 1]);
					if (encodedPair.size() == 0) {
						// When a pair fits neither region, the whole run collapses to an empty
						// list rather than a partial stream.
						return new ObjectList<Byte>();
					}
				}
			} else {
				// encode in 12 bit CR2
				encodedPair = encodeRegionTwoPair(encodedBuffer[i], encodedBuffer[i + 1]);
				if (encodedPair.size() == 0) {
					// add CR2 -> CR1 mode switch
					ObjectList<Byte> modeSwitch = new ObjectList<Byte>();
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)1));
					modeSwitch.addItem(Byte.valueOf((byte)0));
					result.addRange(modeSwitch);

					currentMode = HanXinEncoder2.ModeFlags.ChineseRegion1; // set next mode after switch as CR1

					// try again to encode in 12 bit CR1
					encodedPair = encodeRegionOnePair(encodedBuffer[i], encodedBuffer[i + 1]);
					if (encodedPair.size() == 0) {
						return new ObjectList<Byte>();
					}
				}
			}

			result.addRange(encodedPair);
		}

		// append 12 bit terminator 1111 1111 1111
		ObjectList<Byte> terminator = new ObjectList<Byte>();
		terminator.addItem(Byte.valueOf((byte)1));
		terminator.addItem(Byte.valueOf((byte)1));
		terminator.addItem(Byte.valueOf((byte)1));
		terminator.addItem(Byte.valueOf((byte)1));
		terminator.addItem(Byte.valueOf((byte)1));
		terminator.addItem(Byte.valueOf((byte)1));
		terminator.addItem(Byte.valueOf((byte)1));
		terminator.addItem(Byte.valueOf((byte)1));
		terminator.addItem(Byte.valueOf((byte)1));
		terminator.addItem(Byte.valueOf((byte)1));
		terminator.addItem(Byte.valueOf((byte)1));
		terminator.addItem(Byte.valueOf((byte)1));
		result.addRange(terminator);

		return result;
	}
	
	/// <summary>
	/// Encode text
	/// </summary>
	/// <param name="text">String with common Chinese region one characters only</param>
	/// <returns>Encoded 12 bit GB18030 text</returns>
	static ObjectList<Byte> encodeChineseRegionOne(String text) {
		byte[] encodedBuffer = gb18030Encoding.getBytes(text);
		return wrapChineseRegionOne(new ObjectList<Byte>(SystemArray.toList(SystemArray.wrap(encodedBuffer))));
	}
	
	/// <summary>
	/// Wrap Region one encoded bytes into Han xin segment
	/// </summary>
	/// <param name="regionOneEncoded">List of encoded two byte sequences in region one GB18030</param>
	/// <returns>Encoded Han Xin bit stream</returns>
	static ObjectList<Byte> wrapChineseRegionOne(ObjectList<Byte> regionOneEncoded) {
		ObjectList<Byte> result = new ObjectList<Byte>();
		ObjectList<Byte> segmentHeader = new ObjectList<Byte>();
		segmentHeader.addItem(Byte.valueOf((byte)0));
		segmentHeader.addItem(Byte.valueOf((byte)1));
		segmentHeader.addItem(Byte.valueOf((byte)0));
		segmentHeader.addItem(Byte.valueOf((byte)0));

		ObjectList<Byte> segmentFooter = new ObjectList<Byte>();
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));

		ObjectList<Byte> encodedBits = encodeRegionOnePairs(regionOneEncoded);
		// Empty input or any pair outside region one gives an empty list, with no header or footer
		// written.
		if (encodedBits.size() == 0) {
			return new ObjectList<Byte>();
		}

		result.addRange(segmentHeader);
		result.addRange(encodedBits);
		result.addRange(segmentFooter);
		return result;
	}
	
	/// <summary>
	/// Encode a list of 12 bit pairs for GB18030 common chinese region one
	/// </summary>
	/// <param name="encodedBuffer">A list of bytes, length should be even</param>
	/// <returns>Byte representation of Region one 12 bit sequences or empty <see cref="byte"/> array if any error</returns>
	public static ObjectList<Byte> encodeRegionOnePairs(List<Byte> encodedBuffer) {
		// The buffer is read two bytes at a time, so its length must be even.
		if (encodedBuffer.size() == 0) {
			return new ObjectList<Byte>();
		}

		ObjectList<Byte> encodedBits = new ObjectList<Byte>();

		// all GB18030 codes are 2 bytes encoded, use with care
		for (int i = 0; i < encodedBuffer.size(); i += 2) {
			// encode this pair into 12 bits
			ObjectList<Byte> encodedPair = encodeRegionOnePair(encodedBuffer.get(i).byteValue(), encodedBuffer.get(i + 1).byteValue());
			if (encodedPair.size() == 0) {
				return new ObjectList<Byte>();
			}

			encodedBits.addRange(encodedPair);
		}

		return encodedBits;
	}
	
	/// <summary>
	/// Encode one 2 byte pair for GB18030 common Chinese region one
	/// </summary>
	/// <param name="lowByte">First byte of the pair</param>
	/// <param name="highByte">Second byte of the pair</param>
	/// <returns>Encoded 12 bits for GB18030 Region one (common Chinese) or empty array if error has occurred</returns>
	private static ObjectList<Byte> encodeRegionOnePair(byte lowByte, byte highByte) {
		IList l;
		// The first argument is the row byte and must lie in 0xB0-0xD7; the second is the column
		// byte in 0xA1-0xFE. Value = (row-0xB0)*94 + (col-0xA1). B0 A1 gives 0, B1 A2 gives 95,
		// and D7 FE gives 3759, so 40 rows of 94 fill 0-3759.
		if ((((highByte & 0xff) >= 0xA1) && ((highByte & 0xff) <= 0xFE) && ((lowByte & 0xff) >= 0xB0) && ((lowByte & 0xff) <= 0xD7)) == true) {
			// GB18030 code point to value
			// (first - 0xB0) * 94 + (second - 0xA1)
			return new ObjectList<Byte>(l = SystemArray.toList(SystemArray.wrap(BitUtils.toBitArray((((highByte & 0xff) - 0xA1)) + ((((lowByte & 0xff) - 0xB0)) * 94), 12))));
		} else if ((((highByte & 0xff) >= 0xA1) && ((highByte & 0xff) <= 0xFE) && ((lowByte & 0xff) >= 0xA1) && ((lowByte & 0xff) <= 0xA3)) == true) {
			// rows 0xA1 - 0xA3, placed after the common characters at offset 3760
			return new ObjectList<Byte>(l = SystemArray.toList(SystemArray.wrap(BitUtils.toBitArray(((((highByte & 0xff) - 0xA1)) + ((((lowByte & 0xff) - 0xA1)) * 94)) + 3760, 12))));
		} else if (((lowByte & 0xff) == 0xA8) && ((highByte & 0xff) >= 0xA1) && ((highByte & 0xff) <= 0xC0)) {
			// additional symbols section
			return new ObjectList<Byte>(l = SystemArray.toList(SystemArray.wrap(BitUtils.toBitArray(((((highByte & 0xff) - 0xA1))) + 4042, 12))));
		} else {
			return new ObjectList<Byte>();
		}
	}
	
	/// <summary>
	/// Check two bytes are valid for CR1
	/// </summary>
	/// <param name="second">first byte of the pair</param>
	/// <param name="first">second byte of the pair</param>
	/// <returns>0 if is not region one or region two, 1 if valid for CR1 and 2 if valid for CR2</returns>
	private static int pairType(byte second, byte first) {
		// The first argument is the first GB18030 byte (the row) and the second is the column.
		// These ranges must stay identical to the ones accepted by encodeRegionOnePair and
		// encodeRegionTwoPair. Otherwise symbolFlags would pick a region whose encoder then
		// rejects the pair and empties the segment.
		if ((((first & 0xff) >= 0xA1) && ((first & 0xff) <= 0xFE) && (((second & 0xff) >= 0xA1) && ((second & 0xff) <= 0xA3) || ((second & 0xff) >= 0xB0) && ((second & 0xff) <= 0xD7))) || ((second & 0xff) == 0xA8) && ((first & 0xff) >= 0xA1) && ((first & 0xff) <= 0xC0)) {
			// part of region one
			return 1;
		} else if ((((first & 0xff) >= 0xA1) && ((first & 0xff) <= 0xFE) && ((second & 0xff) >= 0xD8) && ((second & 0xff) <= 0xF7))) {
			// part of region two
			return 2;
		} else {
			// uncommon characters
			return 0;
		}
	}
	
	/// <summary>
	/// Encode text
	/// </summary>
	/// <param name="text">String with common Chinese region two characters only</param>
	/// <returns>Encoded 12 bit GB18030 text</returns>
	static ObjectList<Byte> encodeChineseRegionTwo(String text) {
		byte[] encodedBuffer = gb18030Encoding.getBytes(text);
		return wrapChineseRegionTwo(new ObjectList<Byte>(SystemArray.toList(SystemArray.wrap(encodedBuffer))));
	}
	
	/// <summary>
	/// Wrap Region two encoded bytes into Han xin segment
	/// </summary>
	/// <param name="regionTwoEncoded">List of encoded two byte sequences in region two GB18030</param>
	/// <returns>Encoded Han Xin bit stream</returns>
	static ObjectList<Byte> wrapChineseRegionTwo(ObjectList<Byte> regionTwoEncoded) {
		ObjectList<Byte> result = new ObjectList<Byte>();
		ObjectList<Byte> segmentHeader = new ObjectList<Byte>();
		segmentHeader.addItem(Byte.valueOf((byte)0));
		segmentHeader.addItem(Byte.valueOf((byte)1));
		segmentHeader.addItem(Byte.valueOf((byte)0));
		segmentHeader.addItem(Byte.valueOf((byte)1));

		ObjectList<Byte> segmentFooter = new ObjectList<Byte>();
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));

		ObjectList<Byte> encodedBits = encodeRegionTwoPairs(regionTwoEncoded);
		// Empty input or any pair outside region two gives an empty list, with no header or footer
		// written.
		if (encodedBits.size() == 0) {
			return new ObjectList<Byte>();
		}

		result.addRange(segmentHeader);
		result.addRange(encodedBits);
		result.addRange(segmentFooter);
		return result;
	}
	
	/// <summary>
	/// Encode a list of 12 bit pairs for GB18030 common chinese region two
	/// </summary>
	/// <param name="encodedBuffer">A list of bytes, length should be even</param>
	/// <returns>Byte representation of Region two 12 bit sequences or empty <see cref="byte"/> array if any error</returns>
	public static ObjectList<Byte> encodeRegionTwoPairs(List<Byte> encodedBuffer) {
		// The buffer is read two bytes at a time, so its length must be even.
		if (encodedBuffer.size() == 0) {
			return new ObjectList<Byte>();
		}

		ObjectList<Byte> encodedBits = new ObjectList<Byte>();

		// all GB18030 codes are 2 bytes encoded, use with care
		for (int i = 0; i < encodedBuffer.size(); i += 2) {
				// encode this pair into 12 bits
				ObjectList<Byte> encodedPair = encodeRegionTwoPair(encodedBuffer.get(i).byteValue(), encodedBuffer.get(i + 1).byteValue());
				if (encodedPair.size() == 0) {
					return new ObjectList<Byte>();
				}

				encodedBits.addRange(encodedPair);
		}

		return encodedBits;
	}
	
	/// <summary>
	/// Encode one 2 byte pair for GB18030 common Chinese region two
	/// </summary>
	/// <param name="lowByte">First byte of the pair</param>
	/// <param name="highByte">Second byte of the pair</param>
	/// <returns>Encoded 12 bits for GB18030 Region two (common Chinese) or empty array if error has occurred</returns>
	private static ObjectList<Byte> encodeRegionTwoPair(byte lowByte, byte highByte) {
		if (!(((highByte & 0xff) >= 0xA1) && ((highByte & 0xff) <= 0xFE) && ((lowByte & 0xff) >= 0xD8) && ((lowByte & 0xff) <= 0xF7))) {
			return new ObjectList<Byte>();
		}

		IList l;
		if ((((highByte & 0xff) >= 0xA1) && ((highByte & 0xff) <= 0xFE) && ((lowByte & 0xff) >= 0xD8) && ((lowByte & 0xff) <= 0xF7)) == true) {
			// GB18030 code point to value
			// (first - 0xD8) * 94 + (second - 0xA1)
			return new ObjectList<Byte>(l = SystemArray.toList(SystemArray.wrap(BitUtils.toBitArray((((highByte & 0xff) - 0xA1)) + ((((lowByte & 0xff) - 0xD8)) * 94), 12))));
		} else {
			return new ObjectList<Byte>();
		}
	}
	
	/// <summary>
	/// Encode mixed two byte sequences of all GB18030 characters with default mode
	/// </summary>
	/// <param name="text">The string to encode</param>
	/// <returns>Byte array with encoded text or empty array on error</returns>
	static ObjectList<Byte> encodeGb18030TwoByte(String text) {
		byte[] encodedBuffer = gb18030Encoding.getBytes(text);

		return wrapGb18030TwoByte(new ObjectList<Byte>(SystemArray.toList(SystemArray.wrap(encodedBuffer))));
	}
	
	/// <summary>
	/// Wrap encoded sequences of two byte GB18030 into HanXin segment
	/// </summary>
	/// <param name="bytesToEncode">Bytes to encode in common GB18030 format</param>
	/// <returns>Byte array for input bytes wrapped in HanXin segment with footer and header</returns>
	static ObjectList<Byte> wrapGb18030TwoByte(ObjectList<Byte> bytesToEncode) {
		ObjectList<Byte> result = new ObjectList<Byte>();
		ObjectList<Byte> segmentHeader = new ObjectList<Byte>();
		segmentHeader.addItem(Byte.valueOf((byte)0));
		segmentHeader.addItem(Byte.valueOf((byte)1));
		segmentHeader.addItem(Byte.valueOf((byte)1));
		segmentHeader.addItem(Byte.valueOf((byte)0));

		ObjectList<Byte> segmentFooter = new ObjectList<Byte>();
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));
		segmentFooter.addItem(Byte.valueOf((byte)1));

		ObjectList<Byte> encodedBits = encodeGb18030TwoBytePairs(bytesToEncode);
		// Empty input or a bad pair gives an empty list instead of a bare header and footer.
		if (encodedBits.size() == 0) {
			return new ObjectList<Byte>();
		}

		result.addRange(segmentHeader);
		result.addRange(encodedBits);
		result.addRange(segmentFooter);
		return result;
	}
	
	/// <summary>
	/// Encode list of two byte GB18030 code pairs
	/// </summary>
	/// <param name="encodedBuffer">List of GB18030 bytes</param>
	/// <returns>Byte array with encoded bits in 15-bit pairs or empty array on error</returns>
	public static ObjectList<Byte> encodeGb18030TwoBytePairs(List<Byte> encodedBuffer) {
		// The buffer is read two bytes at a time, so its length must be even.
		if (encodedBuffer.size() == 0) {
			return new ObjectList<Byte>();
		}

		ObjectList<Byte> encodedBits = new ObjectList<Byte>();

		// all GB18030 codes are 2 bytes encoded, use with care
		for (int i = 0; i < encodedBuffer.size(); i += 2) {
			ObjectList<Byte> encodedPair = encodeGb18030TwoBytePair(encodedBuffer.get(i).byteValue(), encodedBuffer.get(i + 1).byteValue());
			if (encodedPair.size() == 0) {
				return new ObjectList<Byte>();
			}

			encodedBits.addRange(encodedPair);
		}

		return encodedBits;
	}
	
	/// <summary>
	/// Encode one 2 byte pair for GB18030 two byte
	/// </summary>
	/// <param name="highByte">First (lead) byte of the pair</param>
	/// <param name="lowByte">Second (trail) byte of the pair</param>
	/// <returns>Encoded 15 bits for GB18030 two bytes or empty array if error has occurred</returns>
	private static ObjectList<Byte> encodeGb18030TwoBytePair(byte highByte, byte lowByte) {
		if (((highByte & 0xff) >= 0x81) && ((highByte & 0xff) <= 0xFE)) {
			int offset;
			if (((lowByte & 0xff) >= 0x40) && ((lowByte & 0xff) <= 0x7E)) {
				offset = ((lowByte & 0xff) - 0x40);
			} else if (((lowByte & 0xff) >= 0x80) && ((lowByte & 0xff) <= 0xFE)) {
				offset = ((lowByte & 0xff) - 0x41);
			} else {
				return new ObjectList<Byte>();
			}

			// Trail bytes 0x40-0x7E map to 0-62 and 0x80-0xFE map to 63-189, skipping 0x7F, so
			// each lead byte spans 190 values. The largest, lead FE with trail FE, is 125*190 +
			// 189 = 23,939. That fits in 15 bits and stays below the all-ones footer value 32,767.
			return new ObjectList<Byte>(SystemArray.toList(SystemArray.wrap(BitUtils.toBitArray(offset + (((highByte & 0xff) - 0x81) * 190), 15))));
		} else {
			return new ObjectList<Byte>();
		}
	}
	
	/// <summary>
	/// Encode mixed four byte sequences of all GB18030 characters with default mode
	/// </summary>
	/// <param name="text">The string to encode</param>
	/// <returns>Byte array with encoded text or empty array on error</returns>
	static List<Byte> encodeGb18030FourByte(String text) {
		byte[] encodedBuffer = gb18030Encoding.getBytes(text);

		return encodeGb18030FourBytePairs(new ObjectList<Byte>(SystemArray.toList(SystemArray.wrap(encodedBuffer))));
	}
	
	/// <summary>
	/// Encode byte array with GB18030 four byte representations
	/// </summary>
	/// <param name="encodedBuffer">GB18030 bytes, four per character</param>
	/// <returns>Byte array with encoded values</returns>
	public static List<Byte> encodeGb18030FourBytePairs(List<Byte> encodedBuffer) {
		ObjectList<Byte> result = new ObjectList<Byte>();
		ObjectList<Byte> segmentHeader = new ObjectList<Byte>();
		segmentHeader.addItem(Byte.valueOf((byte)0));
		segmentHeader.addItem(Byte.valueOf((byte)1));
		segmentHeader.addItem(Byte.valueOf((byte)1));
		segmentHeader.addItem(Byte.valueOf((byte)1));

		if (encodedBuffer.size() == 0) {
			return new ObjectList<Byte>();
		}

		// each code takes four bytes; every one gets its own header
		for (int i = 0; i < encodedBuffer.size(); i = i + 4) {
			ObjectList<Byte> encodedPair = encodeGb18030FourBytePair(encodedBuffer.get(i).byteValue(), encodedBuffer.get(i + 1).byteValue(), encodedBuffer.get(i + 2).byteValue(), encodedBuffer.get(i + 3).byteValue());
			if (encodedPair.size() == 0) {
				return new ObjectList<Byte>();
			}

			result.addRange(segmentHeader);
			result.addRange(encodedPair);
		}

		return result;
	}
	
	/// <summary>
	/// Encode one 21 bit sequence for GB18030 four byte encoding
	/// </summary>
	/// <param name="highByte">First byte</param>
	/// <param name="secondLowByte">Second byte</param>
	/// <param name="secondLowHighByte">Third byte</param>
	/// <param name="lowByte">Fourth byte</param>
	/// <returns>Bit array with encoded values or empty array on error</returns>
	private static ObjectList<Byte> encodeGb18030FourBytePair(byte highByte, byte secondLowByte, byte secondLowHighByte, byte lowByte) {
		// Reject the whole character unless bytes one and three lie in 0x81-0xFE and bytes two and
		// four are ASCII digits 0x30-0x39. The caller treats the empty result as failure for the
		// entire segment.
		if (!(((highByte & 0xff) >= 0x81) && ((highByte & 0xff) <= 0xFE)) || !(((secondLowByte & 0xff) >= 0x30) && ((secondLowByte & 0xff) <= 0x39)) || !(((secondLowHighByte & 0xff) >= 0x81) && ((secondLowHighByte & 0xff) <= 0xFE)) || !(((lowByte & 0xff) >= 0x30) && ((lowByte & 0xff) <= 0x39))) {
			return new ObjectList<Byte>();
		}

		// The 21-bit value is (b4-0x30) + (b3-0x81)*10 + (b2-0x30)*1260 + (b1-0x81)*12600. Bytes
		// 81 30 81 30 give 0, and 81 30 81 31 give 1. The largest, FE 39 FE 39, gives 1,587,599,
		// which is below 2^21 = 2,097,152, so 21 bits always hold it.
		return new ObjectList<Byte>(SystemArray.toList(SystemArray.wrap(BitUtils.toBitArray((((lowByte & 0xff) - 0x30) + (((secondLowHighByte & 0xff) - 0x81) * 10) + (((secondLowByte & 0xff) - 0x30) * 126 * 10) + (((highByte & 0xff) - 0x81) * 126 * 10 * 10)), 21))));
	}
	
	private static int chooseMode(ObjectList<String> symbols, int startPosition) {
		// the mode depends on the starting symbol and some following symbols
		if (startPosition == symbols.size()) {
			return ModeFlags.None;
		}

		int currentSymbol = symbolFlags(symbols.getItem(startPosition));

		// If numeric, try adding more digits
		if ((currentSymbol & ModeFlags.Numeric) != 0) // numeric, try to add more digits
		{
			int numericDigits = 1;
			while ((startPosition + numericDigits) < symbols.size() && ((symbolFlags(symbols.getItem(startPosition + numericDigits)) & ModeFlags.Numeric) != 0)) {
				numericDigits++;
			}

			// When the digits reach the end of the input, three or more go to Numeric and shorter
			// tails go to Text.
			if ((startPosition + numericDigits) == symbols.size()) {
				// end of stream
				if (numericDigits >= 3) {
					return ModeFlags.Numeric;
				} else {
					return ModeFlags.TextMode1;
				}
			}

			int afterNext = symbolFlags(symbols.getItem(startPosition + numericDigits));
			// These thresholds decide when a short run of digits is cheaper inside a Text or Byte
			// run than in its own Numeric segment. Numeric mode needs at least three digits to be
			// chosen.
			if (numericDigits < 6 && afterNext == ModeFlags.TextMode1) {
				return ModeFlags.TextMode1;
			}

			if (numericDigits < 5 && afterNext == ModeFlags.TextMode2) {
				return ModeFlags.TextMode1;
			}

			if (numericDigits < 3 && afterNext == ModeFlags.Byte) {
				return ModeFlags.Byte;
			}

			if (numericDigits >= 3) {
				return ModeFlags.Numeric;
			}

			return ModeFlags.TextMode1;
		}

		if ((currentSymbol & ModeFlags.TextMode1) != 0 || ((currentSymbol & ModeFlags.TextMode2) != 0)) {
			int textSymbols = 1;
			int mode = ((currentSymbol & ModeFlags.TextMode1) != 0) ? ModeFlags.TextMode1 : ModeFlags.TextMode2;
			while ((startPosition + textSymbols) < symbols.size() && (((symbolFlags(symbols.getItem(startPosition + textSymbols)) & ModeFlags.TextMode1) != 0) || ((symbolFlags(symbols.getItem(startPosition + textSymbols)) & ModeFlags.TextMode2) != 0))) {
				textSymbols++;
			}

			if ((startPosition + textSymbols) == symbols.size()) {
				return mode;
			}

			int afterNext = symbolFlags(symbols.getItem(startPosition + textSymbols));

			// A text run shorter than six symbols that is followed by a byte-only symbol is folded
			// into a Byte run.
			if (textSymbols < 6 && afterNext == ModeFlags.Byte) {
				return ModeFlags.Byte;
			}

			return mode;
		}

		if ((currentSymbol & ModeFlags.Byte) != 0) {
			return ModeFlags.Byte;
		}

		// For two- and four-byte GB18030 symbols only one region or width flag is set, so the flag
		// value itself serves as the mode. Unencodable symbols return None (0), which makes
		// encodeGb18030 throw.
		return currentSymbol;
	}
	
	/// <summary>
	/// Gets the encoded text in GB18030 encoding, determining the modes automatically.
	/// </summary>
	/// <param name="text">The text to encode in Automatic GB18030 mode</param>
	/// <returns>Encoded byte array</returns>
	public static ObjectList<Byte> encodeGb18030(String text) {
		// Empty text returns an empty list, not an exception.
		if (text.length() == 0) {
			return new ObjectList<Byte>();
		}

		ObjectList<Byte> result = new ObjectList<Byte>();
		ObjectList<String> symbols = splitSymbols(text);
		// Process each symbol
		int startPosition = 0;
		int runLen = 0;
		while (startPosition < symbols.size()) {
			// determine which mode to use
			int mode = chooseMode(symbols, startPosition);
			if (mode == ModeFlags.None) {
				// Thrown for the first symbol that no mode accepts. The position counts symbols,
				// so a surrogate pair counts as one.
				throw new InvalidCodeException(StringUtil.format("Symbol '{0}' at position {1} cannot be encoded with GB18030 encoding.", new Object[] { symbols.getItem(startPosition), TypeUtil.toInteger(startPosition) }));
			}

			// for each mode determine how many symbols can be consumed
			runLen = runLength(symbols, startPosition, mode);
			// A zero-length run for the chosen mode yields an empty result for the whole text
			// instead of an exception.
			if (runLen == 0) {
				return new ObjectList<Byte>();
			}

			// fill in result
			result.addRange(encodeRun(StringUtil.join("", symbols.toArray(new String[0]), startPosition, runLen), mode));

			startPosition += runLen;
		}

		return result;
	}
	
	private static int runLength(ObjectList<String> symbols, int startPosition, int runMode) {
		int runLength = 0;
		switch (runMode) {
			case ModeFlags.TextMode1:
			case ModeFlags.TextMode2:
				runLength = countTextRun(symbols, startPosition);
				break;
			case ModeFlags.Numeric:
				runLength = countNumericRun(symbols, startPosition);
				break;
			case ModeFlags.ChineseRegion1:
			case ModeFlags.ChineseRegion2:
				runLength = countGb18030Run(symbols, startPosition);
				break;
			case ModeFlags.GB18030TwoByte:
				runLength = countTwoByteRun(symbols, startPosition);
				break;
			case ModeFlags.GB18030FourByte:
				runLength = countChineseRun(symbols, startPosition);
				break;
			case ModeFlags.Byte:
				runLength = countByteRun(symbols, startPosition);
				break;
		}
		return runLength;
	}
	
	/// <summary>
	/// Count consecutive symbols that can be encoded in Byte mode
	/// </summary>
	/// <param name="symbols">List of symbols to check</param>
	/// <param name="startPosition">Start check position of the list</param>
	/// <returns>Number of consecutive symbols, that can be encoded in Byte mode</returns>
	private static int countByteRun(ObjectList<String> symbols, int startPosition) {
		int byteRun = 0;
		int textRun = 0; // consecutive text symbols at the end of the run

		while ((startPosition + byteRun) < symbols.size()) {
			int symbolFlags = symbolFlags(symbols.getItem(startPosition + byteRun));

			// stop on non-byte symbols and on digits
			if ((symbolFlags & ModeFlags.Byte) == 0 || (symbolFlags & ModeFlags.Numeric) != 0) {
				break;
			}

			if ((symbolFlags & ModeFlags.TextMode1) == 0 && (symbolFlags & ModeFlags.TextMode2) == 0) {
				byteRun++;
				textRun = 0;
				continue;
			}

			textRun++;
			byteRun++;

			// five text symbols in a row are left for Text mode
			if (textRun >= 5) {
				byteRun -= textRun;
				break;
			}
		}

		return byteRun;
	}
	
	/// <summary>
	/// Count consecutive symbols that can be encoded in Text mode
	/// </summary>
	/// <param name="symbols">List of symbols to check</param>
	/// <param name="startPosition">Start check position of the list</param>
	/// <returns>Number of consecutive symbols, that can be encoded in Text mode</returns>
	private static int countTextRun(ObjectList<String> symbols, int startPosition) {
		int textRun = 0;
		int digitRun = 0; // consecutive digits at the end of the run
		while ((startPosition + textRun) < symbols.size()) {
			int symbolFlags = symbolFlags(symbols.getItem(startPosition + textRun));

			if ((symbolFlags & ModeFlags.TextMode1) != 0 || (symbolFlags & ModeFlags.TextMode2) != 0) {
				textRun++;
				digitRun = 0;
				continue;
			}

			// break if non text symbol is found
			if ((symbolFlags & ModeFlags.Numeric) == 0) {
				break;
			}

			digitRun++;
			textRun++;

			// six digits in a row are left for Numeric mode
			if (digitRun >= 6) {
				textRun -= digitRun;
				break;
			}
		}

		return textRun;
	}
	
	/// <summary>
	/// Count consecutive Chinese region one or two symbols, no numeric or text symbols allowed
	/// </summary>
	/// <param name="symbols">List of symbols to check</param>
	/// <param name="startPosition">Start check position of the list</param>
	/// <returns>Number of consecutive symbols, that can be encoded in CR1/2</returns>
	private static int countGb18030Run(ObjectList<String> symbols, int startPosition) {
		int gbRun = 0;
		int byteRun = 0; // consecutive single byte symbols at the end of the run
		while ((startPosition + gbRun) < symbols.size()) {
			int symbolFlags = symbolFlags(symbols.getItem(startPosition + gbRun));

			if ((symbolFlags & ModeFlags.Numeric) != 0 || (symbolFlags & ModeFlags.TextMode1) != 0 || (symbolFlags & ModeFlags.TextMode2) != 0) {
				break;
			}

			if ((symbolFlags & ModeFlags.Byte) != 0 && ((symbolFlags & ModeFlags.ChineseRegion1) != 0 || (symbolFlags & ModeFlags.ChineseRegion2) != 0)) {
				byteRun++;
				gbRun++;
				// Single-byte symbols that also sit in a Chinese region are allowed inside the run
				// until six appear in a row. The six are then given back and the run ends before
				// them.
				if (byteRun < 6) {
					continue;
				}
				// six single byte symbols in a row end the run before them
				gbRun -= byteRun;
			} else {
				byteRun = 0;
				if ((symbolFlags & ModeFlags.ChineseRegion1) != 0 || (symbolFlags & ModeFlags.ChineseRegion2) != 0) {
					gbRun++;
					continue;
				}
			}

			// break if any other symbol is found
			break;
		}

		return gbRun;
	}
	
	/// <summary>
	/// Count consecutive symbols that should be encoded as four byte GB18030
	/// </summary>
	/// <param name="symbols">List of symbols to check</param>
	/// <param name="startPosition">Start check position of the list</param>
	/// <returns>Number of consecutive four byte symbols</returns>
	private static int countChineseRun(ObjectList<String> symbols, int startPosition) {
		int chineseRun;
		for (chineseRun = 0; (startPosition + chineseRun) < symbols.size(); chineseRun++) {
			int symbolFlags = symbolFlags(symbols.getItem(startPosition + chineseRun));

			// Symbols below U+0100 are left out even if GB18030 encodes them in four bytes, so
			// Byte mode handles them.
			if ((symbolFlags & ModeFlags.GB18030FourByte) == 0 || (symbolFlags & ModeFlags.Byte) != 0) {
				break;
			}
		}

		return chineseRun;
	}
	
	/// <summary>
	/// Counts how many symbols belong to mode 15-bit GB18030
	/// </summary>
	/// <param name="symbols">List of symbols to check</param>
	/// <param name="startPosition">Starting position of check</param>
	/// <returns>How many symbols can be encoded in 15 bit mode</returns>
	private static int countTwoByteRun(ObjectList<String> symbols, int startPosition) {
		int twoByteRun = 0;

		while ((startPosition + twoByteRun) < symbols.size()) {
			int symbolFlags = symbolFlags(symbols.getItem(startPosition + twoByteRun));

			if ((symbolFlags & ModeFlags.GB18030TwoByte) != 0) {
				twoByteRun++;
				continue;
			}

			// region one or two symbols are taken only while the run is short
			if (((symbolFlags & ModeFlags.ChineseRegion1) == 0 || twoByteRun > 11) && ((symbolFlags & ModeFlags.ChineseRegion2) == 0 || twoByteRun > 11)) {
				break;
			}

			twoByteRun++;
		}

		return twoByteRun;
	}
	
	/// <summary>
	/// Counts how many symbols belong to numeric mode
	/// </summary>
	/// <param name="symbols">List of symbols to check</param>
	/// <param name="startPosition">Starting position of check</param>
	/// <returns>How many symbols can be encoded in numeric</returns>
	private static int countNumericRun(ObjectList<String> symbols, int startPosition) {
		int numericRun = 0;
		while ((startPosition + numericRun) < symbols.size() && (symbolFlags(symbols.getItem(startPosition + numericRun)) & ModeFlags.Numeric) != 0) {
			numericRun++;
		}

		return numericRun;
	}
	
	private static List<Byte> encodeRun(String text, int runType) {
		switch (runType) {
			case ModeFlags.TextMode1:
			case ModeFlags.TextMode2:
				return encodeText(text);
			case ModeFlags.Numeric:
				return encodeNumeric(text);
			case ModeFlags.ChineseRegion1:
			case ModeFlags.ChineseRegion2:
				return encodeGb18030Mixed(text, runType);
			case ModeFlags.GB18030TwoByte:
				return encodeGb18030TwoByte(text);
			case ModeFlags.GB18030FourByte:
				return encodeGb18030FourByte(text);
			case ModeFlags.Byte:
				return encodeBinary(text);
		}

		return new ObjectList<Byte>();
	}
	
	private static ObjectList<String> splitSymbols(String text) {
		ObjectList<String> symbols = new ObjectList<String>();
		try
		{
			for (int i = 0; i < text.length(); i ++) {
				// A high surrogate and the char after it form one symbol, so supplementary
				// characters reach GB18030 as a whole code point.
				if (CharUtils.isHighSurrogate(text.charAt(i))) {
					symbols.addItem(StringUtil.substring(text, i, 2));
					i ++;
				} else {
					symbols.addItem(StringUtil.substring(text, i, 1));
				}
			}
		} catch (RuntimeException ex) {
			// If splitting throws, the list is rebuilt with one symbol per UTF-16 char.
			symbols = new ObjectList<String>();
			for (int i = 0; i < text.length(); i ++) {
				symbols.addItem(CharUtils.charToString(text.charAt(i)));
			}
		}
		return symbols;
	}
	
	// Builds the ModeFlags bit set describing how a symbol can be encoded
	private static int symbolFlags(String symbol) {
		int flags = 0;
		// Byte is set only for a single UTF-16 char below U+0100, which is what encodeBinary's
		// 8-bit cast can hold without loss.
		if (symbol.length() == 1 && symbol.charAt(0) < '\u0100') {
			flags |= ModeFlags.Byte;
		}

		// The GB18030 byte length picks the width: four bytes set GB18030FourByte, and two bytes
		// set one region or GB18030TwoByte. Two-byte pairs outside those ranges get none of these
		// flags.
		byte[] bytes = TextEncoding.getEncoding("gb18030").getBytes(symbol);
		if (bytes.length == 4) {
			flags |= ModeFlags.GB18030FourByte;
		} else if (bytes.length == 2) {
			int pairType = pairType(bytes[0], bytes[1]);
			if (pairType == 1) {
				flags |= ModeFlags.ChineseRegion1;
			} else if (pairType == 2) {
				flags |= ModeFlags.ChineseRegion2;
			} else if ((bytes[0] & 0xff) >= 0x81 && (bytes[0] & 0xff) <= 0xFE && ((bytes[1] & 0xff) >= 0x40
					&& (bytes[1] & 0xff) <= 0x7E || (bytes[1] & 0xff) >= 0x80 && (bytes[1] & 0xff) <= 0xFE)) {
				flags |= ModeFlags.GB18030TwoByte;
			}
		} else if (bytes.length == 1) {
			if (symbol.charAt(0) >= '0' && symbol.charAt(0) <= '9') {
				flags |= ModeFlags.Numeric;
			}
			// The table's submode value is OR-ed in directly as a flag value alongside Numeric and
			// Byte.
			flags |= CharacterTables.lookup(symbol.charAt(0)).second.intValue();
		}
		return flags;
	}
	
	/**
	 * These are bit flags: one symbol may carry several, such as Byte plus a text submode. None
	 * (0) marks a symbol no mode accepts. The registered values must equal the int constants
	 * below.
	 */
	@TypeAnnotation
	static final class ModeFlags extends EnumBase
	{
		static
		{
			register(new FlagEnumInfo(ModeFlags.class, Integer.class) {{
				addValue("Numeric", 1L);
				addValue("TextMode1", 2L);
				addValue("TextMode2", 4L);
				addValue("ChineseRegion1", 8L);
				addValue("ChineseRegion2", 16L);
				addValue("GB18030_2Byte", 32L);
				addValue("GB18030_4Byte", 64L);
				addValue("Byte", 128L);
				addValue("None", 0L);
			}});
		}
		
		private ModeFlags() { }
		public static final int Numeric = 1;
		public static final int TextMode1 = 2;
		public static final int TextMode2 = 4;
		public static final int ChineseRegion1 = 8;
		public static final int ChineseRegion2 = 16;
		public static final int GB18030TwoByte = 32;
		public static final int GB18030FourByte = 64;
		public static final int Byte = 128;
		public static final int None = 0;
	}
}
