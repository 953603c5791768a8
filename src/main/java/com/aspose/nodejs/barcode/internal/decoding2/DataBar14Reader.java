/*
 * Runs the shared recognizer pipeline with a DataBarFinder and one DataBar14ResultDecoder. Both
 * decoding and decoder creation are enabled only when the hint matches DATA_LOGIC_2_OF_5.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.List;

class DataBar14Reader extends BarcodeRecognizer
{

    protected ObjectList<AlphabetDecoderBase> buildResults(DecodeHint hint) {
        ObjectList<AlphabetDecoderBase> results = new ObjectList<AlphabetDecoderBase>();
        if (hint.matches(new DecodeHint[]{BarcodeTypes.DATA_LOGIC_2_OF_5})) {
            results.addItem(new DataBar14ResultDecoder());
        }
        return results;
    }

    @Override
    public boolean canDecode(DecodeHint hint) {
        return hint.matches(new DecodeHint[]{BarcodeTypes.DATA_LOGIC_2_OF_5});
    }

    @Override
    public void setMode(int mode) {
        // DataBarFinder.getPatternForValue returns, for mode % 10, a collection of the left anchor
        // followed by one digit symbol.
        super.currentFilter = DataBarFinder.getPatternForValue(mode);
    }

    @Override
    public BarcodeDecoder copy() {
        return new DataBar14Reader(this);
    }

    public DataBar14Reader(DecodeOptions options) {
        super(options);
        super.pipeline = new DataBarFinder(options);
    }

    public DataBar14Reader(DataBar14Reader reader) {
        super(reader);
        // The copy shares the original's pipeline object.
        super.pipeline = reader.pipeline;
    }

    @Override
    protected List detectCandidates(DecodeHint hint) { return buildResults(hint); }
}
