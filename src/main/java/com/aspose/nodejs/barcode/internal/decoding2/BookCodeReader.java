/*
 * Decodes a value sequence with the inherited Code 128 machinery into text labelled
 * BarcodeTypes.AUSTRALIAN_POSTE_PARCEL, and keeps the text only when it fits a fixed 29-character
 * field layout. decodeValues takes the payload, check text and a count from extractData. It then
 * runs isValidText, which slices the text into fixed-width fields and tests each one with
 * isNumeric or isUpperAlphanumeric. A failure at either stage yields null, never a partial result.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class BookCodeReader extends Code128Decoder {
    public BookCodeReader() {
    }

    @Override
    public AlphabetDecoderBase copy() {
        return new BookCodeReader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] values, DecodeHint decodeHint, DecodeOptions decodeOptions) {
        // The result is built before extraction and is dropped if either check below fails; only
        // its text, check text and confidence are filled in here.
        AlphabetDecoderBase.DecodeResult decodeResult = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.AUSTRALIAN_POSTE_PARCEL, values);
        AlphabetDecoderBase.SplitResult split = extractData(values, decodeOptions);
        if (null == split) {
            return null;
        }
        decodeResult.checkText = split.checkDigit;
        // The split's count is reported as the confidence without change.
        decodeResult.confidence = split.count;
        decodeResult.text = split.payload;
        // Only the payload is validated; the check text is passed through as extractData gave it.
        if (!isValidText(decodeResult.text)) {
            return null;
        }
        return decodeResult;
    }

    // Expects 29 characters starting with "997", split into fixed numeric fields and one alphanumeric field.
    protected boolean isValidText(String str) {
        // The exact length check keeps every fixed slice below inside the string; the slices take
        // a start and a length, and their offsets add up to 29.
        if (str.length() != 29) {
            return false;
        }
        String prefix = StringUtil.substring(str, 0, 3);
        String part3 = StringUtil.substring(str, 3, 3);
        String part6 = StringUtil.substring(str, 6, 2);
        String part8 = StringUtil.substring(str, 8, 3);
        String part11 = StringUtil.substring(str, 11, 7);
        String part18 = StringUtil.substring(str, 18, 2);
        String part20 = StringUtil.substring(str, 20, 2);
        String part22 = StringUtil.substring(str, 22, 1);
        String part23 = StringUtil.substring(str, 23, 1);
        String part24 = StringUtil.substring(str, 24, 1);
        String part25 = StringUtil.substring(str, 25, 4);
        if (!"997".equals(prefix)) {
            return false;
        }
        // For 99712345ABC123456712345601234 the fields are 997, 123, 45, ABC, 1234567, 12, 34, 5,
        // 6, 0 and 1234, and every check passes; letters anywhere but offsets 8 to 10 fail.
        if (isNumeric(part3) && part3.length() == 3) {
            if (isNumeric(part6) && part6.length() == 2) {
                if (isUpperAlphanumeric(part8) && part8.length() == 3) {
                    if (isNumeric(part11) && part11.length() == 7) {
                        if (isNumeric(part18) && part18.length() == 2) {
                            if (isNumeric(part20) && part20.length() == 2) {
                                if (isNumeric(part22) && part22.length() == 1) {
                                    if (isNumeric(part23) && part23.length() == 1) {
                                        // Offset 24 must be exactly the digit 0; any other
                                        // character, digit or not, rejects the text.
                                        if (!"0".equals(part24)) {
                                            return false;
                                        }
                                        return isNumeric(part25) && part25.length() == 4;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    protected boolean isNumeric(String str) {
        // Every character must satisfy CharUtils.isDecimalDigit; an empty string has no characters
        // and so counts as numeric.
        for (char c : StringUtil.toCharArray(str)) {
            if (!CharUtils.isDecimalDigit(c)) {
                return false;
            }
        }
        return true;
    }

    protected boolean isUpperAlphanumeric(String str) {
        for (char c : StringUtil.toCharArray(str)) {
            // Accepts only ASCII 0 to 9 and A to Z; lowercase letters and all other characters
            // return false.
            if (!((c < '0' || c > '9') ? (c < 'A' || c > 'Z') ? false : true : true)) {
                return false;
            }
        }
        return true;
    }
}
