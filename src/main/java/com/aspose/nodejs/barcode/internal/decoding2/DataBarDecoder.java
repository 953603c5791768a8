/*
 * Decoder that passes every value unchanged to decodeWithCheck under symbology BarcodeTypes.MSI
 * with the flag set to true; copy returns a fresh instance.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;

class DataBarDecoder extends CheckedDecoder {
    @Override
    public AlphabetDecoderBase copy() {
        return new DataBarDecoder();
    }

    @Override
    public DecodeResult decodeValues(Integer[] values, DecodeHint hint, DecodeOptions options) {
        return decodeWithCheck(values, options, BarcodeTypes.MSI, true);
    }
}
