/*
 * Checks the text between the first and last values as a PZN and, on success, returns the digits
 * without the leading '-' as the text, with confidence 3 and an empty check text. Any failed test
 * returns null, and the result built first is dropped.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Reads a PZN (Pharmazentralnummer) from the Code 39 values: "-" followed by 6 (PZN7) or 7 (PZN8)
 * digits and a modulo-11 check digit, weighted 2.. for PZN7 and 1.. for PZN8.
 */
class CodabarDecoder extends AlphabetDecoderBase
{
    public CodabarDecoder()
    {
    }

    @Override
    public AlphabetDecoderBase copy()
    {
        return new CodabarDecoder();
    }

    @Override
    public DecodeResult decodeValues(Integer[] values, DecodeHint hints, DecodeOptions options)
    {
        DecodeResult result = new DecodeResult(BarcodeTypes.PZN, values);

        if (values.length < 3)
            return null;

        String inner = IntArrayUtils.subString(values, 1, values.length - 2);
        if (StringUtil.isNullOrEmpty(inner) || inner.charAt(0) != '-')
            return null;

        String digits = inner.substring(1);
        if (digits.length() != 7 && digits.length() != 8)
            return null;

        // Digit i gets weight `weight + i`. Example for PZN7 "1234562": 1*2+2*3+3*4+4*5+5*6+6*7 =
        // 112, and 112 % 11 = 2 matches the last digit.
        int weight = digits.length() == 7 ? 2 : 1;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++)
        {
            char c = digits.charAt(i);
            if (c < '0' || c > '9')
                return null;
            if (i < digits.length() - 1)
                sum += (c - '0') * (weight + i);
        }
        int check = sum % 11;
        // A remainder of 10 has no single check digit, so such a number is rejected.
        if (check == 10 || check != digits.charAt(digits.length() - 1) - '0')
            return null;

        result.checkText = "";
        result.confidence = 3;
        result.text = digits;
        return result;
    }
}
