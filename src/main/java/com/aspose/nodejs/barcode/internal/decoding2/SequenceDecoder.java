/*
 * Finds and decodes Code 16K rows in a bitmap. decodeSegments runs a staged pipeline: left-pattern
 * candidates from extractPatterns are filtered and clustered, linkSequences chains them into runs
 * of consecutive left codes, and ParallelDecodeTask decodes them in parallel by calling
 * decodeCandidate on per-worker copies. decodeCandidate tries several scan strategies. Each
 * tryStrategy call traces five symbol patterns and one right pattern from a left-pattern cluster
 * and decodes the seven channel codes. extractSegments reads the mutable currentPatterns and
 * passIndex fields, which decodeSegments, tryStrategy and setMode switch between tables, so each
 * worker needs its own copy.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.WorkQueue;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.patterns2.RssReader;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ArrayStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.LevelScaleAltStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.RepeatedScanStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.SingleOffsetStrategy;

import java.util.ArrayList;
import java.util.List;

class SequenceDecoder extends SegmentBuilder
{
    /**
     * Holds tuning values built from the settings. Copies made by copy() share this object.
     */
    protected BarPatternTables tables;
    /**
     * The table that extractSegments searches. It is null until decodeSegments, tryStrategy or
     * setMode assigns it, so extractSegments must not run before one of them.
     */
    private ZebraCollection currentPatterns = null;
    /**
     * The pass number that extractSegments hands to RssReader.findAllPatterns. It is 1 while left
     * patterns are scanned and 2 while symbol and right patterns are traced.
     */
    private int passIndex = 1;

    @Override
    public List<Symbol> extractSegments(List<MatrixUtil.Run> row) {
        return RssReader.findAllPatterns(row, currentPatterns.groupsByLengthAndWidth, passIndex, tables.minWidthRatio, tables.minXDimension, 0, 0);
    }

    @Override
    public List<Symbol> extractPatterns(List<MatrixUtil.Run> row) {

        List<Symbol> startSegs = RssReader.findAllPatterns(row, tables.getLeftPatternSet().groupsByLengthAndWidth, 1, tables.minWidthRatio, tables.minXDimension, 0, 3);
        return filterByVerification(startSegs, row);
    }

    /**
     * A left pattern survives only if it passes the quiet-zone test and at least one symbol
     * pattern is found starting at seg.row + seg.segments, right after it. Survivors keep their
     * input order. An empty input list is returned as the same object.
     */
    protected List<Symbol> filterByVerification(List<Symbol> agList, List<MatrixUtil.Run> row) {
        if (agList.size() <= 0) {
            return agList;
        }

        List<Symbol> result = new ArrayList<>();

        for (int pIndex = 0; pIndex < agList.size(); pIndex++) {
            Symbol seg = agList.get(pIndex);
            if (RegionFilter.hasQuietZone(seg, row, false, tables.elementCount, tables.maxWidthRatio))
            {
                List<Symbol> verSegs = RssReader.findBestPattern(row, seg.row + seg.segments, tables.getSymbolPatterns().groupsByLengthAndWidth, 2, tables.minWidthRatio, tables.minXDimension, 0, 0);
                if (verSegs.size() > 0) {
                    result.add(seg);
                }
            }
        }

        return result;
    }

    @Override
    public List<ExtendedBarcodeResult> decodeSegments(List<Symbol> value, ByteBitmap context, DecodeHint recognizer, DecodeOptions settings) {
        List<ExtendedBarcodeResult> result = new ArrayList<>();

        ExpandedDecoder decoder = new ExpandedDecoder();
        passIndex = 1;
        currentPatterns = tables.getLeftPatternSet();

        settings.stopCheck.check(true);

        List<Symbol> chordSegs = RegionFilter.filterByRatioAndDistance(value, tables.xDimension, 0.85F);
        settings.stopCheck.check(true);

        List<Cluster> patternSegs = findSegmentsInRange(chordSegs, context, this, settings, 3, tables.elementCount, tables.elementCount);
        settings.stopCheck.check(true);

        List<Cluster> cleanSegs = RegionFilter.filterByDimensions(patternSegs, tables.xDimension, 0.85F);
        settings.stopCheck.check(true);

        List<Cluster> sweetSegs = RegionFilter.filterUnlikely(cleanSegs, settings);
        settings.stopCheck.check(true);

        List<Cluster> healthySegs = RegionFilter.filterCandidates(context, sweetSegs, tables.scaleFactor, settings);
        settings.stopCheck.check(true);

        List<Cluster> scannedSegs = RegionFilter.scanCandidatesDefault(healthySegs, context, tables.elementCount, tables.elementCount, tables.scanEnabled ? 3 : 2, 0, settings.stopCheck);
        settings.stopCheck.check(true);

        // Keeps only clusters that chain with a neighbour in code order. Lone left patterns with
        // code 220 are dropped here, before sorting and limiting.
        List<Cluster> linkedSegs = linkSequences(scannedSegs);
        settings.stopCheck.check(true);

        List<Cluster> sortedSegs = RegionFilter.sortAndLimit(linkedSegs, settings);
        settings.stopCheck.check(true);

        // Decoding of the sorted clusters is spread over worker threads, and the segments they
        // return are gathered into one list.
        ParallelDecodeTask task = new ParallelDecodeTask(this, sortedSegs, context, recognizer, settings);
        List<ExpandedDecoder.Segment> segs = task.runAndCollect();

        settings.stopCheck.check(true);

        result.addAll(decoder.decodeAll(segs, settings));

        settings.stopCheck.check(true);

        return result;
    }

    /**
     * Breadth-first chaining from every cluster with left code 220. All seeds are queued first, so
     * they are dequeued before anything else; during that phase a seed with no valid successor is
     * dropped, and used entries still count as successors. Once the first non-220 cluster is
     * dequeued, startFinal stays false. From then on used entries are skipped and every dequeued
     * cluster is kept, since it was queued only because a predecessor accepted it.
     */
    private List<Cluster> linkSequences(List<Cluster> value) {
        List<Cluster> result = new ArrayList<>();

        WorkQueue<Cluster> awaitingSegs = collectStartCandidates(value);

        SpatialIndex<CandidateEntry> register = buildCandidateCache(value);


        // The search radius is 36 times the dequeued cluster's spread, so a spread of 2 gives a
        // radius of 72.
        double maxDist = 36;

        boolean startFinal = true;

        while (awaitingSegs.size() > 0)
        {
            Cluster seg = awaitingSegs.dequeue();
            boolean foundNext = false;

            if (seg.channel != 220)
            {
                startFinal = false;
            }

            double dist = seg.spread * maxDist;

            List<CandidateEntry> reference = register.findWithin(seg.origin, dist);

            for (int fIndex = 0; fIndex < reference.size(); fIndex++)
            {
                CandidateEntry refSeg = reference.get(fIndex);

                if (!startFinal)
                {
                    if (refSeg.used)
                    {
                        continue;
                    }
                }

                if (isValidAdjacency(seg, refSeg.candidate))
                {
                    foundNext = true;

                    // Marking the entry before enqueueing means a cluster accepted by several
                    // predecessors is queued only once.
                    if (!refSeg.used)
                    {
                        refSeg.used = true;
                        awaitingSegs.enqueue(refSeg.candidate);
                    }
                }
            }

            if (!foundNext && startFinal) // single candidate
            {
                continue;
            }
            result.add(seg);
        }

        return result;
    }

    /**
     * Wraps every cluster, seeds included, in an index keyed by its origin so linkSequences can
     * query neighbours by radius.
     */
    private SpatialIndex<CandidateEntry> buildCandidateCache(List<Cluster> value) {
        List<CandidateEntry> source = new ArrayList<>();
        for (int kIndex = 0; kIndex < value.size(); kIndex++) {
            CandidateEntry access = new CandidateEntry();
            access.candidate = value.get(kIndex);
            // Seeds are queued up front by collectStartCandidates, so they start out as used.
            access.used = access.candidate.channel == 220;
            source.add(access);
        }
        return new SpatialIndex<>(source);
    }

    /**
     * Seeds enter the queue in input order, which fixes the order in which linkSequences dequeues
     * them.
     */
    private WorkQueue<Cluster> collectStartCandidates(List<Cluster> agList) {
        WorkQueue<Cluster> result = new WorkQueue<Cluster>();
        for (Cluster seg : agList) {
            if (seg.channel == 220) {
                result.enqueue(seg);
            }
        }
        return result;
    }

    /**
     * Accepts next only if its code follows first's by one, or wraps from 227 back to 220, and
     * every geometric test passes. The spreads must be within a factor of 1.5: 3 against 2 passes,
     * 3.1 against 2 fails. The area angles must differ by at most π/10. The line joining the
     * origins must be at least π/4 away from next's topLeft.start–bottomRight.start line.
     */
    private boolean isValidAdjacency(Cluster first, Cluster next) {
        final double scaleRatioAngular = 1.5;
        final double minAreaAngle = Math.PI / 10;
        final double deltaAngle = Math.PI / 4;
        final double distThresh = 10;
        final double maxScanThickness = 1;

        if ((next.channel - first.channel == 1) ||
                (first.channel == 227) && (next.channel == 220))
        {
            if ((next.spread / first.spread > scaleRatioAngular) || (first.spread / next.spread > scaleRatioAngular)) {
                return false;
            }

            if (GeometryUtils.normalizedAngleDifference(first.area, next.area) > minAreaAngle) {
                return false;
            }

            if (GeometryUtils.angleBetween(new Line(first.origin, next.origin),
                    new Line(next.topLeft.start, next.bottomRight.start)) < deltaAngle) {
                return false;
            }

            // Pairs start with end in both orders on each edge and keeps the smallest of the four
            // distances. With first.spread 2 that gap may be at most 20.
            double dist1 = MathHelper.min(GeometryUtils.distance(first.topLeft.start, next.topLeft.end),
                    GeometryUtils.distance(first.topLeft.end, next.topLeft.start));
            double dist2 = MathHelper.min(GeometryUtils.distance(first.bottomRight.start, next.bottomRight.end),
                    GeometryUtils.distance(first.bottomRight.end, next.bottomRight.start));

            dist1 = MathHelper.min(dist1, dist2);

            if (dist1 > distThresh * first.spread) {
                return false;
            }

            // The two diagonals join first's topLeft and bottomRight starts crosswise to next's.
            // Their distance must not exceed 1.
            if (GeometryUtils.segmentDistance(new Segment(first.topLeft.start, next.bottomRight.start),
                    new Segment(first.bottomRight.start, next.topLeft.start)) > maxScanThickness) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs every strategy chosen for the settings on the same cluster and collects the non-null
     * results. selectBestResult then picks one, and the method returns null when no strategy
     * decodes.
     */
    protected ExpandedDecoder.Segment decodeCandidate(Cluster value, ByteBitmap context, DecodeHint recognizer, DecodeOptions settings) {
        ExpandedDecoder.Segment result = null;

        BarcodeScanTask[] patStrategies = null;

        patStrategies = chooseStrategies(settings);

        ExpandedDecoder.Segment curRes = null;
        List<ExpandedDecoder.Segment> results = new ArrayList<>();

        for (int vIndex = 0; vIndex < patStrategies.length; vIndex++) {
            settings.stopCheck.check(true);

            curRes = tryStrategy(value, context, patStrategies[vIndex], recognizer, settings);
            if (curRes != null) {
                results.add(curRes);
            }
        }

        result = selectBestResult(results);

        return result;
    }

    /**
     * Keeps the results with the most segments. Among those it picks the one with the largest
     * averageSize; a later result replaces the current one only when it is strictly larger, so
     * ties go to the earlier strategy. For example, segment counts 7, 7, 5 with averageSize 3.0,
     * 3.5, 9.0 pick the second.
     */
    public static ExpandedDecoder.Segment selectBestResult(List<ExpandedDecoder.Segment> results) {
        ExpandedDecoder.Segment value = null;
        if (results.size() <= 0) {
            return value;
        }
        List<ExpandedDecoder.Segment> filtered = new ArrayList<>();

        int maxSeq = results.get(0).segments.size();

        for (int index = 0; index < results.size(); index++) {
            maxSeq = MathHelper.max(maxSeq, results.get(index).segments.size());
        }
        for (int index = 0; index < results.size(); index++) {
            if (maxSeq <= results.get(index).segments.size()) {
                filtered.add(results.get(index));
            }
        }

        if (results.size() <= 0) {
            return value;
        }

        int maxIndex = 0;
        value = filtered.get(maxIndex);
        for (int index = 0; index < filtered.size(); index++) {
            ExpandedDecoder.Segment temp = filtered.get(index);
            if (value.averageSize < temp.averageSize) {
                value = temp;
            }
        }

        return value;
    }

    /**
     * LOW quality or SLOW deconvolution gives four strategies; this test comes first, so it wins
     * even when the other option says NORMAL. NORMAL in either option gives three. Anything else
     * gives ArrayStrategy alone. The array order is the order decodeCandidate tries them.
     */
    private BarcodeScanTask[] chooseStrategies(DecodeOptions settings) {
        BarcodeScanTask[] result;

        if (settings.qualityMode == BarcodeQualityMode.LOW || settings.deconvolutionMode == DeconvolutionMode.SLOW)
        {
            result = new BarcodeScanTask[4];
            result[0] = new ArrayStrategy();
            result[1] = new LevelScaleAltStrategy();
            result[2] = new SingleOffsetStrategy();
            result[3] = new RepeatedScanStrategy();
        }
        else if (settings.qualityMode == BarcodeQualityMode.NORMAL || settings.deconvolutionMode == DeconvolutionMode.NORMAL) {
            result = new BarcodeScanTask[3];
            result[0] = new ArrayStrategy();
            result[1] = new RepeatedScanStrategy();
            result[2] = new SingleOffsetStrategy();
        }
        else {
            result = new BarcodeScanTask[1];
            result[0] = new ArrayStrategy();
        }
        return result;
    }

    /**
     * Rebuilds a row from a left-pattern cluster. It first asks traceSegments for five symbol
     * clusters using the symbol table at pass 2, then, if any were found, for one right-pattern
     * cluster traced from the last one. Only a full row of 1 + 5 + 1 = 7 clusters has its channel
     * codes decoded. When this returns, currentPatterns is left on the right table.
     */
    protected ExpandedDecoder.Segment tryStrategy(Cluster seg1, ByteBitmap context, BarcodeScanTask strategy, DecodeHint recognizer, DecodeOptions settings) {
        ExpandedDecoder.Segment result = null;

        float moduleCount = this.tables.moduleCount;
        float qLeft = this.tables.quietZoneLeft;
        float qRight = this.tables.quietZoneRight;

        ExpandedDecoder decoder = new ExpandedDecoder();
        passIndex = 2;

        currentPatterns = tables.getSymbolPatterns();

        settings.stopCheck.check(true);

        List<Cluster> patternSegs = new ArrayList<>();

        patternSegs.add(seg1);

        List<Cluster> symbolSegs = traceSegments(seg1, context, this, strategy, true, moduleCount, qLeft, false, 5, 0, -1, settings, settings.stopCheck);
        patternSegs.addAll(symbolSegs);

        // right pattern
        passIndex = 2;

        currentPatterns = tables.getRightPatternSet();

        // Without at least one symbol cluster there is nothing to trace the right pattern from,
        // and the row could not reach seven clusters anyway.
        if (1 < patternSegs.size())
        {
            settings.stopCheck.check(true);

            Cluster finSeg = patternSegs.get(patternSegs.size() - 1);

            List<Cluster> finSegs = traceSegments(finSeg, context, this, strategy, true, qRight, qRight, false, 1, 0, -1, settings, settings.stopCheck);
            patternSegs.addAll(finSegs);
        }


        if (patternSegs.size() != 7) {
            return result;
        }

        Integer[] patt = ScanGeometry.getChannels(patternSegs);

        // A null decode result means the seven codes did not form a valid row, so no segment is
        // returned.
        AlphabetDecoderBase.DecodeResult dRes = decoder.decodeValues(patt, recognizer, settings);
        if (null == dRes) {
            return result;
        }

        result = new ExpandedDecoder.Segment(patternSegs, dRes);

        settings.stopCheck.check(true);

        return result;
    }

    @Override
    protected List<AlphabetDecoderBase> detectCandidates(DecodeHint recognizer) {
        List<AlphabetDecoderBase> data = new ArrayList<AlphabetDecoderBase>();
        if (recognizer.matches(new DecodeHint[]{BarcodeTypes.CODE16K})) {
            data.add(new ExpandedDecoder());
        }

        return data;
    }

    @Override
    public boolean canDecode(DecodeHint recognizer) {
        return recognizer.matches(new DecodeHint[]{BarcodeTypes.CODE16K});
    }

    @Override
    protected SymbologyIdentifier createSymbology() {
        return tables.symbology;
    }

    @Override
    public BarcodeDecoder copy() {
        return new SequenceDecoder(this);
    }

    @Override
    public void setMode(int mode) {
        this.currentPatterns = BarPatternTables.lookupPatternVariant(mode);
    }

    /**
     * Tuning values come from settings through BarPatternTables. currentPatterns stays null until
     * a decode pass or setMode sets it.
     */
    public SequenceDecoder(DecodeOptions settings) {
        super(settings);
        this.tables = new BarPatternTables(settings);
    }

    public SequenceDecoder(SequenceDecoder value) {
        super(value);
        this.currentPatterns = value.currentPatterns;
        this.passIndex = value.passIndex;
        this.tables = value.tables;
    }

    protected static class ParallelDecodeTask extends SegmentWorker {
        public List<ExpandedDecoder.Segment> results = new ArrayList<>();

        public ParallelDecodeTask(SegmentBuilder owner, List<Cluster> segments, ByteBitmap context, DecodeHint recognizer, DecodeOptions settings) {
            super(owner, segments, context, recognizer, settings);
        }

        /**
         * Replaces results with a new list and returns it empty when there are no clusters.
         * Otherwise it runs this task on count() workers through TaskScheduler and returns the
         * list the workers merged into.
         */
        public List<ExpandedDecoder.Segment> runAndCollect() {

            this.results = new ArrayList<ExpandedDecoder.Segment>();

            if (this.clusters.size() <= 0) {
                return this.results;
            }

            int cores = this.count();
            TaskScheduler.instance.runLimited(cores, this);

            return results;
        }


        @Override
        public void run(WorkItem item) {
            if (this.settings.stopCheck.check(false)) {
                return;
            }

            SequenceDecoder scanner;

            synchronized (item.state) {
                scanner = (SequenceDecoder) this.builder.copy();
            }

            List<ExpandedDecoder.Segment> localResults = new ArrayList<ExpandedDecoder.Segment>();

            for (int sIndex = item.index; sIndex < this.clusters.size(); sIndex += item.count) {
                if (this.settings.stopCheck.check(false)) {
                    return;
                }

                Cluster seg = this.clusters.get(sIndex);

                ExpandedDecoder.Segment res = scanner.decodeCandidate(seg, this.context, this.hint, this.settings);

                if (res != null) {
                    localResults.add(res);
                }
            }

            if (this.settings.stopCheck.check(false)) {
                return;
            }

            synchronized (item.state) {
                this.results.addAll(localResults);
            }
        }
    }

    /**
     * Index entry that places a cluster at its origin. In linkSequences, used marks the entry as a
     * seed or as already queued.
     */
    private static class CandidateEntry implements ItemProvider {

        public Cluster candidate;
        public boolean used = false;

        @Override
        public Point2 getPoint() {
            return candidate.origin;
        }
    }
}
