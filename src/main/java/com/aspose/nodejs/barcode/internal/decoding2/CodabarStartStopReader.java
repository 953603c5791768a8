/*
 * Validates a HIBC_CODE39_LIC symbol read directly from the values. The last character of the text
 * must match a HIBC check character computed over the characters before it, and the text must
 * start with '+'. No check digit is split off, so the returned text still ends with the check
 * character and checkText is not set.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Class CodabarStartStopReader
 */
class CodabarStartStopReader extends StrippedChecksumReader {

    @Override
    public AlphabetDecoderBase copy() {
        return new CodabarStartStopReader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] vals, DecodeHint hint, DecodeOptions opt) {

        AlphabetDecoderBase.DecodeResult result = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.HIBC_CODE39_LIC, vals);

        // Check value
        String str = IntArrayUtils.subString(vals, 1, vals.length -2);
        // str leaves out the first and last value; if nothing lies between them the text is empty
        // and the symbol is rejected.
        if(StringUtil.isNullOrEmpty(str))
            return null;

        HibcCheckCharCalculator calc = new HibcCheckCharCalculator(StringUtil.substring(str, 0, str.length() - 1));
        String calcSum = calc.calculate();
        char check = str.charAt(str.length() - 1);
        // The checksum is tested before the '+' prefix, and both tests must pass.
        if (calcSum == null || calcSum.charAt(0) != check )
            return null;
        if (!StringUtil.startsWith(str, "+"))
            return null;

        // Store
        result.text = str;
        return result;
    }
}
