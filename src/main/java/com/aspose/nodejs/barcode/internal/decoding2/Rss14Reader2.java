/*
 * Linear reader for STANDARD_2_OF_5 that runs on Rss14Tables2 settings. extractPatterns scans run
 * lists against the shared primary collection. extractSegments scans against currentFilter, which
 * setMode sets to the collection for one digit. detectCandidates supplies a Rss14StandardReader
 * only when the hint allows STANDARD_2_OF_5, and copies share the same settings object.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Linear reader built on the Rss14Tables2 pattern tables.
 */
class Rss14Reader2
        extends BarcodeRecognizer {

    @Override
    public List<Symbol> extractSegments(List<MatrixUtil.Run> runList) {
        // Unlike extractPatterns, this scan passes minXDimension and currentMode as its last two
        // arguments.
        return com.aspose.nodejs.barcode.internal.patterns2.RowScanner
                .scan(runList, this.currentFilter.groupsByLength, 1,
                        this.pipeline.minXDimension, this.currentMode);
    }

    @Override
    public List<Symbol> extractPatterns(List<MatrixUtil.Run> runList) {
        return com.aspose.nodejs.barcode.internal.patterns2.RowScanner
                .scan(runList, this.pipeline.getPrimary().groupsByLength, 1,
                        this.pipeline.threshold, this.pipeline.rowStep);
    }

    @Override
    protected List<AlphabetDecoderBase> detectCandidates(DecodeHint hint) {
        List<AlphabetDecoderBase> list = new ArrayList<AlphabetDecoderBase>();
        // When the hint excludes STANDARD_2_OF_5 the list stays empty and no alphabet decoder
        // runs.
        if (hint.matches(new DecodeHint[]{BarcodeTypes.STANDARD_2_OF_5}))
            list.add(new Rss14StandardReader());
        return list;
    }

    @Override
    public boolean canDecode(DecodeHint hint) {
        return hint.matches(new DecodeHint[]{BarcodeTypes.STANDARD_2_OF_5});
    }

    @Override
    public void setMode(int mode) {
        // getDigitPattern reduces mode modulo 10, so mode 13 selects the start-plus-digit-3
        // collection.
        this.currentFilter = Rss14Tables2.getDigitPattern(mode);
    }

    // ── accessors ──

    @Override
    public BarcodeDecoder copy() {
        // The copy constructor keeps the source's pipeline reference, so the copies share one
        // settings object.
        return new Rss14Reader2(this);
    }

    // ── constructors ──

    public Rss14Reader2(DecodeOptions opt) {
        super(opt);
        this.pipeline = new Rss14Tables2(opt);
    }

    public Rss14Reader2(Rss14Reader2 src) {
        super(src);
        this.pipeline = src.pipeline;
    }
}
