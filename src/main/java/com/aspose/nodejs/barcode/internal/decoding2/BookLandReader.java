/*
 * Decodes a 12-value EAN-13 symbol as ISBN text. It strips the guards, rebuilds the 13 digits with
 * the inherited parity logic and rejects text that starts with neither 978 nor 979. Unless
 * checksum validation is off, it splits off the check digit. It differs from the EAN-13 reader
 * only in the result type and this prefix test.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Class BookLandReader
 */
class BookLandReader extends EanThirteenReader {

    @Override
    public AlphabetDecoderBase copy() {
        return new BookLandReader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] vals, DecodeHint hint, DecodeOptions opt) {

        // Prepare values
        vals = stripGuards(vals);
        // Six left and six right values are needed, because buildDigitsWithParity derives the
        // thirteenth, leading digit from the parity pattern of the left six.
        if (vals.length != 12)
            return null;

        // Prepare result
        AlphabetDecoderBase.DecodeResult result = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.ISBN, vals);

        // Build string
        String str = buildDigitsWithParity(vals);
        if(StringUtil.isNullOrEmpty(str))
            return null;

        // EAN13 alwasy has 13 digits
        if (str.length() != 13)
            return null;

        // Check prefix
        if ( !(StringUtil.startsWith(str, "978") || StringUtil.startsWith(str, "979")) )
            return null;

        // Check digit validation
        if (ChecksumValidation.OFF != opt.checksumValidation)
        {
            AlphabetDecoderBase.SplitResult split = splitCheckDigit(str, BarcodeTypes.ISBN, 1);

            // Did we fail?
            if (null==split)
                return null;

            // Store result
            result.checkText = split.checkDigit;
            // With checking on, the text keeps twelve digits and the check digit moves to
            // checkText. With it off, all thirteen digits stay in the text.
            str = split.payload;
            result.confidence = 2;
        }

        // Save
        result.text = str;
        return result;
    }
}
