/*
 * Decoder that drops the last two values and passes the rest to decodeWithCheck under symbology
 * BarcodeTypes.MATRIX_2_OF_5 with the flag set to false; copy returns a fresh instance.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;

class LimitedDataBarDecoder extends CheckedDecoder {
    @Override
    public AlphabetDecoderBase copy() {
        return new LimitedDataBarDecoder();
    }

    @Override
    public DecodeResult decodeValues(Integer[] values, DecodeHint hint, DecodeOptions options) {
        return decodeWithCheck(IntArrayUtils.subArray(values, 0, values.length - 2), options,
                BarcodeTypes.MATRIX_2_OF_5, false);
    }
}
