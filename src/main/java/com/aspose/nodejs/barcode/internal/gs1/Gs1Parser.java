/*
 * A static AI table is built once, and every parser reads it through findSpec, which returns the
 * first spec in insertion order whose match succeeds. For generation, tryParse splits "(AI)data"
 * text, validates and translates each element, and joins them into the encoded string. parse and
 * split wrap tryParse, one throwing and the other returning false. For recognition, parse(text,
 * separators) walks decoded data: markerLength skips FNC1 markers, and each spec's minLength and
 * maxLength bound how much data follows an AI.
 */
package com.aspose.nodejs.barcode.internal.gs1;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

/**
 * GS1 Application Identifier table and the parsers built on it. Generation reads "(AI)data"
 * text; the encoded form starts with the separator that stands for FNC1 and repeats it after
 * every element whose AI is not of predefined length, except the last. Recognition turns the
 * raw data string back into "(AI)data" text.
 */
public class Gs1Parser {
	/**
	 * One of the FNC1 forms markerLength accepts in decoded data, next to FNC1_TAG and the
	 * caller's separators.
	 */
	private static final char FNC1 = '\u00cf';
	private static final String FNC1_TAG = "<FNC1>";
	/**
	 * Order matters: findSpec stops at the first spec whose match succeeds, so an earlier entry
	 * shadows a later one that matches the same leading text.
	 */
	private static final ObjectList<AiSpec> specs = new ObjectList<AiSpec>();

	static {
		// One check-digit instance is shared by every spec that receives it.
		GtinCheckDigit gtin = new GtinCheckDigit();
		// predefined lengths, where no FNC1 has to follow
		specs.add(new DigitsAiSpec("00", 18, true, gtin));
		specs.add(new DigitsAiSpec("01", 14, true, gtin));
		specs.add(new DigitsAiSpec("02", 14, true, gtin));
		specs.add(new DigitsAiSpec("03", 14, true));
		specs.add(new DigitsAiSpec("04", 16, true));
		// Nine two-digit AIs, 11 to 19, each with 6 digits.
		for (String code : new String[] { "11", "12", "13", "14", "15", "16", "17", "18", "19" }) {
			specs.add(new DigitsAiSpec(code, 6, true));
		}
		specs.add(new DigitsAiSpec("20", 2, true));
		specs.add(new DigitsAiSpec("310", true, 6, true));
		specs.add(new DigitsAiSpec("32", true, 6, true));
		for (int prefix : new int[] { 311, 312, 313, 314, 315, 316, 330, 331, 332, 333, 334, 335, 336, 337, 340, 341, 342,
				343, 344, 345, 346, 347, 348, 349, 350, 351, 352, 353, 354, 355, 356, 357, 360, 361, 362, 363, 364, 365,
				366, 367, 368, 369 }) {
			// Each of the 42 prefixes gets ten four-digit AIs from its trailing digit; for example
			// 311 gives 3110 to 3119, so this loop adds 420 specs.
			for (int decimals = 0; decimals < 10; decimals++) {
				specs.add(new DigitsAiSpec(Integer.toString(prefix * 10 + decimals), 6, true));
			}
		}
		// Eight AIs, 410 to 417, inclusive.
		for (int code = 410; code <= 417; code++) {
			specs.add(new DigitsAiSpec(Integer.toString(code), 13, true, gtin));
		}
		// FNC1 has to follow these unless they come last
		specs.add(new AiSpec("10", 1, 20, false));
		specs.add(new AiSpec("21", 1, 20, false));
		specs.add(new AiSpec("22", 1, 20, false));
		specs.add(new AiSpec("235", 1, 28, false));
		specs.add(new AiSpec("240", 1, 30, false));
		specs.add(new AiSpec("241", 1, 30, false));
		specs.add(new DigitsAiSpec("242", 1, 6, false));
		specs.add(new AiSpec("243", 1, 20, false));
		specs.add(new AiSpec("250", 1, 30, false));
		specs.add(new AiSpec("251", 1, 30, false));
		specs.add(new PrefixedAiSpec("253", 13, 30, false, 13, gtin));
		specs.add(new AiSpec("254", 1, 20, false));
		specs.add(new PrefixedDigitsAiSpec("255", 13, 25, false, 13, gtin));
		specs.add(new DigitsAiSpec("30", 1, 8, false));
		specs.add(new DigitsAiSpec("37", 1, 8, false));
		specs.add(new DigitsAiSpec("392", true, 1, 15, false));
		specs.add(new PrefixedAiSpec("393", true, 4, 18, false, 3));
		// For each trailing digit 0 to 9 this adds five AIs, for example 3900, 3910, 3940, 3950
		// and 7030 on the first pass.
		for (int decimals = 0; decimals < 10; decimals++) {
			specs.add(new DigitsAiSpec("390" + decimals, 1, 15, false));
			specs.add(new PrefixedDigitsAiSpec("391" + decimals, 4, 18, false, 3, null));
			specs.add(new DigitsAiSpec("394" + decimals, 4, false));
			specs.add(new DigitsAiSpec("395" + decimals, 6, false));
			specs.add(new PrefixedAiSpec("703" + decimals, 4, 30, false, 3));
		}
		specs.add(new AiSpec("400", 1, 30, false));
		specs.add(new AiSpec("401", 1, 30, false));
		specs.add(new DigitsAiSpec("402", 17, false, gtin));
		specs.add(new AiSpec("403", 1, 30, false));
		specs.add(new AiSpec("420", 1, 20, false));
		specs.add(new PrefixedAiSpec("421", 4, 12, false, 3));
		specs.add(new DigitsAiSpec("422", 3, false));
		specs.add(new DigitsAiSpec("423", 3, 15, false));
		specs.add(new DigitsAiSpec("424", 3, false));
		specs.add(new DigitsAiSpec("425", 3, 15, false));
		specs.add(new DigitsAiSpec("426", 3, false));
		specs.add(new AiSpec("427", 1, 3, false));
		specs.add(new DigitsAiSpec("7001", 13, false));
		specs.add(new AiSpec("7002", 1, 30, false));
		specs.add(new DigitsAiSpec("7003", 10, false));
		specs.add(new DigitsAiSpec("7004", 1, 4, false));
		specs.add(new AiSpec("7005", 1, 12, false));
		specs.add(new DigitsAiSpec("7006", 6, false));
		specs.add(new DigitsAiSpec("7007", 6, 12, false));
		specs.add(new AiSpec("7008", 1, 3, false));
		specs.add(new AiSpec("7009", 1, 10, false));
		specs.add(new AiSpec("7010", 1, 2, false));
		for (String code : new String[] { "7020", "7021", "7022", "7240", "710", "711", "712", "713", "714", "715" }) {
			specs.add(new AiSpec(code, 1, 20, false));
		}
		specs.add(new AiSpec("7023", 1, 30, false));
		specs.add(new DigitsAiSpec("8001", 14, false));
		specs.add(new AiSpec("8002", 1, 20, false));
		specs.add(new PrefixedAiSpec("8003", 14, 30, false, 14, gtin));
		specs.add(new AiSpec("8004", 1, 30, false));
		specs.add(new DigitsAiSpec("8005", 6, false));
		specs.add(new DigitsAiSpec("8006", 18, false));
		specs.add(new AiSpec("8007", 1, 34, false));
		specs.add(new DigitsAiSpec("8008", 8, 12, false));
		specs.add(new AiSpec("8009", 1, 50, false));
		specs.add(new AiSpec("8010", 1, 30, false));
		specs.add(new DigitsAiSpec("8011", 1, 12, false));
		specs.add(new AiSpec("8012", 1, 20, false));
		specs.add(new AiSpec("8013", 1, 25, false));
		specs.add(new DigitsAiSpec("8017", 18, false, gtin));
		specs.add(new DigitsAiSpec("8018", 18, false, gtin));
		specs.add(new DigitsAiSpec("8019", 1, 10, false));
		specs.add(new AiSpec("8020", 1, 25, false));
		specs.add(new DigitsAiSpec("8026", 18, false));
		specs.add(new DigitsAiSpec("8102", 2, false));
		specs.add(new AiSpec("8110", 1, 70, false));
		specs.add(new DigitsAiSpec("8111", 4, false));
		specs.add(new AiSpec("8112", 1, 70, false));
		specs.add(new AiSpec("8200", 1, 70, false));
		specs.add(new AiSpec("90", 1, 30, false));
		// Nine AIs, 91 to 99.
		for (int code = 91; code <= 99; code++) {
			specs.add(new AiSpec(Integer.toString(code), 1, 90, false));
		}
	}

	/**
	 * Returns the spec whose AI starts text, or null when none does.
	 */
	public static AiSpec findSpec(String text) {
		// A spec longer than the remaining text is skipped, so substring never runs past the end.
		for (AiSpec spec : specs) {
			int length = spec.getEncodedLength();
			if (text.length() >= length && spec.matches(text.substring(0, length))) {
				return spec;
			}
		}
		return null;
	}

	/**
	 * Parses "(AI)data(AI)data" text. On failure the reason goes into errorMessage[0] and false is
	 * returned; on success encoded[0] holds the data to encode and elements[0] the elements.
	 */
	public static boolean tryParse(String text, char separator, String[] encoded, ObjectList<Gs1Element>[] elements,
			String[] errorMessage) {
		ObjectList<Gs1Element> parsed = new ObjectList<Gs1Element>();
		// An empty string also fails here, because it does not start with '('.
		if (text == null || !text.startsWith("(")) {
			errorMessage[0] = "Input must start with an AI in parentheses.";
			return false;
		}
		int pos = 0;
		while (pos < text.length()) {
			// After the first element, pos always sits on a '(' found by the indexOf below, or at
			// the end of the text.
			int close = text.indexOf(')', pos);
			if (text.charAt(pos) != '(' || close < 0) {
				errorMessage[0] = "Missing parenthesis at position " + pos + ".";
				return false;
			}
			// The data runs to the next '(' or to the end of the text, so data cannot itself
			// contain '('; empty data is left to validate.
			String ai = text.substring(pos + 1, close);
			int next = text.indexOf('(', close);
			if (next < 0) {
				next = text.length();
			}
			Gs1Element element = new Gs1Element(ai, text.substring(close + 1, next));
			// The length check rejects an AI that only begins with a known spec's digits, since
			// findSpec matches prefixes.
			AiSpec spec = ai.length() < 2 ? null : findSpec(ai);
			if (spec == null || spec.getEncodedLength() != ai.length()) {
				errorMessage[0] = "Unknown AI " + ai + ".";
				return false;
			}
			// validate receives errorMessage and fills in the reason itself, so a false result is
			// passed on unchanged.
			if (!spec.validate(element, errorMessage)) {
				return false;
			}
			// Translation and the spec tag are applied before the element is kept; the encoding
			// loop reads getSpec().optional.
			spec.translate(element);
			element.setSpec(spec);
			parsed.add(element);
			pos = next;
		}
		// Example: elements A (optional), B and C (both not optional) give sep A B sep C, because
		// the last element never gets a trailing separator.
		StringBuilder data = new StringBuilder().append(separator);
		for (int i = 0; i < parsed.size(); i++) {
			Gs1Element element = parsed.get(i);
			data.append(element.getAi()).append(element.getData());
			if (!element.getSpec().optional && i != parsed.size() - 1) {
				data.append(separator);
			}
		}
		encoded[0] = data.toString();
		elements[0] = parsed;
		return true;
	}

	/**
	 * Like tryParse, but throws a BarCodeException with message when text does not parse.
	 */
	public static Gs1ParseResult parse(String text, char separator, String message) {
		String[] encoded = new String[1];
		// Java cannot create a generic array directly, so an array of the raw type serves as the
		// out parameter.
		ObjectList<Gs1Element>[] elements = new ObjectList[1];
		String[] error = new String[1];
		if (!tryParse(text, separator, encoded, elements, error)) {
			throw new BarCodeException(message + ": " + error[0]);
		}
		// The display text is rebuilt from the translated elements, so it can differ from the
		// input text.
		StringBuilder display = new StringBuilder();
		for (Gs1Element element : elements[0]) {
			display.append('(').append(element.getAi()).append(')').append(element.getData());
		}
		return new Gs1ParseResult(display.toString(), encoded[0], elements[0]);
	}

	public static ObjectList<Gs1Element> parse(String text, String message) {
		return parse(text, '\u001d', message).getElements();
	}

	/**
	 * Parses text into the encoded data, the (AI, data) pairs and the display text.
	 */
	public static boolean split(String text, char separator, String[] encoded, ObjectList<Pair<String, String>>[] pairs,
			String[] display) {
		// The empty message only prefixes the caught exception's text; on failure none of the
		// output arrays is written.
		try {
			Gs1ParseResult result = parse(text, separator, "");
			ObjectList<Pair<String, String>> list = new ObjectList<Pair<String, String>>();
			for (Gs1Element element : result.getElements()) {
				list.add(new Pair<String, String>(element.getAi(), element.getData()));
			}
			encoded[0] = result.getEncodedData();
			pairs[0] = list;
			display[0] = result.getDisplayText();
			return true;
		} catch (BarCodeException e) {
			return false;
		}
	}

	/**
	 * Turns decoded data, where FNC1 stands as '\u00cf', as "<FNC1>" or as one of the separators,
	 * into "(AI)data" text. The flag is false when an AI is not known or its data is shorter than
	 * the AI's minimum; the text then ends with the unparsed rest.
	 */
	public static Pair<String, Boolean> parse(String text, char[] separators) {
		// Null or empty input comes back as it was, with the flag false.
		if (text == null || text.length() == 0) {
			return new Pair<String, Boolean>(text, false);
		}
		StringBuilder result = new StringBuilder();
		String rest = text;
		while (rest.length() > 0) {
			// Markers are skipped wherever they stand, including at the start, one after another,
			// and between elements.
			int marker = markerLength(rest, separators);
			if (marker > 0) {
				rest = rest.substring(marker);
				continue;
			}
			// When no AI matches, the rest is appended raw so the caller still sees the whole
			// text.
			AiSpec spec = findSpec(rest);
			if (spec == null) {
				return new Pair<String, Boolean>(result.append(rest).toString(), false);
			}
			int length = spec.getEncodedLength();
			result.append('(').append(rest, 0, length).append(')');
			rest = rest.substring(length);
			int end = 0;
			// Data ends at maxLength, at the next marker or at the end; for example "ABC<FNC1>21X"
			// after AI 10 stops at 3 characters.
			while (end < rest.length() && end < spec.maxLength && markerLength(rest.substring(end), separators) == 0) {
				end++;
			}
			// The "(AI)" is already written, so a failed text ends with the AI followed by its
			// short unparsed data.
			if (end < spec.minLength) {
				return new Pair<String, Boolean>(result.append(rest).toString(), false);
			}
			result.append(rest, 0, end);
			rest = rest.substring(end);
		}
		return new Pair<String, Boolean>(result.toString(), true);
	}

	public static Pair<String, Boolean> tryParse(String text, char[] separators) {
		return parse(text, separators);
	}

	/**
	 * Returns how many characters the leading marker takes, or 0 when there is none. The caller
	 * must pass non-empty text, because charAt(0) is read; both calls in parse do so.
	 */
	private static int markerLength(String text, char[] separators) {
		if (text.startsWith(FNC1_TAG)) {
			return FNC1_TAG.length();
		}
		if (text.charAt(0) == FNC1) {
			return 1;
		}
		for (char separator : separators) {
			if (text.charAt(0) == separator) {
				return 1;
			}
		}
		return 0;
	}
}
