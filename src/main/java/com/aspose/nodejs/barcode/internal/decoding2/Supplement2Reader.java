/*
 * Turns decoded integer values into text by writing each value modulo 100 as a two-digit group.
 * When checksum validation is on, it then separates a check digit from the payload. decodeValues
 * tags the result as Interleaved 2 of 5, builds the digit string through toDigitString, and
 * returns null when that string is empty or the check-digit split fails.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

/**
 * Decodes values as a string of two-digit groups.
 */
class Supplement2Reader extends AlphabetDecoderBase {
	@Override
	public AlphabetDecoderBase copy() {
		return new Supplement2Reader();
	}

	@Override
	public DecodeResult decodeValues(Integer[] values, DecodeHint hint, DecodeOptions options) {
		DecodeResult result = new DecodeResult(BarcodeTypes.INTERLEAVED_2_OF_5, values);
		String digits = toDigitString(values);
		if (StringUtil.isNullOrEmpty(digits)) {
			return null;
		}
		if (options.checksumValidation == ChecksumValidation.ON) {
			SplitResult split = splitCheckDigit(digits, BarcodeTypes.INTERLEAVED_2_OF_5, 1);
			if (null == split)
				return null;

			result.confidence = 3;
			result.checkText = split.checkDigit;
			digits = split.payload;
		}

		result.text = digits;

		return result;
	}

	protected String toDigitString(Integer[] values) {
		// reduce each value to two digits using modulo operator
		MutableStringBuilder builder = new MutableStringBuilder();
		for (int i = 0; i < values.length; i++) {
			// Modulo 100 keeps the last two decimal digits and "D2" pads to two places, so values
			// {7, 123} give "07" then "23", for "0723" in all.
			builder.append(IntFormatter.format(values[i].intValue() % 100, "D2"));
		}
		return builder.toString();
	}
}
