/*
 * Decodes a HIBC_CODE128_LIC symbol. After the inherited Code 128 extraction, the last payload
 * character must equal the HIBC check character computed over everything before it, and the
 * payload must start with '+'. The payload is returned whole, check character included.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class Code93Reader2 extends Code128Decoder {

    @Override
    public AlphabetDecoderBase copy() {
        return new Code93Reader2();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] vals, DecodeHint hint, DecodeOptions opt) {

        // Create result
        AlphabetDecoderBase.DecodeResult result = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.HIBC_CODE128_LIC, vals);

        // Extract data
        AlphabetDecoderBase.SplitResult split = extractData(vals, opt);
        if (null==split)
            return null;

        // Update result
        result.checkText = split.checkDigit;
        result.confidence = split.count;

        // Additional checksum
        String str = split.payload;
        if(StringUtil.isNullOrEmpty(str))
            return null;
        
        // For a payload such as "+ABC1", the calculator receives "+ABC", and the first character
        // it returns must be '1'.
        HibcCheckCharCalculator calc = new HibcCheckCharCalculator(StringUtil.substring(str, 0, str.length() - 1));
        String calcSum = calc.calculate();
        char check = str.charAt(str.length() - 1);
        if ( (calcSum == null) || calcSum.charAt(0) != check)
            return null;
        if (!StringUtil.startsWith(str, "+"))
            return null;

        // Store
        result.text = str;
        return result;
    }
}
