/*
 * Decodes a symbol with the inherited Code 128 extraction and tags the result as GS1_CODE128. The
 * payload is accepted only when it parses as GS1 data, and FNC characters in the parsed text are
 * then replaced.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

/**
 * Codabar reader
 */
class CodabarReader extends  Code128Decoder {

    @Override
    public AlphabetDecoderBase copy() {
        return new CodabarReader();
    }
    
    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] vals, DecodeHint hint, DecodeOptions opt) {

        // Create result
        AlphabetDecoderBase.DecodeResult result = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.GS1_CODE128, vals);

        // Extract data
        AlphabetDecoderBase.SplitResult split = extractData(vals, opt);
        if (null==split)
            return null;

        // Update result
        result.checkText = split.checkDigit;
        // Confidence comes from the split's count rather than from a fixed value as in the
        // EAN-type readers.
        result.confidence = split.count;

        // Parse string data
        Pair<String, Boolean> parse = Gs1Parser.parse(split.payload, new char[] { });
        // A parse failure or empty parsed text rejects the whole symbol, so this reader returns
        // only payloads that parse as GS1.
        if ( !parse.second || StringUtil.isNullOrEmpty(parse.first))
            return null;

        // Replace FNC
        result.text = replaceFnc(true, parse.first);
        return result;
    }
}
