/*
 * Decodes EAN-8. Guards are stripped, exactly eight values must remain, values that isInvalidCode
 * flags are rejected, and the check digit is split off unless validation is off. acceptsValues
 * runs the same gates but always requires a valid check digit, whatever the decode options say, so
 * it can serve as a strict filter before decodeValues.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * EAN-8 reader
 */
class EanEightReader extends  UpcReader {

    @Override
    public AlphabetDecoderBase copy() {
        return new EanEightReader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] vals, DecodeHint hint, DecodeOptions opt) {

        vals = stripGuards(vals);
        if (vals.length != 8)
            return null;

        // Prepare result
        AlphabetDecoderBase.DecodeResult result = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.EAN8, vals);

        // Validate value
        if (isInvalidCode(vals))
            return null;

        // Build string
        String str = toDigitString(vals);
        if(StringUtil.isNullOrEmpty(str))
            return null;

        // Check digit
        if (ChecksumValidation.OFF != opt.checksumValidation)
        {
            AlphabetDecoderBase.SplitResult split = splitCheckDigit(str, BarcodeTypes.EAN8, 1);
            
            // Check for failure
            if (null==split)
                return null;

            // Update result
            result.checkText = split.checkDigit;
            str = split.payload;
            // A verified check digit gives confidence 2; unchecked results keep whatever the
            // result constructor set.
            result.confidence = 2;
        }

        // Store text
        result.text = str;
        return result;
    }

    @Override
    public boolean acceptsValues(Integer[] vals) {
        vals = stripGuards(vals);
        if (vals.length != 8)
            return false;
        if (isInvalidCode(vals))
            return false;
        // From here the check digit is always tested, even when decoding would run with validation
        // off.
        String str = toDigitString(vals);

        // Check validity
        if (StringUtil.isNullOrEmpty(str))
        return false;

        // Do we require checksum
        return null != splitCheckDigit(str, BarcodeTypes.EAN8, 1);
    }
}
