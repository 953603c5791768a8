/*
 * Narrows the AI spec so the data must be all digits as well as within the length range. The
 * constructors chain down to the base constructor, and the two that take a GtinCheckDigit attach
 * it so that translate recomputes a check digit.
 */
package com.aspose.nodejs.barcode.internal.gs1;

import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class DigitsAiSpec extends AiSpec {
	public DigitsAiSpec(String code, boolean padded, int minLength, int maxLength, boolean optional) {
		super(code, padded, minLength, maxLength, optional);
	}

	public DigitsAiSpec(String code, boolean padded, int content, boolean optional) {
		this(code, padded, content, content, optional);
	}

	public DigitsAiSpec(String code, int minLength, int maxLength, boolean optional) {
		this(code, false, minLength, maxLength, optional);
	}

	public DigitsAiSpec(String code, int content, boolean optional) {
		this(code, false, content, content, optional);
	}

	/**
	 * Fixed-length form with a translator; content serves as both the minimum and the maximum
	 * length.
	 */
	public DigitsAiSpec(String code, int content, boolean optional, GtinCheckDigit translator) {
		this(code, content, optional);
		this.translator = translator;
	}

	public DigitsAiSpec(String code, int minLength, int maxLength, boolean optional, GtinCheckDigit translator) {
		this(code, minLength, maxLength, optional);
		this.translator = translator;
	}

	@Override
	public boolean validate(Gs1Element element, String[] errorMessage) {
		// The length check runs first, so data that is both too long and non-numeric reports only
		// the length error.
		if (!super.validate(element, errorMessage)) {
			return false;
		}
		if (!DataTranscoder.isDigits(element.getDataString())) {
			errorMessage[0] = StringUtil.concatAll(new String[] { "Incorrect content for AI ", element.getAi(),
					". Expected digits only.", });
			return false;
		}
		return true;
	}
}
