/*
 * Holds one GS1 element as an AI string plus its data and the spec describing it, and adds static
 * helpers over element lists. Lookups use ordinal string equality, and concatenate joins elements
 * into raw text. formatWithParentheses walks such text, finds each AI through Gs1Parser.findSpec
 * and wraps it in parentheses. The instance methods test the data for a numeric range, a date
 * format or digits only.
 */
package com.aspose.nodejs.barcode.internal.gs1;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerable;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.util.StringUtils;

public class Gs1Element {
	private String ai;
	private String data;
	private AiSpec spec;

	public Gs1Element(String ai, String data) {
		setAi(ai);
		setData(data);
	}

	public String getAi() {
		return ai;
	}

	public void setAi(String value) {
		ai = value;
	}

	public String getData() {
		return data;
	}

	public void setData(String value) {
		data = value;
	}

	public AiSpec getSpec() {
		return spec;
	}

	public void setSpec(AiSpec value) {
		spec = value;
	}

	public String getAiString() {
		return getAi();
	}

	public String getDataString() {
		return getData();
	}

	/**
	 * Returns the first element whose AI equals ai exactly, or null when none does.
	 */
	public static Gs1Element findByAi(IEnumerable<Gs1Element> elements, String ai) {
		for (Gs1Element element : elements) {
			String elementAi = element.getAi();
			if (StringUtil.equalsOrdinal(elementAi, ai)) {
				return element;
			}
		}
		return null;
	}

	/**
	 * No separators are added, e.g. (01, 123) then (10, AB) give "0112310AB".
	 */
	public static String concatenate(ObjectList<Gs1Element> elements) {
		String x = "";
		for (Gs1Element element : elements) {
			x = x + StringUtil.concatAll(new String[] { element.getAi(), element.getData() });
		}
		return x;
	}

	public static String formatWithParentheses(String x) {
		String[] lines = StringUtil.split(x, '\n');
		String result = "";
		for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
			if (lines[lineIndex].length() == 0) {
				continue;
			}
			String line = lines[lineIndex];
			int pos = 0;
			// A line that already starts with "(01)" skips its first 18 characters: the 4 of
			// "(01)" and the 14 after them.
			if (StringUtil.startsWith(line, "(01)")) {
				pos = 18;
			}
			while (pos + 2 < line.length()) {
				char[] c = StringUtil.toCharArray(line);
				if (c.length <= pos + 1) {
					continue;
				}
				String ai = StringUtil.EMPTY;
				// Reads up to four characters as the candidate AI, stopping before the line's last
				// character.
				for (int j = pos; j < MathHelper.min(pos + 4, c.length - 1); j++) {
					ai = StringUtil.concat2(ai, StringUtil.fromCharArray(new char[] { c[j] }));
				}
				AiSpec spec = null;
				if (Gs1Parser.findSpec(ai) != null) {
					spec = Gs1Parser.findSpec(ai);
				}
				// An unknown AI restores the line to its original text, dropping any parentheses
				// already inserted, and ends the scan of that line.
				if (spec == null) {
					line = lines[lineIndex];
					break;
				}
				if ("".equals(spec.code)) {
					continue;
				}
				// Some codes span more AI characters than the code itself: one more for 310, 392
				// and 393, and two more for 32.
				int len = spec.code.length();
				if ("393".equals(spec.code) || "392".equals(spec.code) || "310".equals(spec.code)) {
					len++;
				}
				if ("32".equals(spec.code)) {
					len += 2;
				}
				len = MathHelper.min(len, c.length);
				line = StringUtil.insertAt(line, pos, "(");
				line = StringUtil.insertAt(line, pos + 1 + len, ")");
				int contentLength = spec.minLength;
				if (!spec.isFixedLength()) {
					contentLength = spec.maxLength;
				}
				// Steps past "(", the AI, ")" and the content, using maxLength for variable-length
				// content. E.g. spec 310 with 6 content digits turns "3103001234" into
				// "(3103)001234" and sets pos to 0 + 1 + 4 + 1 + 6 = 12.
				pos = pos + 1 + len + 1 + contentLength;
			}
			// Lines are joined with no newline between them.
			result = StringUtil.concat2(result, line);
		}
		return result;
	}

	public boolean aiMatchesRange(int min, int max) {
		return StringUtils.isIntInRange(getAi(), min, max);
	}

	public boolean dataMatchesRange(int min, int max) {
		return StringUtils.isIntInRange(getData(), min, max);
	}

	/**
	 * Any RuntimeException from parsing under the invariant culture counts as an invalid format.
	 */
	public boolean isDataFormatValid(String format) {
		boolean result;
		try {
			DateTime.parseExact(getData(), format, CultureInfo.getInvariant());
			result = true;
		} catch (RuntimeException ex) {
			result = false;
		}
		return result;
	}

	/**
	 * Empty data counts as numeric.
	 */
	public boolean isDataNumeric() {
		for (int i = 0; i < getData().length(); i++) {
			if (!CharUtils.isDecimalDigit(getData().charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
