/*
 * Recognizer setup for symbology BarcodeTypes.MATRIX_2_OF_5. getDecoders offers one
 * LimitedDataBarDecoder when the hint matches, and detectCandidates returns that list. Tuning
 * comes from a LimitedDataBarPatterns built from the options, and setMode narrows matching to the
 * one-digit table for mode modulo 10. The copy constructor reuses the original's pipeline object
 * instead of building a new one.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.List;

/**
 * Reader for symbology BarcodeTypes.MATRIX_2_OF_5 that takes its pattern tables from LimitedDataBarPatterns.
 */
class LimitedDataBarReader extends BarcodeRecognizer {
    protected ObjectList<AlphabetDecoderBase> getDecoders(DecodeHint hint) {
        ObjectList<AlphabetDecoderBase> result = new ObjectList<AlphabetDecoderBase>();
        // Returns an empty list when the hint does not include BarcodeTypes.MATRIX_2_OF_5.
        if (hint.matches(new DecodeHint[]{BarcodeTypes.MATRIX_2_OF_5})) {
            result.addItem(new LimitedDataBarDecoder());
        }
        return result;
    }

    @Override
    public boolean canDecode(DecodeHint hint) {
        return hint.matches(new DecodeHint[]{BarcodeTypes.MATRIX_2_OF_5});
    }

    @Override
    public void setMode(int mode) {
        // The filter comes from the static tables, so every reader set to the same mode gets the
        // same collection object.
        currentFilter = LimitedDataBarPatterns.getPattern(mode);
    }

    @Override
    public BarcodeDecoder copy() {
        return new LimitedDataBarReader(this);
    }

    public LimitedDataBarReader(DecodeOptions options) {
        super(options);
        pipeline = new LimitedDataBarPatterns(options);
    }

    public LimitedDataBarReader(LimitedDataBarReader original) {
        super(original);
        // Both readers now refer to the same pipeline object.
        pipeline = original.pipeline;
    }

    @Override
    protected List detectCandidates(DecodeHint hint) {
        return getDecoders(hint);
    }
}
