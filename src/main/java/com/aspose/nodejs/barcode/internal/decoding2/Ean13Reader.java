/*
 * Decodes values through the inherited extractData and keeps the text only in an accepted form.
 * These are a four-digit code from a fixed list, 18 digits starting "98", a 13-character "R...CH"
 * string whose digits pass the checksum, or, when the hints do not match CODE128, any other
 * 18-digit string. The helper methods serve only decodeValues.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.util.Iterator;

/**
 * A reader that accepts known four-digit codes, 18-digit numbers and
 * "R...CH" numbers carrying a valid check digit.
 */
class Ean13Reader extends Code128Decoder {

    @Override
    public AlphabetDecoderBase copy() {
        return new Ean13Reader();
    }

    @Override
    public DecodeResult decodeValues(Integer[] values, DecodeHint hints, DecodeOptions options) {
        // The result type is fixed to the parcel type; the confidence comes from the count
        // extractData reports.
        DecodeResult result = new DecodeResult(BarcodeTypes.SWISS_POST_PARCEL, values);
        SplitResult split = extractData(values, options);
        if (null == split) {
            return null;
        }

        result.checkText = split.checkDigit;
        result.confidence = split.count;
        result.text = split.payload;

        String text = result.text;

        boolean prefixed = 4 == text.length() && isDigitsOnly(text) && isKnownPrefix(text);
        boolean extended = 18 == text.length() && isDigitsOnly(text) && StringUtil.startsWith(text, "98");
        boolean validated = 18 == text.length() && isDigitsOnly(text);
        // Accepted fixed codes and "98" numbers return at once with the check text extractData
        // produced.
        if (!prefixed && !extended) {
            if (13 == text.length() && StringUtil.startsWith(text, "R") && StringUtil.endsWith(text, "CH")) {
                // A passing check replaces the check text, while the payload stays the full
                // original string.
                split = validateCheckDigit(text);
                if (null != split) {
                    result.checkText = split.checkDigit;
                    result.text = split.payload;

                    return result;
                }
            }
            // Anything else, including an "R...CH" string whose check fails (its length is 13, not
            // 18), returns null unless it is 18 digits and the hints exclude CODE128.
            return validated && !hints.matches(new DecodeHint[]{BarcodeTypes.CODE128}) ? result : null;
        } else {
            return result;
        }
    }

    /**
     * Only digits count: for "R1234567890CH" the check is "0" and "123456789" goes to the
     * calculator. A null is returned if no calculator exists, it returns null, or its digit
     * differs by ordinal comparison.
     */
    protected SplitResult validateCheckDigit(String text) {
        SplitResult split = new SplitResult();
        String digitText = extractDigits(text);
        String check = StringUtil.substring(digitText, digitText.length() - 1, 1);
        String actualCheck = null;
        digitText = StringUtil.substring(digitText, 0, digitText.length() - 1);
        ChecksumFactory factory = new ChecksumFactory();
        Checksum chk = factory.createCalculator(BarcodeTypes.SWISS_POST_PARCEL, digitText);
        if (null != chk) {
            actualCheck = chk.calculate();
            if (null == actualCheck) {
                actualCheck = null;
            }
        }
        if (null == actualCheck || !StringUtil.equalsOrdinal(actualCheck, check)) {
            return null;
        }
        split.checkDigit = actualCheck;
        split.payload = text;
        return split;
    }

    /**
     * An empty string yields true, so callers test the length first.
     */
    protected boolean isDigitsOnly(String text) {
        char[] chars = StringUtil.toCharArray(text);
        for (char ch : chars) {
            if (!CharUtils.isDecimalDigit(ch)) {
                return false;
            }
        }

        return true;
    }

    protected String extractDigits(String text) {
        String result = "";
        char[] chars = StringUtil.toCharArray(text);
        for (char ch : chars) {
            if (CharUtils.isDecimalDigit(ch)) {
                result = StringUtil.concat(result, CharUtils.charToString(ch));
            }
        }
        return result;
    }

    /**
     * Exact, case-sensitive match against ten fixed codes; the list is rebuilt on every call.
     */
    protected boolean isKnownPrefix(String text) {
        ObjectList<String> list = new ObjectList<String>();
        list.addItem("0327");
        list.addItem("0322");
        list.addItem("0340");
        list.addItem("0341");
        list.addItem("0610");
        list.addItem("1007");
        list.addItem("2512");
        list.addItem("0328");
        list.addItem("0470");
        list.addItem("0203");

        Iterator iterator = list.getIterator();
        while (iterator.hasNext()) {
            if (((String) iterator.next()).equals(text)) {
                return true;
            }
        }
        return false;
    }
}
