/*
 * Decodes EAN-13 from twelve guard-stripped values. Left-half values above 9 mark the alternate
 * parity, and the pattern of those marks yields the implicit leading digit. buildDigitsWithParity
 * turns the values into a 13-digit string, decodeValues optionally splits off the check digit, and
 * acceptsValues always requires it. The ISBN, ISMN and ISSN readers reuse buildDigitsWithParity
 * and add their own prefix tests.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

/**
 * EAN-13 reader
 */
class EanThirteenReader extends  UpcReader {

    @Override
    public AlphabetDecoderBase copy() {
        return new EanThirteenReader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] vals, DecodeHint hint, DecodeOptions opt) {

        vals = stripGuards(vals);
        if (vals.length != 12)
            return null;

        // Prepare result
        AlphabetDecoderBase.DecodeResult result = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.EAN13, vals);
        
        // Build string
        String str = buildDigitsWithParity(vals);
        if(StringUtil.isNullOrEmpty(str))
          return null;

        // EAN13 will always be 13 digits
        if (str.length() != 13)
            return null;

        // Check digit
        if (ChecksumValidation.OFF != opt.checksumValidation)
        {
            AlphabetDecoderBase.SplitResult split = splitCheckDigit(str, BarcodeTypes.EAN13, 1);
            
            // Check for failure
            if (null==split)
                return null;

            // Update result
            result.checkText = split.checkDigit;
            str = split.payload;
            result.confidence = 2;
        }

        // Store text
        result.text = str;
        return result;
    }

    @Override
    public boolean acceptsValues(Integer[] vals) {
        vals = stripGuards(vals);
        if (vals.length != 12)
            return false;
        String str = buildDigitsWithParity(vals);

        // Check validity
        if (StringUtil.isNullOrEmpty(str))
        return false;

        // Do we require checksum
        return null != splitCheckDigit(str, BarcodeTypes.EAN13, 1);
    }

    /**
     * Returns null when the count is not 12, when a right-half value exceeds 9, or when the
     * left-half parity pattern matches none of the ten masks; otherwise it returns 13 characters.
     */
    protected String buildDigitsWithParity(Integer[] vals)
    {
        // Check length
        if (vals.length != 12)
            return null;

        // Second part determines first digit
        for (int indx = 6; indx < 12; indx++)
        {
            if (9 < vals[indx])
                return null;
        }
        
        // Determine first digit
        int mask = 0;
        for(int indx=0;indx<6;indx++)
        {
            // Bit 5 stands for the first value and bit 0 for the sixth, so each set bit marks a
            // left value above 9.
            if(9<vals[indx])
                mask |= 1<<(5-indx);
        }
        // The index of the matching mask is the leading digit. For example, values above 9 at left
        // positions 1, 3 and 4 set bits 4, 2 and 1, giving mask 22, which is found at index 8, so
        // the text starts with 8.
        int[] firstDigits = { 0, 11, 13, 14, 19, 25, 28, 21, 22, 26 };
        int first = -1;
        for(int indx=0; indx<firstDigits.length; indx++)
        {
            if(mask == firstDigits[indx])
            {
                first = indx;
                break;
            }
        }
        if (-1 == first)
            return null;
        
        // Build string
        MutableStringBuilder strb = new MutableStringBuilder();
        strb.append(IntFormatter.formatInt(first));
        for (int indx = 0; indx < vals.length; indx++)
        {
            int val = vals[indx];

            // Values above 9 carry the alternate parity and are reduced to their digit, so 13
            // becomes 3.
            if (9 < val)
                val -= 10;
            strb.append(IntFormatter.formatInt(val));
        }

        // Done
        return strb.toString();
    }
}
