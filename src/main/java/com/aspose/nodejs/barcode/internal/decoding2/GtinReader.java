/*
 * Decodes Code 128 symbol values as an SCC-14 result. The inherited extractData splits out the
 * payload and check digit, Gs1Parser turns the payload into parenthesised GS1 text, and the method
 * accepts the text only when its compact form is 16 characters starting with 01 and the hint
 * allows SCC14.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

/**
 * GS1 SCC-14 reader.
 */
class GtinReader
        extends Code128Decoder {

    @Override
    public AlphabetDecoderBase copy() {
        return new GtinReader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(
            Integer[] values,
            DecodeHint hint,
            DecodeOptions opt) {
        AlphabetDecoderBase.DecodeResult result =
                new AlphabetDecoderBase.DecodeResult(BarcodeTypes.SCC14, values);

        AlphabetDecoderBase.SplitResult data = this.extractData(values, opt);
        // extractData yields null when the values cannot be split, and that rejects the symbol.
        if (null == data) return null;

        result.checkText = data.checkDigit;
        result.confidence = data.count;

        Pair parsed = Gs1Parser.parse(data.payload, new char[0]);
        // The parser returns the text as first and a success flag as second, so a failed parse
        // rejects the symbol.
        if (!(Boolean) parsed.second) return null;

        String parsedStr = (String) parsed.first;
        // Removing the parentheses gives the raw digits: "(01)12345678901234" becomes
        // "0112345678901234", which has 16 characters and passes the check below.
        String compact = StringUtil.replaceText(
                StringUtil.replaceText(parsedStr, "(", ""), ")", "");

        if (16 != compact.length() || !StringUtil.startsWith(compact, "01"))
            return null;

        if (!hint.matches(new DecodeHint[]{BarcodeTypes.SCC14}))
            return null;

        // The returned text keeps the parenthesised form; only the FNC characters are replaced.
        result.text = this.replaceFnc(true, parsedStr);
        return result;
    }

}
