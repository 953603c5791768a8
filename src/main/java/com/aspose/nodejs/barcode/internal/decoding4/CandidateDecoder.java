/*
 * Decodes PDF417 and Compact PDF417 symbols from a bitmap by scanning it in layers, grouping the
 * scans into candidate regions and region pairs, sampling each candidate into a row and column
 * layout, and trying a chain of layout scans until one yields codewords. Each success becomes a
 * SymbolInfo, and the pooled results are clustered so that overlapping reads with the same text
 * collapse to one. All members are static or stateless, so the only thing shared between calls is
 * the StopCheck, which is polled between steps so that callers can stop a long run.
 */
package com.aspose.nodejs.barcode.internal.decoding4;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.detection4.BarcodeDetector;
import com.aspose.nodejs.barcode.internal.detection4.DetectionBuilder;
import com.aspose.nodejs.barcode.internal.detection4.DetectionResult;
import com.aspose.nodejs.barcode.internal.detection4.MatrixUtils;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.NoStop;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.detect.DetectionContext;
import com.aspose.nodejs.barcode.internal.detect.PatternDetector;
import com.aspose.nodejs.barcode.internal.detect.RowScanner;
import com.aspose.nodejs.barcode.internal.detector.PairDetector;
import com.aspose.nodejs.barcode.internal.detector.RegionPair;
import com.aspose.nodejs.barcode.internal.detector.ScanPipeline;
import com.aspose.nodejs.barcode.internal.imaging.Candidate;
import com.aspose.nodejs.barcode.internal.imaging.Clusterer;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.ResultFilter;
import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.pdf417.BarcodeScanner;
import com.aspose.nodejs.barcode.internal.pdf417.LayoutDecoder;
import com.aspose.nodejs.barcode.internal.pdf417.LayoutResult;
import com.aspose.nodejs.barcode.internal.pdf417.Pdf417Detector;
import com.aspose.nodejs.barcode.internal.pdf417.Pdf417Dimensions;
import com.aspose.nodejs.barcode.internal.pdf417.ResultAssembler;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

class CandidateDecoder {
    /**
     * Decodes in two passes over the same scan layers, then clusters the combined results. Both
     * passes can report the same symbol, so filterResults must stay the last step. check(true) runs
     * between stages so a long run can be stopped between passes.
     */
    public static List<SymbolInfo> decodeAll(ByteBitmap source, DecodeOptions options) {
        List results = new ArrayList();
        options.stopCheck.check(true);
        // The first list of the returned pair feeds the single pass alone. The extended pass gets
        // that list together with the second one.
        Pair scanResult = ScanPipeline.scanLayers(source, true, options.checkChecksum, true, options.stopCheck);
        options.stopCheck.check(true);
        List singleResults = decodeCandidates(source, (List) scanResult.first, options);
        results.addAll(singleResults);
        options.stopCheck.check(true);
        // A new list is built so that neither list from the scan pair is changed when the two are
        // joined.
        List allScans = new ArrayList();
        allScans.addAll((Collection) scanResult.first);
        allScans.addAll((Collection) scanResult.second);
        List extResults = decodeExtended(source, allScans, options);
        results.addAll(extResults);
        options.stopCheck.check(true);
        return filterResults(results, options.stopCheck);
    }

    public static List<SymbolInfo> filterResults(List<SymbolInfo> candidates, StopCheck stopCheck) {
        // Candidates are wrapped as Candidate objects for the clusterer, and SymbolResultFilter
        // decides which members of each cluster survive. The clustered list is then cast back to
        // SymbolInfo.
        return SymbolResultFilter.toResultList(
                Clusterer.cluster(SymbolResultFilter.wrapList(candidates), new SymbolResultFilter(), 0.0, stopCheck));
    }

    /**
     * Scanning here uses NoStop, so this call cannot be stopped partway; the check(true) calls
     * around it are the only stopping points in this method.
     */
    protected static List<SymbolInfo> decodeCandidates(ByteBitmap source, List<com.aspose.nodejs.barcode.internal.scan3.Candidate> scans, DecodeOptions options) {
        options.stopCheck.check(true);
        List multiResults = ScanPipeline.scanSingle(source, scans, new NoStop());
        // The same scan output is split two ways. The single selection becomes the groups tried
        // one by one in collectCandidates, and the double selection is passed as the companion
        // groups given to BarcodeDetector.detect.
        ObjectList scans2 = ScanPipeline.selectSingle(multiResults);
        ObjectList scans3 = ScanPipeline.selectDouble(multiResults);
        options.stopCheck.check(true);
        List pairs = PairDetector.findPairs(multiResults, options.stopCheck);
        return collectCandidates(source, options, scans2, scans3, pairs);
    }

    protected static List<SymbolInfo> decodeExtended(ByteBitmap source, List<com.aspose.nodejs.barcode.internal.scan3.Candidate> scans, DecodeOptions options) {
        options.stopCheck.check(true);
        // Unlike decodeCandidates, this scan receives the real StopCheck, so it can be stopped
        // while it runs.
        List multiResults = ScanPipeline.scanDouble(source, scans, options.stopCheck);
        ObjectList scans2 = ScanPipeline.selectSingle(multiResults);
        ObjectList scans3 = ScanPipeline.selectDouble(multiResults);
        options.stopCheck.check(true);
        // Wide pairs are used here in place of findPairs. The rest of the flow mirrors
        // decodeCandidates, but its collector has more fallbacks.
        List pairs = PairDetector.findWidePairs(multiResults, options.stopCheck);
        return collectExtendedCandidates(source, options, scans2, scans3, pairs);
    }

    protected static List<SymbolInfo> collectCandidates(
        ByteBitmap source,
        DecodeOptions options,
        List<ScanGroup> a,
        List<ScanGroup> b,
        List<RegionPair> pairs) {
        // Pairs are tried first. Each pair that decodes removes its start groups from remainingA,
        // so the second loop does not decode the same region again from a single group. When
        // enabledSymbologies is false, every group in a stays in remainingA.
        options.stopCheck.check(true);
        List results = new ArrayList();
        List<ScanGroup> remainingA = new ArrayList<ScanGroup>(a);
        if (options.enabledSymbologies) {
            for (int pi = 0; pi < pairs.size(); ++pi) {
                options.stopCheck.check(true);
                DetectionResult detection = DetectionBuilder.buildFromQuad(source, pairs.get(pi), options.stopCheck);
                // No dimensions are known yet, so decodeWithFormat reads them from the resampled
                // image, treating it as upright.
                SymbolInfo result = decodeWithFormat(detection, null, true, options.stopCheck);
                if (result != null) {
                    results.add(result);
                    remainingA = excludeUsed(remainingA, pairs.get(pi));
                }
            }
        }
        if (options.restrictedSymbologies) {
            for (int ri = 0; ri < remainingA.size(); ++ri) {
                options.stopCheck.check(true);
                // detect returns either null or a pair of a DetectionResult and the
                // Pdf417Dimensions it found. Passing those dimensions lets decodeWithFormat skip
                // its own decodeImage call.
                Pair barcodeResult = BarcodeDetector.detect(source, remainingA.get(ri), b, options.stopCheck);
                if (null != barcodeResult) {
                    SymbolInfo result = decodeWithFormat((DetectionResult) barcodeResult.first, (Pdf417Dimensions) barcodeResult.second, false, options.stopCheck);
                    if (result != null) {
                        results.add(result);
                    }
                }
            }
        }
        return results;
    }

    protected static List<SymbolInfo> collectExtendedCandidates(
        ByteBitmap source,
        DecodeOptions options,
        List<ScanGroup> a,
        List<ScanGroup> b,
        List<RegionPair> pairs) {
        options.stopCheck.check(true);
        List results = new ArrayList();
        List<ScanGroup> remainingA = new ArrayList<ScanGroup>(a);
        // Each pair runs a cascade that stops at the first non-null result: decodeFirstPass, then
        // decodeSecondPass on a detection rebuilt with buildFromQuadDefault, then decodeSimple
        // when multiPass is set, then decodeWithFallback when allowInverted is set.
        if (options.enabledSymbologies) {
            for (int pi = 0; pi < pairs.size(); ++pi) {
                options.stopCheck.check(true);
                DetectionResult detection = DetectionBuilder.buildFromQuad(source, pairs.get(pi), options.stopCheck);
                SymbolInfo result = decodeFirstPass(detection, options.stopCheck);
                if (result == null) {
                    result = decodeSecondPass(DetectionBuilder.buildFromQuadDefault(source, pairs.get(pi), options.stopCheck), options.stopCheck);
                }
                if (result == null && options.multiPass) {
                    result = decodeSimple(detection, options.stopCheck);
                }
                if (result == null && options.allowInverted) {
                    result = decodeWithFallback(detection, null, true, options.stopCheck);
                }
                if (result != null) {
                    results.add(result);
                    // decodeWithFallback always sets flagM, so a best-guess read does not claim
                    // the pair's start groups. Those groups stay available to the restricted loop
                    // below.
                    if (!result.flagM) {
                        remainingA = excludeUsed(remainingA, pairs.get(pi));
                    }
                }
            }
        }
        if (options.restrictedSymbologies) {
            for (int ri = 0; ri < remainingA.size(); ++ri) {
                options.stopCheck.check(true);
                Pair barcodeResult = BarcodeDetector.detect(source, remainingA.get(ri), b, options.stopCheck);
                if (null != barcodeResult) {
                    // This call reads the candidate as not upright first. The scored fallback is
                    // tried only when that fails and allowInverted is set.
                    SymbolInfo result = decodeWithFormatNoFlag((DetectionResult) barcodeResult.first, (Pdf417Dimensions) barcodeResult.second, options.stopCheck);
                    if (result == null && options.allowInverted) {
                        result = decodeWithFallback((DetectionResult) barcodeResult.first, (Pdf417Dimensions) barcodeResult.second, false, options.stopCheck);
                    }
                    if (result != null) {
                        results.add(result);
                    }
                }
            }
        }
        return results;
    }

    /**
     * Returns a new list and leaves the input untouched, keeping the order of the groups that
     * remain. Membership is tested with indexOf, so it follows the groups' equals method. For
     * example, scans [g1, g2, g3] with startUnions [g2] give [g1, g3].
     */
    protected static List<ScanGroup> excludeUsed(List<ScanGroup> scans, RegionPair pair) {
        List<ScanGroup> remaining = new ArrayList();
        List<ScanGroup> used = pair.startUnions;
        for (int i = 0; i < scans.size(); ++i) {
            ScanGroup region = scans.get(i);
            int idx = used.indexOf(region);
            if (idx < 0) {
                remaining.add(region);
            }
        }
        return remaining;
    }

    /**
     * Tries two samplings of the same detection, then two located strategies, and stops at the
     * first one that yields codewords. The dimensions decoded from the first sampling are reused
     * for every later attempt.
     */
    protected static SymbolInfo decodeFirstPass(DetectionResult detection, StopCheck stopCheck) {
        if (null == detection) {
            return null;
        }
        stopCheck.check(true);
        List codewords = null;
        DetectionResult resampled = MatrixUtils.resampleDefault(detection, false);
        // If the dimensions are missing or out of range, nothing else is tried, because every
        // later step needs valid row and column counts.
        Pdf417Dimensions dims = BarcodeScanner.decodeImage(resampled, true, stopCheck);
        if (!isValidFormat(dims)) {
            return null;
        }
        DetectionContext ctx = sampleMatrix(resampled, dims, true, stopCheck);
        if (null != ctx) {
            // codewords is still null here, so SecondScanStrategy runs. FourthScanStrategy runs
            // only if the second scan returned null, since resolveCandidates passes a non-null
            // input straight through.
            List c = new SecondScanStrategy().resolveCandidates(codewords, ctx, dims, stopCheck);
            codewords = new FourthScanStrategy().resolveCandidates(c, ctx, dims, stopCheck);
        }
        if (null != codewords) {
            return toResult(resampled, true, codewords);
        }
        // This is a second sampling of the original detection, made with the true flag. It is
        // reached only when both scans of the first sampling fail or that sampling was rejected.
        DetectionResult rotated = MatrixUtils.resampleDefault(detection, true);
        DetectionContext ctx2 = sampleMatrix(rotated, dims, true, stopCheck);
        if (null != ctx2) {
            List c = new ThirdScanStrategy().resolveCandidates(codewords, ctx2, dims, stopCheck);
            codewords = new FirstScanStrategy().resolveCandidates(c, ctx2, dims, stopCheck);
        }
        if (null != codewords) {
            return toResult(resampled, true, codewords);
        }
        // The located strategies work on the resampled detection directly rather than on a sampled
        // context, so they can still succeed when sampleMatrix rejected both layouts.
        List c = new LocatedBStrategy().resolveLocated(codewords, resampled, dims, true, stopCheck);
        c = new LocatedAStrategy().resolveLocated(c, resampled, dims, true, stopCheck);
        if (null != c) {
            return toResult(resampled, true, c);
        }
        return null;
    }

    /**
     * Follows the same steps as decodeFirstPass but without the located-strategy fallback.
     * collectExtendedCandidates calls it with a detection rebuilt by buildFromQuadDefault.
     */
    protected static SymbolInfo decodeSecondPass(DetectionResult detection, StopCheck stopCheck) {
        if (null == detection) {
            return null;
        }
        stopCheck.check(true);
        List codewords = null;
        DetectionResult resampled = MatrixUtils.resampleDefault(detection, false);
        Pdf417Dimensions dims = BarcodeScanner.decodeImage(resampled, true, stopCheck);
        if (!isValidFormat(dims)) {
            return null;
        }
        DetectionContext ctx = sampleMatrix(resampled, dims, true, stopCheck);
        if (null != ctx) {
            List c = new SecondScanStrategy().resolveCandidates(codewords, ctx, dims, stopCheck);
            codewords = new FourthScanStrategy().resolveCandidates(c, ctx, dims, stopCheck);
        }
        if (null != codewords) {
            return toResult(resampled, true, codewords);
        }
        DetectionResult rotated = MatrixUtils.resampleDefault(detection, true);
        DetectionContext ctx2 = sampleMatrix(rotated, dims, true, stopCheck);
        if (null != ctx2) {
            List c = new ThirdScanStrategy().resolveCandidates(codewords, ctx2, dims, stopCheck);
            codewords = new FirstScanStrategy().resolveCandidates(c, ctx2, dims, stopCheck);
        }
        if (null != codewords) {
            return toResult(resampled, true, codewords);
        }
        return null;
    }

    protected static SymbolInfo decodeSimple(DetectionResult detection, StopCheck stopCheck) {
        if (null == detection) {
            return null;
        }
        stopCheck.check(true);
        List codewords = null;
        DetectionResult resampled = MatrixUtils.resampleDefault(detection, false);
        Pdf417Dimensions dims = BarcodeScanner.decodeImage(resampled, true, stopCheck);
        if (!isValidFormat(dims)) {
            return null;
        }
        // The pattern is detected on the original detection rather than the resampled one. Rows
        // are checked with syncRowCount instead of verifySegments, so this is not the same as
        // calling sampleMatrix.
        DetectionContext ctx = PatternDetector.detectPattern(detection, dims, true, stopCheck);
        stopCheck.check(true);
        RowScanner.syncRowCount(ctx, dims, stopCheck);
        stopCheck.check(true);
        if (!LayoutDecoder.hasValidLayout(ctx)) {
            return null;
        }
        // The expected count always includes the upright increment. For example, 5 columns need
        // bestIndex 7, and bestCount must equal the decoded row count.
        int expectedCws = dims.columns + 1;
        expectedCws++;
        if (ctx.bestCount != dims.rows || ctx.bestIndex != expectedCws) {
            return null;
        }
        if (null != ctx) {
            // Only ThirdScanStrategy is tried in this pass.
            codewords = new ThirdScanStrategy().resolveCandidates(codewords, ctx, dims, stopCheck);
        }
        if (null != codewords) {
            return toResult(resampled, true, codewords);
        }
        return null;
    }

    /**
     * Runs the full chain of SecondScan, then ThirdScan, then FourthScan on one sampling, stopping
     * at the first non-null list. The upright flag decides how the image is read and sampled, and
     * whether toResult marks the result inverted.
     */
    protected static SymbolInfo decodeWithFormat(DetectionResult detection, Pdf417Dimensions dims, boolean upright, StopCheck stopCheck) {
        if (null == detection) {
            return null;
        }
        stopCheck.check(true);
        List codewords = null;
        DetectionResult resampled = MatrixUtils.resampleDefault(detection, false);
        if (null == dims) {
            // Dimensions are decoded only when the caller did not supply them. Supplied dimensions
            // still have to pass isValidFormat.
            dims = BarcodeScanner.decodeImage(resampled, upright, stopCheck);
        }
        if (!isValidFormat(dims)) {
            return null;
        }
        DetectionContext ctx = sampleMatrix(resampled, dims, upright, stopCheck);
        if (null != ctx) {
            List c1 = new SecondScanStrategy().resolveCandidates(codewords, ctx, dims, stopCheck);
            List c2 = new ThirdScanStrategy().resolveCandidates(c1, ctx, dims, stopCheck);
            codewords = new FourthScanStrategy().resolveCandidates(c2, ctx, dims, stopCheck);
        }
        if (null != codewords) {
            return toResult(resampled, upright, codewords);
        }
        return null;
    }

    /**
     * Works like decodeWithFormat with upright fixed to false. Every result it returns is
     * therefore marked inverted and typed as Compact PDF417 by toResult.
     */
    protected static SymbolInfo decodeWithFormatNoFlag(DetectionResult detection, Pdf417Dimensions dims, StopCheck stopCheck) {
        if (null == detection) {
            return null;
        }
        stopCheck.check(true);
        List codewords = null;
        DetectionResult resampled = MatrixUtils.resampleDefault(detection, false);
        if (null == dims) {
            dims = BarcodeScanner.decodeImage(resampled, false, stopCheck);
        }
        if (!isValidFormat(dims)) {
            return null;
        }
        DetectionContext ctx = sampleMatrix(resampled, dims, false, stopCheck);
        if (null != ctx) {
            List c1 = new SecondScanStrategy().resolveCandidates(codewords, ctx, dims, stopCheck);
            List c2 = new ThirdScanStrategy().resolveCandidates(c1, ctx, dims, stopCheck);
            codewords = new FourthScanStrategy().resolveCandidates(c2, ctx, dims, stopCheck);
        }
        if (null != codewords) {
            return toResult(resampled, false, codewords);
        }
        return null;
    }

    /**
     * Unlike the other decoders, this one does not stop at the first strategy that succeeds. It
     * collects scored reads from three strategies and keeps the one with the highest confidence.
     * Any RuntimeException raised inside returns null, so one bad candidate does not end the
     * caller's loop.
     */
    protected static SymbolInfo decodeWithFallback(DetectionResult detection, Pdf417Dimensions dims, boolean upright, StopCheck stopCheck) {
        try {
            if (null == detection) {
                return null;
            }
            stopCheck.check(true);
            List best = new ArrayList();
            DetectionResult resampled = MatrixUtils.resampleDefault(detection, false);
            if (null == dims) {
                dims = BarcodeScanner.decodeImage(resampled, upright, stopCheck);
            }
            if (!isValidFormat(dims)) {
                return null;
            }
            DetectionContext ctx = sampleMatrix(resampled, dims, upright, stopCheck);
            if (null != ctx) {
                List opt = (List) new ThirdScanStrategy().collectScored(ctx, stopCheck);
                best.addAll(opt);
                opt = (List) new FourthScanStrategy().collectScored(ctx, stopCheck);
                best.addAll(opt);
                opt = (List) new SecondScanStrategy().collectScored(ctx, stopCheck);
                best.addAll(opt);
            }
            if (best.size() == 0) {
                return null;
            }
            // The strict less-than keeps the earliest entry on a tie, and entries are added Third,
            // Fourth, Second. For example, confidences [0.6, 0.8, 0.8] select the second entry,
            // which came from FourthScanStrategy.
            Pair bestResult = (Pair) best.get(0);
            int i = 0;
            while (i < best.size()) {
                if ((Float) bestResult.second < (Float) ((Pair) best.get(i)).second) {
                    bestResult = (Pair) best.get(i);
                }
                i += 1;
            }
            stopCheck.check(true);
            List codewords = (List) bestResult.first;
            // Column selection here uses mode 1, whereas the strategies use 2. If it returns null,
            // the raw codewords are copied and used as they are, so a best guess can still produce
            // a symbol.
            List list = ResultAssembler.selectColumns(codewords, dims.errorCorrectionLevel, 1);
            if (null == list) {
                list = new ArrayList(codewords);
            }
            stopCheck.check(true);
            SymbolInfo d = ResultAssembler.buildSymbol(list, detection.sourceQuad, true);
            // flagM marks this as a scored best guess. collectExtendedCandidates and splitByFlag
            // both treat such results differently from normal reads.
            d.flagM = true;
            d.inverted = !upright;
            return d;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    protected static SymbolInfo toResult(DetectionResult detection, boolean upright, List<Integer> codewords) {
        if (null == codewords) {
            return null;
        }
        // A null codeword list returns null before buildSymbol is called. buildSymbol receives
        // false here, whereas the scored fallback passes true.
        SymbolInfo d = ResultAssembler.buildSymbol(codewords, detection.sourceQuad, false);
        d.inverted = !upright;
        if (d.inverted) {
            // Read without the right row indicator: a Compact PDF417.
            d.type = BarcodeTypes.COMPACT_PDF417;
        }
        return d;
    }

    // Accepted ranges for error-correction level, row count and column count.
    protected static boolean isValidFormat(Pdf417Dimensions dims) {
        // Bounds are inclusive: error-correction level 0 to 8, rows 3 to 90 and columns 1 to 30,
        // which are the limits PDF417 defines. For example, 2 rows or 31 columns are rejected,
        // while 30 columns are accepted.
        if (null == dims) {
            return false;
        }
        return (0 > dims.errorCorrectionLevel || 8 < dims.errorCorrectionLevel
                || 3 > dims.rows || 90 < dims.rows
                || 1 > dims.columns || 30 < dims.columns) ? false : true;
    }

    // The sampled layout is accepted only when it matches the expected row and column counts.
    protected static DetectionContext sampleMatrix(DetectionResult detection, Pdf417Dimensions dims, boolean upright, StopCheck stopCheck) {
        if (null == detection) {
            return null;
        }
        stopCheck.check(true);
        // The checks that follow rely on the context filled in by detectPattern and
        // verifySegments. That is why hasValidLayout and the counts are read only after both
        // calls.
        DetectionContext ctx = PatternDetector.detectPattern(detection, dims, upright, stopCheck);
        stopCheck.check(true);
        RowScanner.verifySegments(ctx, dims, stopCheck);
        stopCheck.check(true);
        if (!LayoutDecoder.hasValidLayout(ctx)) {
            return null;
        }
        // An upright read expects one more column than a read that is not upright. With 4 data
        // columns, bestIndex must be 6 when upright and 5 otherwise.
        int expectedCws = dims.columns + 1;
        if (upright) {
            expectedCws++;
        }
        if (ctx.bestCount == dims.rows && ctx.bestIndex == expectedCws) {
            return ctx;
        }
        return null;
    }

    /**
     * Holds a single layout scan that can be chained. A non-null input list is returned unchanged,
     * so calls like second.resolveCandidates(first.resolveCandidates(null, ...), ...) yield the
     * first strategy that succeeds.
     */
    protected static abstract class CandidateStrategy {
        protected abstract LayoutResult runStrategy(DetectionContext ctx, StopCheck stopCheck);

        public List<Integer> resolveCandidates(
            List<Integer> codewords,
            DetectionContext ctx,
            Pdf417Dimensions dims,
            StopCheck stopCheck) {
            if (null != codewords) {
                return codewords;
            }
            // A missing context or missing dimensions yields null. A chain then moves on to its
            // next strategy instead of failing.
            if ((null == ctx) || (null == dims)) {
                return null;
            }
            stopCheck.check(true);
            LayoutResult det = runStrategy(ctx, stopCheck);
            ObjectList cel = LayoutResult.extractCodewords(det);
            if (null == cel) {
                return null;
            }
            // The extracted codewords are filtered with mode 2 against the symbol's
            // error-correction level. A null return here also counts as failure for the chain.
            return ResultAssembler.selectColumns(cel, dims.errorCorrectionLevel, 2);
        }

        /**
         * Returns null only when the context is null. Otherwise it returns a list that is empty on
         * failure, or that holds exactly one pair of codewords and the layout's confidence.
         * Callers can therefore always append it with addAll once the context is checked.
         */
        public List<Pair<List<Integer>, Float>> collectScored(
            DetectionContext ctx,
            StopCheck stopCheck) {
            List best = new ArrayList();
            if (null == ctx) {
                return null;
            }
            stopCheck.check(true);
            LayoutResult det = runStrategy(ctx, stopCheck);
            if (null == det) {
                return best;
            }
            ObjectList cel = LayoutResult.extractCodewords(det);
            if (null == cel) {
                return best;
            }
            best.add(new Pair(cel, Float.valueOf(det.getConfidence())));
            return best;
        }
    }

    /**
     * Does the same job as CandidateStrategy, but the scan runs on the detection and dimensions
     * directly, with an invert flag, instead of on a sampled DetectionContext.
     */
    protected static abstract class LocatedStrategy {
        protected abstract LayoutResult runLocatedStrategy(
            DetectionResult detection,
            Pdf417Dimensions dims,
            boolean invert,
            StopCheck stopCheck);

        public List<Integer> resolveLocated(
            List<Integer> codewords,
            DetectionResult detection,
            Pdf417Dimensions dims,
            boolean invert,
            StopCheck stopCheck) {
            if (null != codewords) {
                return codewords;
            }
            // Unlike CandidateStrategy, this check also rejects missing dimensions because
            // runLocatedStrategy needs them.
            if ((null == detection) || (null == dims)) {
                return null;
            }
            stopCheck.check(true);
            LayoutResult det = runLocatedStrategy(detection, dims, invert, stopCheck);
            ObjectList cel = LayoutResult.extractCodewords(det);
            if (null == cel) {
                return null;
            }
            return ResultAssembler.selectColumns(cel, dims.errorCorrectionLevel, 2);
        }

        public List<Pair<List<Integer>, Float>> collectLocatedScored(
            DetectionResult detection,
            Pdf417Dimensions dims,
            boolean invert,
            StopCheck stopCheck) {
            List best = new ArrayList();
            // As in collectScored, null is returned only for missing inputs, and a failed scan
            // gives an empty list. The list holds at most one pair.
            if ((null == detection) || (null == dims)) {
                return null;
            }
            stopCheck.check(true);
            LayoutResult det = runLocatedStrategy(detection, dims, invert, stopCheck);
            if (null == det) {
                return best;
            }
            ObjectList cel = LayoutResult.extractCodewords(det);
            if (null == cel) {
                return best;
            }
            best.add(new Pair(cel, Float.valueOf(det.getConfidence())));
            return best;
        }
    }

    /**
     * Uses LayoutDecoder.scanQuaternary. It is the first strategy in every chain except
     * decodeSimple and the second sampling of decodeFirstPass and decodeSecondPass.
     */
    protected static class SecondScanStrategy extends CandidateStrategy {
        @Override
        protected LayoutResult runStrategy(DetectionContext ctx, StopCheck stopCheck) {
            return LayoutDecoder.scanQuaternary(ctx, stopCheck);
        }
    }

    /**
     * Uses LayoutDecoder.scanTertiary. It is the only strategy in decodeSimple and comes first in
     * decodeWithFallback, so it wins ties there.
     */
    protected static class ThirdScanStrategy extends CandidateStrategy {
        @Override
        protected LayoutResult runStrategy(DetectionContext ctx, StopCheck stopCheck) {
            return LayoutDecoder.scanTertiary(ctx, stopCheck);
        }
    }

    /**
     * Uses LayoutDecoder.scanSecondary. It closes the chain on the first sampling of
     * decodeFirstPass and decodeSecondPass and the chain in decodeWithFormat.
     */
    protected static class FourthScanStrategy extends CandidateStrategy {
        @Override
        protected LayoutResult runStrategy(DetectionContext ctx, StopCheck stopCheck) {
            return LayoutDecoder.scanSecondary(ctx, stopCheck);
        }
    }

    /**
     * Uses LayoutDecoder.scanPrimary. It is tried only after ThirdScanStrategy on the second
     * sampling in decodeFirstPass and decodeSecondPass.
     */
    protected static class FirstScanStrategy extends CandidateStrategy {
        @Override
        protected LayoutResult runStrategy(DetectionContext ctx, StopCheck stopCheck) {
            return LayoutDecoder.scanPrimary(ctx, stopCheck);
        }
    }

    /**
     * Uses Pdf417Detector.detectPlain. In decodeFirstPass it runs before LocatedAStrategy.
     */
    protected static class LocatedBStrategy extends LocatedStrategy {
        @Override
        protected LayoutResult runLocatedStrategy(
            DetectionResult detection,
            Pdf417Dimensions dims,
            boolean invert,
            StopCheck stopCheck) {
            return Pdf417Detector.detectPlain(detection, dims, invert, stopCheck);
        }
    }

    /**
     * Uses Pdf417Detector.detectScaled. In decodeFirstPass it is the last attempt, reached only
     * when every earlier attempt returned null.
     */
    protected static class LocatedAStrategy extends LocatedStrategy {
        @Override
        protected LayoutResult runLocatedStrategy(
            DetectionResult detection,
            Pdf417Dimensions dims,
            boolean invert,
            StopCheck stopCheck) {
            return Pdf417Detector.detectScaled(detection, dims, invert, stopCheck);
        }
    }

    /**
     * The clusterer calls filter on each cluster. The cluster is converted to SymbolInfo, reduced
     * by splitByFlag, and wrapped back as Candidates.
     */
    protected static class SymbolResultFilter implements ResultFilter {
        @Override
        public List<Candidate> filter(List<Candidate> candidates) {
            List<SymbolInfo> results = toResultList(candidates);
            results = splitByFlag(results);
            return wrapList(results);
        }

        public static ObjectList<Candidate> wrapList(List<SymbolInfo> source) {
            ObjectList list = new ObjectList();
            for (int i = 0; i < source.size(); i++) {
                list.add(source.get(i));
            }
            return list;
        }

        public static List<SymbolInfo> toResultList(List<Candidate> source) {
            List list = new ArrayList();
            for (int i = 0; i < source.size(); i++) {
                // The cast fails at run time if the list holds a Candidate that is not a
                // SymbolInfo. Only lists built by wrapList from SymbolInfo results are converted
                // here.
                list.add((SymbolInfo) source.get(i));
            }
            return list;
        }

        /**
         * Buckets results by decoded text and removes overlapping duplicates within each bucket.
         * Results with different text are never merged, even when their quads overlap.
         */
        protected List<SymbolInfo> groupByKey(List<SymbolInfo> input) {
            List results = new ArrayList();
            ActiveSet dict = new ActiveSet();
            for (int i = 0; i < input.size(); i++) {
                SymbolInfo item = input.get(i);
                ObjectList[] outRef = {null};
                // found is true when the text is not yet in the dictionary. In that case a new
                // bucket is created and stored before the item is added, so every bucket holds at
                // least one item.
                boolean found = !dict.tryGetValue(item.text, outRef);
                ObjectList<SymbolInfo> list = outRef[0];
                if (found) {
                    list = new ObjectList();
                    dict.put(item.text, list);
                }
                list.add(item);
            }
            ObjectList list = new ObjectList(dict.values());
            for (int l = 0; l < list.size(); l++) {
                ObjectList<SymbolInfo> arr = (ObjectList<SymbolInfo>) list.get(l);
                // Every bucket is non-empty, which meets removeDuplicates' need for a first
                // element.
                ObjectList<SymbolInfo> clean = removeDuplicates(arr);
                results.addAll(clean);
            }
            return results;
        }

        protected boolean isDuplicate(SymbolInfo result, List<SymbolInfo> results) {
            for (int i = 0; i < results.size(); i++) {
                SymbolInfo item = results.get(i);
                // Any overlap counts, since the tolerance passed is 0.0. A result is dropped if it
                // touches any result already kept, not only the first one.
                if (GeometryUtils.quadsIntersect(item.points, result.points, 0.0)) {
                    return true;
                }
            }
            return false;
        }

        protected ObjectList<SymbolInfo> removeDuplicates(ObjectList<SymbolInfo> results) {
            ObjectList<SymbolInfo> list = new ObjectList();
            // Results are sorted by quad area before filtering, so the smallest quad is kept first
            // and larger overlapping reads of the same text are dropped. For example, areas 100,
            // 150 and 400, where only the first two overlap, keep 100 and 400.
            results.sort(new PointOrderComparator());
            // The list must not be empty, because get(0) is read without a check.
            list.add(results.get(0));
            for (int i = 1; i < results.size(); i++) {
                SymbolInfo result = results.get(i);
                if (!isDuplicate(result, list)) {
                    list.add(result);
                }
            }
            return list;
        }

        /**
         * Normal reads take priority over best guesses. If any unflagged result exists, every
         * flagged result is dropped and the rest are grouped and deduplicated. Flagged results are
         * kept only when nothing else is present, and then as they are, without deduplication. An
         * empty input comes back unchanged.
         */
        protected List<SymbolInfo> splitByFlag(List<SymbolInfo> results) {
            List list2 = new ArrayList();
            List flagged = new ArrayList();
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).flagM) {
                    flagged.add(results.get(i));
                } else {
                    list2.add(results.get(i));
                }
            }
            if (list2.size() > 0 || flagged.size() > 0) {
                if (0 < list2.size()) {
                    results = groupByKey(list2);
                } else {
                    results = flagged;
                }
            }
            return results;
        }

        /**
         * Orders results by the area of their points quad, using DoubleHelper.compare. It is raw,
         * so compare casts both arguments to SymbolInfo.
         */
        protected static class PointOrderComparator implements Comparator {
            public int compareByPosition(SymbolInfo a, SymbolInfo b) {
                double lenA = GeometryUtils.quadArea(a.points);
                double lenB = GeometryUtils.quadArea(b.points);
                return DoubleHelper.compare(lenA, lenB);
            }

            @Override
            public int compare(Object arg0, Object arg1) {
                return compareByPosition((SymbolInfo) arg0, (SymbolInfo) arg1);
            }
        }
    }
}
