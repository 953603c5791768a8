package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.p;
import com.aspose.barcode.barcoderecognition.x;

/**
 * Class Rss14Decoder
 */
class Rss14Decoder2 extends CheckedDecoder {

    @Override
    public AlphabetDecoderBase copy() {
        return new Rss14Decoder2();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] vals, p hint, DecodeOptions opt) {
        return decodeWithCheck(vals, opt, x.u, true);
    }
}
