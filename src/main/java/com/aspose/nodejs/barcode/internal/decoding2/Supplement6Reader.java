/*
 * Applies the same two-digit decoding as its parent through the inherited toDigitString, but
 * accepts only exactly six values and tags the result as Italian Post 2 of 5.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Decodes exactly six values as a string of two-digit groups.
 */
class Supplement6Reader extends Supplement2Reader {
	@Override
	public AlphabetDecoderBase copy() {
		return new Supplement6Reader();
	}

	@Override
	public DecodeResult decodeValues(Integer[] values, DecodeHint hint, DecodeOptions options) {
		if (values.length != 6) {
			return null;
		}
		DecodeResult result = new DecodeResult(BarcodeTypes.ITALIAN_POST_25, values);
		String digits = toDigitString(values);
		if (StringUtil.isNullOrEmpty(digits)) {
			return null;
		}
		// With validation on, a failed split rejects the whole barcode; otherwise confidence
		// becomes 3 and only the payload stays in the text, with the check digit moved to
		// checkText.
		if (options.checksumValidation == ChecksumValidation.ON) {
			SplitResult split = splitCheckDigit(digits, BarcodeTypes.ITALIAN_POST_25, 1);
			if (null == split)
				return null;

			result.confidence = 3;
			result.checkText = split.checkDigit;
			digits = split.payload;
		}

		result.text = digits;

		return result;
	}
}
