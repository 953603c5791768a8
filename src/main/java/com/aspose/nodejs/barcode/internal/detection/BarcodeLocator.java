/*
 * Finds barcode locations in two stages: scanRegion runs a horizontal scan over the whole image or
 * a square around a given center, then each resulting group is scanned again vertically and along
 * both diagonals inside its own search squares. LineDecoder, with a PeakFilter estimator, reads
 * stripe candidates off the scan lines, and CandidateAssembler turns those candidates into
 * ScanGroup objects. DetectionTask spreads the per-group checks over the TaskScheduler, merges the
 * samples from all four directions and recenters each group by flood filling its binarized
 * neighborhood. Each confirmed group becomes a vertical and a horizontal SymbolPlacement, and the
 * placements are sorted top to bottom, then left to right.
 */
package com.aspose.nodejs.barcode.internal.detection;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.aztec.DetectContext;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.FloodFill;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.ComparerBase;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.CandidateAssembler;
import com.aspose.nodejs.barcode.internal.scan3.SampleAggregator;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;
import com.aspose.nodejs.barcode.internal.scan3.ScanHelpers;
import com.aspose.nodejs.barcode.internal.scan3.ScanLines;

import java.util.Comparator;
import java.util.List;

/**
 Scans an image for barcode stripe patterns along several orientations,
 merges compatible segments and assembles candidates into likely barcodes.
 */
public class BarcodeLocator extends ScanHelpers {
    /**
     * Supplies ratio, quality, strictness, deconvolution mode and the stop check; this class only
     * reads it, including from worker threads.
     */
    private DetectContext config;
    private ByteBitmap image;

    public BarcodeLocator(ByteBitmap image, DetectContext config) {
        this.image = image;
        this.config = config;
    }

    /**
     * Delegates with a default Point2; when that compares equal to Point2.ORIGIN, the full image
     * is scanned.
     */
    public ObjectList<SymbolPlacement> scan() {
        return scanRegion(new Point2());
    }

    /**
     * Runs the horizontal pass, caps the number of groups, confirms them in DetectionTask and
     * expands the survivors into placements; stop checks between the stages allow long work to be
     * aborted.
     */
    public ObjectList<SymbolPlacement> scanRegion(Point2 center) {
        new Rect();
        new Rect();
        // When the center is not the origin, both areas are squares sized from config.ratio around
        // it. Otherwise both cover the full image.
        boolean useSearchArea = !Point2.isEqual(center, Point2.ORIGIN);
        // Example with ratio 10 at default quality: the outer size is 10 * 7 * 1.2 = 84, times
        // 1.35 gives 113.4, so half is 57 before the clamp and the square is 114 wide; the inner
        // size 18 gives 24.3, half 13 and a square 26 wide.
        Rect outerArea = useSearchArea ? createSearchArea(center, (config.ratio * 7f) * 1.2f) : new Rect(0, 0, image.width, image.height);
        Rect innerArea = useSearchArea ? createSearchArea(center, config.ratio * 1.8f) : new Rect(0, 0, image.width, image.height);
        // Direction 0 is the row scan; config.ratio serves as the PeakFilter threshold here, while
        // per-group confirmation uses thresholds derived from each group's height.
        List<ScanGroup> groups = scanDirection(outerArea, innerArea, 0, config.ratio);
        // Limits the work handed to DetectionTask, since each group triggers three more
        // directional scans.
        int maxGroups = 3000;
        if (groups.size() > maxGroups) {
            groups = keepTopCandidates(groups, maxGroups);
        }

        // Only groups that yield candidates in the vertical scan and in both diagonal scans come
        // back from this call.
        ObjectList<ScanGroup> detected = new DetectionTask(this, image, groups, config.stopCheck).detectAll();
        config.stopCheck.check(true);
        return expandCandidates(detected);
    }

    /**
     * Keeps n/2 groups by descending confidence and n/2 by descending width, e.g. 1500 of each for
     * n = 3000; a group that ranks high in both orders appears twice, and the input list is
     * reordered in place. The only caller passes a list longer than n, so both loops stay in
     * range.
     */
    private ObjectList<ScanGroup> keepTopCandidates(List<ScanGroup> list, int n) {
        ObjectList<ScanGroup> kept = new ObjectList<>();
        list.sort(new Comparator<ScanGroup>() {
            @Override
            public int compare(ScanGroup a, ScanGroup b) {
                return MathHelper.signum(b.confidence - a.confidence);
            }
        });
        for (int i = 0; i < n / 2; i++)
            kept.addItem(list.get(i));
        list.sort(new Comparator<ScanGroup>() {
            @Override
            public int compare(ScanGroup a, ScanGroup b) {
                return MathHelper.signum(b.width - a.width);
            }
        });
        for (int i = 0; i < n / 2; i++)
            kept.addItem(list.get(i));
        return kept;
    }

    /**
     * Emits two placements per group, one tagged ScanDirection.VERTICAL and one HORIZONTAL, then
     * sorts them by center Y and, on ties, by center X.
     */
    private static ObjectList<SymbolPlacement> expandCandidates(ObjectList<ScanGroup> groups) {
        ObjectList<SymbolPlacement> placements = new ObjectList<>();
        for (int i = 0; i < groups.size(); i++) {
            placements.addItem(new SymbolPlacement(groups.getItem(i), ScanDirection.VERTICAL));
            placements.addItem(new SymbolPlacement(groups.getItem(i), ScanDirection.HORIZONTAL));
        }
        placements.sortWithComparison(new ComparerBase<SymbolPlacement>() {
            @Override
            public int compare(SymbolPlacement a, SymbolPlacement b) {
                int iy = MathHelper.signum(a.getCenter().getY() - b.getCenter().getY());
                if (iy != 0) {
                    return iy;
                }
                return MathHelper.signum(a.getCenter().getX() - b.getCenter().getX());
            }
        });
        return placements;
    }

    /**
     * Keeps candidates from groups that resemble the reference: width between 0.57 and 1.76 times
     * the reference width, and center within half the reference height, but never less than 2
     * pixels. Example with width 20 and height 16: a group 30 wide (ratio 1.5) at distance 6
     * passes, while one 40 wide (ratio 2.0) or one at distance 9 is dropped. The candidates of all
     * passing groups are flattened into one list.
     */
    private static ObjectList<Candidate> filterByRatio(List<ScanGroup> list, Point2 center, float height, float width) {
        float distanceFactor = 0.5f;
        float minRatio = 0.57f;
        float maxRatio = 1.76f;
        ObjectList<Candidate> result = new ObjectList<>();
        for (int i = 0; i < list.size(); i++) {
            if (((list.get(i).width / width) > maxRatio) || ((list.get(i).width / width) < minRatio) || (GeometryUtils.floatDistance(center, list.get(i).center) > MathHelper.max(height * distanceFactor, 2)))
                continue;
            result.addRange(list.get(i).candidates);
        }
        return result;
    }

    /**
     * Produces horizontal scan lines across the full width of area, restricted to the rows that
     * area shares with bounds; if they share no rows, it returns an empty list. scanDirection
     * passes the outer square as area and the inner square as bounds, so the rows are long but lie
     * only near the center.
     */
    private List<Segment> scanRowSegments(Rect area, Rect bounds, int step) {
        int y1 = MathHelper.max(area.getTop(), bounds.getTop());
        int y2 = MathHelper.min(area.getBottom(), bounds.getBottom());
        if (y1 >= y2)
            return new ObjectList<Segment>();
        Rect clipped = Rect.fromBounds(area.getLeft(), y1, area.getRight(), y2);
        return ScanLines.horizontalScanLines(image, clipped, step);
    }

    /**
     * Mirrors scanRowSegments with the axes swapped: the columns span the height of area and are
     * limited to the columns it shares with bounds.
     */
    private List<Segment> scanColumnSegments(Rect area, Rect bounds, int step) {
        int x1 = MathHelper.max(area.getLeft(), bounds.getLeft());
        int x2 = MathHelper.min(area.getRight(), bounds.getRight());
        if (x1 >= x2)
            return new ObjectList<Segment>();
        Rect clipped = Rect.fromBounds(x1, area.getTop(), x2, area.getBottom());
        return ScanLines.verticalScanLines(image, clipped, step);
    }

    /**
     * Builds segments for the chosen direction, reads stripe candidates off them with LineDecoder,
     * caps their number and assembles them into groups. Values 0 and 1 scan rows and columns, 2
     * and 3 select the two diagonal scans, and any other value throws BarCodeException.
     */
    private List<ScanGroup> scanDirection(Rect outerArea, Rect innerArea, int dir, float threshold) {
        List<Segment> segments = null;
        switch (dir) {
            case 0:
                segments = scanRowSegments(outerArea, innerArea, 1);
                break;

            case 1:
                segments = scanColumnSegments(outerArea, innerArea, 1);
                break;

            case 2:
                segments = scanDiagonal3Pi4(outerArea, innerArea, 1);
                break;

            case 3:
                segments = scanDiagonalPi4(outerArea, innerArea, 1);
                break;

            default:
                throw new BarCodeException("Unknown scan direction");
        }
        // The threshold scales the minimum span that PeakFilter accepts; the quality setting picks
        // the ScanSettings tolerances.
        PeakFilter estimator = new PeakFilter(threshold, config.strict, new ScanSettings(config.quality));
        // Strict mode passes true as the skip-raw flag, so only runs smoothed with offset 4 are
        // matched; otherwise both raw runs and runs smoothed with offset 2 are matched.
        List<Candidate> lines = new LineDecoder(image, segments, estimator, 1, (config.strict ? new int[] { 4 } : new int[] { 2 }), config.strict, config.deconvolution, config.stopCheck).scanAll();
        // Above 100000 candidates, 50000 are kept by score and 50000 by length before assembly.
        int maxLines = 100000;
        if (lines.size() > maxLines) {
            lines = keepTopLines(lines, maxLines);
        }
        config.stopCheck.check(true);
        return CandidateAssembler.assemble(lines, new QualityDetector(config.stopCheck, config.quality, config.ratio, config.strict, new DefaultParams()), this.image, true, false);
    }

    /**
     * Applies the same selection as keepTopCandidates to line candidates: n/2 by descending score,
     * then n/2 by descending length, sorting the list in place each time.
     */
    private ObjectList<Candidate> keepTopLines(List<Candidate> list, int n) {
        ObjectList<Candidate> kept = new ObjectList<>();
        list.sort(new Comparator<Candidate>() {
            @Override
            public int compare(Candidate a, Candidate b) {
                return MathHelper.signum(b.score - a.score);
            }
        });
        for (int i = 0; i < n / 2; i++)
            kept.addItem(list.get(i));
        list.sort(new Comparator<Candidate>() {
            @Override
            public int compare(Candidate a, Candidate b) {
                return MathHelper.signum(b.length - a.length);
            }
        });
        for (int i = 0; i < n / 2; i++)
            kept.addItem(list.get(i));
        return kept;
    }

    /**
     * Builds lines that run down and to the right from points on the top row and left column of
     * the inner area. Each point is walked back up-left until it meets the outer bounds, then the
     * line is extended to the right or bottom edge. Example with bounds 0..100 on both axes: edge
     * (30,10) goes back 10 to (20,0) and runs 80 pixels to (99,79). Lines shorter than 3 pixels
     * are skipped.
     */
    private ObjectList<Segment> scanDiagonalPi4(Rect outerArea, Rect innerArea, int step) {
        ObjectList<Segment> segments = new ObjectList<>();
        Rect bounds = BitmapOps.clipBytesToRect(image, outerArea);
        Rect area = BitmapOps.clipBytesToRect(image, innerArea);
        for (int x = 0; x < area.getWidth(); x += step) {
            Point2 edge = new Point2(area.getLeft() + x, area.getTop());
            if (!bounds.contains(edge))
                continue;
            int back = MathHelper.min(edge.getY() - bounds.getTop(), edge.getX() - bounds.getLeft());
            Point2 start = new Point2(edge.getX() - back, edge.getY() - back);
            int length = MathHelper.min(bounds.getRight() - start.getX(), bounds.getBottom() - start.getY());
            if (length < 3)
                continue;
            Point2 end = new Point2(start.getX() + length - 1, start.getY() + length - 1);
            segments.addItem(new Segment(start, end));
        }
        // Starts at 1 because the corner at y 0 was already handled by the top-row loop, and stops
        // before the last row.
        for (int y = 1; y < area.getHeight() - 1; y += step) {
            Point2 edge = new Point2(area.getLeft(), area.getTop() + y);
            if (!bounds.contains(edge))
                continue;
            int back = MathHelper.min(edge.getY() - bounds.getTop(), edge.getX() - bounds.getLeft());
            Point2 start = new Point2(edge.getX() - back, edge.getY() - back);
            int length = MathHelper.min(bounds.getRight() - start.getX(), bounds.getBottom() - start.getY());
            if (length < 3)
                continue;
            Point2 end = new Point2(start.getX() + length - 1, start.getY() + length - 1);
            segments.addItem(new Segment(start, end));
        }
        return segments;
    }

    /**
     * Builds lines that run up and to the right from points on the bottom row and left column of
     * the inner area. Each point is walked back down-left to the bottom row or left column of the
     * bounds, then the line is extended to the right or top edge. Example with bounds 0..100: edge
     * (30,99) has back 0 and runs 70 pixels from (30,99) to (99,30).
     */
    private ObjectList<Segment> scanDiagonal3Pi4(Rect outerArea, Rect innerArea, int step) {
        ObjectList<Segment> segments = new ObjectList<>();
        Rect bounds = BitmapOps.clipBytesToRect(image, outerArea);
        Rect area = BitmapOps.clipBytesToRect(image, innerArea);
        for (int x = 0; x < area.getWidth(); x += step) {
            Point2 edge = new Point2(area.getLeft() + x, area.getBottom() - 1);
            if (!bounds.contains(edge))
                continue;
            int back = MathHelper.min(bounds.getBottom() - 1 - edge.getY(), edge.getX() - bounds.getLeft());
            Point2 start = new Point2(edge.getX() - back, edge.getY() + back);
            int length = MathHelper.min(bounds.getRight() - start.getX(), start.getY() - bounds.getTop() + 1);
            if (length < 3)
                continue;
            Point2 end = new Point2(start.getX() + length - 1, start.getY() - length + 1);
            segments.addItem(new Segment(start, end));
        }
        for (int y = 1; y < area.getHeight() - 1; y += step) {
            Point2 edge = new Point2(area.getLeft(), area.getTop() + y);
            if (!bounds.contains(edge))
                continue;
            int back = MathHelper.min(bounds.getBottom() - 1 - edge.getY(), edge.getX() - bounds.getLeft());
            Point2 start = new Point2(edge.getX() - back, edge.getY() + back);
            int length = MathHelper.min(bounds.getRight() - start.getX(), start.getY() - bounds.getTop() + 1);
            if (length < 3)
                continue;
            Point2 end = new Point2(start.getX() + length - 1, start.getY() - length + 1);
            segments.addItem(new Segment(start, end));
        }
        return segments;
    }

    /**
     * Returns a square centered on center whose size is scaled by the quality factor; half the
     * side is rounded up, passed through TypeUtil.clamp with 14 and doubled, so the side is always
     * even. The square is not clipped to the image here.
     */
    private Rect createSearchArea(Point2 center, float size) {
        Rect area = new Rect();
        size = size * getModeScale();
        size = size / 2;
        int half = (int) MathHelper.ceiling(size);
        half = TypeUtil.clamp(half, 7 * 2);
        area.setTop(center.getY() - half);
        area.setLeft(center.getX() - half);
        area.setWidth(half * 2);
        area.setHeight(half * 2);
        return area;
    }

    /**
     * Low quality widens the search squares the most (1.6) and high quality the least (1.25);
     * other modes use 1.35.
     */
    private float getModeScale() {
        switch (config.quality) {
            case LOW:
                return 1.6f;

            case HIGH:
                return 1.25f;

            default:
                return 1.35f;
        }
    }

    /**
     * Recenters a group on the connected region around its center: the group's square is inflated
     * by half the width on each side, clipped to the image, cropped and Otsu-binarized.
     */
    private static void refineLocation(ScanGroup group, ByteBitmap bitmap, StopCheck stop) {
        Rect roi = BitmapOps.clipBytesToRect(bitmap, Rect.inflate(computeBoundingBox(group), (int) group.width / 2, (int) group.width / 2));
        ByteBitmap crop = BitmapOps.cropBytes(bitmap, roi);
        stop.check(true);
        ByteBitmap binary = Binarizer2.otsuBinarize(crop);
        stop.check(true);
        // Pixels that binarize to 0xFF become 0 in the mask; all other pixels keep the mask's
        // initial value.
        ByteBitmap2 mask = new ByteBitmap2(binary.width, binary.height, (byte) 0xFFFFFFFF);
        for (int i = 0; i < mask.getPixels().length; i++)
            if ((int) ((binary.data[i])) == (byte) 0xFF)
                mask.getPixels()[i] = 0;

        // Translates the group center into crop coordinates and marks it with 1, the same value
        // the fill writes.
        Point2 seed = new Point2(group.center.getX() - roi.getLeft(), group.center.getY() - roi.getTop());
        mask.setPixel(seed.getX(), seed.getY(), (byte) 1);
        ObjectList<Point2> filled = new ObjectList<>();
        ObjectList<Point2> queue = new ObjectList<>();
        queue.addItem(seed.copy());
        // The last argument is a quarter of the ROI's pixel count, e.g. 2500 for a 100 by 100 ROI.
        FloodFill.spreadBytes(mask, queue, (byte) 1, false, filled, (roi.getWidth() * roi.getHeight()) / 4);
        // The centroid of the filled points, shifted back by the ROI origin, becomes the new
        // center; if no centroid is returned, the center stays as it was.
        PointPair centroid = GeometryUtils.centroid(filled);
        if (centroid == null)
            return;
        Point2 refined = centroid.getIntPoint();
        refined.offset(roi.getLeft(), roi.getTop());
        group.center = refined;
    }

    /**
     * Builds a square of side group.width around the center, rounding the side half to even; e.g.
     * width 20.5 gives half 10.25 and a side of 20.
     */
    private static Rect computeBoundingBox(ScanGroup group) {
        float half = group.width;
        half /= 2;
        return new Rect(GeometryUtils.toPoint2(new PointF(group.center.getX() - half, group.center.getY() - half)), new Size((int) MathHelper.roundToEven(half * 2), (int) MathHelper.roundToEven(half * 2)));
    }

    /**
     Direction of a scan along the image grid.
     */
    final static class ScanDirection extends EnumBase {
        static {
            // Registers a display name for each of the four integer values declared below.
            register(new EnumBase.SimpleEnumInfo(ScanDirection.class, Integer.class) {
                {
                    addValue("Horizontal", 0);
                    addValue("Vertical", 1);
                    addValue("DiagonalPi4", 2);
                    addValue("Diagonal3Pi4", 3);
                }
            });
        }

        private ScanDirection() {
        }

        public final static int HORIZONTAL = 0;

        public final static int VERTICAL = 1;

        public final static int DIAGONAL_PI4 = 2;

        public final static int DIAGONAL3_PI4 = 3;

    }

    /**
     * Confirms each group from the horizontal pass by scanning vertically and along both diagonals
     * around it; a group survives only if every one of these directions yields matching
     * candidates.
     */
    static class DetectionTask implements ItemTask {

        private List<ScanGroup> items;

        private ByteBitmap image;

        private StopCheck stopCheck;

        private BarcodeLocator owner;

        private ObjectList<ScanGroup> results;

        public DetectionTask(BarcodeLocator owner, ByteBitmap image, List<ScanGroup> items, StopCheck stopCheck) {
            results = new ObjectList<ScanGroup>();

            this.owner = owner;
            this.items = items;
            this.image = image;
            this.stopCheck = stopCheck;
        }

        /**
         * Returns the empty result list at once when there are no items; otherwise it hands
         * items.size() work units to the scheduler and checks for cancellation before and after.
         */
        public final ObjectList<ScanGroup> detectAll() {
            if (items.size() <= 0) {
                return results;
            }

            stopCheck.check(true);
            TaskScheduler.instance.runLimited(items.size(), this);
            stopCheck.check(true);
            return results;
        }

        /**
         * Processes the items at index, index + count, and so on, so the workers split the list by
         * stride; matches are collected locally and appended to the shared list once, while
         * holding the monitor of item.state.
         */
        @Override
        public void run(WorkItem item) {
            ObjectList<ScanGroup> found = new ObjectList<ScanGroup>();
            for (int i = item.index; i < items.size(); i += item.count) {
                // The outer square is sized from the group width and the inner square from its
                // height, both scaled by the quality factor in createSearchArea.
                Rect outerArea = owner.createSearchArea(items.get(i).center, items.get(i).width);
                Rect innerArea = owner.createSearchArea(items.get(i).center, items.get(i).height);

                ObjectList<Candidate> samples = new ObjectList<Candidate>();
                samples.addRange(items.get(i).candidates);
                // The vertical threshold is 35% of the group height, e.g. 7 for a height of 20.
                float threshold = items.get(i).height * 0.35f;
                ObjectList<Candidate> vertical = filterByRatio(owner.scanDirection(outerArea, innerArea, ScanDirection.VERTICAL, threshold), items.get(i).center, items.get(i).height, items.get(i).width);
                if (vertical.size() == 0) {
                    continue;
                }

                samples.addRange(vertical);

                // Takes half the hypotenuse of the height and the mean vertical ratio, divides it
                // by about the square root of 2 and scales it by 0.6. Example with height 20 and
                // ratio 15: sqrt(400 + 225) = 25, which gives 12.5, then about 8.87, then about
                // 5.32.
                float diagonalThreshold = (float) MathHelper.sqrt((MathHelper.pow((double) items.get(i).height, 2) + MathHelper.pow(computeMeanRatio(vertical), 2)));
                diagonalThreshold = diagonalThreshold / 2;
                diagonalThreshold = diagonalThreshold / 1.41f;
                diagonalThreshold = diagonalThreshold * 0.6f;

                ObjectList<Candidate> diagonal = filterByRatio(owner.scanDirection(outerArea, innerArea, ScanDirection.DIAGONAL_PI4, diagonalThreshold), items.get(i).center, items.get(i).height, items.get(i).width);
                if (diagonal.size() == 0) {
                    continue;
                }

                samples.addRange(diagonal);
                ObjectList<Candidate> antiDiagonal = filterByRatio(owner.scanDirection(outerArea, innerArea, ScanDirection.DIAGONAL3_PI4, diagonalThreshold), items.get(i).center, items.get(i).height, items.get(i).width);
                if (antiDiagonal.size() == 0) {
                    continue;
                }

                samples.addRange(antiDiagonal);
                // Merges the horizontal, vertical and diagonal samples into one group, refines it
                // on the image and recenters it before keeping it.
                ScanGroup merged = SampleAggregator.merge(samples);

                SampleAggregator.refine(merged, image, 1);

                BarcodeLocator.refineLocation(merged, image, stopCheck);
                found.addItem(merged);
            }

            synchronized (item.state) {
                results.addRange(found);
            }
        }

        /**
         * Divides the mean candidate length by the mean stage; when the mean stage is 0, it
         * returns that 0. Example: lengths 30 and 50 with stages 4 and 6 give 40 / 5 = 8. run
         * calls it only with a non-empty list.
         */
        private double computeMeanRatio(ObjectList<Candidate> list) {
            double lengthSum = 0;
            double widthSum = 0;
            for (int i = 0; i < list.size(); i++) {
                Candidate candidate = list.getItem(i);
                lengthSum += candidate.length;
                widthSum += candidate.stage;
            }

            lengthSum = lengthSum / list.size();
            widthSum = widthSum / list.size();
            double meanWidth = widthSum;
            if (0 != meanWidth) {
                widthSum = lengthSum / meanWidth;
            }
            return widthSum;
        }

    }
}
