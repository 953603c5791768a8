/*
 * Finds and decodes the seven symbologies listed in canDecode through a staged pipeline.
 * decodeSegments filters raw segments into clusters, scans two differently tuned cluster sets in
 * parallel tasks and merges the filtered results. Each worker copies the recognizer, and
 * scanSegments grows each cluster step by step with extendOnce. Around those calls it sets the
 * detector, passes, retryLevel, minRatio, searchMode and alternatePatterns fields that
 * extractSegments reads, and a finally block restores them. scanWithPasses tries a cascade of scan
 * configurations per cluster and keeps the first result with a positive count.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.parallel.ObjectTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.patterns2.RowScanner;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeHelper;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

class Code93Recognizer extends BaseRecognizer {
    /**
     * Worker whose run decodes a stripe of the clusters with scanWithPasses, using its own
     * recognizer and validator copies.
     */
    protected static class ParallelScanTask extends CandidateCollector {
        public ParallelScanTask(
                SegmentBuilder initial,
                List<Cluster> symbols,
                ByteBitmap view,
                DecodeHint hints,
                DecodeOptions settings,
                List<AlphabetDecoderBase> codes,
                BarcodeScanTask[] filters,
                boolean split) {
            super(initial, symbols, view, hints, settings);

            validators = AlphabetDecoderBase.copyAll(codes);
            passConfigs = TypeUtil.<BarcodeScanTask[]>castTo(SystemArray.wrap(filters).deepClone(), BarcodeScanTask[].class);
            allowSplit = split;
        }

        protected List<AlphabetDecoderBase> validators;
        protected BarcodeScanTask[] passConfigs;
        protected boolean allowSplit;

        @Override
        public void run(WorkItem states) {
            // Returns without touching candidates once stopCheck.check(false) reports a stop; the
            // same check repeats per cluster and before merging.
            if (settings.stopCheck.check(false)) {
                return;
            }

            Code93Recognizer scanner;
            List<AlphabetDecoderBase> checks;

            // builder and validators are shared by all workers of a task, so the copies are taken
            // under the lock on states.state; each worker then changes only its own recognizer's
            // scan fields.
            synchronized (states.state) {
                scanner = (Code93Recognizer) builder.copy();
                checks = AlphabetDecoderBase.copyAll(validators);
            }

            List<ExtendedBarcodeResult> current;
            current = new ArrayList<ExtendedBarcodeResult>();

            // Stripes the clusters across workers: with count 4, worker index 1 takes clusters 1,
            // 5, 9 and so on, so each cluster goes to exactly one worker.
            for (int i = states.index; i < clusters.size(); i += states.count) {
                if (settings.stopCheck.check(false)) {
                    return;
                }
                current.addAll(scanner.scanWithPasses(clusters.get(i), context, hint, settings, passConfigs, checks, allowSplit));
            }

            if (settings.stopCheck.check(false)) {
                return;
            }
            // Results are merged under the same lock, as all workers add to one candidates list.
            synchronized (states.state) {
                candidates.addAll(current);
            }
        }
    }

    /**
     * Pattern collection that extractSegments scans with when set; null disables that scan.
     * scanSegments sets and clears it around each extendOnce call.
     */
    protected ZebraCollection alternatePatterns = null;

    public Code93Recognizer(DecodeOptions settings) {
        super(settings);
        // Stored as Code39Settings; extractSegments and scanSegments cast settings to that type.
        this.settings = new Code39Settings(settings);
    }

    public Code93Recognizer(Code93Recognizer cloneFrom) {
        super(cloneFrom);
        // Copies the fields extractSegments reads, so a copy scans with the same parameters as its
        // source; the settings object is shared.
        alternatePatterns = cloneFrom.alternatePatterns;
        minRatio = cloneFrom.minRatio;
        searchMode = cloneFrom.searchMode;
        settings = cloneFrom.settings;
    }

    @Override
    public List<Symbol> extractSegments(List<Run> runs) {
        // Returns the rows found with alternatePatterns followed by those found with detector;
        // with both null the list is empty. Only the alternate scan passes spacingOffset and
        // searchMode.
        List<Symbol> clusters = new ArrayList<Symbol>();
        if (null != alternatePatterns) {
            clusters.addAll(RowScanner.scanRows(runs, alternatePatterns.groupsByLength, passes, minRatio, retryLevel, ((Code39Settings) settings).spacingOffset, searchMode));
        }
        if (null != detector) {
            clusters.addAll(RowScanner.scanRows(runs, detector.groupsByLength, passes, minRatio, settings.widthScale, settings.maxMargin, retryLevel, settings.checksumEnabled, settings.useChecksum, 0));
        }
        return clusters;
    }

    @Override
    public List<Symbol> extractPatterns(List<Run> runs) {
        // Scans with the right table and fixed settings values, so it does not depend on the
        // fields scanSegments changes.
        return RowScanner.scanRows(runs, settings.getRightTable().groupsByLength, settings.sizeStep, settings.minXDimension, settings.widthScale, settings.maxMargin, settings.startIndex, false, false, 1);
    }

    @Override
    protected List<AlphabetDecoderBase> detectCandidates(DecodeHint options) {
        // Each decoder is added only for its type enabled in options, in this fixed order.
        List<AlphabetDecoderBase> result = new ArrayList<AlphabetDecoderBase>();
        if (options.matches(new DecodeHint[]{BarcodeTypes.CODE39})) {
            result.add(new StrippedChecksumReader());
        }
        if (options.matches(new DecodeHint[]{BarcodeTypes.CODE39_FULL_ASCII})) {
            result.add(new Code39FullAsciiReader());
        }
        if (options.matches(new DecodeHint[]{BarcodeTypes.CODE32})) {
            result.add(new Code32Decoder());
        }
        if (options.matches(new DecodeHint[]{BarcodeTypes.VIN})) {
            result.add(new VinReader());
        }
        if (options.matches(new DecodeHint[]{BarcodeTypes.PZN})) {
            result.add(new CodabarDecoder());
        }
        if (options.matches(new DecodeHint[]{BarcodeTypes.HIBC_CODE39_LIC})) {
            result.add(new CodabarStartStopReader());
        }
        if (options.matches(new DecodeHint[]{BarcodeTypes.HIBC_CODE39_PAS})) {
            result.add(new Code39StartStopReader());
        }
        // The list is empty when none of the seven types is enabled.
        return result;
    }

    public static boolean isLowQuality(DecodeOptions settings) {
        // Null settings count as not low quality.
        return null != settings && BarcodeQualityMode.LOW == settings.qualityMode;
    }

    /**
     * Ratio that extractSegments passes to scanRows; set from minXDimension in decodeSegments and
     * from widthRatio in scanSegments.
     */
    protected float minRatio = 0.0f;
    /**
     * Both by default; scanSegments switches to Split only for its fallback search.
     */
    private RowScanner.ScanMode searchMode = RowScanner.ScanMode.Both;

    @Override
    public List<ExtendedBarcodeResult> decodeSegments(List<Symbol> candidates, ByteBitmap view, DecodeHint options, DecodeOptions settings) {
        List<ExtendedBarcodeResult> returnResults = new ArrayList<ExtendedBarcodeResult>();
        List<AlphabetDecoderBase> validators = detectCandidates(options);

        // These are the fields extractSegments reads; findSegmentsInRange below receives this
        // recognizer.
        detector = this.settings.getRightTable();
        passes = this.settings.sizeStep;
        retryLevel = this.settings.endIndex;
        minRatio = this.settings.minXDimension;

        /**
         * Step 1: Filter the candidate segments by ratio and distance.
         */
        settings.stopCheck.check(true);
        List<Symbol> filtered = RegionFilter.filterByRatioAndDistance(candidates, this.settings.xDimension, 0.77f);

        /**
         * Step 2: Search for segments in range of the filtered candidates.
         */
        settings.stopCheck.check(true);
        // retryLevel is at least 1 only during the range search, e.g. an endIndex of 0 becomes 1,
        // and it is set back right after.
        retryLevel = MathHelper.max(1, this.settings.endIndex);
        List<Cluster> segments = findSegmentsInRange(filtered, view, this, settings, 1, this.settings.digitCount, this.settings.codeWords);
        retryLevel = this.settings.endIndex;

        /**
         * Step 3: Filter the segments again by dimensions.
         */
        settings.stopCheck.check(true);
        segments = RegionFilter.filterByDimensions(segments, this.settings.xDimension, 0.77f);

        /**
         * Step 4: Remove unlikely segments.
         */
        settings.stopCheck.check(true);
        segments = RegionFilter.filterUnlikely(segments, settings);

        /**
         * Step 5: Filter the segments by fill ratio.
         */
        settings.stopCheck.check(true);
        segments = RegionFilter.filterByScore(segments, this.settings.fillRatio);

        /**
         * Step 6: Filter the remaining segments against the image and the margin.
         */
        settings.stopCheck.check(true);
        segments = RegionFilter.filterCandidates(view, segments, this.settings.minMargin, settings);

        /**
         * Step 7: Scan the segments into two sets of clusters with different parameters, then sort and limit each set.
         */
        List<Cluster> matches1, matches2;
        // The two scans differ only in the fifth argument, 3 here and 2 below, giving two cluster
        // sets from the same segments.
        matches1 = RegionFilter.scanCandidatesDefault(segments, view, this.settings.digitCount, this.settings.codeWords, 3, 2, settings.stopCheck);
        settings.stopCheck.check(true);
        matches1 = RegionFilter.sortAndLimit(matches1, settings);
        settings.stopCheck.check(true);

        matches2 = RegionFilter.scanCandidatesDefault(segments, view, this.settings.digitCount, this.settings.codeWords, 2, 2, settings.stopCheck);
        settings.stopCheck.check(true);
        matches2 = RegionFilter.sortAndLimit(matches2, settings);
        settings.stopCheck.check(true);

        /**
         * Step 8: Unless in fast mode, match the two sets of clusters against each other.
         */
        if (!settings.fastMode) {
            // matchSymbols returns both sets as a pair; QualityParams sets its limits from
            // qualityMode.
            Pair<List<Cluster>, List<Cluster>> boxes = ComponentMatcher.matchSymbols(view, matches1, matches2, new QualityParams(settings));
            matches1 = boxes.first;
            matches2 = boxes.second;
        }

        /**
         * Step 9: Deskew the boundaries of the second set of clusters.
         */
        deskewBoundaries(matches2);

        /**
         * Step 10: Scan the first set with the configured quality; unless the quality is already high, scan the second set with high quality.
         */
        List<ObjectTask> tasks = new ArrayList<ObjectTask>();
        // configs is reused: this cascade follows the caller's quality and deconvolution modes,
        // while the later ones use HIGH quality with FAST deconvolution.
        BarcodeScanTask[] configs = createCascades(settings.qualityMode, settings.deconvolutionMode);
        ResultCollector trees = new ResultCollector(new BaseRecognizer.ParallelScanTask(this, matches1, view, options, settings, validators, configs, this.settings.scanEnabled));
        tasks.add(trees);
        ResultCollector trees2 = null;
        if (settings.qualityMode != BarcodeQualityMode.HIGH) {
            configs = createCascades(BarcodeQualityMode.HIGH, DeconvolutionMode.FAST);
            // The second set is scanned with the split flag opposite to the first.
            trees2 = new ResultCollector(new BaseRecognizer.ParallelScanTask(this, matches2, view, options, settings, validators, configs, !this.settings.scanEnabled));
            tasks.add(trees2);
        }

        /**
         * Step 11: For low quality settings, scan the first set once more with high quality.
         */
        ResultCollector trees3 = null;
        if (isLowQuality(settings)) {
            configs = createCascades(BarcodeQualityMode.HIGH, DeconvolutionMode.FAST);
            // Only this pass uses Code93Recognizer.ParallelScanTask; the first two use
            // BaseRecognizer.ParallelScanTask.
            trees3 = new ResultCollector(new ParallelScanTask(this, matches1, view, options, settings, validators, configs, this.settings.scanEnabled));
            tasks.add(trees3);
        }

        /**
         * Step 12: Execute all scanning tasks and collect their results.
         */
        TaskScheduler.instance.execute(tasks.toArray(new ObjectTask[0]));
        List<ExtendedBarcodeResult> primaryResults = filterCandidates(trees.results, settings, view);
        settings.stopCheck.check(true);
        returnResults.addAll(primaryResults);

        // trees2 is null when the quality is HIGH and trees3 when it is not LOW, so the checks
        // skip passes that were never scheduled.
        if (null != trees2) {
            List secondaryResults = trees2.results;
            settings.stopCheck.check(true);
            returnResults.addAll(filterCandidates(secondaryResults, settings, view));
        }
        if (null != trees3) {
            List<ExtendedBarcodeResult> extraResults = filterCandidates(trees3.results, settings, view);
            for (ExtendedBarcodeResult research : extraResults) {
                // E.g. a quality of 0.8 becomes 0.72.
                research.quality *= 0.9f;
            }
            returnResults.addAll(extraResults);
        }

        /**
         * Step 13: Return the decoded barcodes; results of the extra low quality pass have a reduced quality.
         */
        settings.stopCheck.check(true);
        return returnResults;
    }

    /**
     * For each cluster, replaces topLeft with the segment QuadUtils.extendSegment builds from
     * topLeft, bottomRight, area, the cluster spread and a border of 10. It then moves each
     * member's start to the point nearestOffsetPoint finds from the member's line at the spread,
     * relative to the cluster origin.
     */
    private void deskewBoundaries(List<Cluster> stripes) {
        float border = 10.0f;
        for (int k = 0; k < stripes.size(); ++k) {
            Cluster stripe = stripes.get(k);
            float barHeight = stripe.spread;

            FloatSegment seg = QuadUtils.extendSegment(stripe.topLeft, stripe.bottomRight, stripe.area, 0.0f, barHeight, false, border);
            stripe.topLeft = new Segment(seg);

            for (int i = 0; i < stripe.members.size(); ++i) {
                Symbol bar = stripe.members.get2(i);
                Line line = new Line(bar.start.toFloat(), bar.end.toFloat());
                PointF proj = GeometryUtils.nearestOffsetPoint(line, barHeight, bar.start.toFloat(), stripe.origin.toFloat(), false);
                bar.start.set(Point2.toPoint(proj));
            }
        }
    }

    /**
     * Tries configs in order and stops at the first result with a count above 0; results with
     * count 0 or less are kept, and if no pass succeeds the best of them is chosen by
     * bestSymbolOfLongest. E.g. with three configs where pass 0 gives null, pass 1 count 0 and
     * pass 2 count 2, the pass 2 result is returned; had pass 2 failed, the pass 1 result would
     * be. The list holds at most one result.
     */
    protected List<ExtendedBarcodeResult> scanWithPasses(
            Cluster region,
            ByteBitmap binaryView,
            DecodeHint options,
            DecodeOptions settings,
            BarcodeScanTask[] configs,
            List<AlphabetDecoderBase> validators,
            boolean split) {
        List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();

        ExtendedBarcodeResult result = null;
        List<ExtendedBarcodeResult> rejected = new ArrayList<ExtendedBarcodeResult>();

        int index = 0;
        while (index < configs.length) {
            settings.stopCheck.check(true);
            result = decodeCandidate(region, binaryView, options, settings, configs[index], validators, split);
            if (null != result) {
                if (0 >= result.count) {
                    rejected.add(result);
                    result = null;
                }
                if (null != result) {
                    break;
                }
            }
            ++index;
        }

        if (null == result && 0 < rejected.size()) {
            result = PatternCombiner.bestSymbolOfLongest(rejected);
        }

        if (null != result) {
            results.add(result);
        }

        return results;
    }

    /**
     * Extends the region into a chain of clusters, then decodes across all of them; inverted comes
     * from this recognizer's settings and fastMode from the settings argument.
     */
    protected ExtendedBarcodeResult decodeCandidate(Cluster region, ByteBitmap view, DecodeHint hints, DecodeOptions settings, BarcodeScanTask scanCfg, List<AlphabetDecoderBase> validators, boolean split) {
        settings.stopCheck.check(true);
        List<Cluster> segments = scanSegments(region, view, scanCfg, split, settings.stopCheck);
        settings.stopCheck.check(true);
        return decodeFromPoints(segments, hints, settings, validators, BarcodeHelper.isSupportedType(scanCfg), this.settings.inverted, settings.fastMode);
    }

    /**
     * Walks outward from root. Each step tries a left-table extension and an alternate-pattern
     * extension, falls back to a Split search only when both fail, and picks one. It stops when no
     * extension is found or the collected clusters form a regular pattern. The finally block
     * resets the scan fields however the loop ends, including a stop check or an exception.
     */
    protected List<Cluster> scanSegments(Cluster root, ByteBitmap binaryView, BarcodeScanTask config, boolean split, StopCheck check) {
        List<Cluster> extended = new ArrayList<Cluster>();

        Code39Settings currentSettings = (Code39Settings) settings;
        float fallbackGap = currentSettings.maxRatio;
        Cluster currentSegment = root;
        Cluster aLeft = null;
        Cluster aRight = null;
        Cluster aSplit = null;
        try {
            while (null != currentSegment) {
                check.check(true);
                aLeft = aRight = aSplit = null;
                // Clusters on a channel within the limit search with the base offset; others use
                // maxRatio.
                float scanRadius = currentSettings.isWithinLimit(currentSegment.channel) ? currentSettings.getBaseOffset() : currentSettings.maxRatio;
                detector = settings.getLeftTable();
                passes = settings.minSize;
                retryLevel = currentSettings.moduleWidth;
                minRatio = currentSettings.widthRatio;
                searchMode = RowScanner.ScanMode.Both;
                alternatePatterns = null;
                // aLeft uses the left table as detector with no spacing offset; aRight then clears
                // detector and uses the same table as alternatePatterns with spacingOffset, so
                // extractSegments scans with one source at a time.
                aLeft = extendOnce(currentSegment, binaryView, this, config, split, scanRadius, true, 0f, check);
                detector = null;
                alternatePatterns = currentSettings.getLeftTable();
                aRight = extendOnce(currentSegment, binaryView, this, config, split, scanRadius, true, currentSettings.spacingOffset, check);
                // Drops an extension whose spread differs from root's by spacingRatio or more,
                // relative to root: root spread 20 and aLeft spread 24 give 4 / 20 = 0.2, which is
                // rejected if spacingRatio is 0.2 or less. The comparison is always against root,
                // not the current segment.
                if ((null != aLeft) && (currentSettings.spacingRatio <= MathHelper.abs(aLeft.spread - root.spread) / root.spread)) {
                    aLeft = null;
                }
                if ((null != aRight) && (currentSettings.spacingRatio <= MathHelper.abs(aRight.spread - root.spread) / root.spread)) {
                    aRight = null;
                }
                // The Split search with extended patterns runs only when both normal extensions
                // failed, with a wider radius: maxRatio inside the channel limit and the default
                // height outside it.
                if ((null == aLeft) && (null == aRight)) {
                    searchMode = RowScanner.ScanMode.Split;
                    float fullRadius = currentSettings.isWithinLimit(currentSegment.channel) ? currentSettings.maxRatio : currentSettings.getDefaultHeight();
                    alternatePatterns = currentSettings.getExtendedPatterns();
                    aSplit = extendOnce(currentSegment, binaryView, this, config, split, fullRadius, true, currentSettings.spacingOffset, check);
                }
                if ((null != aSplit) && (currentSettings.spacingRatio <= MathHelper.abs(aSplit.spread - root.spread) / root.spread)) {
                    aSplit = null;
                }
                // A Split result replaces aRight when aRight is missing or has a smaller angle.
                if ((null == aRight) && (null != aSplit)) {
                    aRight = aSplit;
                }
                if ((null != aRight) && (null != aSplit) && (aRight.angle < aSplit.angle)) {
                    aRight = aSplit;
                }
                if ((null != aLeft) && (null != aRight)) {
                    // With both sides found, aRight is taken when its angle exceeds aLeft's by
                    // more than tolerance, else aLeft; e.g. tolerance 2 with angles 5 and 8 gives
                    // 3 and picks aRight.
                    double dist = aRight.angle - aLeft.angle;
                    currentSegment = currentSettings.tolerance < dist ? ((null != aRight) ? aRight : null) : ((null != aLeft) ? aLeft : null);
                    extended = addEdge(extended, currentSegment, !split);
                } else {
                    // With one side found it becomes the next segment, aRight winning if both were
                    // set; with none, currentSegment is null and the loop ends after this step.
                    currentSegment = null;
                    if (null != aLeft) {
                        currentSegment = aLeft;
                    }
                    if (null != aRight) {
                        currentSegment = aRight;
                    }
                    extended = addEdge(extended, currentSegment, !split);
                }
                // Stops early once the collected clusters pass isRegularPattern with 10 as its
                // first argument.
                if (RegionFilter.isRegularPattern(10, extended)) {
                    break;
                }
            }

            // root is added last with the split flag itself, while the extensions above get its
            // negation.
            extended = addEdge(extended, root, split);
        } finally {
            // Resets the scan fields to baseline values, not to those decodeSegments set:
            // retryLevel becomes 0 and minRatio becomes minXDimension.
            detector = settings.getLeftTable();
            passes = settings.minSize;
            retryLevel = 0;
            minRatio = settings.minXDimension;
            searchMode = RowScanner.ScanMode.Both;
            alternatePatterns = null;
        }

        List<Cluster> result = new ArrayList<Cluster>();
        // Clusters on a channel within the limit are emitted twice, once for each channel from
        // buildSampleRange; others are emitted once, unchanged. So n in-limit clusters produce 2n
        // entries.
        for (int i = 0; i < extended.size(); ++i) {
            Cluster stripe = extended.get(i);
            if (!currentSettings.isWithinLimit(stripe.channel)) {
                result.add(stripe);
            } else {
                Pair<Integer, Integer> samples = currentSettings.buildSampleRange((long) stripe.channel);
                Cluster tmp = new Cluster(extended.get(i));
                tmp.channel = samples.first;
                result.add(tmp);
                tmp = new Cluster(extended.get(i));
                tmp.channel = samples.second;
                result.add(tmp);
            }
        }

        return result;
    }

    @Override
    public boolean canDecode(DecodeHint options) {
        // Passes options.matches the seven types that detectCandidates handles.
        return options.matches(BarcodeTypes.CODE39, BarcodeTypes.CODE39_FULL_ASCII, BarcodeTypes.CODE32, BarcodeTypes.VIN, BarcodeTypes.PZN, BarcodeTypes.HIBC_CODE39_LIC, BarcodeTypes.HIBC_CODE39_PAS);
    }

    @Override
    public void setMode(int mode) {
        // The mode selects the start/stop table used as detector.
        detector = Code39Settings.startStopTableFor(mode);
    }

    @Override
    public BarcodeDecoder copy() {
        return new Code93Recognizer(this);
    }

    /**
     * Matcher limits for step 8: HIGH quality uses a size ratio of 1.25 and the smaller angle
     * tolerance, while other modes use 1.45 and the larger one; the remaining limits are the same
     * for every mode.
     */
    private static class QualityParams extends ComponentMatcher.MatchParams {
        public QualityParams(DecodeOptions settings) {
            sizeRatio = settings.qualityMode == BarcodeQualityMode.HIGH ? 1.25 : 1.45;
            angleTolerance = settings.qualityMode == BarcodeQualityMode.HIGH ? 0.31415926535897931 : 0.5817764173314431;
            distanceTolerance = 0.24933275028490423;
            countWeight = 15;

            maxCount = Integer.MAX_VALUE;
            spanTolerance = 0.9;
            spanRatio = 1.0;

            useSampleRatio = true;
            sampleRatio = 9.0;
            sampleTolerance = 0.85;
        }
    }
}
