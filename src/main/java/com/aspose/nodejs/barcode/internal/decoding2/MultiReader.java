package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.p;
import com.aspose.barcode.barcoderecognition.x;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.List;

class MultiReader extends BaseRecognizer {
    protected ObjectList<AlphabetDecoderBase> buildReaders(p decodeHint) {
        ObjectList<AlphabetDecoderBase> readers = new ObjectList<>();
        // Any hint that doesn't accept x.c gives an empty reader list.
        if (decodeHint.a(new p[]{x.c})) {
            readers.append(new ChecksumReader());
        }
        return readers;
    }

    @Override
    public boolean canDecode(p decodeHint) {
        return decodeHint.a(new p[]{x.c});
    }

    @Override
    public void setMode(int i) {
        // The detector always comes from the shared table held by TableReaderConfig.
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
        // The copy shares the same settings object as the source.
        this.settings = multiReader.settings;
    }

    @Override
    protected List createReaders(p decodeHint) {
        return buildReaders(decodeHint);
    }
}
