/*
 * An AI spec whose data begins with a fixed-length prefix that must be digits, while the rest may
 * hold any characters within the base length range. When a translator is set, translate recomputes
 * the check digit of the prefix alone and keeps the tail unchanged.
 */
package com.aspose.nodejs.barcode.internal.gs1;

import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class PrefixedAiSpec extends AiSpec {
	/**
	 * Number of leading data characters treated as the digit prefix.
	 */
	protected final int prefixLength;

	public PrefixedAiSpec(String code, boolean padded, int minLength, int maxLength, boolean optional,
			int prefixLength) {
		super(code, padded, minLength, maxLength, optional);
		this.prefixLength = prefixLength;
	}

	public PrefixedAiSpec(String code, int minLength, int maxLength, boolean optional, int prefixLength) {
		this(code, false, minLength, maxLength, optional, prefixLength);
	}

	public PrefixedAiSpec(String code, int minLength, int maxLength, boolean optional, int prefixLength,
			GtinCheckDigit translator) {
		this(code, minLength, maxLength, optional, prefixLength);
		this.translator = translator;
	}

	@Override
	public boolean validate(Gs1Element element, String[] errorMessage) {
		// The length check runs first, so the prefix check only sees data within range.
		if (!super.validate(element, errorMessage)) {
			return false;
		}
		String prefix = StringUtil.substring(element.getDataString(), 0, prefixLength);
		StringUtil.substringFrom(element.getDataString(), prefixLength);
		if (!DataTranscoder.isDigits(prefix)) {
			errorMessage[0] = StringUtil.concatAll(new String[] { "Incorrect content for AI ", element.getAi(),
					". Expected digits only for first ", IntFormatter.format(prefixLength), " symbols.", });
			return false;
		}
		return true;
	}

	@Override
	public void translate(Gs1Element element) {
		if (translator == null) {
			return;
		}
		// E.g. with prefixLength 14, "12345678901234ABC" has its 14th character recomputed from
		// the first 13, and "ABC" is kept.
		String prefix = StringUtil.substring(element.getDataString(), 0, prefixLength);
		String data = StringUtil.substringFrom(element.getDataString(), prefixLength);
		element.setData(StringUtil.concatAll(new String[] { translator.appendCheckDigit(prefix), data, }));
	}
}
