/*
 * Reads exactly seven digit values as an ITF14 result by converting them to a digit string. Unless
 * checksum validation is off, the inherited split moves the check digit into checkText. Confidence
 * is set to 3 only on this checked path.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Class Ean8SupplementReader
 */
class Ean8SupplementReader extends Supplement2Reader {

    @Override
    public AlphabetDecoderBase copy() {
        return new Ean8SupplementReader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] vals, DecodeHint hint, DecodeOptions opt) {
        // Ensure numbers
        if (vals.length !=7)
            return null;

        // Cretae result
        AlphabetDecoderBase.DecodeResult result = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.ITF14, vals);

        // Get string
        String number = toDigitString(vals);
        if(StringUtil.isNullOrEmpty(number))
            return null;

        // Check for checksum existance
        if (opt.checksumValidation != ChecksumValidation.OFF)
        {
            AlphabetDecoderBase.SplitResult split = splitCheckDigit(number, BarcodeTypes.ITF14, 1);

            // Leave if we fail
            if (null==split)
                return null;

            // Append data and storeS
            result.confidence = 3;
            result.checkText = split.checkDigit;
            // With checking off, all seven digits stay in the text and confidence is not changed
            // here.
            number = split.payload;
        }

        // Set text
        result.text = number;
        return result;
    }
}
