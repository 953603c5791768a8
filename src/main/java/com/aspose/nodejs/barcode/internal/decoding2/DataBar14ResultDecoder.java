/*
 * Turns read values into text with digitsToString and returns null when that text is null or
 * empty. Otherwise the result is typed DATA_LOGIC_2_OF_5 with an empty check text.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class DataBar14ResultDecoder extends CheckedDecoder {

    @Override
    public AlphabetDecoderBase copy() {
        // The decoder keeps no fields, so a new instance is an equivalent copy.
        return new DataBar14ResultDecoder();
    }

    @Override
    public DecodeResult decodeValues(Integer[] values, DecodeHint hint, DecodeOptions options) {
        DecodeResult result = new DecodeResult(BarcodeTypes.DATA_LOGIC_2_OF_5, values);
        final String text = digitsToString(values);
        if (StringUtil.isNullOrEmpty(text)) {
            return null;
        }
        result.text = text;
        result.checkText = "";
        return result;
    }
}
