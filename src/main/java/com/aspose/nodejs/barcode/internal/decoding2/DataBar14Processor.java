/*
 * Finds and decodes two-part DataBar symbols. Outer and inner finder patterns are found in run
 * buffers, then grouped into clusters, filtered, and turned into scan candidates. Each candidate
 * with a row index of 9 or less is paired with each candidate of row 10 or more. A pair must pass
 * geometric tests and a modulo-79 checksum tied to the row indices. Its four character values then
 * become a 13-digit "(01)" string. setMode sets scanRow, which selects the row finder pattern and
 * match mode; scanAction selects the extension direction. Copies share one DataBar14Tables
 * instance.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.results.FlaggedResult;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run;
import com.aspose.nodejs.barcode.internal.math.Int64Utils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.patterns2.RssReader;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class DataBar14Processor extends ZebraSegmentProcessor {

    @Override
    public List<Symbol> extractPatterns(List<Run> runBuffer) {
        // Outer finders use the base table with match mode 2 and inner finders use the mirrored
        // table with mode 1. The casts rely on segmenter being a DataBar14Tables, which both
        // constructors guarantee.
        List outerPatterns = RssReader.findAllPatterns(runBuffer, segmenter.getPatternSet().groupsByLengthAndWidth, 2, ((DataBar14Tables)segmenter).ratio, segmenter.minXDimension, 0.0f, 0);
        List innerPatterns = RssReader.findAllPatterns(runBuffer, ((DataBar14Tables)segmenter).getInnerPatterns().groupsByLengthAndWidth, 1, ((DataBar14Tables)segmenter).ratio, segmenter.minXDimension, 0.0f, 0);
        // swap start and end of each inner pattern
        for (int i = 0; i < innerPatterns.size(); ++i) {
            Symbol p = (Symbol) innerPatterns.get(i);
            // start is copied first because copyTo overwrites p.start before p.end receives its
            // old value.
            Point2 tmpPt = p.start.copy();
            p.end.copyTo(p.start);
            tmpPt.copyTo(p.end);
        }
        // Outer patterns come first in the combined list, followed by the inner ones.
        List<Symbol> combinedPatterns = new ArrayList<Symbol>(outerPatterns.size() + innerPatterns.size());
        combinedPatterns.addAll(outerPatterns);
        combinedPatterns.addAll(innerPatterns);
        return combinedPatterns;
    }

    @Override
    public List<ExtendedBarcodeResult> decodeSegments(List<Symbol> symbols, ByteBitmap bitmap, DecodeHint hint, DecodeOptions options) {
        List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();
        // collectScanSegments accepts only scanAction 1 or 2. Once it has a row segment to extend,
        // it throws for any other value.
        super.scanAction = 0;
        // Each stage narrows the list from the previous one: ratio and distance (0.84), then
        // clustering, then dimensions, then unlikely shapes, then candidate checks against the
        // bitmap.
        List<Symbol> symbolList = RegionFilter.filterByRatioAndDistance(symbols, segmenter.xDimension, 0.84f);
        options.stopCheck.check(true);
        options.stopCheck.check(true);
        List<Cluster> ls = findSegments(symbolList, bitmap, this, options);
        options.stopCheck.check(true);

        ls = RegionFilter.filterByDimensions(ls, segmenter.xDimension, 0.84f);
        options.stopCheck.check(true);

        ls = RegionFilter.filterUnlikely(ls, options);
        options.stopCheck.check(true);
        ls = RegionFilter.filterCandidates(bitmap, ls, segmenter.moduleWidth, options);
        options.stopCheck.check(true);
        final List<AlphabetDecoderBase> decoders = new ArrayList<AlphabetDecoderBase>();
        options.stopCheck.check(true);
        List<ZebraSegmentProcessor.ScanCandidate> scanCandidates = (new ZebraSegmentProcessor.ScanWorker(this, ls, bitmap, hint, options)).collect();
        options.stopCheck.check(true);
        boolean omniDirectionalFound, stackedFound;
        // The hint decides which pairings run. Omni-directional or truncated enables pairStandard,
        // and either stacked type enables pairAlternate. If both are enabled, one left/right pair
        // can add two results.
        omniDirectionalFound = hint.matches(BarcodeTypes.DATABAR_OMNI_DIRECTIONAL, BarcodeTypes.DATABAR_TRUNCATED);
        stackedFound = hint.matches(BarcodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL, BarcodeTypes.DATABAR_STACKED);
        for (int i = 0; i < scanCandidates.size(); ++i) {
            options.stopCheck.check(true);
            ZebraSegmentProcessor.ScanCandidate left = scanCandidates.get(i);
            // Left candidates need rowIndex 9 or less and right candidates 10 or more.
            // checksumMatches compares both indices modulo 10, so for example rows 3 and 14 must
            // yield checksum digits 3 and 4.
            if (9 >= left.rowIndex) {
                for (int j = 0; j < scanCandidates.size(); ++j) {
                    ZebraSegmentProcessor.ScanCandidate right = scanCandidates.get(j);
                    if (right.rowIndex >= 10 && left != right) {
                        ExtendedBarcodeResult result = null;
                        if (omniDirectionalFound) {
                            result = pairStandard(left, right, BarcodeTypes.DATABAR_OMNI_DIRECTIONAL);
                            if (null != result) {
                                results.add(result);
                            }
                        }
                        if (stackedFound) {
                            result = pairAlternate(left, right, BarcodeTypes.DATABAR_STACKED);
                            if (null != result) {
                                results.add(result);
                            }
                        }
                    }
                }
            }
        }

        // Result types are rewritten only after all pairings, so the type used while pairing is
        // not final.
        applyProtocols(results, hint);
        options.stopCheck.check(true);
        return results;
    }

    /**
     * A stacked result becomes DATABAR_STACKED if the hint matches it, otherwise
     * DATABAR_STACKED_OMNI_DIRECTIONAL if that matches. Every other result becomes
     * omni-directional first, then truncated. If neither hint in a branch matches, the type stays
     * unchanged.
     */
    protected void applyProtocols(List<ExtendedBarcodeResult> results, DecodeHint hint) {
        for (int i = 0; i < results.size(); ++i) {
            ExtendedBarcodeResult res = results.get(i);
            if (res.type.matches(BarcodeTypes.DATABAR_STACKED, BarcodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
                if (hint.matches(new DecodeHint[]{BarcodeTypes.DATABAR_STACKED})) {
                    res.type = BarcodeTypes.DATABAR_STACKED;
                } else if (hint.matches(new DecodeHint[]{BarcodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL})) {
                    res.type = BarcodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL;
                }
            } else {
                if (hint.matches(new DecodeHint[]{BarcodeTypes.DATABAR_OMNI_DIRECTIONAL})) {
                    res.type = BarcodeTypes.DATABAR_OMNI_DIRECTIONAL;
                } else if (hint.matches(new DecodeHint[]{BarcodeTypes.DATABAR_TRUNCATED})) {
                    res.type = BarcodeTypes.DATABAR_TRUNCATED;
                }
            }
        }
    }

    protected ExtendedBarcodeResult pairStandard(ZebraSegmentProcessor.ScanCandidate left, ZebraSegmentProcessor.ScanCandidate right, SymbologyIdentifier type) {
        // Rejects pairs whose module widths differ by more than 50% of the smaller one; for
        // example 2.0 and 3.2 give 1.2 / 2.0 = 0.6, which is rejected.
        if (0.5 < MathHelper.abs(left.moduleWidth - right.moduleWidth) / MathHelper.min(left.moduleWidth, right.moduleWidth)) {
            return null;
        }
        final float avgModuleWidth = (left.moduleWidth + right.moduleWidth) / 2;
        // The right center must lie within 10 average modules of the left candidate's top line.
        if (avgModuleWidth * 10 < GeometryUtils.distanceToLine(right.center.copy(), left.topLine)) {
            return null;
        }
        // The center distance must be within 30% of 46 modules; with an average width of 2 the
        // expected distance is 92, so 64.4 to 119.6 passes.
        if (0.3 < MathHelper.abs((46 * avgModuleWidth) - (float)GeometryUtils.distance(left.center.copy(), right.center.copy())) / (46 * avgModuleWidth)) {
            return null;
        }
        // The two top edges, taken as vectors from the origin, must form an angle of at least 120
        // degrees, meaning they point roughly opposite ways.
        if (GeometryUtils.unsignedAngleAtVertex(new Point2(0, 0), left.topEdge.copy(), right.topEdge.copy()) < (Math.PI * 2 / 3)) {
            return null;
        }
        if (!checksumMatches(left, right)) {
            return null;
        }
        // The boundary quad joins the left boundaries of both candidates.
        return buildPair(left, right, QuadUtils.alignSides(left.leftBoundary, right.leftBoundary), type);
    }

    protected ExtendedBarcodeResult pairAlternate(ZebraSegmentProcessor.ScanCandidate left, ZebraSegmentProcessor.ScanCandidate right, SymbologyIdentifier type) {
        if (0.5 < MathHelper.abs(left.moduleWidth - right.moduleWidth) / MathHelper.min(left.moduleWidth, right.moduleWidth)) {
            return null;
        }
        final float avgModuleWidth = (left.moduleWidth + right.moduleWidth) / 2;
        // Unlike pairStandard, alignment here is measured against the left candidate's bottom
        // line.
        if (avgModuleWidth * 10 < GeometryUtils.distanceToLine(right.center.copy(), left.bottomLine)) {
            return null;
        }
        // A tolerance of 1 around 35 modules accepts any center distance from 0 to 70 average
        // modules.
        if (1 < MathHelper.abs((35 * avgModuleWidth) - (float)GeometryUtils.distance(left.center.copy(), right.center.copy())) / (35 * avgModuleWidth)) {
            return null;
        }
        if (GeometryUtils.unsignedAngleAtVertex(new Point2(0, 0), left.topEdge.copy(), right.topEdge.copy()) < (Math.PI * 2 / 3)) {
            return null;
        }
        if (!checksumMatches(left, right)) {
            return null;
        }
        // Each side of the quad is the farthest-apart pair among four boundary endpoints. One side
        // comes from the left's left and right's right boundaries, the other from the left's right
        // and right's left boundaries.
        IntQuad boundaries = QuadUtils.alignSides(
            QuadUtils.farthestPair(Arrays.asList(left.leftBoundary.start, left.leftBoundary.end, right.rightBoundary.start, right.rightBoundary.end)),
            QuadUtils.farthestPair(Arrays.asList(left.rightBoundary.start, left.rightBoundary.end, right.leftBoundary.start, right.leftBoundary.end))
        );
        return buildPair(left, right, boundaries, type);
    }

    protected ExtendedBarcodeResult buildPair(ZebraSegmentProcessor.ScanCandidate left, ZebraSegmentProcessor.ScanCandidate right, IntQuad boundaries, SymbologyIdentifier type) {
        // computeWeight returns -1 when the run widths match no table entry, and any -1 discards
        // the pair.
        int leftLeftValue = computeWeight(left.leftBits);
        int leftRightValue = computeWeight(left.rightBits);
        int rightLeftValue = computeWeight(right.leftBits);
        int rightRightValue = computeWeight(right.rightBits);

        if (-1 != leftLeftValue && -1 != leftRightValue && -1 != rightLeftValue && -1 != rightRightValue) {
            // The four values are combined as 4537077 * (1597a + b) + (1597c + d). For example
            // a=0, b=1, c=0, d=2 gives 4537079.
            long omniWeight = 4537077L * (1597*leftLeftValue + leftRightValue) + (1597*rightLeftValue + rightRightValue);
            // The low 13 digits become the text, so 4537079 pads to "0000004537079". Any amount at
            // or above 10^13 sets parity instead.
            long left13 = omniWeight % 10000000000000L;
            boolean parity = 0L < omniWeight / 10000000000000L;
            String extractedValue = StringUtil.padLeft(Int64Utils.format(left13), 13, '0');
            String checksum = "";
            // The computed check digit goes into header; it stays empty if no calculator exists or
            // it returns null.
            Checksum checksumCalculator = new ChecksumFactory().createCalculator(BarcodeTypes.DATABAR_OMNI_DIRECTIONAL, extractedValue);
            if (null != checksumCalculator) {
                String tmpChecksum = checksumCalculator.calculate();
                if (null != tmpChecksum) {
                    checksum = tmpChecksum;
                }
            }
            FlaggedResult result = new FlaggedResult();
            result.type = type;
            result.values = new Integer[] { leftLeftValue, leftRightValue, rightLeftValue, rightRightValue };
            result.header = checksum;
            result.text = StringUtil.concatAll("(01)", extractedValue);
            // quality averages the two leftScore values while scale keeps the smaller one. offsetX
            // receives the quad area and minScore the left module width.
            result.count = 3;
            result.points = boundaries;
            result.offsetX = GeometryUtils.quadArea(boundaries);
            result.skewAngle = ScanGeometry.getSkewAngle(boundaries);
            result.quality = ((left.leftScore + right.leftScore) / 2.0f);
            result.scale = MathHelper.min(left.leftScore, right.leftScore);
            result.minScore = left.moduleWidth;
            result.has2DComponent = parity;
            return result;
        }
        return null;
    }

    @Override
    protected int computeWeight(byte[] runs) {
        // Runs alternate between the two element sets. Even indices fill oddPattern and odd
        // indices fill evenPattern, each with its own total.
        int[] oddPattern = new int[runs.length / 2];
        int oddTotal = 0;
        for (int i = 0; i < runs.length; i += 2) {
            oddTotal += (runs[i] & 0xFF);
            oddPattern[i / 2] = runs[i] & 0xFF;
        }
        int[] evenPattern = new int[runs.length / 2];
        int evenTotal = 0;
        for (int i = 1; i < runs.length; i += 2) {
            evenTotal += (runs[i] & 0xFF);
            evenPattern[i / 2] = runs[i] & 0xFF;
        }
        final int barcodeTotal = oddTotal + evenTotal;
        // The table entry is chosen from the total width and the odd and even sums. No matching
        // entry yields -1.
        BarcodeReaderBase2.PatternMatch matchCondition = segmenter.createResultCollector().find(barcodeTotal, oddTotal, evenTotal);
        if (null == matchCondition) {
            return -1;
        }
        // A total of 16 flips which side gets the true flag when counting patterns: odd for 16,
        // even otherwise.
        boolean singleDigitPair = 16 == oddTotal + evenTotal;
        // DataBar14Layout.score weights the odd count for id-16 entries and the even count for the
        // others, then adds the entry's offset.
        int score = matchCondition.score(ChecksumMath.countSymbolPatterns(oddPattern, matchCondition.confidence, singleDigitPair), ChecksumMath.countSymbolPatterns(evenPattern, matchCondition.flags, !singleDigitPair));
        return score;
    }

    protected boolean checksumMatches(ZebraSegmentProcessor.ScanCandidate left, ZebraSegmentProcessor.ScanCandidate right) {
        // Each of the four characters is weighted by its own position (1 to 4) in the shared
        // multiplier table.
        int checksum = ChecksumMath.symbolChecksumWeight(left.leftBits, segmenter.createBitmap(), 1) +
                ChecksumMath.symbolChecksumWeight(left.rightBits, segmenter.createBitmap(), 2) +
                ChecksumMath.symbolChecksumWeight(right.leftBits, segmenter.createBitmap(), 3) +
                ChecksumMath.symbolChecksumWeight(right.rightBits, segmenter.createBitmap(), 4);
        checksum = checksum % 79;
        // skip the two unused checksum combinations
        if (checksum >= 8) {
            ++checksum;
        }
        if (checksum >= 72) {
            ++checksum;
        }
        int checksumLeft = checksum / 9;
        int checksumRight = checksum % 9;

        // Only the last digit of each row index is compared, so rows 3 and 13 check the same way.
        int actualLeft = left.rowIndex % 10;
        int actualRight = right.rowIndex % 10;
        return actualLeft == checksumLeft && actualRight == checksumRight;
    }

    @Override
    protected List<Symbol> collectScanSegments(List<Run> runBuffer) {
        List<Symbol> result = new ArrayList<Symbol>();
        // Row segments are tried in order, and the first one that extends successfully ends the
        // loop, so at most one symbol is returned.
        List<Symbol> ls = collectRowSegments(runBuffer);
        Symbol afterPattern = null;
        Symbol bestPattern = null;
        for (int i = 0; i < ls.size(); ++i) {
            Symbol afterFinder = ls.get(i);
            switch (super.scanAction) {
                case 1:
                    // Mode 1 extends backward and mode 2 extends forward with slightly different
                    // limits (16 versus 15); both use a 0.3 tolerance.
                    afterPattern = extendBackward(segmenter.symbology, runBuffer, afterFinder, 8, 16, false, 5, 15, 0.3f);
                    break;

                case 2:
                    afterPattern = extendForward(segmenter.symbology, runBuffer, afterFinder, 8, 15, true, 5, 15, 0.3f);
                    break;

                default:
                    throw new ArgumentException("Unknown ScanAction in Databar14Processor.ScanDataSegments");
            }
            if (null != afterPattern) {
                break;
            }
        }
        if (null != afterPattern) {
            result.add(afterPattern);
        }
        return result;
    }

    @Override
    protected List<Symbol> collectRowSegments(List<Run> runBuffer) {
        // The pattern comes from scanRow % 10. Rows 10 and up use match mode 1, like the inner
        // patterns in extractPatterns, and lower rows use mode 2, like the outer ones.
        ZebraCollection collection = DataBar14Tables.getSegmentPattern(super.scanRow % 10);
        int matchType = super.scanRow >= 10 ? 1 : 2;
        List<Symbol> ls = RssReader.findAllPatterns(runBuffer, collection.groupsByLengthAndWidth, matchType, ((DataBar14Tables)segmenter).ratio, segmenter.minXDimension, 0.0f, 0);
        for (int i = 0; i < ls.size(); ++i) {
            // Each found symbol is tagged with the current scanRow as its group.
            ls.get(i).group = super.scanRow;
        }
        return ls;
    }

    @Override
    protected SymbologyIdentifier createSymbology() {
        // The tables set this symbology to DATABAR_OMNI_DIRECTIONAL.
        return segmenter.symbology;
    }

    @Override
    public boolean canDecode(DecodeHint hint) {
        return hint.matches(BarcodeTypes.DATABAR_OMNI_DIRECTIONAL,
                            BarcodeTypes.DATABAR_TRUNCATED,
                            BarcodeTypes.DATABAR_STACKED,
                            BarcodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL);
    }

    /**
     * No alphabet decoders are used, because buildPair produces the text itself.
     */
    @Override
    protected List<AlphabetDecoderBase> detectCandidates(DecodeHint hint) {
        return new ArrayList<AlphabetDecoderBase>();
    }

    @Override
    public BarcodeDecoder copy() {
        return new DataBar14Processor(this);
    }

    @Override
    public void setMode(int mode) {
        // The mode value is stored directly as the row used by collectRowSegments.
        super.scanRow = mode;
    }

    public DataBar14Processor(DecodeOptions options) {
        super(options);
        // Each options-based instance builds its own tables, tuned by quality mode.
        super.segmenter = new DataBar14Tables(options);
    }

    public DataBar14Processor(DataBar14Processor processor) {
        super(processor);
        // Copies share the original's tables object rather than building new ones.
        super.segmenter = processor.segmenter;
    }
}
