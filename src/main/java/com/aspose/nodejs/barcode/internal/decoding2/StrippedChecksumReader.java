/*
 * Decodes a value sequence as CODE39 text, splitting off a check digit when checksum validation is
 * on.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class StrippedChecksumReader extends AlphabetDecoderBase {
    @Override
    public AlphabetDecoderBase copy() {
        return new StrippedChecksumReader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] values, DecodeHint options, DecodeOptions settings) {
        DecodeResult result = new DecodeResult(BarcodeTypes.CODE39, values);

        // Passes 1 and values.length - 2 to subString; with 7 values these are 1 and 5. A null or
        // empty string rejects the whole sequence.
        String stripped = IntArrayUtils.subString(values, 1, values.length - 2);
        if (StringUtil.isNullOrEmpty(stripped)) {
            return null;
        }

        String text = stripped;
        // Only ChecksumValidation.ON splits off the check digit; a failed split rejects the
        // symbol, while a successful one sets confidence to 3 and keeps the check digit out of the
        // text.
        if (ChecksumValidation.ON == settings.checksumValidation) {
            SplitResult split = splitCheckDigit(stripped, BarcodeTypes.CODE39, 1);
            if (null == split) {
                return null;
            }

            result.checkText = split.checkDigit;
            result.confidence = 3;

            text = split.payload;
        }

        result.text = text;
        return result;
    }
}
