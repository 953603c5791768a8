/*
 * Turns a row of exactly seven symbol values into digit text and a DecodeResult tagged
 * DEUTSCHE_POST_LEITCODE. Empty digit text returns null, as does a failed check-digit split when
 * checksum validation is not OFF.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class Ean8Decoder extends Supplement2Reader {

	@Override
    public AlphabetDecoderBase copy()
    {
        return new Ean8Decoder();
    }

	@Override
    public DecodeResult decodeValues(Integer[] values, DecodeHint hint, DecodeOptions options)
    {
        if (values.length != 7)
        {
            return null;
        }

        DecodeResult result = new DecodeResult(BarcodeTypes.DEUTSCHE_POST_LEITCODE, values);
        String data = toDigitString(values);
        if (StringUtil.isNullOrEmpty(data))
        {
            return null;
        }

        if (options.checksumValidation != ChecksumValidation.OFF)
        {
            // splitCheckDigit separates one check digit from the payload. On success, confidence
            // is set to 3 and only the payload becomes the text.
            SplitResult parts = splitCheckDigit(data, BarcodeTypes.DEUTSCHE_POST_LEITCODE, 1);
            if (null == parts)
            {
                return null;
            }

            result.confidence = 3;
            result.checkText = parts.checkDigit;
            data = parts.payload;
        }

        result.text = data;
        return result;
    }
}
