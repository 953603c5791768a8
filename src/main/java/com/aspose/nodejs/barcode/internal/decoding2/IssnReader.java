/*
 * Decodes an EAN-13 symbol starting with 977 as ISSN. After the inherited parity decoding and
 * optional check-digit split, appendCheck cuts the EAN text down to its ISSN body and
 * computeCheckDigit appends a mod-11 check character. The returned text therefore ends with a
 * recomputed ISSN check, while the EAN check digit, when split, stays in checkText.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

/**
 * Class ISSNReader
 */
class IssnReader extends EanThirteenReader {

    @Override
    public AlphabetDecoderBase copy() {
        return new IssnReader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] vals, DecodeHint hint, DecodeOptions opt) {

        // Prepare values
        vals = stripGuards(vals);
        if (vals.length != 12)
            return null;

        // Prepare result
        AlphabetDecoderBase.DecodeResult result = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.ISSN, vals);

        // Build string
        String str = buildDigitsWithParity(vals);
        if(StringUtil.isNullOrEmpty(str))
            return null;

        // Length should be 13
        if (str.length() != 13)
            return null;

        // Prefix
        if ( !StringUtil.startsWith(str, "977"))
            return null;

        // Digit check?
        if (ChecksumValidation.OFF != opt.checksumValidation)
        {
            AlphabetDecoderBase.SplitResult split = splitCheckDigit(str, BarcodeTypes.ISSN, 1);

            // Check for fail
            if (null==split)
                return null;

            // Update result
            result.checkText = split.checkDigit;
            str = split.payload;
            result.confidence = 2;
        }

        // Store text
        result.text = appendCheck(str);
        return result;
    }

    protected String appendCheck(String str)
    {
        // Drops the three-digit prefix and then the last two characters; a checked twelve-digit
        // payload is left with seven digits.
        String tmp = StringUtil.removeRange(str, 0, 3);
        tmp = StringUtil.removeRange(tmp, tmp.length() - 2, 2);
        return StringUtil.concat(tmp, computeCheckDigit(tmp));
    }

    protected String computeCheckDigit(String number)
    {
        // Separate and reverse digits
        char[] digits = StringUtil.toCharArray(number);
        SystemArray.reverse(SystemArray.wrap(digits));

        // Calculate checksum
        String str = StringUtil.fromCharArray(digits);
        int sum = 0;
        // Reversing and then taking the last seven characters keeps the first seven digits of the
        // input, so the loop weights them 8 down to 2 from left to right.
        str = StringUtil.substring(str, str.length() - 7, 7);

        // Multiply digits by weight
        for (int i = 0; i < str.length(); i++)
            sum += (IntFormatter.parseInt(CharUtils.charToString(str.charAt(i))))*(i + 2);

        // Convert sum to checksum digit
        int digit = 11 - (sum % 11);
        char ch;
        // 11 minus the sum mod 11 gives the digit: 10 is written 'X', 11 (a sum divisible by 11)
        // is written '0', and 1 to 9 become their digit. For example, 0317847 gives
        // 0*8+3*7+1*6+7*5+8*4+4*3+7*2 = 120, 120 % 11 = 10 and 11 - 10 = 1, so the check is '1'.
        switch (digit)
        {
            case 10: ch = 'X';break;
            case 11: ch = '0';break;
            default: ch = (char)('0'+digit);
        }
        return CharUtils.charToString(ch);
    }
}
