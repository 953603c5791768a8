/*
 * Turns a sequence of symbol values into Code 11 text and, unless checksum validation is off,
 * verifies and strips its trailing check digits. decodeValues skips the leading value and renders
 * the rest as digits and dashes with toDigits. It then hands the text to checkChecksum, which
 * splits off one or two expected check characters. These are compared with a checksum that
 * ChecksumFactory computes for BarcodeTypes.CODE11.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

class ChecksumReader extends AlphabetDecoderBase {
    public ChecksumReader() {
    }

    @Override
    public AlphabetDecoderBase copy() {
        return new ChecksumReader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] values, DecodeHint decodeHint, DecodeOptions decodeOptions) {
        AlphabetDecoderBase.DecodeResult decodeResult = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.CODE11, values);
        // Reading starts at index 1, so the first value never reaches the text; the second
        // argument is values.length - 2.
        String text = toDigits(IntArrayUtils.subArray(values, 1, values.length - 2));
        // An empty inner sequence gives no text and so no result.
        if (StringUtil.isNullOrEmpty(text)) {
            return null;
        }
        // With validation off, the full text is returned with any check characters included, and
        // the confidence keeps its default.
        if (ChecksumValidation.OFF != decodeOptions.checksumValidation) {
            AlphabetDecoderBase.SplitResult split = checkChecksum(text);
            if (null == split) {
                return null;
            }
            decodeResult.checkText = split.checkDigit;
            // A fixed confidence of 3 is set only after the checksum has matched.
            decodeResult.confidence = 3;
            text = split.payload;
        }
        decodeResult.text = text;
        return decodeResult;
    }

    // Values below 10 are digits; any other value becomes a dash.
    protected String toDigits(Integer[] values) {
        MutableStringBuilder mutableStringBuilder = new MutableStringBuilder();
        for (int i = 0; i < values.length; i++) {
            // Only the value modulo 100 counts: 103 gives digit 3, while 10 or 110 give 10 and
            // become a dash.
            int digit = values[i].intValue() % 100;
            if (digit < 10) {
                mutableStringBuilder.append(IntFormatter.format(digit));
            } else {
                mutableStringBuilder.append('-');
            }
        }
        return mutableStringBuilder.toString();
    }

    // Texts of 12 or more characters carry two check digits, shorter ones carry one.
    protected AlphabetDecoderBase.SplitResult checkChecksum(String str) {
        String checksum;
        AlphabetDecoderBase.SplitResult splitResult = new AlphabetDecoderBase.SplitResult();
        String text = str;
        // Example: for 12345 the expected check is 5 and the data is 1234; for a 12-character text
        // the last two characters are expected and the first 10 are data.
        boolean twoCheckDigits = text.length() >= 12;
        String expected = twoCheckDigits ? StringUtil.substring(text, text.length() - 2, 2) : StringUtil.substring(text, text.length() - 1, 1);
        String data = twoCheckDigits ? StringUtil.substring(text, 0, text.length() - 2) : StringUtil.substring(text, 0, text.length() - 1);
        Checksum calculator = new ChecksumFactory().createCalculator(BarcodeTypes.CODE11, data);
        // A missing calculator and a null calculation both end in rejection below.
        if (calculator == null || (checksum = calculator.calculate()) == null) {
            checksum = null;
        } else if (!twoCheckDigits) {
            // With one check digit, only the first character of the computed checksum is compared.
            checksum = StringUtil.substring(checksum, 0, 1);
        }
        // The comparison is ordinal and exact, so any mismatch rejects the whole text.
        if (checksum == null || !StringUtil.equalsOrdinal(checksum, expected)) {
            return null;
        }
        splitResult.checkDigit = checksum;
        splitResult.payload = data;
        return splitResult;
    }
}
