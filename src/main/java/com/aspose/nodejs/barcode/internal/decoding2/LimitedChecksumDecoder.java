/*
 * Decodes exactly six symbol values into a result tagged DEUTSCHE_POST_IDENTCODE. Unless checksum
 * validation is OFF, splitCheckDigit separates the digit string into payload and check text and
 * the confidence becomes 3. Null is returned for any other symbol count, an empty digit string or
 * a failed split.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;

class LimitedChecksumDecoder extends Supplement2Reader {
	@Override
	public AlphabetDecoderBase copy() {
		return new LimitedChecksumDecoder();
	}

	@Override
	public DecodeResult decodeValues(Integer[] symbols, com.aspose.barcode.barcoderecognition.DecodeHint hint, DecodeOptions options) {
		if (symbols.length != 6) {
			return null;
		}
		DecodeResult result = new DecodeResult(BarcodeTypes.DEUTSCHE_POST_IDENTCODE, symbols);
		String digits = toDigitString(symbols);
		if (com.aspose.nodejs.barcode.internal.math.StringUtil.isNullOrEmpty(digits)) {
			return null;
		}
		if (options.checksumValidation != com.aspose.barcode.barcoderecognition.ChecksumValidation.OFF) {
			AlphabetDecoderBase.SplitResult pair = splitCheckDigit(digits, BarcodeTypes.DEUTSCHE_POST_IDENTCODE, 1);
			if (null == pair) {
				return null;
			}
			result.confidence = 3;
			result.checkText = pair.checkDigit;
			digits = pair.payload;
		}
		result.text = digits;
		return result;
	}
}
