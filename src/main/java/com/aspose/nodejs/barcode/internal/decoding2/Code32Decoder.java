/*
 * Decodes Code 32 symbols. The values between the first and last are read as six characters of a
 * 32-symbol alphabet. Together they form a base-32 number, which is written as a zero-padded
 * nine-digit decimal string. The last of those nine digits must pass the Code 32 check digit test.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class Code32Decoder extends AlphabetDecoderBase
{
    public Code32Decoder()
    {
    }

    @Override
    public AlphabetDecoderBase copy()
    {
        return new Code32Decoder();
    }

    /**
     * Rejects input with fewer than three values, an inner part that is not exactly six
     * characters, or a decoded number longer than nine digits. text holds all nine digits, payload
     * followed by check digit, and checkText stays empty.
     */
    @Override
    public DecodeResult decodeValues(Integer[] values, DecodeHint hints, DecodeOptions options)
    {
        DecodeResult result = new DecodeResult(BarcodeTypes.CODE32, values);

        if (values.length < 3)
            return null;

        // The first and last values are skipped; each inner value is taken as a character code.
        String alphaValue = IntArrayUtils.subString(values, 1, values.length - 2);

        if (StringUtil.isNullOrEmpty(alphaValue))
            return null;

        if (alphaValue.length() != 6)
            return null;

        String decoded = Code32Decoder.decodeAlphabetValue(alphaValue);
        if (StringUtil.isNullOrEmpty(decoded))
            return null;

        if (decoded.length() != 9)
            return null;

        SplitResult cres = splitCheckDigit(decoded, BarcodeTypes.CODE32, 1);
        if (null == cres)
            return null;

        result.checkText = "";
        result.confidence = 3;
        result.text = StringUtil.concatAll(new String[] { cres.payload, cres.checkDigit });
        return result;
    }

    /**
     * The alphabet holds 10 digits and 22 letters, and the leftmost character is the most
     * significant base-32 digit. Example: "000010" gives 1·32 = 32, which is returned as
     * "000000032". The largest input reaches 32^6−1 = 1073741823, which has ten digits, so the
     * caller's length check rejects it. A character outside the alphabet returns null.
     */
    private static String decodeAlphabetValue(String value)
    {
    	String alphabet = "0123456789BCDFGHJKLMNPQRSTUVWXYZ";
    	
        int[] tvalue = new int[6];
        for (int i = 0; i < 6; ++i)
        {
            int k = StringUtil.indexOfChar(alphabet, value.charAt(i));
            if (k == -1)
                return null;
            tvalue[i] = k;
        }

        int n = 0;
        int w = 1;
        for (int i = 5; i >= 0; --i)
        {
        	n += tvalue[i] * w;
        	w *= 32;
        }

        return StringUtil.padLeft(IntFormatter.format(n), 9,
            '0');
    }
}
