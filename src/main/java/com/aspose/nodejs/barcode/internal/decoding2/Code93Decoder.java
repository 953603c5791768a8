/*
 * Decodes CODE93 rows by giving PatternCombiner two hooks. StartStopEdgeChecker accepts '*' only
 * at the first and last positions of a candidate. PatternChecker passes every full combination to
 * a Code93Reader for a final check. Patterns come from the shared Code93Patterns tables, and a
 * copy shares the settings object of the decoder it was made from.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.List;

/**
 * Linear decoder for BarcodeTypes.CODE93, using Code93Patterns and a single Code93Reader validator.
 */
class Code93Decoder extends LinearBarcodeReader {
    /**
     * Position rule: length must be at least 5, positions 0 and length - 1 must have depth equal
     * to '*', and no other position may; e.g. length 6, char1 3, depth '*' is rejected, while
     * char1 5 with '*' is accepted.
     */
    protected static class StartStopEdgeChecker implements PatternCombiner.CandidateFilter {
        @Override
        public boolean accept(
                int depth,
                int char1,
                int length) {
            if (length < 5) {
                return false;
            }
            if ((0 == char1) || (length - 1 == char1)) {
                if ('*' != depth) {
                    return false;
                }
            } else if ('*' == depth) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected PatternCombiner.CandidateFilter createSegmentFilter() {
        return new StartStopEdgeChecker();
    }

    /**
     * Each checker owns the Code93Reader created with it, so two checkers never share a reader.
     */
    protected static class PatternChecker implements PatternCombiner.CombinationValidator {
        public Code93Reader patternChecker = new Code93Reader();

        @Override
        public boolean validate(Integer[] chars) {
            return patternChecker.acceptsValues(chars);
        }
    }

    @Override
    protected PatternCombiner.CombinationValidator createScoreFilter() {
        return new PatternChecker();
    }

    /**
     * Builds a new single-element list on each call; options is not read.
     */
    protected ObjectList<AlphabetDecoderBase> createValidators(DecodeHint options) {
        ObjectList<AlphabetDecoderBase> result = new ObjectList<AlphabetDecoderBase>();
        result.add(new Code93Reader());
        return result;
    }

    @Override
    public boolean canDecode(DecodeHint options) {
        return options.matches(new DecodeHint[]{BarcodeTypes.CODE93});
    }

    @Override
    public void setMode(int mode) {
        // Every mode yields the same shared start/stop pattern that Code93Patterns.patternFor
        // returns.
        rowSet = Code93Patterns.patternFor(mode);
    }

    @Override
    public BarcodeDecoder copy() {
        return new Code93Decoder(this);
    }

    public Code93Decoder(DecodeOptions settings) {
        super(settings);
        this.settings = new Code93Patterns(settings);
    }

    public Code93Decoder(Code93Decoder cloneFrom) {
        super(cloneFrom);
        // The Code93Patterns object is shared by reference with the source decoder.
        settings = cloneFrom.settings;
    }

    @Override
    protected List detectCandidates(DecodeHint options) {
        return createValidators(options);
    }
}
