/*
 * Turns a decoded value sequence into a CODABAR result: the first and last values become the start
 * and stop codes, and the values between them become the text.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class CodablockFResultParser extends AlphabetDecoderBase
{
	@Override
	public AlphabetDecoderBase copy()
	{
		return new CodablockFResultParser();
	}

	@Override
	public DecodeResult decodeValues(Integer[] results, DecodeHint hint, DecodeOptions options)
	{
		DecodeResult result = new DecodeResult(BarcodeTypes.CODABAR, results);
		// At least a start value, one data value and a stop value are needed; shorter input
		// returns null, as does empty middle text.
		if (results.length < 3)
		{
			return null;
		}
		String text = IntArrayUtils.subString(results, 1, results.length - 2);
		if (StringUtil.isNullOrEmpty(text))
		{
			return null;
		}
		result.text = text;
		result.startCode = mapStartCode(results[0]);
		result.stopCode = mapStartCode(results[results.length - 1]);
		return result;
	}

	/**
	 * Maps 'A' to 'D' to codes 65 to 68; any other value falls back to 65, so an unknown start or
	 * stop still yields 'A'.
	 */
	private short mapStartCode(int code)
	{
		switch((char) code)
		{
			case 'A':return 65;
			case 'B':return 66;
			case 'C':return 67;
			case 'D':return 68;
		}
		return 65;
	}
}
