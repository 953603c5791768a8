/*
 * Decodes UPC-A values: it strips guards, requires exactly 12 values, rejects invalid codes and
 * builds a digit string. When validation is on, it checks and splits off the check digit.
 * acceptsValues repeats these steps but always requires a valid check digit, whatever the options
 * say.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * An UPC-A reader.
 */
class UpcaReader extends UpcReader {

    @Override
    public AlphabetDecoderBase copy() {
        return new UpcaReader();
    }

    @Override
    public DecodeResult decodeValues(Integer[] values, DecodeHint hints, DecodeOptions options) {
        values = stripGuards(values);

        if (values.length != 12) {
            return null;
        }

        DecodeResult result = new DecodeResult(BarcodeTypes.UPCA, values);
        if (isInvalidCode(values)) {
            return null;
        }

        String str = toDigitString(values);
        if (StringUtil.isNullOrEmpty(str)) {
            return null;
        }

        // With validation on, the last digit moves to checkText and confidence becomes 2; with it
        // off, text keeps all 12 digits.
        if (ChecksumValidation.OFF != options.checksumValidation) {
            SplitResult split = splitCheckDigit(str, BarcodeTypes.UPCA, 1);
            if (null == split) {
                return null;
            }

            result.checkText = split.checkDigit;
            str = split.payload;
            result.confidence = 2;
        }

        result.text = str;

        return result;
    }

    @Override
    public boolean acceptsValues(Integer[] values) {
        values = stripGuards(values);

        if (values.length != 12) {
            return false;
        }

        if (isInvalidCode(values)) {
            return false;
        }

        String str = toDigitString(values);
        if (StringUtil.isNullOrEmpty(str)) {
            return false;
        }

        // Requires a valid check digit even though decodeValues can skip that check.
        return null != splitCheckDigit(str, BarcodeTypes.UPCA, 1);
    }
}
