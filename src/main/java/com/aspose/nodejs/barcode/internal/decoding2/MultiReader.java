/*
 * Plugs Code 11 decoding into BaseRecognizer. It accepts only hints matching BarcodeTypes.CODE11,
 * offers a ChecksumReader as its candidate decoder, and takes its scan settings and pattern tables
 * from TableReaderConfig.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.List;

class MultiReader extends BaseRecognizer {
    protected ObjectList<AlphabetDecoderBase> buildReaders(DecodeHint decodeHint) {
        ObjectList<AlphabetDecoderBase> readers = new ObjectList<>();
        // Any hint that doesn't accept BarcodeTypes.CODE11 gives an empty reader list.
        if (decodeHint.matches(new DecodeHint[]{BarcodeTypes.CODE11})) {
            readers.addItem(new ChecksumReader());
        }
        return readers;
    }

    @Override
    public boolean canDecode(DecodeHint decodeHint) {
        return decodeHint.matches(new DecodeHint[]{BarcodeTypes.CODE11});
    }

    @Override
    public void setMode(int i) {
        // getSharedTable ignores the mode and returns the same shared right table for every value.
        this.detector = TableReaderConfig.getSharedTable(i);
    }

    @Override
    public BarcodeDecoder copy() {
        return new MultiReader(this);
    }

    public MultiReader(DecodeOptions decodeOptions) {
        super(decodeOptions);
        this.settings = new TableReaderConfig(decodeOptions);
    }

    public MultiReader(MultiReader multiReader) {
        super(multiReader);
        // The copy shares the original's settings object instead of building new settings.
        this.settings = multiReader.settings;
    }

    @Override
    protected List detectCandidates(DecodeHint decodeHint) {
        // The candidate list is the reader list built for the hint, which may be empty.
        return buildReaders(decodeHint);
    }
}
