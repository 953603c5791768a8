/*
 * Tightens the prefixed spec so that the whole data, not just the prefix, must be digits; its one
 * constructor passes a translator through. Length, prefix and full-digit checks run in that order,
 * and the first one to fail supplies the message.
 */
package com.aspose.nodejs.barcode.internal.gs1;

import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class PrefixedDigitsAiSpec extends PrefixedAiSpec {
	public PrefixedDigitsAiSpec(String code, int minLength, int maxLength, boolean optional, int prefixLength,
			GtinCheckDigit translator) {
		super(code, minLength, maxLength, optional, prefixLength, translator);
	}

	@Override
	public boolean validate(Gs1Element element, String[] errorMessage) {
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
