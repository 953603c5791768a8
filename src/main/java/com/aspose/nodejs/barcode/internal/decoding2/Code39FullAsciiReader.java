package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Reads the Code 39 text as Full ASCII: each shift character ($, %, / or +) with the letter after
 * it stands for one ASCII character, by the same table as the Code 93 shift pairs.
 */
class Code39FullAsciiReader extends StrippedChecksumReader {
    @Override
    public AlphabetDecoderBase copy() {
        return new Code39FullAsciiReader();
    }

    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] values, DecodeHint options, DecodeOptions settings) {
        AlphabetDecoderBase.DecodeResult result = super.decodeValues(values, options, settings);
        if (null == result) {
            return null;
        }
        String text = new Code93Reader().collapseEscapes(result.text.replaceAll("([$%/+])([A-Z])", "($1)$2"));
        // a text without Full ASCII pairs is the plain decoder's where Code39 is asked too
        if (StringUtil.isNullOrEmpty(text) || text.equals(result.text) && options.matches(new DecodeHint[]{BarcodeTypes.CODE39})) {
            return null;
        }
        result.symbology = BarcodeTypes.CODE39_FULL_ASCII;
        result.text = text;
        return result;
    }
}
