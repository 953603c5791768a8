/*
 * Base for decoders whose values are digits, possibly ending in a check digit. decodeWithCheck
 * reduces the values to a digit string and applies the checksum policy from the options. A failed
 * check can either reject the decode or only leave confidence low, depending on that policy.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

/*package*/
abstract class CheckedDecoder extends AlphabetDecoderBase
{

    /**
     * When validation is ON, or is not OFF and checkAlways is set, a failed check returns null and
     * a passing one strips the check digit from text and sets confidence 3. Otherwise text keeps
     * every digit, and a matching check only raises confidence to 3. Example with validation ON:
     * values {1,2,3,6} give "1236", and if the calculator yields "6" for "123", text is "123" and
     * checkText is "6".
     */
    protected DecodeResult decodeWithCheck(Integer[] values, DecodeOptions options,
                                           SymbologyIdentifier symbology, boolean checkAlways)
    {
        DecodeResult ret = new DecodeResult(symbology, values);

        String digits = digitsToString(values);

        // An empty values array gives an empty digit string, which is rejected here.
        if (StringUtil.isNullOrEmpty(digits))
            return null;

        String root = digits;

        if ( (options.checksumValidation != ChecksumValidation.OFF && checkAlways) ||
                options.checksumValidation == ChecksumValidation.ON)
        {
            SplitResult dec = splitCheckDigit(digits, symbology, 1);
            if (null == dec)
                return null;

            ret.checkText = dec.checkDigit;
            ret.confidence = 3;

            root = dec.payload;
        }
        else if (1 < digits.length())
        {
            // The check is tried only when at least one digit is not '0', so a string of all zeros
            // keeps confidence 1.
            if (countChar(digits, '0') < digits.length())
            {
                SplitResult dec = splitCheckDigit(digits, symbology, 1);
                if (null != dec)
                    ret.confidence = 3;
            }
        }

        ret.text = root;

        return ret;
    }
    
    protected int countChar(String str, char ch)
    {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == ch)
                count++;
        }
        return count;
    }



    /**
     * Each value contributes only its last decimal digit, so a value of 12 adds "2".
     */
    protected String digitsToString(Integer[] values)
    {
    	MutableStringBuilder digitStringBuilder = new MutableStringBuilder();
        
        for (int i=0; i < values.length; i++)
        {
            int digitNum = values[i] % 10;

            digitStringBuilder.append(IntFormatter.format(digitNum));
            
        }


        return digitStringBuilder.toString();
    }
}
