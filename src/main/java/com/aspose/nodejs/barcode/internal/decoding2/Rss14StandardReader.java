/*
 * Decodes STANDARD_2_OF_5 symbol values through the inherited checked decode, with its flag off.
 * The reader keeps no fields, so copy just builds a new one.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;

/**
 * Checked STANDARD_2_OF_5 decoder.
 */
class Rss14StandardReader
        extends CheckedDecoder {

    @Override
    public AlphabetDecoderBase copy() {
        return new Rss14StandardReader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(
            Integer[] values,
            DecodeHint hint,
            DecodeOptions opt) {
        return this.decodeWithCheck(values, opt, BarcodeTypes.STANDARD_2_OF_5, false);
    }

}
