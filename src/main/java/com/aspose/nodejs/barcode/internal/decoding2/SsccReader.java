/*
 * Decodes Code 128 symbol values as an SSCC-18 result. The payload is split out and parsed as GS1.
 * The compact text must be 20 characters beginning with application identifier 00. Its last
 * character must then equal the EAN-13 checksum calculated over the digits between the identifier
 * and that final character. No hint check is made here.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

/**
 * GS1 SSCC-18 reader.
 */
class SsccReader
        extends Code128Decoder {

    @Override
    public AlphabetDecoderBase copy() {
        return new SsccReader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(
            Integer[] values,
            DecodeHint hint,
            DecodeOptions opt) {
        AlphabetDecoderBase.DecodeResult result =
                new AlphabetDecoderBase.DecodeResult(BarcodeTypes.SSCC18, values);

        AlphabetDecoderBase.SplitResult data = this.extractData(values, opt);
        // A null split rejects the symbol before any parsing.
        if (null == data) return null;

        result.checkText = data.checkDigit;
        result.confidence = data.count;

        Pair parsed = Gs1Parser.parse(data.payload, new char[0]);
        // The second element of the parse result is the success flag, and a failed parse rejects
        // the symbol.
        if (!(Boolean) parsed.second) return null;

        String parsedStr = (String) parsed.first;
        String compact = StringUtil.replaceText(
                StringUtil.replaceText(parsedStr, "(", ""), ")", "");

        // Example: "(00)123456789012345678" compacts to "00123456789012345678", which is 20
        // characters with prefix 00.
        if (20 != compact.length() || !StringUtil.startsWith(compact, "00"))
            return null;

        AlphabetDecoderBase.SplitResult check = validateCheckDigit(compact);
        if (null == check) return null;

        // The check text from the split is replaced by the digit confirmed by validateCheckDigit.
        result.checkText = check.checkDigit;
        result.text = this.replaceFnc(true, parsedStr);
        return result;
    }

    /**
     * Removes the last character and then the first two. A 20-character input leaves a 17-digit
     * body, and the removed last character is the check digit to compare.
     */
    private static AlphabetDecoderBase.SplitResult validateCheckDigit(String s) {
        AlphabetDecoderBase.SplitResult result = new AlphabetDecoderBase.SplitResult();
        int lastIdx = s.length() - 1;

        // drop the check digit and the two-digit application identifier
        String body = StringUtil.removeRange(
                StringUtil.removeRange(s, lastIdx, 1), 0, 2);

        // calculated stays null when the factory returns no calculator or the calculator returns
        // no value.
        Checksum checksum = new ChecksumFactory()
                .createCalculator(BarcodeTypes.EAN13, body);
        String calculated = null;
        if (null != checksum) {
            String value = checksum.calculate();
            if (null != value)
                calculated = value;
        }

        String actual = CharUtils.charToString(s.charAt(lastIdx));
        if (!StringUtil.equalsOrdinal(calculated, actual))
            return null;

        // Only checkDigit is filled in on the returned split result.
        result.checkDigit = calculated;
        return result;
    }

}
