/*
 * Decodes an EAN-13 symbol as ISMN. It strips guards, rebuilds the 13 digits with the inherited
 * parity logic and keeps only text starting with 979. Unless checksum validation is off, it then
 * moves the check digit to checkText and sets confidence 2.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Class Ismn13Reader<br/>
 */
class Ismn13Reader extends EanThirteenReader {

    @Override
    public AlphabetDecoderBase copy() {
        return new Ismn13Reader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] vals, DecodeHint hint, DecodeOptions opt) {

        vals = stripGuards(vals);
        if (vals.length != 12)
            return null;

        // Prepare result
        AlphabetDecoderBase.DecodeResult result = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.ISMN, vals);

        // Build string
        String str = buildDigitsWithParity(vals);
        if(StringUtil.isNullOrEmpty(str))
            return null;

        // Length should be 13
        if (str.length() != 13)
            return null;

        // Prefix
        if ( !StringUtil.startsWith(str, "979"))
            return null;

        // Digit check?
        if (ChecksumValidation.OFF != opt.checksumValidation)
        {
            // The 979 prefix has already been tested on all 13 digits, so the split happens only
            // after that test.
            AlphabetDecoderBase.SplitResult split = splitCheckDigit(str, BarcodeTypes.ISMN, 1);

            // Check for fail
            if (null==split)
                return null;

            // Update result
            result.checkText = split.checkDigit;
            // With checking on, the text is twelve digits; with it off, it is thirteen.
            str = split.payload;
            result.confidence = 2;
        }

        // Store text
        result.text = str;
        return result;
    }
}
