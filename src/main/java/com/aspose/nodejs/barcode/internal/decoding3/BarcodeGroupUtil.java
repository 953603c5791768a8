/*
 * Groups detected barcode regions and decodes them in parallel. groupByOrientation puts candidate
 * ScanParams into four orientation buckets by the angle in their margin field. Within each bucket,
 * groupConnected merges regions whose rectangles overlap enough into one bounding region per
 * connected cluster. decodeAll hands the list to a DecodeTask, whose workers each take a strided
 * share of the regions, pick a scan mode per region from its bucket and size, build scan segments
 * and decode them with a contrast strategy chosen from the quality and deconvolution settings.
 * Symbols from the workers are gathered into one shared list under a lock.
 */
package com.aspose.nodejs.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.nodejs.barcode.internal.binarization.ScanParams;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.cluster3.OrientedRegion;
import com.aspose.nodejs.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions;
import com.aspose.nodejs.barcode.internal.decoding2.Symbol;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;
import com.aspose.nodejs.barcode.internal.spatial.Bounded;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.scan3.ScanLines;
import com.aspose.nodejs.barcode.internal.transform3.Variants;

import java.util.ArrayList;
import java.util.List;

class BarcodeGroupUtil {

    /**
     * Calls settings.stopCheck.check(true) before and after the task run, so cancellation is
     * tested before any work and again before the results are returned; with an empty barcodes
     * list the result is the empty list DecodeTask.run returns.
     */
    public static List<Symbol> decodeAll(List<ScanParams> barcodes, ByteBitmap source, List<BarcodeDecoder> decoders, DecodeOptions settings) {

        settings.stopCheck.check(true);
        List<Symbol> results = new DecodeTask(barcodes, source, decoders, settings).run();
        settings.stopCheck.check(true);

        return results;
    }

    /**
     * Chooses a scan mode from the region's orientation bucket and size. Bucket 0 tests the width
     * and bucket 1 the height: under 200 gives 1, otherwise 5. HIGH quality then raises this to at
     * least 3 and any other quality caps it at 3, so HIGH yields 3 or 5 and other qualities yield
     * 1 or 3. Example: bucket 1, height 150, HIGH quality gives 1, then max(1, 3) = 3.
     */
    protected static int estimateScanMode(ScanParams barcode, DecodeOptions settings) {

        int mode = 1;

        switch (quadrantOf(barcode.margin)) {
            case 0:
                if (barcode.bounds.getWidth() < 200) {
                    mode = 1;
                } else {
                    mode = 5;
                }
                if (settings.qualityMode == BarcodeQualityMode.HIGH) {
                    mode = MathHelper.max(mode, 3);
                }
                if (settings.qualityMode != BarcodeQualityMode.HIGH) {
                    mode = MathHelper.min(mode, 3);
                }
                break;

            case 1:
                if (barcode.bounds.getHeight() < 200) {
                    mode = 1;
                } else {
                    mode = 5;
                }
                if (settings.qualityMode == BarcodeQualityMode.HIGH) {
                    mode = MathHelper.max(mode, 3);
                }
                if (settings.qualityMode != BarcodeQualityMode.HIGH) {
                    mode = MathHelper.min(mode, 3);
                }
                break;

            // Diagonal buckets test the smaller side against 300, giving 1 or 3; HIGH raises 1 to
            // 2, so HIGH yields 2 or 3 and other qualities 1 or 3.
            case 2:
            case 3:
                if (MathHelper.min(barcode.bounds.getHeight(), barcode.bounds.getWidth()) < 300) {
                    mode = 1;
                } else {
                    mode = 3;
                }
                if (settings.qualityMode == BarcodeQualityMode.HIGH) {
                    mode = MathHelper.max(mode, 2);
                }
                if (settings.qualityMode != BarcodeQualityMode.HIGH) {
                    mode = MathHelper.min(mode, 3);
                }
                break;

            default:
                mode = 1;
                break;
        }

        return mode;
    }

    /**
     * Normalizes the angle with principalAngleDouble and returns the bucket of the nearest
     * reference direction: 0 gives 1, +π/2 or -π/2 gives 0, π/4 gives 2 and -π/4 gives 3.
     * Candidates are tested in that order with a strict less-than, so when two differences are
     * equal the earlier candidate keeps the bucket.
     */
    protected static int quadrantOf(double angle) {

        angle = GeometryUtils.principalAngleDouble(angle);

        int quadrant = 0;

        // Starting at 2π lets the first comparison win, as long as the difference it reports is
        // below 2π.
        double angleDifference = 2 * Math.PI;
        double currentDifference;

        currentDifference = GeometryUtils.normalizedAngleDifference(angle, 0.0);

        if (currentDifference < angleDifference) {
            quadrant = 1;
            angleDifference = currentDifference;
        }

        currentDifference = GeometryUtils.normalizedAngleDifference(angle, Math.PI / 2);
        // Both vertical directions share bucket 0, so only the smaller of their two differences is
        // compared.
        currentDifference = MathHelper.min(currentDifference, GeometryUtils.normalizedAngleDifference(angle, -Math.PI / 2));

        if (currentDifference < angleDifference) {
            quadrant = 0;
            angleDifference = currentDifference;
        }

        currentDifference = GeometryUtils.normalizedAngleDifference(angle, Math.PI / 4);

        if (currentDifference < angleDifference) {
            quadrant = 2;
            angleDifference = currentDifference;
        }

        currentDifference = GeometryUtils.normalizedAngleDifference(angle, -Math.PI / 4);

        if (currentDifference < angleDifference) {
            quadrant = 3;
            angleDifference = currentDifference;
        }

        return quadrant;
    }

    /**
     * Decodes one region. The bucket number from quadrantOf, not the raw angle, is passed as the
     * orientation of the OrientedRegion, together with settings.scanMode, which DecodeTask may
     * have set per region through estimateScanMode. The scan segments built from that region are
     * decoded by the strategy that selectDecoder picks.
     */
    protected static List<Symbol> decodeSingle(ScanParams barcode, ByteBitmap source, List<BarcodeDecoder> decoders, DecodeOptions settings) {

        int mainAngle = quadrantOf(barcode.margin);

        List segments = ScanLines.buildScanSegments(source, new OrientedRegion(barcode.bounds, mainAngle, settings.scanMode));

        List<Symbol> results = selectDecoder(settings).decode(source, segments, decoders, true, true, true, settings.stopCheck);

        return results;
    }

    /**
     * The tests run in order, so LOW quality or SLOW deconvolution outranks the NORMAL checks.
     * Example: NORMAL quality with SLOW deconvolution gives ContrastStrategy, while HIGH quality
     * with FAST deconvolution passes both tests and gets SingleContrastStrategy.
     */
    private static com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask selectDecoder(DecodeOptions settings) {
        if (settings.qualityMode == BarcodeQualityMode.LOW || settings.deconvolutionMode == DeconvolutionMode.SLOW) {
            return new Variants.ContrastStrategy();
        } else if (settings.qualityMode == BarcodeQualityMode.NORMAL || settings.deconvolutionMode == DeconvolutionMode.NORMAL) {
            return new Variants.DualContrastStrategy();
        }
        return new Variants.SingleContrastStrategy();
    }

    /**
     * Returns a new list, and the input list itself is not modified here; zero or one region is
     * returned as is. Otherwise each region goes into one of four buckets by quadrantOf and each
     * bucket is merged on its own, so regions of different orientations are never combined. Output
     * order runs from bucket 0 to bucket 3.
     */
    public static List<ScanParams> groupByOrientation(List<ScanParams> barcodes, StopCheck stopCheck) {
        List<ScanParams> groups = new ArrayList<>();

        if (barcodes.size() <= 1) {
            groups.addAll(barcodes);
            return groups;
        }

        List<ScanParams>[] quadGroups = new List[4];

        for (int i = 0; i < quadGroups.length; i++) {
            quadGroups[i] = new ArrayList<>();
        }

        for (int i = 0; i < barcodes.size(); i++) {

            // On cancellation during bucketing nothing has been grouped yet, so an empty list is
            // returned.
            if (stopCheck.check(false)) {
                return groups;
            }

            ScanParams barcode = barcodes.get(i);
            switch (quadrantOf(barcode.margin)) {
                case 1:
                    quadGroups[1].add(barcode);
                    break;
                case 2:
                    quadGroups[2].add(barcode);
                    break;
                case 3:
                    quadGroups[3].add(barcode);
                    break;
                case 0:
                default:
                    quadGroups[0].add(barcode);
                    break;
            }
        }

        // A cancellation inside groupConnected returns only the groups already formed for that
        // bucket, and the later buckets are still visited.
        for (int i = 0; i < quadGroups.length; i++) {
            groups.addAll(groupConnected(quadGroups[i], stopCheck));
        }

        return groups;
    }

    /**
     * Clusters regions by a breadth-first search over a spatial index. Two regions are linked when
     * their intersection area is at least 30 percent of the smaller region's area. Linking is
     * transitive, so a chain A-B-C ends in one group even when A and C do not overlap. Each
     * cluster is replaced by one merged ScanParams from mergeGroup.
     */
    protected static List<ScanParams> groupConnected(List<ScanParams> barcodes, StopCheck stopCheck) {

        final double minIntersectionRatio = 0.3;

        List<ScanParams> groups = new ArrayList<>();

        if (barcodes.size() <= 1) {
            groups.addAll(barcodes);
            return groups;
        }

        // Fresh nodes carry the visited flags, so every call starts with all flags false and the
        // ScanParams objects themselves are never marked.
        List<BarcodeNode> barcodeNodes = BarcodeNode.wrap(barcodes);

        SpatialIndex<BarcodeNode> barcodeLookup = new SpatialIndex<>(barcodeNodes);

        List<BarcodeNode> seed, remaining, available;

        for (int i = 0; i < barcodeNodes.size(); i++) {

            if (stopCheck.check(false)) {
                return groups;
            }

            BarcodeNode candidate = barcodeNodes.get(i);

            // A node already pulled into an earlier cluster is skipped, so each region lands in
            // exactly one group.
            if (!candidate.visited) {
                candidate.visited = true;
            } else {
                continue;
            }

            remaining = new ArrayList<>();
            available = new ArrayList<>();
            seed = new ArrayList<>();

            seed.add(candidate);

            available.add(candidate);

            // available holds the current frontier and remaining collects the next one; the loop
            // ends when a level discovers no new node.
            while (0 < available.size()) {

                for (int j = 0; j < available.size(); j++) {

                    BarcodeNode src = available.get(j);

                    double srcSurface = src.barcode.bounds.getHeight() * src.barcode.bounds.getWidth();

                    // Only the nodes the index returns for src's bounds are tested; src itself is
                    // already visited and so is ignored.
                    List<BarcodeNode> nearest = barcodeLookup.query(src.barcode.bounds, 0);

                    for (int k = 0; k < nearest.size(); k++) {
                        BarcodeNode dst = nearest.get(k);

                        if (!dst.visited) {
                            Rect intersection = Rect.intersect(src.barcode.bounds, dst.barcode.bounds);
                            // Example: src 100×100 (area 10000) and dst 50×40 (area 2000) need an
                            // intersection of at least 0.3 × 2000 = 600. A 20×20 overlap (400) is
                            // skipped, while a 30×25 overlap (750) links the two.
                            double dstSurface = dst.barcode.bounds.getHeight() * dst.barcode.bounds.getWidth();
                            /* candidates are close, but not overlapping enough */
                            if (intersection.getHeight() * intersection.getWidth() < MathHelper.min(srcSurface, dstSurface) * minIntersectionRatio) {
                                continue;
                            }
                            // Marking a node when it is discovered, not when it is expanded, keeps
                            // two frontier members from queuing it twice.
                            dst.visited = true;
                            remaining.add(dst);
                            seed.add(dst);
                        }
                    }
                }

                /* switch to the next depth */
                available = remaining;
                remaining = new ArrayList<>();
            }

            // seed always contains at least the starting candidate, so every unvisited candidate
            // produces one group, even a lone region.
            if (0 < seed.size()) {
                groups.add(mergeGroup(seed));
            }
        }

        return groups;
    }

    /**
     * Builds a region covering the union of the group's rectangles, taking margin, resolution and
     * scaleFactor from the first node only. Width and height are right - left + 1 and bottom - top
     * + 1, so left 10 and right 19 give a width of 10. The group must be non-empty, because get(0)
     * is read first.
     */
    protected static ScanParams mergeGroup(List<BarcodeNode> group) {
        /* find combined bounding rectangle of the group */
        ScanParams merged = new ScanParams();

        merged.margin = group.get(0).barcode.margin;
        merged.resolution = group.get(0).barcode.resolution;
        merged.scaleFactor = group.get(0).barcode.scaleFactor;

        int top = group.get(0).barcode.bounds.getTop();
        int left = group.get(0).barcode.bounds.getLeft();
        int right = group.get(0).barcode.bounds.getRight();
        int bottom = group.get(0).barcode.bounds.getBottom();

        for (int i = 0; i < group.size(); i++) {
            Rect bounds = group.get(i).barcode.bounds;
            top = MathHelper.min(top, bounds.getTop());
            left = MathHelper.min(left, bounds.getLeft());
            right = MathHelper.max(right, bounds.getRight());
            bottom = MathHelper.max(bottom, bounds.getBottom());
        }

        merged.bounds = new Rect(left, top, right - left + 1, bottom - top + 1);

        return merged;
    }

    /**
     * Wraps a ScanParams for the spatial index: it exposes the region's bounds through Bounded and
     * carries the visited flag that groupConnected uses.
     */
    protected static class BarcodeNode implements Bounded {

        public ScanParams barcode;
        public boolean visited = false;

        @Override
        public Rect getBounds() {
            return barcode.bounds;
        }

        public BarcodeNode(ScanParams barcode) {
            this.barcode = barcode;
        }

        /**
         * Creates one node per input, in input order, so node i wraps barcodes.get(i).
         */
        public static List<BarcodeNode> wrap(List<ScanParams> barcodes) {
            List<BarcodeNode> nodes = new ArrayList<>();

            for (int i = 0; i < barcodes.size(); i++) {
                nodes.add(new BarcodeNode(barcodes.get(i)));
            }

            return nodes;
        }
    }

    /**
     * Decodes a list of regions on the shared task scheduler. settings is a private copy of the
     * caller's options, while cancelToken comes from the caller's own settings object. results is
     * the list every worker appends to.
     */
    protected static class DecodeTask implements ItemTask {

        protected List<ScanParams> barcodes;
        protected ByteBitmap source;
        protected List<BarcodeDecoder> hints;
        protected DecodeOptions settings;
        protected StopCheck cancelToken;

        public List<Symbol> results = new ArrayList<>();

        public DecodeTask(List<ScanParams> barcodes, ByteBitmap source, List<BarcodeDecoder> hints, DecodeOptions settings) {
            this.barcodes = barcodes;
            this.source = source;
            this.hints = hints;
            this.settings = new DecodeOptions(settings);
            this.cancelToken = settings.stopCheck;
        }

        /**
         * At least one task is requested even for an empty list, although run() returns before
         * scheduling anything in that case.
         */
        protected int getTaskCount() {
            return MathHelper.max(barcodes.size(), 1);
        }

        /**
         * The scan mode is estimated per region only when the x-dimension mode is not SMALL,
         * quality is not LOW and deconvolution is not SLOW; otherwise each region keeps the
         * scanMode from the copied options.
         */
        protected static boolean allowsFastPath(DecodeOptions settings) {
            return settings.xDimensionMode != XDimensionMode.SMALL && settings.qualityMode != BarcodeQualityMode.LOW && settings.deconvolutionMode != DeconvolutionMode.SLOW;
        }

        @Override
        public void run(WorkItem work) {

            List<BarcodeDecoder> activeDecoders;

            // Each worker works on its own copies of the decoders. The copy is taken under the
            // lock on work.state, the same lock that later guards the merge into results.
            synchronized (work.state) {
                activeDecoders = BarcodeDecoder.copyAll(hints);
            }

            // A cancelled worker returns here, or at the later checks, without adding any of its
            // partial results.
            if (cancelToken.check(false)) {
                return;
            }

            List<Symbol> workResults = new ArrayList<>();

            // Workers stride through the list: with 5 regions and work.count 2, worker 0 takes 0,
            // 2 and 4, and worker 1 takes 1 and 3.
            for (int i = work.index; i < barcodes.size(); i += work.count) {

                if (cancelToken.check(false)) {
                    return;
                }

                ScanParams barcode = barcodes.get(i);

                // A fresh copy per region keeps the scanMode estimated for one region from
                // carrying over to the next.
                DecodeOptions currentSettings = new DecodeOptions(settings);

                if (allowsFastPath(settings)) {
                    currentSettings.scanMode = estimateScanMode(barcode, currentSettings);
                }
                workResults.addAll(decodeSingle(barcode, source, activeDecoders, currentSettings));
            }

            if (cancelToken.check(false)) {
                return;
            }

            // Each worker's symbols are appended as one block, under the lock.
            synchronized (work.state) {
                results.addAll(workResults);
            }
        }

        /**
         * Resets results so a reused task does not return symbols from an earlier call. It then
         * runs getTaskCount() workers through runLimited and returns the shared list they filled.
         */
        public List<Symbol> run() {
            results = new ArrayList<>();

            if (barcodes.size() <= 0) {
                return results;
            }

            int jobs = getTaskCount();

            TaskScheduler.instance.runLimited(jobs, this);

            return results;
        }
    }
}
