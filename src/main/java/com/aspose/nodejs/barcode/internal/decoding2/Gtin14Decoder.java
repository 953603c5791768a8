/*
 * Decodes values with the inherited extractData, then keeps the payload only when it parses as GS1
 * text holding a single 01 element. Any failed step returns null, never a partial result.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

class Gtin14Decoder extends Code128Decoder {

	@Override
    public AlphabetDecoderBase copy()
    {
        return new Gtin14Decoder();
    }

	@Override
    public DecodeResult decodeValues(Integer[] values, DecodeHint hint, DecodeOptions options)
    {
        DecodeResult result = new DecodeResult(BarcodeTypes.EAN14, values);
        SplitResult parts = extractData(values, options);
        if (null == parts)
        {
            return null;
        }

        result.checkText = parts.checkDigit;
        result.confidence = parts.count;
        // The Pair's second item is a Boolean success flag and its first is the formatted text;
        // the empty char array passes no extra separators.
        Pair test = Gs1Parser.parse(parts.payload, new char[] {});
        if (!(Boolean) test.second)
        {
            return null;
        }

        String correctString = (String) test.first;
        String onlyDigitsCorrectString =
                StringUtil.replaceText(StringUtil.replaceText(correctString,"(", ""),")", "");
        // Example: "(01)12345678901231" strips to "0112345678901231", 16 characters starting with
        // 01, so it passes; any further element makes the string longer and fails.
        if (onlyDigitsCorrectString.length() == 16 && StringUtil.startsWith(onlyDigitsCorrectString, "01"))
        {
            result.text = replaceFnc(true, correctString);
            return result;
        }

        return null;
    }
}
