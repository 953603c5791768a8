/*
 * Turns a grayscale bitmap into barcode candidates by sampling pixel lines and passing each line
 * through an estimator. One entry point lays horizontal lines across the whole image, and the
 * other expands oriented regions into their own scan lines. Both hand the lines to a scan task
 * whose scanAll drives the per-line scanSegment calls. The task types differ only in scanSegment:
 * the quick task decodes the raw samples once, while the reduced and full tasks add three
 * binarized decodings. RegionTask and SegmentTask wrap the two entry points so a scheduler can run
 * them side by side, each keeping its candidates in its own results field.
 */
package com.aspose.nodejs.barcode.internal.detector;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.cluster3.OrientedRegion;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.parallel.ObjectTask;
import com.aspose.nodejs.barcode.internal.parallel.ResultHolder;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.ScanHelpers;
import com.aspose.nodejs.barcode.internal.scan3.ScanLines;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/// Scan line helpers and tasks that collect candidates from a bitmap.
class BarcodeScanner extends ScanHelpers {
    /// scans horizontal lines over the whole bitmap with the given step.
    public static List<Candidate> scanRegions(ByteBitmap input, int step, StopCheck stopCheck) {
        // The rectangle spans the full bitmap. The step is forwarded unchanged to the line
        // builder: through RegionTask, ScanPipeline passes 1, or 3 for double-width bitmaps taller
        // than 200 pixels.
        List<Segment> steps = ScanLines.horizontalScanLines(input, new Rect(0, 0, input.width, input.height), step);
        FixedScanSource source = new FixedScanSource();
        int[] offsets = new int[]{1};
        // FixedScanSource matches runs against the two default patterns. Threshold 3 and offsets
        // {1} go to the task base as they are.
        return new QuickScanTask(input, steps, source, 3, offsets, stopCheck).scanAll();
    }

    /// scans a list of oriented scan regions and accumulates candidate points.
    public static List<Candidate> scanSegments(ByteBitmap input, List<OrientedRegion> regions, StopCheck stopCheck) {
        List<Segment> points = collectRegions(input, regions);
        // Lines for every region are gathered first, and this stop check sits between building the
        // lines and decoding them.
        stopCheck.check(true);
        FixedScanSource source = new FixedScanSource();
        int[] offsets = new int[]{1};
        // Uses the same estimator, threshold and offsets as scanRegions, but the reduced task
        // decodes each line four times instead of once.
        return new ReducedScanTask(input, points, source, 3, offsets, stopCheck).scanAll();
    }

    /// collects the scan lines of all regions.
    public static List<com.aspose.nodejs.barcode.internal.imaging.Segment> collectRegions(ByteBitmap input, List<OrientedRegion> regions) {
        List<com.aspose.nodejs.barcode.internal.imaging.Segment> scanLines = new ArrayList<com.aspose.nodejs.barcode.internal.imaging.Segment>();
        // Lines are appended region by region in list order, so the lines of one region stay
        // together; an empty region list yields an empty list.
        for (int i = 0; i < regions.size(); i++) {
            OrientedRegion s = regions.get(i);
            List<com.aspose.nodejs.barcode.internal.imaging.Segment> line = ScanLines.buildScanSegments(input, s);
            scanLines.addAll(line);
        }
        return scanLines;
    }

    /// scan task used for oriented regions; decodes each line raw and with three binarizations.
    static class ReducedScanTask extends ScanHelpers.ScanTask {
        public ReducedScanTask(ByteBitmap input, List<com.aspose.nodejs.barcode.internal.imaging.Segment> points, Estimator estimator, int threshold, int[] offsets, StopCheck stopCheck) {
            super(input, points, estimator, threshold, offsets, stopCheck);
        }

        /// decodes a sampled line raw and with three binarizations.
        @Override
        protected List<Candidate> scanSegment(Estimator estimator, com.aspose.nodejs.barcode.internal.imaging.Segment point) {
            // The pixels under the segment are sampled once into contour, and all four decodings
            // below reuse that one bitmap.
            ByteBitmap contour = LineRasterizer.sampleLine(source, point.start, point.end, (byte) -1);
            List<Candidate> candidateList = new ArrayList<Candidate>();
            // The first pass decodes the raw samples with the task offsets. The three later passes
            // call decodeSingleScaled with null offsets on binarized copies. Each call receives
            // the list built so far and its result is appended after it, so candidates keep the
            // pass order raw, matrix, default, filtered.
            Collection<Candidate> batch1 = decodeSingle(candidateList, point, ScanHelpers.toBytes(contour), estimator, variant, offsets);
            candidateList.addAll(batch1);
            // The matrix binarization parameters (15, 0.9f) and the filtered ones (2, true, 30,
            // 0.9f) are fixed here and repeated unchanged in FullScanTask.
            Collection<Candidate> batch2 = decodeSingleScaled(candidateList, point, ScanHelpers.toMatrixBinaryBytes(contour, ScanHelpers.variant, 15, 0.9f), estimator, variant, null);
            candidateList.addAll(batch2);
            Collection<Candidate> batch3 = decodeSingleScaled(candidateList, point, ScanHelpers.toDefaultBinaryBytes(contour), estimator, variant, null);
            candidateList.addAll(batch3);
            Collection<Candidate> batch4 = decodeSingleScaled(candidateList, point, ScanHelpers.toFilteredBytesWithParams(contour, 2, true, 30, 0.9f), estimator, variant, null);
            candidateList.addAll(batch4);
            return candidateList;
        }
    }

    /// full scan task; decodes each line raw and with three binarizations.
    static class FullScanTask extends ScanHelpers.ScanTask {
        public FullScanTask(ByteBitmap input, List<com.aspose.nodejs.barcode.internal.imaging.Segment> points, Estimator estimator, int threshold, int[] offsets, StopCheck stopCheck) {
            super(input, points, estimator, threshold, offsets, stopCheck);
        }

        /// decodes a sampled line raw and with three binarizations.
        @Override
        protected List<Candidate> scanSegment(Estimator estimator, com.aspose.nodejs.barcode.internal.imaging.Segment point) {
            // Performs the same four passes with the same parameters as ReducedScanTask.
            // ScanStrategies uses this task for its second-pass and extended detectors.
            ByteBitmap contour = LineRasterizer.sampleLine(source, point.start, point.end, (byte) -1);
            List<Candidate> candidateList = new ArrayList<Candidate>();
            Collection<Candidate> batch1 = decodeSingle(candidateList, point, ScanHelpers.toBytes(contour), estimator, variant, offsets);
            candidateList.addAll(batch1);
            Collection<Candidate> batch2 = decodeSingleScaled(candidateList, point, ScanHelpers.toMatrixBinaryBytes(contour, ScanHelpers.variant, 15, 0.9f), estimator, variant, null);
            candidateList.addAll(batch2);
            Collection<Candidate> batch3 = decodeSingleScaled(candidateList, point, ScanHelpers.toDefaultBinaryBytes(contour), estimator, variant, null);
            candidateList.addAll(batch3);
            Collection<Candidate> batch4 = decodeSingleScaled(candidateList, point, ScanHelpers.toFilteredBytesWithParams(contour, 2, true, 30, 0.9f), estimator, variant, null);
            candidateList.addAll(batch4);
            return candidateList;
        }
    }

    /// quick scan task that only decodes with the estimator on the raw bitmap row.
    static class QuickScanTask extends ScanHelpers.ScanTask {
        public QuickScanTask(ByteBitmap input, List<com.aspose.nodejs.barcode.internal.imaging.Segment> points, Estimator estimator, int threshold, int[] offsets, StopCheck stopCheck) {
            super(input, points, estimator, threshold, offsets, stopCheck);
        }

        /// scans a single scan row using the estimator directly on the image row.
        @Override
        protected List<Candidate> scanSegment(Estimator estimator, com.aspose.nodejs.barcode.internal.imaging.Segment point) {
            ByteBitmap contour = LineRasterizer.sampleLine(source, point.start, point.end, (byte) -1);
            // A single decoding of the raw samples with no running list (null). ScanPipeline's
            // whole-bitmap pass and the first-pass localizer in ScanStrategies use this path.
            return decodeSingle(null, point, ScanHelpers.toBytes(contour), estimator, variant, offsets);
        }
    }

    /// task that scans horizontal lines over the whole bitmap.
    static class RegionTask extends ParallelScanTask {
        protected int scanStep;

        public RegionTask(ByteBitmap input, int step, StopCheck stopCheck) {
            super(input, stopCheck);
            scanStep = step;
        }

        @Override
        public void execute(ResultHolder resultHolder) {
            // The resultHolder is not used; the returned list replaces the empty default in
            // results, which ScanPipeline reads after the scheduler returns.
            this.results = scanRegions(image, scanStep, context);
        }
    }

    /// task that scans the lines of the given oriented regions.
    static class SegmentTask extends ParallelScanTask {
        protected List<OrientedRegion> segments;

        public SegmentTask(ByteBitmap input, List<OrientedRegion> regions, StopCheck stopCheck) {
            super(input, stopCheck);
            segments = regions;
        }

        @Override
        public void execute(ResultHolder resultHolder) {
            this.results = scanSegments(image, segments, context);
        }
    }

    /// base of the tasks run by the task scheduler; collects candidates in results.
    abstract static class ParallelScanTask implements ObjectTask {
        protected ByteBitmap image;
        protected StopCheck context;
        /**
         * Starts as an empty list, so a task that never ran still yields no candidates. Each
         * subclass's execute replaces the list rather than adding to it.
         */
        public List<Candidate> results = new ArrayList<Candidate>();

        public ParallelScanTask(ByteBitmap input, StopCheck stopCheck) {
            image = input;
            context = stopCheck;
        }

        @Override
        public abstract void execute(ResultHolder resultHolder);
    }
}
