/*
 * Turns sampled pixel rows into scan candidates and runs this work over many segments in parallel.
 * A row is binarized (by auto threshold or local mean threshold, optionally after resampling, a
 * Laplacian or a lookup transform) and then run-length encoded. Estimators convert the runs into
 * candidates whose start and end x values are positions along the row. mapPoints or
 * mapPointsScaled then turn those positions into image points between the segment's ends. Decode
 * calls scan forward, reversed or both ways, and can drop results that overlap a filter list.
 * ScanTask derives a cost budget from the total segment length and hands the segments to
 * TaskScheduler, and their findings are merged under a shared lock.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imageproc.GammaTransform;
import com.aspose.nodejs.barcode.internal.imageproc.LookupTransform;
import com.aspose.nodejs.barcode.internal.imaging.Convolution;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run;
import com.aspose.nodejs.barcode.internal.imaging.Projector;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.imaging.SegmentClipper;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

public class ScanHelpers {

    /**
     * Built with a value of 1.8. Because this is a public static non-final field, reassigning it
     * changes the transform for every reader.
     */
    public static LookupTransform variant = new GammaTransform(1.8d);

    /**
     * On entry each candidate's start and end x hold positions along the row from a toward b.
     * pointsAlongLine turns them into image points that replace the old ones, and updateGeometry
     * must then run because center and length are derived from those points. Reverse scans pass
     * the segment ends swapped, so positions count from the far end.
     */
    public static void mapPoints(List<Candidate> results, Point2 a, Point2 b) {
        for (int index = 0; index < results.size(); index++) {
            Candidate c = results.get(index);
            Point2[] coords = LineRasterizer.pointsAlongLine(a, b, new int[] {
                    c.startPoint.getX(), c.endPoint.getX() });
            c.startPoint = coords[0];
            c.endPoint = coords[1];
            updateGeometry(c);
        }
    }

    /**
     * Works like mapPoints for rows whose sample count differs from the segment's pixel length.
     * That sample count is passed to Projector.pointsAt as resolution.
     */
    public static void mapPointsScaled(List<Candidate> results, Point2 a, Point2 b, int resolution) {
        for (int index = 0; index < results.size(); index++) {
            Candidate c = results.get(index);
            Point2[] coords = Projector.pointsAt(a, b, resolution, new int[] {
                    c.startPoint.getX(), c.endPoint.getX() });
            c.startPoint = coords[0];
            c.endPoint = coords[1];
            updateGeometry(c);
        }
    }

    /**
     * The center is the truncated integer midpoint, and the length counts both end pixels. For
     * example, start (2,7) and end (9,7) give center (5,7), because 11/2 truncates, and length 7 +
     * 1 = 8.
     */
    protected static void updateGeometry(Candidate c) {
        c.center = new Point2((c.startPoint.getX() + c.endPoint.getX()) / 2,
                (c.startPoint.getY() + c.endPoint.getY()) / 2);
        c.length = (float) GeometryUtils.distance(c.startPoint, c.endPoint) + 1.0F;
    }

    /**
     * Starts with the estimator's candidates from the raw runs. Then, for each offset, it converts
     * runs smoothed with that offset and appends whatever PatternUtils.filterOverlapping returns
     * for the list gathered so far, so later offsets are checked against what earlier offsets
     * added. With null offsets only the raw pass runs.
     */
    protected static List<Candidate> collectCandidates(List<com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run> runs, Estimator estimator, float threshold,
            int[] offsets) {
        List<Candidate> results = estimator.convertEntries(runs);
        if (null != offsets) {
            for (int i = 0; i < offsets.length; i++) {
                results.addAll(PatternUtils.filterOverlapping(results,
                        estimator.convertEntries(MatrixUtil.smoothRuns(runs, offsets[i], true)), threshold));
            }
        }
        return results;
    }

    /**
     * Multiplies every entry by factor rounded with roundToEven and clamped to at least 1. For
     * example, factor 3.2 turns [2, 5] into [6, 15], and factor 0.3 rounds to 0, clamps to 1 and
     * leaves values unchanged. A null array gives null.
     */
    protected static int[] scaleArray(int[] array, double factor) {
        if (null == array) {
            return null;
        }
        int[] result = new int[array.length];
        int mult = (int) MathHelper.max(MathHelper.roundToEven(factor), 1.0d);
        for (int index = 0; index < result.length; index++) {
            result[index] = array[index] * mult;
        }
        return result;
    }

    /**
     * Runs collectCandidates once per estimator on the same runs and concatenates the lists, with
     * no overlap filtering across estimators; an empty estimator list gives an empty result.
     */
    protected static List<Candidate> collectCandidatesMulti(List<Run> runs, List<Estimator> estimators,
            float parameter, int[] offsets) {
        List<Candidate> results = new ArrayList<Candidate>();
        for (int estIndex = 0; estIndex < estimators.size(); estIndex++) {
            List<Candidate> partial = collectCandidates(runs, estimators.get(estIndex), parameter, offsets);
            results.addAll(partial);
        }
        return results;
    }

    // mode 1 scans the runs forward, 2 scans them reversed, 3 does both
    protected static List<Candidate> decodeSingle(List<Candidate> filter, Segment seg,
            byte[] bytes, Estimator est, int mode, int[] variants) {
        List<Candidate> results = new ArrayList<Candidate>();
        // The row is encoded once and both passes share these runs. The reverse pass flips them
        // over bytes.length so positions count from the row's far end, which is why it maps onto
        // seg.end → seg.start.
        List<Run> runs = MatrixUtil.runLengthEncode(bytes);
        if (mode == 3 || mode == 1) {
            List<Candidate> codes = collectCandidates(runs, est, 2.1F, variants);
            mapPoints(codes, seg.start.copy(), seg.end.copy());
            results.addAll(codes);
        }
        if (mode == 3 || mode == 2) {
            List<Candidate> codes = collectCandidates(MatrixUtil.reverseRuns(runs, bytes.length), est, 2.1F, variants);
            mapPoints(codes, seg.end, seg.start);
            results.addAll(codes);
        }
        // With a filter list, the combined results are replaced by what filterOverlapping returns
        // for that filter at the fixed 2.1 threshold. A mode other than 1, 2 or 3 runs no pass and
        // yields an empty list.
        if (null != filter) {
            results = PatternUtils.filterOverlapping(filter, results, 2.1F);
        }
        return results;
    }

    protected static List<Candidate> decodeMulti(List<Candidate> filter, Segment seg,
            byte[] bytes, List<Estimator> ests, int mode, int[] variants) {
        // Same flow as decodeSingle, but each pass collects from every estimator, and the forward
        // pass hands seg's own points to mapPoints instead of copies.
        List<Candidate> results = new ArrayList<Candidate>();
        List<Run> runs = MatrixUtil.runLengthEncode(bytes);
        if (mode == 3 || mode == 1) {
            List<Candidate> codes = collectCandidatesMulti(runs, ests, 2.1F, variants);
            mapPoints(codes, seg.start, seg.end);
            results.addAll(codes);
        }
        if (mode == 3 || mode == 2) {
            List<Candidate> codes = collectCandidatesMulti(MatrixUtil.reverseRuns(runs, bytes.length), ests, 2.1F, variants);
            mapPoints(codes, seg.end, seg.start);
            results.addAll(codes);
        }
        if (null != filter) {
            results = PatternUtils.filterOverlapping(filter, results, 2.1F);
        }
        return results;
    }

    protected static List<Candidate> decodeSegments(List<Candidate> filter, Segment seg,
            List<Run> runs, int resolution, Estimator est, int mode, int[] variants) {
        // Takes runs the caller already encoded, so resolution must be the length of the row they
        // came from; reverseRuns uses it to flip positions for the reverse pass.
        List<Candidate> results = new ArrayList<Candidate>();
        if (mode == 3 || mode == 1) {
            List<Candidate> codes = collectCandidates(runs, est, 2.1F, variants);
            mapPoints(codes, seg.start, seg.end);
            results.addAll(codes);
        }
        if (mode == 3 || mode == 2) {
            List<Candidate> codes = collectCandidates(MatrixUtil.reverseRuns(runs, resolution), est, 2.1F, variants);
            mapPoints(codes, seg.end, seg.start);
            results.addAll(codes);
        }
        if (null != filter) {
            results = PatternUtils.filterOverlapping(filter, results, 2.1F);
        }
        return results;
    }

    protected static List<Candidate> decodeSegmentsMulti(List<Candidate> filter, Segment seg,
            List<Run> runs, int resolution, List<Estimator> ests, int mode, int[] variants) {
        // Multi-estimator form of decodeSegments, with the same direction modes and final
        // filtering.
        List<Candidate> results = new ArrayList<Candidate>();
        if (mode == 3 || mode == 1) {
            List<Candidate> codes = collectCandidatesMulti(runs, ests, 2.1F, variants);
            mapPoints(codes, seg.start, seg.end);
            results.addAll(codes);
        }
        if (mode == 3 || mode == 2) {
            List<Candidate> codes = collectCandidatesMulti(MatrixUtil.reverseRuns(runs, resolution), ests, 2.1F, variants);
            mapPoints(codes, seg.end, seg.start);
            results.addAll(codes);
        }
        if (null != filter) {
            results = PatternUtils.filterOverlapping(filter, results, 2.1F);
        }
        return results;
    }

    protected static List<Candidate> decodeMultiScaled(List<Candidate> filter, Segment seg,
            byte[] bytes, List<Estimator> ests, int mode, int[] variants) {
        // Like decodeMulti, but positions are mapped with mapPointsScaled using bytes.length as
        // the resolution.
        List<Candidate> results = new ArrayList<Candidate>();
        List<Run> runs = MatrixUtil.runLengthEncode(bytes);
        if (mode == 3 || mode == 1) {
            List<Candidate> codes = collectCandidatesMulti(runs, ests, 2.1F, variants);
            mapPointsScaled(codes, seg.start, seg.end, bytes.length);
            results.addAll(codes);
        }
        if (mode == 3 || mode == 2) {
            List<Candidate> codes = collectCandidatesMulti(MatrixUtil.reverseRuns(runs, bytes.length), ests, 2.1F, variants);
            mapPointsScaled(codes, seg.end, seg.start, bytes.length);
            results.addAll(codes);
        }
        if (null != filter) {
            results = PatternUtils.filterOverlapping(filter, results, 2.1F);
        }
        return results;
    }

    protected static List<Candidate> decodeSingleScaled(List<Candidate> filter, Segment seg,
            byte[] bytes, Estimator est, int mode, int[] variants) {
        List<Candidate> results = new ArrayList<Candidate>();
        List<Run> runs = MatrixUtil.runLengthEncode(bytes);
        if (mode == 3 || mode == 1) {
            List<Candidate> codes = collectCandidates(runs, est, 2.1F, variants);
            mapPointsScaled(codes, seg.start, seg.end, bytes.length);
            results.addAll(codes);
        }
        if (mode == 3 || mode == 2) {
            List<Candidate> codes = collectCandidates(MatrixUtil.reverseRuns(runs, bytes.length), est, 2.1F, variants);
            mapPointsScaled(codes, seg.end, seg.start, bytes.length);
            results.addAll(codes);
        }
        if (null != filter) {
            results = PatternUtils.filterOverlapping(filter, results, 2.1F);
        }
        return results;
    }

    /**
     * Binarizes the raw samples with Thresholder.autoThreshold, with no resampling or filtering.
     */
    public static byte[] toBytes(ByteBitmap source) {
        return Thresholder.autoThreshold(source.data);
    }

    /**
     * Resamples to width × scaleFactor samples before auto-thresholding; for example, width 200
     * and scaleFactor 3 give 600 samples.
     */
    protected static byte[] toScaledBytes(ByteBitmap source, int scaleFactor) {
        return Thresholder.autoThreshold(Thresholder.resample(source.data, source.width * scaleFactor));
    }

    protected static byte[] toBinaryBytes(ByteBitmap source, int radius) {
        return Thresholder.meanThreshold(source.data, radius, 0.9f);
    }

    protected static byte[] toBinaryBytesWithThreshold(ByteBitmap source, int radius,
            float threshold) {
        return Thresholder.meanThreshold(source.data, radius, threshold);
    }

    /**
     * Applies the LAPLACIAN3 convolution first, then a local mean threshold with radius 15 and
     * factor 0.9.
     */
    public static byte[] toDefaultBinaryBytes(ByteBitmap source) {
        return toBinaryBytesAt(source, 15, 0.9f);
    }

    /**
     * Applies the lookup transform, then the LAPLACIAN3 convolution, then the local mean
     * threshold, so the threshold works on the edge-filtered values.
     */
    public static byte[] toMatrixBinaryBytes(ByteBitmap source, LookupTransform xform, int radius,
            float threshold) {
        byte[] mapped = xform.applyLookup(source.data, true);
        byte[] bytes = Convolution.convolve3(mapped, Convolution.LAPLACIAN3);
        return Thresholder.meanThreshold(bytes, radius, threshold);
    }

    protected static byte[] toBinaryBytesAt(ByteBitmap source, int radius, float threshold) {
        byte[] encoded = Convolution.convolve3(source.data, Convolution.LAPLACIAN3);
        return Thresholder.meanThreshold(encoded, radius, threshold);
    }

    protected static byte[] toFilteredBytes(ByteBitmap source, int scaleFactor,
            boolean removeIsolated) {
        return toFilteredBytesWithParams(source, scaleFactor, removeIsolated, 15, 0.9f);
    }

    public static byte[] toFilteredBytesWithParams(ByteBitmap source, int scaleFactor,
            boolean removeIsolated, int radius, float threshold) {
        // Uses nearest-neighbour resampling to width × scaleFactor, then the local mean threshold,
        // then isolated-pixel removal as switched by removeIsolated.
        byte[] resampled = Thresholder.resampleNearest(source.data, source.width * scaleFactor);
        byte[] thresholded = Thresholder.meanThreshold(resampled, radius, threshold);
        return Thresholder.removeIsolatedPixels(thresholded, removeIsolated);
    }

    abstract static class ScanStats {
        /**
         * Sums the rasterized pixel lengths of all segments, which is the work measure for the
         * budget.
         */
        protected static int totalSize(List<Segment> segments) {
            int total = 0;
            for (int index = 0; index < segments.size(); index++) {
                total += LineRasterizer.lineLength(segments.get(index).start, segments.get(index).end);
            }
            return total;
        }

        /**
         * The budget is segmentSize / max(pixelReference, 1), times the tuner threshold (1 when
         * tuner is null), times 2 for rowType 3 (both scan directions), times (1 + number of
         * offsets), then rounded and clamped to at least 1. For example, 120000 pixels at
         * reference 50000 give 2.4, and threshold 1, rowType 3 and two offsets make 2.4 × 2 × 3 =
         * 14.4, so the budget is 14.
         */
        protected static int estimateCost(int segmentSize, int pixelReference,
                Estimator tuner, int rowType, int[] rotationVariants) {
            double cost = (double) segmentSize / MathHelper.maxInt(pixelReference, 1);
            double tunerFactor = 1.0d;
            if (null != tuner) {
                tunerFactor = tuner.getThreshold();
            }
            double multiplier = 1.0d;
            if (rowType == 3) {
                multiplier = 2.0d;
            }
            double variantFactor = 1.0d;
            if (null != rotationVariants) {
                variantFactor += rotationVariants.length;
            }
            return (int) MathHelper.max(MathHelper.roundToEven((cost * tunerFactor * multiplier * variantFactor)), 1.0d);
        }

        /**
         * Like estimateCost, but sums the thresholds of all tuners; an empty list keeps the factor
         * at 1 rather than 0.
         */
        protected static int estimateCostMulti(int segmentSize, int pixelReference,
                List<Estimator> tuners, int rowType, int[] rotationVariants) {
            double cost = (double) segmentSize / MathHelper.maxInt(pixelReference, 1);
            double tunerFactor = 1.0d;
            if (0 < tuners.size()) {
                tunerFactor = 0;
                for (int index = 0; index < tuners.size(); index++) {
                    tunerFactor += tuners.get(index).getThreshold();
                }
            }
            double multiplier = 1.0d;
            if (rowType == 3) {
                multiplier = 2.0d;
            }
            double variantFactor = 1.0d;
            if (null != rotationVariants) {
                variantFactor += rotationVariants.length;
            }
            return (int) MathHelper.max(MathHelper.roundToEven((cost * tunerFactor * multiplier * variantFactor)), 1.0d);
        }
    }

    public static abstract class ScanTask extends ScanStats implements ItemTask {
        protected ByteBitmap source;
        protected List<Segment> segments;
        protected Estimator strategy;
        protected int variant;
        /**
         * Holds a clone of the caller's array, or null, and collectCandidates treats null as no
         * smoothing passes.
         */
        protected int[] offsets;
        protected StopCheck progress;

        public List<Candidate> results = new ArrayList<Candidate>();

        protected int budgetFor(int granularity) {
            return estimateCost(totalSize(segments), granularity, strategy, variant, offsets);
        }

        public ScanTask(ByteBitmap source, List<Segment> segments, Estimator strategy, int variant,
                int[] offsets, StopCheck progress) {
            this.source = source;
            this.segments = segments;
            this.strategy = strategy;
            this.variant = variant;
            this.offsets = null;
            if (null != offsets) {
                this.offsets = offsets.clone();
            }
            this.progress = progress;
        }

        /**
         * Resets results on each call, so repeated calls do not accumulate. An empty segment list
         * returns without touching progress; otherwise progress is checked before and after
         * scheduling, and the budget uses 50000 pixels as its reference unit.
         */
        public List<Candidate> scanAll() {
            results = new ArrayList<Candidate>();
            if (segments.size() <= 0) {
                return results;
            }
            progress.check(true);
            int budget = budgetFor(50000);
            TaskScheduler.instance.runLimited(budget, this);
            progress.check(true);
            return results;
        }

        protected abstract List<Candidate> scanSegment(Estimator estimator, Segment segment);

        /**
         * Each work item takes an estimator from strategy under the lock on task.state, then
         * handles segments task.index, task.index + task.count and so on; with count 3, item 1
         * gets segments 1, 4 and 7. Segments are clipped to the image and skipped when nothing
         * remains. Findings collect in a local list and are merged into the shared results under
         * the same lock only when no stop was signalled, so a stop discards this item's partial
         * list.
         */
        @Override
        public void run(WorkItem task) {
            Estimator est;
            synchronized (task.state) {
                est = strategy.nextEstimator();
            }
            List<Candidate> results = new ArrayList<Candidate>();
            for (int index = task.index; index < segments.size(); index += task.count) {
                if (progress.check(false)) {
                    return;
                }
                Segment clipped = SegmentClipper.clipSegment(segments.get(index), 0, 0, source.width, source.height);
                if (null != clipped) {
                    results.addAll(scanSegment(est, clipped));
                }
            }
            if (progress.check(false)) {
                return;
            }
            synchronized (task.state) {
                this.results.addAll(results);
            }
        }
    }
}
