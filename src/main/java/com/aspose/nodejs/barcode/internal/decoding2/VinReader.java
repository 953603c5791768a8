/*
 * Validates and decodes a vehicle identification number from symbol values. decodeValues
 * normalizes the text to 17 characters and rejects any text containing I, O or Q. Unless checksum
 * validation is OFF, computeCheckDigit must also confirm the ninth character.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class VinReader extends StrippedChecksumReader {
    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] values, DecodeHint hint, DecodeOptions options) {
        AlphabetDecoderBase.DecodeResult result = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.VIN, values);
        // The text is taken from values starting at index 1; an empty text returns null.
        String text = IntArrayUtils.subString(values, 1, values.length - 2);
        if (StringUtil.isNullOrEmpty(text)) {
            return null;
        } else {
            // An 18-character text starting with 'I' loses that first character, leaving the
            // remaining 17.
            if (text.length() == 18 && text.charAt(0) == 'I') {
                text = StringUtil.remove(text, 0, 1);
            }

            if (text.length() != 17) {
                return null;
            } else if (StringUtil.indexOfChar(text, 'I') <= -1 && StringUtil.indexOfChar(text, 'O') <= -1 && StringUtil.indexOfChar(text, 'Q') <= -1) {
                if (ChecksumValidation.OFF != options.checksumValidation) {
                    // The check digit stays inside the text: computeCheckDigit returns all 17
                    // characters as payload, so result.text remains 17 long while checkText
                    // repeats its ninth character.
                    AlphabetDecoderBase.SplitResult split = this.computeCheckDigit(text);
                    if (null == split) {
                        return null;
                    }

                    result.checkText = split.checkDigit;
                    result.confidence = 3;
                    text = split.payload;
                }

                result.text = text;
                return result;
            } else {
                return null;
            }
        }
    }

    @Override
    public AlphabetDecoderBase copy() {
        return new VinReader();
    }

    // The ninth character carries the check digit
    protected AlphabetDecoderBase.SplitResult computeCheckDigit(String text) {
        // Returns null when the calculator is missing, when it yields null, or when its value
        // differs from the ninth character by ordinal comparison. The whole text goes to the
        // calculator, check position included.
        AlphabetDecoderBase.SplitResult split = new AlphabetDecoderBase.SplitResult();
        String expected = CharUtils.charToString(text.charAt(8));
        String computed = null;
        String payload = text;

        ChecksumFactory factory = new ChecksumFactory();
        Checksum checksum = factory.createCalculator(BarcodeTypes.VIN, payload);
        if (checksum != null) {
            String calculated = checksum.calculate();
            if (calculated != null) {
                computed = calculated;
            }
        }

        if (computed != null && StringUtil.equalsOrdinal(computed, expected)) {
            split.checkDigit = computed;
            split.payload = payload;
            return split;
        } else {
            return null;
        }
    }
}
