/*
 * Decodes by passing the values to the inherited decodeWithCheck with IATA_2_OF_5 as the result
 * type and the final flag set to true; all validation happens in that inherited method.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;

/**
 * Class Rss14Decoder
 */
class Rss14Decoder2 extends CheckedDecoder {

    @Override
    public AlphabetDecoderBase copy() {
        return new Rss14Decoder2();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] vals, DecodeHint hint, DecodeOptions opt) {
        return decodeWithCheck(vals, opt, BarcodeTypes.IATA_2_OF_5, true);
    }
}
