/*
 * Decodes two- and five-digit supplement symbols. Each value is reduced modulo 100. Values under
 * 10 count as L parity and others as G, and the last decimal digit becomes the text. The resulting
 * parity string is looked up in PATTERNS, whose index gives the expected check value, and the
 * digits are then verified. Any value count other than 2 or 5 yields null.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;

/**
 * An EAN reader for supplement barcodes.
 */
class EanSupplementReader extends AlphabetDecoderBase {

    /**
     * Indices 0–3 serve the two-digit form and map to check values 0–3; indices 4–13 serve the
     * five-digit form and map to check values 0–9, so the order must not change.
     */
    private static final StringIndex PATTERNS = new StringIndex("LL", "LG", "GL", "GG", "GGLLL", "GLGLL", "GLLGL", "GLLLG", "LGGLL", "LLGGL", "LLLGG", "LGLGL", "LGLLG", "LLGLG");

    @Override
    public AlphabetDecoderBase copy() {
        return new EanSupplementReader();
    }

    @Override
    public DecodeResult decodeValues(Integer[] values, DecodeHint hints, DecodeOptions options) {
        values = toLastTwoDigits(values);

        DecodeResult result = new DecodeResult(BarcodeTypes.SUPPLEMENT, values);
        SplitResult split = null;
        switch (values.length) {
            case 2:
                split = decodeTwoDigit(values, options.checksumValidation);
                break;
            case 5:
                split = decodeFiveDigit(values, options.checksumValidation);
                break;
        }
        if (null == split) {
            return null;
        }
        // The derived check value is not exposed: checkText is always empty. Confidence is raised
        // to 2 only when validation is on.
        result.checkText = "";
        result.text = split.payload;

        if (ChecksumValidation.OFF != options.checksumValidation) {
            result.confidence = 2;
        }
        return result;
    }

    /**
     * Example: values {2, 15} give pattern "LG" (index 1, check 1) and digits "25"; 25 % 4 is 1,
     * so the pair passes.
     */
    protected SplitResult decodeTwoDigit(Integer[] values, ChecksumValidation validation) {
        if (values.length != 2) {
            return null;
        }
        SplitResult split = new SplitResult();

        MutableStringBuilder resultText = new MutableStringBuilder();
        MutableStringBuilder pattern = new MutableStringBuilder();

        for (int i = 0; i < values.length; i++) {
            if (values[i] < 10) {
                pattern.append('L');
            } else {
                pattern.append('G');
            }

            resultText.append(IntFormatter.toDigitText(values[i] % 10));
        }
        String patternText = pattern.toString();
        String digitText = resultText.toString();

        // the parity pattern encodes the expected value modulo 4
        int checkInt;
        // Unlike the five-digit form, an unknown two-digit pattern returns null even with
        // validation off.
        switch (PATTERNS.indexOf(patternText)) {
            case 0:
                checkInt = 0;
                break;
            case 1:
                checkInt = 1;
                break;
            case 2:
                checkInt = 2;
                break;
            case 3:
                checkInt = 3;
                break;
            default:
                return null;
        }

        int val;
        try {
            val = ObjectConverter.toInt32(digitText);
        } catch (RuntimeException rex) {
            return null;
        }

        if (ChecksumValidation.OFF != validation && val % 4 != checkInt) {
            return null;
        }

        split.payload = digitText;
        split.checkDigit = IntFormatter.toDigitText(checkInt);

        return split;
    }

    protected SplitResult decodeFiveDigit(Integer[] values, ChecksumValidation validation) {
        if (values.length != 5) {
            return null;
        }

        SplitResult split = new SplitResult();

        MutableStringBuilder resultText = new MutableStringBuilder();
        MutableStringBuilder pattern = new MutableStringBuilder();

        for (int i = 0; i < values.length; i++) {
            if (values[i] < 10) {
                pattern.append('L');
            } else {
                pattern.append('G');
            }

            resultText.append(IntFormatter.toDigitText(values[i] % 10));
        }
        String patternText = pattern.toString();
        String digitText = resultText.toString();

        // the parity pattern encodes the check digit
        int checkInt;
        // An unknown pattern fails only when validation is on; otherwise it is accepted with check
        // value 0.
        switch (PATTERNS.indexOf(patternText)) {
            case 4:
                checkInt = 0;
                break;
            case 5:
                checkInt = 1;
                break;
            case 6:
                checkInt = 2;
                break;
            case 7:
                checkInt = 3;
                break;
            case 8:
                checkInt = 4;
                break;
            case 9:
                checkInt = 5;
                break;
            case 10:
                checkInt = 6;
                break;
            case 11:
                checkInt = 7;
                break;
            case 12:
                checkInt = 8;
                break;
            case 13:
                checkInt = 9;
                break;
            default:
                if (ChecksumValidation.OFF != validation) {
                    return null;
                }
                checkInt = 0;
                break;
        }

        if (ChecksumValidation.OFF != validation) {
            // digits are weighted alternately by 3 and 9
            int adding = 3;
            int sum = 0;
            for (int i = 0; i < digitText.length(); i++) {
                // Subtracting '0' from the character code gives the digit value.
                sum = ((short) digitText.charAt(i) - '0') * adding + sum;
                adding = 3 == adding ? 9 : 3;
            }

            if (sum % 10 != checkInt) {
                return null;
            }
        }

        split.payload = digitText;
        split.checkDigit = IntFormatter.toDigitText(checkInt);

        return split;
    }

    /**
     * Returns a new array, so the caller's values are left unchanged; 113 becomes 13, a G-parity
     * 3.
     */
    protected Integer[] toLastTwoDigits(Integer[] values) {
        Integer[] result = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i] % 100;
        }
        return result;
    }
}
