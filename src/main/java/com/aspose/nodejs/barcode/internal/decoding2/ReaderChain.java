/*
 * Picks the alphabet decoders for the Interleaved 2 of 5 family of types from a DecodeHint and
 * ties them to a PatternTable pipeline. canDecode accepts a hint that matches any of the seven
 * listed types, and detectCandidates builds the reader list in a fixed order. setMode swaps the
 * current filter to one of the shared per-pair pattern collections. Copies share their source's
 * pipeline.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;

import java.util.ArrayList;
import java.util.List;

class ReaderChain
        extends BarcodeRecognizer {
    public ReaderChain(DecodeOptions hints) {
        super(hints);
        pipeline = new PatternTable(hints);
    }


    @Override
    protected List<AlphabetDecoderBase> detectCandidates(DecodeHint hints) {
        // The checks are independent, so one hint can add several readers, up to seven in all;
        // with no further matches the list holds only Supplement2Reader.
        List<AlphabetDecoderBase> decoders = new ArrayList<>();

        decoders.add(new Supplement2Reader());
        // Supplement2Reader is always tried first. Supplement6Reader is added only when BarcodeTypes.ITALIAN_POST_25 is
        // requested without BarcodeTypes.INTERLEAVED_2_OF_5.
        if (hints.matches(new DecodeHint[]{BarcodeTypes.ITALIAN_POST_25}) && !(hints.matches(new DecodeHint[]{BarcodeTypes.INTERLEAVED_2_OF_5}))) {
            decoders.add(new Supplement6Reader());
        }
        if (hints.matches(new DecodeHint[]{BarcodeTypes.ITF6})) {
            decoders.add(new Ean2SupplementReader());
        }

        if (hints.matches(new DecodeHint[]{BarcodeTypes.ITF14})) {
            decoders.add(new Ean8SupplementReader());
        }

        if (hints.matches(new DecodeHint[]{BarcodeTypes.OPC})) {
            decoders.add(new Ean5AddOnReader());
        }

        if (hints.matches(new DecodeHint[]{BarcodeTypes.DEUTSCHE_POST_IDENTCODE})) {
            decoders.add(new LimitedChecksumDecoder());
        }

        if (hints.matches(new DecodeHint[]{BarcodeTypes.DEUTSCHE_POST_LEITCODE})) {
            decoders.add(new Ean8Decoder());
        }

        return decoders;
    }

    @Override
    public boolean canDecode(DecodeHint hints) {
        // Returns true if the hint matches at least one of these seven types.
        return hints.matches(BarcodeTypes.INTERLEAVED_2_OF_5, BarcodeTypes.ITALIAN_POST_25,
                BarcodeTypes.ITF6, BarcodeTypes.ITF14, BarcodeTypes.OPC,
                BarcodeTypes.DEUTSCHE_POST_IDENTCODE, BarcodeTypes.DEUTSCHE_POST_LEITCODE);
    }

    @Override
    public void setMode(int mode) {
        // The mode selects a shared collection from PatternTable.INSTANCE; 237 and 37 both select
        // the collection built for pair 37.
        currentFilter = PatternTable.getPatternByIndex(mode);
    }

    @Override
    public BarcodeDecoder copy() {
        return new ReaderChain(this);
    }

    public ReaderChain(ReaderChain other) {
        super(other);
        // The copy reuses the same PatternTable object instead of building a new one from hints.
        pipeline = other.pipeline;
    }
}
