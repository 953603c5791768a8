/*
 * Turns exactly five decoded values into an OPC-typed result. The values become a digit string.
 * When checksum validation is on, splitCheckDigit separates the check part, confidence rises to 3,
 * and only the remaining payload becomes the text.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class Ean5AddOnReader extends Supplement2Reader
{
	@Override
	public AlphabetDecoderBase copy()
	{
		return new Ean5AddOnReader();
	}


	@Override
	public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] values, DecodeHint defs, DecodeOptions settings)
	{
		// Any other count, zero included, is rejected with null before any conversion.
		if (5 != values.length)
		{
			return null;
		}

		AlphabetDecoderBase.DecodeResult decoded = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.OPC, values);

		String supplement = toDigitString(values);
		if (StringUtil.isNullOrEmpty(supplement))
		{
			return null;
		}

		if (ChecksumValidation.OFF != settings.checksumValidation)
		{
			AlphabetDecoderBase.SplitResult split = splitCheckDigit(supplement, BarcodeTypes.OPC, 1);

			// A failed split rejects the whole result instead of keeping the unchecked digits.
			if (null == split)
			{
				return null;
			}

			decoded.confidence = 3;
			decoded.checkText = split.checkDigit;
			supplement = split.payload;
		}

		decoded.text = supplement;

		return decoded;
	}
}
