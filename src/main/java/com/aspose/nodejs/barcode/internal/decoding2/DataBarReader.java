/*
 * Recognizer setup for symbology BarcodeTypes.MSI. Its candidates come from getDecoders, which
 * offers one DataBarDecoder when the hint matches, and its tuning comes from a DataBarPatterns
 * built from the options. setMode narrows matching to the one-digit table for mode modulo 10. The
 * copy constructor reuses the original's pipeline object instead of building a new one.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.List;

/**
 * Reader for symbology BarcodeTypes.MSI that takes its pattern tables from DataBarPatterns.
 */
class DataBarReader extends BarcodeRecognizer {
    protected ObjectList<AlphabetDecoderBase> getDecoders(DecodeHint hint) {
        ObjectList<AlphabetDecoderBase> result = new ObjectList<AlphabetDecoderBase>();
        // Returns an empty list when the hint does not include BarcodeTypes.MSI.
        if (hint.matches(new DecodeHint[]{BarcodeTypes.MSI})) {
            result.addItem(new DataBarDecoder());
        }
        return result;
    }

    @Override
    public boolean canDecode(DecodeHint hint) {
        return hint.matches(new DecodeHint[]{BarcodeTypes.MSI});
    }

    @Override
    public BarcodeDecoder copy() {
        return new DataBarReader(this);
    }

    @Override
    public void setMode(int mode) {
        // The filter comes from the static tables, so every reader set to the same mode gets the
        // same collection object.
        currentFilter = DataBarPatterns.getPattern(mode);
    }

    public DataBarReader(DecodeOptions options) {
        super(options);
        pipeline = new DataBarPatterns(options);
    }

    public DataBarReader(DataBarReader original) {
        super(original);
        // Both readers now refer to the same pipeline object.
        pipeline = original.pipeline;
    }

    @Override
    protected List detectCandidates(DecodeHint hint) {
        return getDecoders(hint);
    }
}
