package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.p;
import com.aspose.barcode.barcoderecognition.x;

import java.util.ArrayList;
import java.util.List;

class ReaderChain
        extends BarcodeRecognizer {
    public ReaderChain(DecodeOptions hints) {
        super(hints);
        // Tuning comes from hints, while the pattern tables stay shared through
        // PatternTable.INSTANCE.
        pipeline = new PatternTable(hints);
    }


    @Override
    protected List<AlphabetDecoderBase> detectCandidates(p hints) {
        List<AlphabetDecoderBase> decoders = new ArrayList<>();

        decoders.add(new Supplement2Reader());
        // Supplement2Reader is always tried first. Supplement6Reader is added only when x.t is
        // requested without x.r_2.
        if (hints.a(x.t) && !(hints.a(x.r_2))) {
            decoders.add(new Supplement6Reader());
        }
        if (hints.a(x.w)) {
            decoders.add(new Ean2SupplementReader());
        }

        if (hints.a(x.v)) {
            decoders.add(new Ean8SupplementReader());
        }

        if (hints.a(x.B)) {
            decoders.add(new Ean5AddOnReader());
        }

        if (hints.a(x.z)) {
            decoders.add(new LimitedChecksumDecoder());
        }

        if (hints.a(x.A)) {
            decoders.add(new Ean8Decoder());
        }

        return decoders;
    }

    @Override
    public boolean canDecode(p hints) {
        return hints.a(x.r_2, x.t,
                x.w, x.v, x.B,
                x.z, x.A);
    }

    @Override
    public void setMode(int mode) {
        // The mode is reduced modulo 100 to one pair table, so 123 selects pair 23.
        currentFilter = PatternTable.getPatternByIndex(mode);
    }

    @Override
    public Recognizer copy() {
        return new ReaderChain(this);
    }

    /**
     * The copy shares the source's pipeline object instead of building a new one.
     */
    public ReaderChain(ReaderChain other) {
        super(other);
        pipeline = other.pipeline;
    }
}
