package com.aspose.nodejs.barcode.internal.databar;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Element;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.List;

/**
 * Implements encodation logic for GS1 Databar barcode symbology. The
 * implementation is derived from the ISO/IEC 24724:2011 standard.
 */
public class DataBarEncoder
{
	/**
	 * This is the compaction state. compactCodeText returns the final state, which decides how
	 * padBits starts.
	 */
	protected enum CompactionMode {
		Numeric,
		AlphaNumeric,
		ISO646
		;
	
	/**
	 * Enum.valueOf throws IllegalArgumentException for an unknown name.
	 */
	public static CompactionMode fromName(String s) {
		return Enum.valueOf(CompactionMode.class, s);
	}

	}


	/**
	 * This in-text FNC1 marker is never emitted as a character. It becomes the 01111 flag or digit
	 * value 10.
	 */
	protected static final char FNC1 = (char)0xCF;

	/**
	 * Encodes codetext to binary string representation, according to ISO/IEC
	 * 24724:2011 standard.
	 *
	 * @return binary string representation
	 */
	public static String encode(String codetext, boolean linkFlag, boolean gs1Format)
	{
		// -1 selects the minimum length.
		return encodeWithLength(codetext, linkFlag, gs1Format, -1);
	}

	/**
	 * Encodes codetext to binary string representation, according to ISO/IEC
	 * 24724:2011 standard.
	 *
	 * @param codetext Codetext to encode
	 * @param linkFlag Whether link flag bit of binary string should be set
	 * @param gs1Format Whether codetext must be in GS1 format
	 * @param maxBitsNumber Number of 12-bit data segments to fill. Set this
	 * value to zero or less (-1) to use the minimum length
	 * @return binary string representation
	 */
	public static String encodeWithLength(String codetext, boolean linkFlag, boolean gs1Format, int maxBitsNumber)
	{
		// Rejects empty input before character validation and parsing.
		if (codetext.length() <= 0) {
			/// <exception cref="T:Aspose.BarCode.BarCodeException">Codetext cannot be empty.</exception>
			throw new BarCodeException("Codetext cannot be empty.");
		}

		for (int i = 0; i < codetext.length(); i++) {
			if (!isCodeTextChar(codetext.charAt(i))) {
				/// <exception cref="T:Aspose.BarCode.BarCodeException">Incorrect char:"&lt;char&gt;" in position:&lt;
				///             position&gt;</exception>
				throw new BarCodeException("Incorrect char:\"" + codetext.charAt(i) + "\" in position:" + i);
			}
		}

		// <exception cref="T:Aspose.BarCode.BarCodeException">Wrong GS1 Application Identifiers format</exception>
		List<Gs1Element> elements = parseApplicationIdentifiers(codetext, gs1Format);

		String binary = buildEncodedString( selectEncodingMethod(elements), elements, linkFlag, maxBitsNumber);

		/// <exception cref="T:Aspose.BarCode.BarCodeException">Error in binary data encoding. Binary data length:&lt;
		///             value&gt;</exception>
		if (binary.length() < 36 || 0 != (binary.length() % 12)) {
			// The result must fill whole 12-bit segments, at least 3 of them.
			throw new BarCodeException("Error in binary data encoding. Binary data length:" + binary.length());
		}
		/// <exception cref="T:Aspose.BarCode.BarCodeException">Data string exeeds allowed 252 data bits. Binary data
		///             length:&lt;value&gt;</exception>
		if (252 < binary.length()) {
			// 252 bits is 21 segments.
			throw new BarCodeException("Data string exeeds allowed 252 data bits. Binary data length:" + binary.length());
		}
		return binary;
	}

	/**
	 * Builds binary string according to ISO/IEC 24724:2011 standard.
	 * @return Binary string
	 */
	protected static String buildEncodedString(
		String method,
		List<Gs1Element> elements,
		boolean linkFlag,
		int maxBitsNumber)
	{
		// A positive segment count fixes the length, so the compaction step must not size the
		// final digit for the minimum length.
		boolean calculateLength = true;
		if (0 < maxBitsNumber) {
			calculateLength = false;
		}
		Pair<CompactionMode, String> encoded = null;
		String link = linkFlag ? "1" : "0";
		String lengthBits = "";
		if (method.equals("0111000") || method.equals("0111001") || method.equals("0111010") || method.equals("0111011") ||
			method.equals("0111100") || method.equals("0111101") || method.equals("0111110") || method.equals("0111111")) {
			encoded = encodeAi01Weight(elements);
		}
		if (method.equals("0100")) {
			encoded = encodeAi3103(elements);
		}
		if (method.equals("0101")) {
			encoded = encodeAi3202(elements);
		}
		if (method.equals("01100")) {
			encoded = encodeAi3920(elements,calculateLength);
		}
		if (method.equals("01101")) {
			encoded = encodeAi3930(elements,calculateLength);
		}
		if (method.equals("1")) {
			encoded = encodeAi01GeneralField(elements,calculateLength);
		}

		if (method.equals("00")) {
			encoded = encodeGeneralField(elements,calculateLength);
		}

		// Only the variable-length methods carry length bits. The compressed weight methods have a
		// fixed layout and get none.
		if (method.equals("1") || method.equals("00") || method.equals("01100") || method.equals("01101")) {
			int instructionsLen = 3;
			if (maxBitsNumber <= 0) {
				// The 2 stands for the two length bits appended below. Under 36 bits the count
				// stays at the 3-segment minimum.
				int bitsToEncode = link.length() + method.length() + encoded.second.length() + 2;
				if (36 <= bitsToEncode) {
					instructionsLen = bitsToEncode / 12;
					if (0 != (bitsToEncode % 12)) {
						instructionsLen++;
					}
				}
			} else {
				instructionsLen = maxBitsNumber;
			}
			// The length bits count one segment more than the data segments. The first bit is that
			// count's parity, the second is set above 14. For 50 bits: ceil(50/12) = 5, plus 1 =
			// 6, giving "00".
			instructionsLen++;
			lengthBits += (instructionsLen % 2 == 0) ? "0" : "1";
			lengthBits += (instructionsLen <= 14) ? "0" : "1";
		}
		String bits = link + method + lengthBits + encoded.second;
		String paddingBits = padBits(bits.length(), encoded.first, maxBitsNumber);
		bits += paddingBits;
		return bits;
	}

	/**
	 * Encodes GS1 elements to binary string using General Field subset of ISO/IEC
	 * 24724:2011 encoding method.
	 */
	protected static Pair<CompactionMode, String> encodeGeneralField(List<Gs1Element> elements,boolean calculateLength)
	{
		String codetext = "";
		for (int i = 0; i < elements.size(); i++) {
			boolean isLastElement = (elements.size() - 1 == i);
			codetext += formatElement(elements.get(i), isLastElement);
		}
		// 5 is the header before the data: link 1, method "00" 2, length bits 2.
		return  compactCodeText(codetext, 5, calculateLength);
	}

	/**
	 * Encodes GS1 elements to binary string using AI 01 and General Field subset
	 * of ISO/IEC 24724:2011 encoding method.
	 */
	protected static Pair<CompactionMode, String> encodeAi01GeneralField(List<Gs1Element> elements,boolean calculateLength)
	{
		String bits = "";
		String gtinDigits = elements.get(0).getData();
		// Drops the check digit. The leading digit is stored alone in 4 bits and the other 12
		// digits as triples: 4 + 40 = 44 bits.
		if (gtinDigits.length() == 14) {
			gtinDigits = StringUtil.removeRange(gtinDigits,13,1);
		}
		String firstDigitBits = ObjectConverter.asString((gtinDigits.charAt(0) - '0'), 2);
		gtinDigits = StringUtil.removeRange(gtinDigits, 0, 1);
		bits += StringUtil.padLeft(firstDigitBits, 4, '0');
		while (gtinDigits.length() > 0) {
			String tripleBits = ObjectConverter.asString(ObjectConverter.toInt32(gtinDigits.substring(0, 3)), 2);
			gtinDigits = StringUtil.removeRange(gtinDigits, 0, 3);
			bits += StringUtil.padLeft(tripleBits, 10, '0');
		}				
		String codetext = "";
		if (1 < elements.size()) {
			for (int i = 1; i < elements.size(); i++) {
				boolean isLastElement = (elements.size() - 1 == i);
				codetext += formatElement(elements.get(i), isLastElement);
			}
		}
		// The 4 covers the header before the data: link 1, method "1" 1, length bits 2.
		int bitCount = bits.length() + 4;
		Pair<CompactionMode, String> encodedAis = compactCodeText(codetext, bitCount, calculateLength);
		bits += encodedAis.second;
		return new Pair<>(encodedAis.first, bits);
	}

	/**
	 * Encodes GS1 elements to binary string using AI 01 and AI 3920 subset of
	 * ISO/IEC 24724:2011 encoding method.
	 * @return binary data
	 */
	protected static Pair<CompactionMode, String> encodeAi3920(List<Gs1Element> elements,boolean calculateLength)
	{
		String bits = "";
		bits += encodeGtinDigits(elements.get(0));
		// The AI's fourth digit is the decimal point position. It must fit in 2 bits, so it is
		// limited to 0..3.
		int decimalPoint = elements.get(1).getAi().charAt(3) - '0';
		/// <exception cref="T:Aspose.BarCode.BarCodeException">Encodng method 01101, last digit must be between 0 and
		///             3.</exception>
		if (0 > decimalPoint ||  3 < decimalPoint) {
			throw new BarCodeException("Encodng method 01101, last digit must be between 0 and 3.");
		} else {
			String decimalPointBits = ObjectConverter.asString(decimalPoint, 2);
			bits += StringUtil.padLeft(decimalPointBits, 2, '0');
		}
		// The AI itself is not written, since the method implies it. FNC1 follows the data only
		// when more elements come after it.
		String codetext = elements.get(1).getData();
		if (2 < elements.size()) {
			codetext += FNC1;
			for (int i = 2; i < elements.size(); i++) {
				boolean isLastElement = (elements.size() - 1 == i);
				codetext += formatElement(elements.get(i), isLastElement);
			}
		}
		// The 8 covers link 1, method 5 and length bits 2.
		int bitCount = bits.length() + 8;
		Pair<CompactionMode, String> encodedAis = compactCodeText(codetext, bitCount, calculateLength);
		bits += encodedAis.second;
		return new Pair<>(encodedAis.first, bits);
	}

	/**
	 * Encodes GS1 elements to binary string using AI 01 and AI 3930 subset of
	 * ISO/IEC 24724:2011 encoding method.
	 * @return binary data
	 */
	protected static Pair<CompactionMode, String> encodeAi3930(List<Gs1Element> elements,boolean calculateLength)
	{
		String bits = "";
		bits += encodeGtinDigits(elements.get(0));
		int decimalPoint = elements.get(1).getAi().charAt(3) - '0';
		/// <exception cref="T:Aspose.BarCode.BarCodeException">Encodng method 01101, last digit must be between 0 and
		///             3.</exception>
		if (0 > decimalPoint || 3 < decimalPoint) {
			throw new BarCodeException("Encodng method 01101, last digit must be between 0 and 3.");
		} else {
			String decimalPointBits = ObjectConverter.asString(decimalPoint, 2);
			bits += StringUtil.padLeft(decimalPointBits, 2, '0');
		}

		String firstDigitsOfAi = elements.get(1).getData();
		
		firstDigitsOfAi = firstDigitsOfAi.substring(0, Math.min(firstDigitsOfAi.length(),3));
		if (StringUtil.isNullOrEmpty(firstDigitsOfAi)) {
			firstDigitsOfAi = "0";
		}
		// The first up to three data digits are packed into 10 bits. Empty data counts as 0.
		bits += StringUtil.padLeft(ObjectConverter.asString(ObjectConverter.toInt32(firstDigitsOfAi), 2), 10, '0');
		String codetext = elements.get(1).getData();
		codetext = StringUtil.removeRange(codetext, 0, Math.min(codetext.length(), 3));
		if (2 < elements.size()) {
			codetext += FNC1;
			for (int i = 2; i < elements.size(); i++) {
				boolean isLastElement = (elements.size() - 1 == i);
				codetext += formatElement(elements.get(i), isLastElement);
			}
		}
		int bitCount = bits.length() + 8;
		Pair<CompactionMode, String> encodedAis = compactCodeText(codetext, bitCount, calculateLength);
		bits += encodedAis.second;
		return new Pair<>(encodedAis.first, bits);
	}

	/**
	 * Encodes GS1 elements to binary string using AI 01 and AI 3103 subset of
	 * ISO/IEC 24724:2011 encoding method.
	 * @return binary data
	 */
	protected static Pair<CompactionMode, String> encodeAi3103(List<Gs1Element> elements)
	{
		String bits = "";
		bits += encodeGtinDigits(elements.get(0));
		int Weight = ObjectConverter.toInt32(elements.get(1).getData());
		if (Weight > 32767) {
			/// <exception cref="T:Aspose.BarCode.BarCodeException">Value of the (3103) AI cannot be greater than
			///             032767</exception>
			throw new BarCodeException("Value of the (3103) AI cannot be greater than 032767");
		}
		String weightBits = ObjectConverter.asString(Weight, 2);
		// 15 bits hold at most 32767, the limit checked above.
		bits += StringUtil.padLeft(weightBits, 15, '0');
		return new Pair<>(CompactionMode.Numeric, bits);
	}

	/**
	 * Encodes GS1 elements to binary string using AI 01 and AI 3202/3203 subset
	 * of ISO/IEC 24724:2011 encoding method.
	 * @return binary data
	 */
	protected static Pair<CompactionMode, String> encodeAi3202(List<Gs1Element> elements)
	{
		String bits = "";
		bits += encodeGtinDigits(elements.get(0));
		int Weight = ObjectConverter.toInt32(elements.get(1).getData());
		if (elements.get(1).getAi().equals("3202") && Weight > 9999) {
			/// <exception cref="T:Aspose.BarCode.BarCodeException">Value of the (3202) AI cannot be greater than
			///             009999</exception>
			throw new BarCodeException("Value of the (3202) AI cannot be greater than 009999");
		}
		if (elements.get(1).getAi().equals("3203")) {
			if (Weight > 22767) {
				/// <exception cref="T:Aspose.BarCode.BarCodeException">Value of the (3203) AI cannot be greater than
				///             022767</exception>
				throw new BarCodeException("Value of the (3203) AI cannot be greater than 022767");
			}
			// 3202 and 3203 share method 0101. The 10000 offset separates them: 3202 occupies
			// 0..9999, 3203 occupies 10000..32767.
			Weight += 10000;
		}
		String weightBits = ObjectConverter.asString(Weight, 2);
		bits += StringUtil.padLeft(weightBits, 15, '0');
		return new Pair<>(CompactionMode.Numeric, bits);
	}

	/**
	 * Encodes GS1 elements to binary string using AI 01 and same decimal point
	 * weight subset of ISO/IEC 24724:2011 encoding method.
	 * @return binary data
	 */
	protected static Pair<CompactionMode, String> encodeAi01Weight(List<Gs1Element> elements)
	{
		String bits = "";
		bits += encodeGtinDigits(elements.get(0));
		String weightElementData = elements.get(1).getData();
		// Joins the AI's fourth digit with the data after its first character. For AI 3103 and
		// 001250 this gives "301250". The maximum 999999 fits in the 20 bits below.
		String weightDigits = StringUtil.substring(elements.get(1).getAi(), 3,1) + StringUtil.substring(weightElementData, 1, weightElementData.length() - 1);
		bits += StringUtil.padLeft(ObjectConverter.asString(ObjectConverter.toInt32(weightDigits), 2), 20, '0');
		// 38400 (100*384) lies one past the largest encodable date and marks its absence.
		int dateDigits = 38400;//no date
		if (3 == elements.size()) {
			String dateElementData = elements.get(2).getData();
			// The date packs as YY*384 + (MM-1)*32 + DD. For 210315: 21*384 + 2*32 + 15 = 8143.
			// The largest value, 991231, gives 38399.
			dateDigits = ObjectConverter.toInt32(dateElementData.substring(0, 2)) * 384 + (ObjectConverter.toInt32(StringUtil.substring(dateElementData, 2, 2)) - 1) * 32 +
			ObjectConverter.toInt32(StringUtil.substring(dateElementData, 4,2));
		}
		String dateBits = ObjectConverter.asString(dateDigits, 2);
		bits += StringUtil.padLeft(dateBits, 16, '0');
		return new Pair<>(CompactionMode.Numeric, bits);
	}

	/**
	 * Encodes GTIN digits of AI 01 according to ISO/IEC 24724:2011 encoding
	 * rules.
	 * @return binary string
	 */
	protected static String encodeGtinDigits(Gs1Element gtinElement)
	{
		String bits = "";
		String gtinDigits = gtinElement.getData();
		// The 14-digit GTIN loses its leading digit and check digit. The remaining 12 digits
		// become 4 triples of 10 bits, 40 bits in all. A triple is at most 999, under 1024.
		gtinDigits = StringUtil.substring(gtinDigits,1,12); // first and last char are skipped
		while (gtinDigits.length() > 0) {
			String tripleDigitsBits = ObjectConverter.asString((ObjectConverter.toInt32(gtinDigits.substring(0, 3))), 2);
			gtinDigits = StringUtil.removeRange(gtinDigits,0,3);
			bits += StringUtil.padLeft(tripleDigitsBits, 10, '0');
		}
		return bits;
	}

	/**
	 * Selects binary encodation method according to ISO/IEC 24724:2011 encoding
	 * rules.
	 * @param elements LIst of GS1 elements
	 * @return Binary string of encodation method
	 */
	protected static String selectEncodingMethod(List<Gs1Element> elements)
	{
		if (elements.size() == 0) {
			/// <exception cref="T:Aspose.BarCode.BarCodeException">Codetext is empty</exception>
			throw new BarCodeException("Codetext is empty");
		}
		if (
			elements.size() == 2 &&
			elements.get(0).getAi().equals("01") &&
			elements.get(0).getData().startsWith("9")) {
			// The compressed 0100/0101 forms are tested before 0111000/0111001, which would also
			// accept a two-element 310x/320x. The fallback at 452 catches values these ranges
			// reject, such as 3103 above 32767.
			if (
				elements.get(1).getAi().equals("3103") &&
				elements.get(1).dataMatchesRange(0, 32767)) {
				return "0100";
			}
			if (
				elements.get(1).getAi().equals("3202") &&
				elements.get(1).dataMatchesRange(0, 9999)) {
				return "0101";
			}
			if (
				elements.get(1).getAi().equals("3203") &&
				elements.get(1).dataMatchesRange(0, 22767)) {
				return "0101";
			}
		}
		// The three-element forms pair a 310x or 320x weight with date AI 11, 13, 15 or 17. Each
		// pairing has its own method code.
		if (
			elements.size() == 3 &&
			elements.get(0).getAi().equals("01") &&
			elements.get(0).getData().startsWith("9") &&
			elements.get(1).dataMatchesRange(0, 99999) &&
			elements.get(2).isDataFormatValid("yyMMdd")) {
			if (
				elements.get(1).getAi().startsWith("310") &&
				elements.get(2).getAi().equals("11")) {
				return "0111000";
			}

			if (
				elements.get(1).getAi().startsWith("320") &&
				elements.get(2).getAi().equals("11")) {
				return "0111001";
			}

			if (
				elements.get(1).getAi().startsWith("310") &&
				elements.get(2).getAi().equals("13")) {
				return "0111010";
			}

			if (
				elements.get(1).getAi().startsWith("320") &&
				elements.get(2).getAi().equals("13")) {
				return "0111011";
			}

			if (
				elements.get(1).getAi().startsWith("310") &&
				elements.get(2).getAi().equals("15")) {
				return "0111100";
			}

			if (
				elements.get(1).getAi().startsWith("320") &&
				elements.get(2).getAi().equals("15")) {
				return "0111101";
			}

			if (
				elements.get(1).getAi().startsWith("310") &&
				elements.get(2).getAi().equals("17")) {
				return "0111110";
			}

			if (
				elements.get(1).getAi().startsWith("320") &&
				elements.get(2).getAi().equals("17")) {
				return "0111111";
			}

		}

		if (
			elements.size() == 2 &&
			elements.get(0).getAi().equals("01") &&
			elements.get(0).getData().startsWith("9") &&
			elements.get(1).dataMatchesRange(0, 99999)) {
			if (elements.get(1).getAi().startsWith("310")) {
				return "0111000";
			}

			if (elements.get(1).getAi().startsWith("320")) {
				return "0111001";
			}
		}

		// These methods need a GTIN starting with 9, because encodeGtinDigits drops that digit.
		if (
			2 <= elements.size() &&
			elements.get(0).getAi().equals("01") &&
			elements.get(0).getData().startsWith("9")) {
			if (
				elements.get(1).aiMatchesRange(3920, 3923)) {
				return "01100";
			}

			if (
				elements.get(1).aiMatchesRange(3930, 3933)) {
				return "01101";
			}
		}

		// Any other input led by AI 01 uses method "1". Everything else, including raw non-GS1
		// text, uses "00".
		if (
			1 <= elements.size() &&
			elements.get(0).getAi().equals("01")) {
			return "1";
		}

		return "00";
	}

	/**
	 * Parses codetext to list of GS1 elements.
	 *
	 * @param codetext Codetext string to parse
	 * @param gs1Formatting true if codetext is GS1 compliant
	 * @return List of GS1 elements
	 */
	protected static List<Gs1Element> parseApplicationIdentifiers(
		String codetext,
		boolean gs1Formatting
		)
	{
		// The one-element arrays act as output parameters for Gs1Parser.tryParse.
		ObjectList<Gs1Element>[] elements = new ObjectList[]{new ObjectList()};

		String[] parsed = new String[1];
		String[] parsedAis = new String[]{""};
		if (!Gs1Parser.tryParse(codetext, '\n', parsed, elements, parsedAis)) {
			/// <exception cref="T:Aspose.BarCode.BarCodeException">Wrong GS1 Application Identifiers format</exception>
			if (gs1Formatting) {
				throw new BarCodeException("Wrong GS1 Application Identifiers format");
			} else {
				// Without GS1 formatting, unparsable text becomes one element with an empty AI. It
				// is then compacted as raw text.
				elements = new ObjectList[]{new ObjectList()};
				elements[0].add((new Gs1Element("", codetext)));
				return elements[0];
			}
		} else {
			return elements[0];
		}
	}

	/**
	 * The total length of the data portion of DataBar barcode needs to be a
	 * multiple of 12 and at least 36 bits long. This
	 * function pads binary string to fit the restriction.
	 * @param binaryLength Current binary string length
	 * @param method Compaction mode at the end of the data
	 * @param maxIntVal Number of 12-bit segments to fill, or zero or less for the minimum length
	 * @return Padding bits
	 */
	protected static String padBits(int binaryLength, CompactionMode method, int maxIntVal)
	{
		int padLength = 0;
		if (maxIntVal <= 0) {
			if (binaryLength < 36) {
				padLength = (36 - binaryLength);
			} else {
				int modRem = binaryLength % 12;
				if (0 != (modRem)) {
					padLength = 12 - modRem;
				}
			}
		} else {
			// With a fixed segment count, the padding is whatever fills maxIntVal*12 bits.
			padLength = maxIntVal * 12 - binaryLength;
		}
		String paddingBits = "";
		if (0 == padLength) {
			return paddingBits;
		}
		// In numeric mode the padding starts with the 0000 latch, or as much of it as fits. For 11
		// bits: 0000 + 00100 + 00.
		String numericPadding = "0000";
		if (CompactionMode.Numeric == method) {
			if (4 <= padLength) {
				paddingBits += numericPadding;
				padLength -= 4;
			} else {
				paddingBits += numericPadding.substring(0, padLength); // only padLength in size
				padLength = 0;
			}
		}
		if (0 == padLength) {
			return paddingBits;
		}
		// The rest repeats 00100, truncated to fit the remaining length.
		String paddingString = "00100";
		for (int k = 0; k < padLength / paddingString.length(); k++) {
			paddingBits += paddingString;
		}
		if (0 < padLength % paddingString.length()) {
			paddingBits += (paddingString.substring(0, (padLength % paddingString.length())));
		}
		return paddingBits;
	}

	/**
	 * Returns string formatted for ISO/IEC 24724:2011 encoding.
	 * @return Formatted codetext
	 */
	protected static String formatElement(Gs1Element element, boolean isLastElement)
	{
		String elementString = element.getAi() + element.getData();
		// A separator is added only between elements, and only when the spec requires FNC1. A null
		// spec adds none.
		if (!isLastElement && null != element.getSpec() &&
			!element.getSpec().optional) {
			elementString += FNC1;
		}
		return elementString;
	}

	/**
	 * Returns binary representation of codetext data according to ISO/IEC
	 * 24724:2011 General Compaction encodation rules.
	 * @param codetext String of GS1 elements
	 * @param bitInit Sum of previous fields length
	 * @param calculateLength Whether calculate instruction length
	 * @return Final compaction mode and binary string
	 */
	protected static Pair<CompactionMode, String> compactCodeText(String codetext, int bitInit, boolean calculateLength)
	{
		// Empty data yields no bits and reports numeric mode, so padding starts with 0000.
		if (StringUtil.isNullOrEmpty(codetext)) {
			return new Pair<>(CompactionMode.Numeric, "") ;
		}

		CompactionMode currentMode = CompactionMode.Numeric;
		if (!StringUtil.isNullOrEmpty(codetext)) {
			do {
				// Trailing FNC1 markers are stripped, since nothing follows them to separate.
				if (FNC1 == codetext.charAt(codetext.length() - 1)) {
					codetext =  StringUtil.removeRange(codetext,(codetext.length() - 1), 1);
				} else {
					break;
				}
			} while (!StringUtil.isNullOrEmpty(codetext));
		}
		Pair<String, String> chars = new Pair<>(codetext, "");
		while (0 < chars.first.length()) {
			switch (currentMode) {
			case Numeric:
				currentMode = encodeNumericPair(chars, bitInit, calculateLength);
				break;
			case AlphaNumeric:
				currentMode = encodeAlphaNumericMode(chars);
				break;
			case ISO646:
				// The ISO646 state is handled by encodeNumericMode.
				currentMode = encodeNumericMode(chars);
				break;
			default: {
				/// <exception cref="T:Aspose.BarCode.BarCodeException">Unknown compaction mode.</exception>
				throw new BarCodeException("Unknown compaction mode.");
			}
			}

		}
		return new Pair<>(currentMode, chars.second);
	}

	protected static CompactionMode encodeNumericMode(Pair<String, String> state)
	{
		// FLG(n)
		if (FNC1 == state.first.charAt(0)) {
			// FNC1 is written as the 01111 flag and always returns to numeric mode.
			state.second += "01111";
			state.first = StringUtil.removeRange(state.first,0, 1);
			return CompactionMode.Numeric;
		}
		// four consecutive digit data characters
		if (4 <= state.first.length() &&
			CompactionMode.Numeric == detectCompactionMode(state.first.substring(0, 4)))
		{
			// latch to numeric unless ISO/IEC 646 characters follow within ten characters
			if (CompactionMode.ISO646 != detectCompactionMode(state.first.substring(0, Math.min(state.first.length(), 10)))) {
				// The latch is skipped if an ISO646-only character appears within the next ten.
				// Staying avoids latching back right away.
				state.second +=  ("000");
				return CompactionMode.Numeric;
			}
		}
		// five consecutive alphanumeric data characters
		if (5 <= state.first.length() &&
			CompactionMode.AlphaNumeric == detectCompactionMode(state.first.substring(0, 5)))
		{
			// latch to alphanumeric unless ISO/IEC 646 characters follow within ten characters
			if (CompactionMode.ISO646 != detectCompactionMode(state.first.substring(0, Math.min(state.first.length(), 10)))) {
				state.second +=  ("00100");
				return CompactionMode.AlphaNumeric;
			}
		}

		// single digit data character
		if (CharUtils.isDecimalDigit(state.first.charAt(0))) {
			// Digits become c-43 in 5 bits: '0' gives 5, '9' gives 14. Code 4 (00100, latch) and
			// 15 (01111, FNC1) stay free.
			return encodeIso646Char(state, 43, 5, CompactionMode.ISO646);
		}

		if (DataTranscoder.isInSet(state.first.charAt(0),true)) {
			// upper case letters
			return encodeIso646Char(state, 1, 7, CompactionMode.ISO646);
		}

		if (DataTranscoder.isInSet(state.first.charAt(0),false)) {
			// lower case letters
			return encodeIso646Char(state, 7, 7, CompactionMode.ISO646);
		}

		if ('!' == state.first.charAt(0)) {
			return encodeFixedChar(state, 232, 8, CompactionMode.ISO646);
		}

		if ('\"' == state.first.charAt(0)) {
			return encodeFixedChar(state, 233, 8, CompactionMode.ISO646);
		}

		if ('%' == state.first.charAt(0)) {
			return encodeFixedChar(state, 234, 8, CompactionMode.ISO646);
		}

		if ('&' == state.first.charAt(0)) {
			return encodeFixedChar(state, 235, 8, CompactionMode.ISO646);
		}

		if ('\'' == state.first.charAt(0)) {
			return encodeFixedChar(state, 236, 8, CompactionMode.ISO646);
		}

		if ('(' == state.first.charAt(0)) {
			return encodeFixedChar(state, 237, 8, CompactionMode.ISO646);
		}

		if (')' == state.first.charAt(0)) {
			return encodeFixedChar(state, 238, 8, CompactionMode.ISO646);
		}

		if ('*' == state.first.charAt(0)) {
			return encodeFixedChar(state, 239, 8, CompactionMode.ISO646);
		}

		if ('+' == state.first.charAt(0)) {
			return encodeFixedChar(state, 240, 8, CompactionMode.ISO646);
		}

		if (',' == state.first.charAt(0)) {
			return encodeFixedChar(state, 241, 8, CompactionMode.ISO646);
		}

		if ('-' == state.first.charAt(0)) {
			return encodeFixedChar(state, 242, 8, CompactionMode.ISO646);
		}

		if ('.' == state.first.charAt(0)) {
			return encodeFixedChar(state, 243, 8, CompactionMode.ISO646);
		}

		if ('/' == state.first.charAt(0)) {
			return encodeFixedChar(state, 244, 8, CompactionMode.ISO646);
		}

		if (':' == state.first.charAt(0)) {
			return encodeFixedChar(state, 245, 8, CompactionMode.ISO646);
		}

		if (';' == state.first.charAt(0)) {
			return encodeFixedChar(state, 246, 8, CompactionMode.ISO646);
		}

		if ('<' == state.first.charAt(0)) {
			return encodeFixedChar(state, 247, 8, CompactionMode.ISO646);
		}

		if ('=' == state.first.charAt(0)) {
			return encodeFixedChar(state, 248, 8, CompactionMode.ISO646);
		}

		if ('>' == state.first.charAt(0)) {
			return encodeFixedChar(state, 249, 8, CompactionMode.ISO646);
		}

		if ('?' == state.first.charAt(0)) {
			return encodeFixedChar(state, 250, 8, CompactionMode.ISO646);
		}

		if ('_' == state.first.charAt(0)) {
			return encodeFixedChar(state, 251, 8, CompactionMode.ISO646);
		}

		if (' ' == state.first.charAt(0)) {
			return encodeFixedChar(state, 252, 8, CompactionMode.ISO646);
		}

		/// <exception cref="T:Aspose.BarCode.BarCodeException">Error in Databar ISO646 encodation</exception>
		throw new BarCodeException("Error in Databar ISO646 encodation");
	}
	
	protected static CompactionMode encodeAlphaNumericMode(Pair<String, String> state)
	{

		// FLG(n)
		if (FNC1 == state.first.charAt(0)) {
			state.second +=  ("01111");
			state.first = StringUtil.removeRange(state.first,0,1);
			return CompactionMode.Numeric;
		}

		// if next data character is not Alphanumeric character switch to ISO 646
		// mode
		if (isIso646Symbol(state.first.charAt(0))) {
			// Characters outside the alphanumeric set force a latch to ISO646.
			state.second +=  ("00100");
			return CompactionMode.ISO646;
		}
		// six consecutive numeric character
		if (6 <= state.first.length() &&
			CompactionMode.Numeric == detectCompactionMode(state.first.substring(0, 6))) {
			state.second +=  ("000");
			return CompactionMode.Numeric;
		}
		// four and five consecutive numeric character
		if (4 <= state.first.length() &&
			state.first.length() < 6 &&
			CompactionMode.Numeric == detectCompactionMode(state.first))
		{
			// This applies only when the whole remaining text is 4 or 5 numeric characters, that
			// is, at the end of the data.
			state.second +=  ("000");
			return CompactionMode.Numeric;
		}

		// single numeric character
		if (CharUtils.isDecimalDigit(state.first.charAt(0))) {
			return encodeIso646Char(state, 43, 5, CompactionMode.AlphaNumeric);
		}

		// upper case letters
		if (DataTranscoder.isInSet(state.first.charAt(0),true)) {
			// For 'A' (65), 65-33 = 32 (100000). The 6-bit codes start with a 1 bit, unlike the
			// 5-bit digit codes.
			return encodeIso646Char(state, '!', 6, CompactionMode.AlphaNumeric);
		}

		// Remaining characters single consecutive alphanumeric characters
		if ('*' == state.first.charAt(0)) {
			return encodeFixedChar(state, 58, 6, CompactionMode.AlphaNumeric);
		}

		if (',' == state.first.charAt(0)) {
			return encodeFixedChar(state, 59, 6, CompactionMode.AlphaNumeric);
		}

		if ('-' == state.first.charAt(0)) {
			return encodeFixedChar(state, 60, 6, CompactionMode.AlphaNumeric);
		}

		if ('.' == state.first.charAt(0)) {
			return encodeFixedChar(state, 61, 6, CompactionMode.AlphaNumeric);
		}

		if ('/' == state.first.charAt(0)) {
			return encodeFixedChar(state, 62, 6, CompactionMode.AlphaNumeric);
		}

		/// <exception cref="T:Aspose.BarCode.BarCodeException">Error in Databar Alphanumeric encodation</exception>
		throw new BarCodeException("Error in Databar Alphanumeric encodation");
	}
	
	/**
	 * Writes the character code minus offset in bitNumber bits and consumes one character.
	 */
	protected static CompactionMode encodeIso646Char(Pair<String, String> state, int offset, int bitNumber, CompactionMode returnValue
		)
	{

		int iso646Code = state.first.charAt(0) - offset;
		state.second +=  StringUtil.padLeft(ObjectConverter.asString(iso646Code, 2), bitNumber, '0');
		state.first = StringUtil.removeRange(state.first,0, 1);
		return returnValue;
	}

	/**
	 * Writes a fixed code and consumes one character.
	 */
	protected static CompactionMode encodeFixedChar(Pair<String, String> state, int code, int bitNumber,
		CompactionMode returnValue)
	{
		state.second +=  StringUtil.padLeft(ObjectConverter.asString(code, 2), bitNumber, '0');
		state.first = StringUtil.removeRange(state.first,0, 1);
		return returnValue;
	}

	/**
	 * Encodes digits in numeric compaction mode: a pair of digits (or FNC1)
	 * takes 7 bits, a last single digit takes 4 or 7 bits.
	 * @param state Remaining codetext and bits encoded so far
	 * @param bitIncrement Bits preceding the compacted data
	 * @param lastCallback Whether the instruction length is calculated
	 * @return Next compaction mode
	 */
	protected static CompactionMode encodeNumericPair(
		Pair<String, String> state,
		int bitIncrement,
		boolean lastCallback
		)
	{
		// A non-numeric character latches to alphanumeric with 0000. This prefix cannot begin a
		// 7-bit pair value, since those are 8 or more.
		if (!isNumericOrFnc1(state.first.charAt(0))) {
			state.second +=  "0000";
			return CompactionMode.AlphaNumeric;
		}

		if (2 <= state.first.length()) // second value can be FNC1
		{
			if ((isNumericOrFnc1(state.first.charAt(0))) &&
				(isNumericOrFnc1(state.first.charAt(1)))) {
				// Digits pair in base 11, with FNC1 counting as 10, plus an offset of 8. For "12":
				// 11*1+2+8 = 21 (0010101). The smallest value is 8 (0001000), so a pair never
				// begins with 0000, the latch code. The largest digit-led pair, 9 and FNC1, gives
				// 117 and fits in 7 bits.
				int numericValue = 11 * digitValue(state.first.charAt(0)) +
				digitValue(state.first.charAt(1));
				numericValue += 8;
				String numericBits = ObjectConverter.asString(numericValue, 2);
				state.second +=  StringUtil.padLeft(numericBits, 7, '0');
				state.first = StringUtil.removeRange(state.first,0, 2);
				return CompactionMode.Numeric;
			} else {
				state.second +=  ("0000");
				return CompactionMode.AlphaNumeric;
			}

		} else {
			// Counts the header bits before the compacted data plus the bits produced so far. The
			// distance is measured to 36 bits, or above 36 to the next multiple of 12. For 41
			// bits, 12 - 41%12 = 7.
			int bitsWithoutLastSymbol = bitIncrement + state.second.length();

			int bitsToPad = 0;
			if (36 <= bitsWithoutLastSymbol) {
				bitsToPad = bitsWithoutLastSymbol % 12;
				if (0 != bitsToPad) {
					bitsToPad = 12 - bitsToPad;
				}
			} else {
				bitsToPad = 36 - bitsWithoutLastSymbol;
			}

			// With a fixed segment count the value is at least 12, outside the 4..6 window, so the
			// 7-bit form is always chosen.
			if (!lastCallback) {
				bitsToPad += 12;
			}

			// The 4-bit form is used only when 4 to 6 bits remain before the next segment
			// boundary, where a 7-bit value would spill into an extra segment. It stores digit+1
			// (1..10), so it is never the 0000 latch. For "7" it gives 1000.
			if (4 <= bitsToPad && 7 > bitsToPad) {
				// single digit in 4 bits
				int numericValue = digitValue(state.first.charAt(0)) + 1;
				String numericBits = ObjectConverter.asString(numericValue, 2);
				state.second +=  StringUtil.padLeft(numericBits, 4, '0');
			} else {
				// single digit paired with the FNC1 value in 7 bits
				int numericValue = 11 * digitValue(state.first.charAt(0)) + 10;
				numericValue += 8;
				String numericBits = ObjectConverter.asString(numericValue, 2);
				state.second += StringUtil.padLeft(numericBits, 7, '0');
			}

			state.first = "";
			return CompactionMode.Numeric;
		}
	}

	protected static CompactionMode detectCompactionMode(String data)
	{
		CompactionMode currentMode = CompactionMode.Numeric;
		for (int i = 0; i < data.length(); i++) {
			char currentChar = data.charAt(i);

			// The mode escalates one way only: numeric, then alphanumeric, then ISO646, where the
			// scan stops. A lower-case letter moves numeric straight to ISO646 in one step. Empty
			// input reports numeric.
			if (CompactionMode.Numeric == currentMode &&
				!isNumericOrFnc1(currentChar)) {
				currentMode = CompactionMode.AlphaNumeric;
			}

			if (CompactionMode.AlphaNumeric == currentMode &&
				isIso646Symbol(currentChar)) {
				currentMode = CompactionMode.ISO646;
				break;
			}
		}
		return currentMode;
	}

	protected static int digitValue(char c)
	{
		// FNC1 counts as the eleventh digit value, so pairs are base 11.
		if ((FNC1) == c) {
			return 10;
		}

		return c - '0';
	}

	protected static boolean isNumericOrFnc1(char c)
	{
		return CharUtils.isDecimalDigit(c) || (FNC1) == c;
	}

	protected static boolean isCodeTextChar(char c)
	{
		// Only these characters are accepted in codetext. They are checked before parsing.
		return
			CharUtils.isDecimalDigit(c) ||
			isIso646Symbol(c) ||
			DataTranscoder.isInSet(c,true) ||
			'*' == c ||
			',' == c ||
			'-' == c ||
			'.' == c ||
			'/' == c;
	}

	/**
	 * These characters have codes only in ISO646 mode. '*', ',', '-', '.' and '/' are left out
	 * because alphanumeric mode also encodes them.
	 */
	protected static boolean isIso646Symbol(char c)
	{
		return
			(c >= 'a' && c <= 'z') ||
			'!' == c ||
			'\"' == c ||
			'%' == c ||
			'&' == c ||
			'\'' == c ||
			'(' == c ||
			')' == c ||
			'+' == c ||
			':' == c ||
			';' == c ||
			'<' == c ||
			'=' == c ||
			'>' == c ||
			'?' == c ||
			'_' == c ||
			' ' == c;
	}
}
