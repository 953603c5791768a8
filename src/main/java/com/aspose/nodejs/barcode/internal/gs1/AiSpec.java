/*
 * Describes one GS1 application identifier: its code, the allowed data length range, whether the
 * code is padded to a four-digit form, and an optional check-digit translator. A parser matches an
 * incoming AI string with matches, checks the element's data with validate, and may call translate
 * to rewrite the data. Subclasses add content checks on top of the length check made here.
 */
package com.aspose.nodejs.barcode.internal.gs1;

import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class AiSpec {
	public final String code;
	public final boolean padded;
	public final int maxLength;
	public final int minLength;
	public final boolean optional;
	/**
	 * Null unless a subclass constructor sets it; while it is null, translate leaves the data
	 * unchanged.
	 */
	protected GtinCheckDigit translator;

	public AiSpec(String code, boolean padded, int minLength, int maxLength, boolean optional) {
		this.code = code;
		this.padded = padded;
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.optional = optional;
	}

	public AiSpec(String code, int minLength, int maxLength, boolean optional) {
		this(code, false, minLength, maxLength, optional);
	}

	public AiSpec(String code, boolean padded, int content, boolean optional) {
		this(code, padded, content, content, optional);
	}

	public AiSpec(String code, int content, boolean optional) {
		this(code, false, content, content, optional);
	}

	/**
	 * A padded code always counts as four characters, e.g. "310" gives 3 + 1 = 4; an unpadded code
	 * uses its own length, e.g. "01" gives 2.
	 */
	public int getEncodedLength() {
		return code.length() + (padded ? (4 - code.length()) : 0);
	}

	public boolean isFixedLength() {
		return minLength == maxLength;
	}

	@Override
	public String toString() {
		return code;
	}

	/**
	 * Both bounds are inclusive. On failure the message is written to errorMessage[0], so callers
	 * pass an array with at least one slot; a range of 1 to 20 appears as "1..20".
	 */
	public boolean validate(Gs1Element element, String[] errorMessage) {
		if (!(element.getDataString().length() >= minLength) || !(element.getDataString().length() <= maxLength)) {
			String length;
			if (minLength == maxLength) {
				length = IntFormatter.format(minLength);
			} else {
				length = StringUtil.concatAll(new String[] { IntFormatter.format(minLength), "..",
						IntFormatter.format(maxLength), });
			}
			errorMessage[0] = StringUtil.concatAll(new String[] { "Incorrect lenght for AI ", element.getAi(),
					". Expected lenght is ", length, ", but was ",
					IntFormatter.format(element.getDataString().length()), ".", });
			return false;
		}
		return true;
	}

	/**
	 * A padded spec accepts any all-digit four-character AI that starts with its code, e.g. "310"
	 * matches "3103" but not "310" or "310A".
	 */
	public boolean matches(String ai) {
		if (!padded) {
			if (StringUtil.equalsOrdinal(code, ai)) {
				return true;
			}
		} else if (DataTranscoder.isDigits(ai) && StringUtil.startsWith(ai, code) && ai.length() == 4) {
			return true;
		}
		return false;
	}

	/**
	 * The translator replaces the last character of the whole data with a recomputed check digit.
	 */
	public void translate(Gs1Element element) {
		if (translator == null) {
			return;
		}
		element.setData(translator.appendCheckDigit(element.getData()));
	}
}
