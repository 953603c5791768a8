/*
 * Finds barcode candidate regions in a byte bitmap and turns each into a detection state that
 * holds a center, two module sizes, bounds and two edge lines. detect scans rows for runs,
 * assembles them into groups, caps and sorts the groups, then hands them to ResultCollector, which
 * works through them on scheduler threads. For each group a worker rescans vertically and along
 * both diagonals in squares around it, keeps the cluster that matches the group, merges all four
 * axes, scores fill quality with flood fills on an Otsu-binarized crop, and builds the result.
 * Per-worker results are joined under a lock, deduplicated by distance and sorted by position.
 */
package com.aspose.nodejs.barcode.internal.detector2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.containers.ListUtils;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.BoundingBox;
import com.aspose.nodejs.barcode.internal.imaging.ContourTracer;
import com.aspose.nodejs.barcode.internal.imaging.ConvexPolygon;
import com.aspose.nodejs.barcode.internal.imaging.FloodFill;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.imaging.SegmentPath;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;
import com.aspose.nodejs.barcode.internal.imaging.PolylineSimplifier;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.microqr.DecodeHints;
import com.aspose.nodejs.barcode.internal.microqr.Geometry;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Locates barcode candidates in a bitmap and builds detection results for them.
 */
public class BarcodeLocator extends ScanHelpers {

    /**
     * Source image for the first row scan; ResultCollector receives the same bitmap for every
     * rescan.
     */
    private ByteBitmap bitmap;
    /**
     * Read-only settings consulted throughout: quality mode, module size, large-module flag, slow
     * deconvolution flag and the cancellation check.
     */
    private DecodeHints options;
    /**
     * Built once from the quality mode and handed to every ModuleCandidateFinder this locator
     * creates, including those created on worker threads during ResultCollector.run.
     */
    private ScanConfig state;

    public BarcodeLocator(ByteBitmap bitmap, DecodeHints options) {
        this.bitmap = bitmap;
        this.options = options;
        // options must be non-null here because its quality mode is read immediately.
        this.state = new ScanConfig(options.qualityMode);
    }

    /** Run a detection pass over the current bitmap and return candidate barcode regions. */
    public List<DetectionState> detect() {
        // Both rectangles span the whole bitmap, so the horizontal scan's overlap of the two
        // covers every row.
        Rect bounds = new Rect(0, 0, bitmap.width, bitmap.height);
        Rect base = new Rect(0, 0, bitmap.width, bitmap.height);
        // The configured module size drives the first scan; later rescans derive their own sizes
        // from each group's height.
        float threshold = options.moduleSize;

        // Only the horizontal direction runs at the top level; vertical and diagonal scans happen
        // per group inside ResultCollector.run.
        List<ScanGroup> candidates = scanDirection(bitmap, bounds, base,
                ScanDirection.HORIZONTAL, threshold);
        // Above 3000 groups the list is cut to exactly 3000, half chosen by confidence and half by
        // width.
        int maxCandidates = 3000;
        if (candidates.size() > maxCandidates) {
            candidates = limitCandidates(candidates, maxCandidates);
        }

        // Orders groups top to bottom, then left to right by center. This fixes the order in which
        // workers see them, which in turn affects which duplicate survives in dedupeResults.
        candidates.sort(new Comparator() {
            public int compareCenters(ScanGroup a, ScanGroup b) {
                int diff = MathHelper.signum(a.center.getY() - b.center.getY());
                if (diff != 0) return diff;
                return MathHelper.signum(a.center.getX() - b.center.getX());
            }
            @Override public int compare(Object ao, Object bo) { return compareCenters((ScanGroup) ao, (ScanGroup) bo); }
        });

        // The collector calls back into this locator for search regions, rescans and result
        // building, so it shares this instance's options and state.
        ResultCollector collector = new ResultCollector(bitmap, candidates, options.stopCheck, this);
        return collector.collectResults();
    }

    /** Reduce a large candidate list by keeping the best-scoring and widest entries. */
    private List<ScanGroup> limitCandidates(List<ScanGroup> candidates, int limit) {
        // The caller's list is re-sorted in place twice. A group that ranks high both by
        // confidence and by width is added twice. Example: with limit 3000, 1500 entries come from
        // each ordering.
        List<ScanGroup> filtered = new ArrayList<>();
        // First half: best score (descending)
        candidates.sort(new Comparator() {
            public int compareByConfidence(ScanGroup a, ScanGroup b) {
                return MathHelper.signum(b.confidence - a.confidence);
            }
            @Override public int compare(Object ao, Object bo) { return compareByConfidence((ScanGroup) ao, (ScanGroup) bo); }
        });
        // limit / 2 uses integer division, so an odd limit drops one slot. The caller guarantees
        // size > limit, so get(i) stays in range.
        for (int i = 0; i < limit / 2; i++)
            filtered.add(candidates.get(i));
        // Second half: widest first
        candidates.sort(new Comparator() {
            public int compareByWidth(ScanGroup a, ScanGroup b) {
                // Width ordering is descending, so the widest groups fill the second half
                // regardless of their confidence.
                return MathHelper.signum(b.width - a.width);
            }
            @Override public int compare(Object ao, Object bo) { return compareByWidth((ScanGroup) ao, (ScanGroup) bo); }
        });
        for (int i = 0; i < limit / 2; i++)
            filtered.add(candidates.get(i));
        return filtered;
    }

    /** Scan the bitmap in the given direction, find module candidates, and assemble groups. */
    private List<ScanGroup> scanDirection(ByteBitmap bmp, Rect rect, Rect area,
                                           int direction, float moduleSize) {
        List<Segment> runs;
        // Only the horizontal scan honours largeModules, stepping every second row when it is set;
        // the other three directions always step by one.
        switch (direction) {
            case ScanDirection.HORIZONTAL:
                runs = scanHorizontal(bmp, rect, area, options.largeModules ? 2 : 1);
                break;
            case ScanDirection.VERTICAL:
                runs = scanVertical(bmp, rect, area, 1);
                break;
            case ScanDirection.DIAGONAL_PI4:
                runs = scanDiagonal(bmp, rect, area, 1);
                break;
            case ScanDirection.DIAGONAL_3PI4:
                runs = scanAntiDiagonal(bmp, rect, area, 1);
                break;
            default:
                // Any direction outside the four ScanDirection constants aborts the whole
                // detection with a BarCodeException.
                throw new BarCodeException("Unknown scan direction");
        }

        // The finder is fed the shared state object, so configuration built for the quality mode
        // applies to every direction.
        ModuleCandidateFinder condenser = new ModuleCandidateFinder(moduleSize,
                options.largeModules, state);
        int[] widths;
        // The single width value passed to LinearCandidateFinder depends only on the large-module
        // flag: 3 when it is set, 2 otherwise.
        if (options.largeModules) {
            widths = new int[] { 3 };
        } else {
            widths = new int[] { 2 };
        }
        LinearCandidateFinder patternFinder = new LinearCandidateFinder(bmp, runs,
                condenser, 1, widths, options.largeModules,
                options.slowDeconvolution, options.stopCheck);
        // Collects every raw candidate along all runs before any grouping happens.
        List<Candidate> candidates = patternFinder.scanAll();

        // More than 20000 raw candidates are cut to 20000, half by score and half by stage, before
        // assembly.
        int maxModules = 20000;
        if (candidates.size() > maxModules) {
            candidates = capGroups(candidates, maxModules);
        }

        // Cancellation point between the candidate search and the assembly step, both of which can
        // be long on large images.
        options.stopCheck.check(true);

        // The selector gets the quality mode, the module size for this pass and fresh default
        // parameters; assembly then turns the raw candidates into ScanGroups.
        CandidateSelector selector = new CandidateSelector(options.stopCheck,
                options.qualityMode, moduleSize, options.largeModules,
                new DefaultDetectorParams());
        return CandidateAssembler.assemble(candidates, selector, bmp, true, false);
    }

    /** Cap the number of candidates by keeping the highest-scoring and highest-stage entries. */
    private List<Candidate> capGroups(List<Candidate> candidates, int limit) {
        // Same two-half scheme as limitCandidates: the input list is sorted in place and a
        // candidate strong in both orderings appears twice.
        List<Candidate> filtered = new ArrayList<>();
        // First half: best by score
        candidates.sort(new Comparator() {
            public int compareByScore(Candidate a, Candidate b) {
                // signum of the float difference gives a descending order by score.
                return MathHelper.signum(b.score - a.score);
            }
            @Override public int compare(Object ao, Object bo) { return compareByScore((Candidate) ao, (Candidate) bo); }
        });
        for (int i = 0; i < limit / 2; i++)
            filtered.add(candidates.get(i));
        // Second half: highest stage first
        candidates.sort(new Comparator() {
            public int compareByStage(Candidate a, Candidate b) {
                // Descending by stage; for candidates of equal stage, the order left by the
                // preceding score sort decides which ones are kept.
                return MathHelper.signum(b.stage - a.stage);
            }
            @Override public int compare(Object ao, Object bo) { return compareByStage((Candidate) ao, (Candidate) bo); }
        });
        for (int i = 0; i < limit / 2; i++)
            filtered.add(candidates.get(i));
        return filtered;
    }

    /** Build horizontal scan lines over the vertical overlap of both rectangles. */
    private List<Segment> scanHorizontal(ByteBitmap bmp, Rect rect, Rect area, int stride) {
        // The row range is clipped to the overlap of rect and area, while the columns come from
        // rect alone. Example: rect rows 0..50 and area rows 10..40 yield rows 10..40 across
        // rect's full width.
        int top = MathHelper.max(rect.getTop(), area.getTop());
        int bottom = MathHelper.min(rect.getBottom(), area.getBottom());

        // Disjoint row ranges yield no runs instead of an inverted rectangle.
        if (top >= bottom)
            return new ArrayList<>();

        return ScanLines.horizontalScanLines(bmp,
                Rect.fromLTRB(rect.getLeft(), top, rect.getRight(), bottom), stride);
    }

    /** Build vertical scan lines over the horizontal overlap of both rectangles. */
    private List<Segment> scanVertical(ByteBitmap bmp, Rect rect, Rect area, int stride) {
        // Mirror of scanHorizontal: columns come from the overlap of the two rectangles, and rows
        // come from rect alone.
        int left = MathHelper.max(rect.getLeft(), area.getLeft());
        int right = MathHelper.min(rect.getRight(), area.getRight());

        // Disjoint column ranges give an empty run list.
        if (left >= right)
            return new ArrayList<>();

        return ScanLines.verticalScanLines(bmp,
                Rect.fromLTRB(left, rect.getTop(), right, rect.getBottom()), stride);
    }

    /** Build diagonal (45 degrees) scan lines through the area, clipped to the rectangle. */
    private List<Segment> scanDiagonal(ByteBitmap bmp, Rect rect, Rect area, int stride) {
        List<Segment> runs = new ArrayList<>();
        // Both rectangles are clipped to the bitmap first, so every endpoint computed below lies
        // inside the image.
        Rect safeRect = BitmapOps.clipBytesToRect(bmp, rect);
        Rect safeArea = BitmapOps.clipBytesToRect(bmp, area);

        // First family: lines starting on the area's bottom row. Each one is extended back to
        // rect's edge and then runs up and to the right.
        for (int x = 0; x < safeArea.getWidth(); x += stride) {
            Point2 start = new Point2(safeArea.getLeft() + x, safeArea.getBottom() - 1);
            if (safeRect.contains(start)) {
                // Each start is walked down-left to rect's edge, then the line runs up-right.
                // Example: rect 0..10 on both axes and start (5,3) give dist = min(6,5) = 5, s =
                // (0,8), len = min(10,9) = 9, e = (8,0).
                int dist = MathHelper.min(safeRect.getBottom() - 1 - start.getY(),
                        start.getX() - safeRect.getLeft());
                Point2 s = new Point2(start.getX() - dist, start.getY() + dist);
                int len = MathHelper.min(safeRect.getRight() - s.getX(), s.getY() - safeRect.getTop() + 1);
                // Lines shorter than three pixels are dropped, which also removes the single-pixel
                // lines at corners.
                if (len >= 3) {
                    Point2 e = new Point2(s.getX() + len - 1, s.getY() - len + 1);
                    runs.add(new Segment(s, e));
                }
            }
        }
        // Second family: lines starting on the area's left column below its top row, again
        // extended back into rect and running up and to the right.
        for (int y = 1; y < safeArea.getHeight(); y += stride) {
            Point2 start = new Point2(safeArea.getLeft(), safeArea.getTop() + y);
            if (safeRect.contains(start)) {
                int dist = MathHelper.min(safeRect.getBottom() - 1 - start.getY(),
                        start.getX() - safeRect.getLeft());
                Point2 s = new Point2(start.getX() - dist, start.getY() + dist);
                int len = MathHelper.min(safeRect.getRight() - s.getX(), s.getY() - safeRect.getTop() + 1);
                if (len >= 3) {
                    Point2 e = new Point2(s.getX() + len - 1, s.getY() - len + 1);
                    runs.add(new Segment(s, e));
                }
            }
        }
        return runs;
    }

    /** Build anti-diagonal (135 degrees) scan lines through the area, clipped to the rectangle. */
    private List<Segment> scanAntiDiagonal(ByteBitmap bmp, Rect rect, Rect area, int stride) {
        List<Segment> runs = new ArrayList<>();
        // Both rectangles are clipped to the bitmap so the computed segments stay inside it.
        Rect safeRect = BitmapOps.clipBytesToRect(bmp, rect);
        Rect safeArea = BitmapOps.clipBytesToRect(bmp, area);

        // Starts along the area's top row. Each start is walked up and to the left to rect's top
        // or left edge, and the line then runs down and to the right. Example: rect 0..10 on both
        // axes and start (4,0) give dist 0, len min(6,10) = 6 and an end at (9,5).
        for (int x = 0; x < safeArea.getWidth(); x += stride) {
            Point2 start = new Point2(safeArea.getLeft() + x, safeArea.getTop());
            if (safeRect.contains(start)) {
                int dist = MathHelper.min(start.getY() - safeRect.getTop(),
                        start.getX() - safeRect.getLeft());
                Point2 s = new Point2(start.getX() - dist, start.getY() - dist);
                // The length is limited by whichever of the right or bottom edge is reached first,
                // so the end point stays inside rect.
                int len = MathHelper.min(safeRect.getRight() - s.getX(), safeRect.getBottom() - s.getY());
                if (len >= 3) {
                    Point2 e = new Point2(s.getX() + len - 1, s.getY() + len - 1);
                    runs.add(new Segment(s, e));
                }
            }
        }
        // Starts on the left column from the second row down. Row 0 is already the start of the
        // first loop's x = 0 line, so beginning at y = 1 avoids tracing that line twice.
        for (int y = 1; y < safeArea.getHeight(); y += stride) {
            Point2 start = new Point2(safeArea.getLeft(), safeArea.getTop() + y);
            if (safeRect.contains(start)) {
                int dist = MathHelper.min(start.getY() - safeRect.getTop(),
                        start.getX() - safeRect.getLeft());
                Point2 s = new Point2(start.getX() - dist, start.getY() - dist);
                int len = MathHelper.min(safeRect.getRight() - s.getX(), safeRect.getBottom() - s.getY());
                if (len >= 3) {
                    Point2 e = new Point2(s.getX() + len - 1, s.getY() + len - 1);
                    runs.add(new Segment(s, e));
                }
            }
        }
        return runs;
    }

    /**
     * Scan along the given axis near a reference group and keep the candidates
     * of the cluster that best matches it.
     */
    private List<Candidate> scanWithCandidate(ByteBitmap bmp, Rect rect, Rect area,
                                               ScanGroup baseline, int direction,
                                               float moduleSize, StopCheck cancel) {
        // The baseline group's height serves as the distance scale and its width as the size
        // reference when filtering; the cancel argument is not consulted in this method.
        List<ScanGroup> groups = scanDirection(bmp, rect, area, direction, moduleSize);
        return filterCluster(groups, baseline.center, baseline.height, baseline.width);
    }

    /** Compute the ratio of average candidate length to average candidate stage. */
    private double averageRatio(List<Candidate> candidates) {
        // Sums lengths and stages so that the result is mean length divided by mean stage.
        // Example: lengths 30 and 40 with stages 2 and 3 give 35 / 2.5 = 14.
        double lengthSum = 0;
        double scoreSum = 0;
        for (int i = 0; i < candidates.size(); i++) {
            lengthSum += candidates.get(i).length;
            scoreSum += candidates.get(i).stage;
        }
        double avgLen = lengthSum / candidates.size();
        double avgStage = scoreSum / candidates.size();
        // When the mean stage is zero the zero itself is returned. An empty list yields NaN from
        // the divisions, but ResultCollector only calls this with a non-empty list.
        if (0 != avgStage)
            avgStage = avgLen / avgStage;
        return avgStage;
    }

    /** Combine candidates from all four scan axes by picking the best per axis. */
    private List<Candidate> combineAxes(List<Candidate> candidates) {
        List<Candidate> result = new ArrayList<>();
        // The four axis passes are concatenated. A candidate whose start equals its end passes
        // both the horizontal and vertical tests and can appear twice.
        result.addAll(pickPerAxis(candidates, ScanDirection.VERTICAL));
        result.addAll(pickPerAxis(candidates, ScanDirection.HORIZONTAL));
        result.addAll(pickPerAxis(candidates, ScanDirection.DIAGONAL_PI4));
        result.addAll(pickPerAxis(candidates, ScanDirection.DIAGONAL_3PI4));
        return result;
    }

    /** Pick the best candidate per scan axis, keeping only the highest score per position. */
    private List<Candidate> pickPerAxis(List<Candidate> candidates, int axis) {
        List<Candidate> axisCandidates = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            if (matchesAxis(candidates.get(i), axis))
                axisCandidates.add(candidates.get(i));
        }
        // Sorting by the perpendicular coordinate places candidates on the same scan line next to
        // each other, so each group of equal keys is one contiguous block.
        axisCandidates.sort((a, b) -> compareAlongAxis(a, b, axis));

        List<Candidate> result = new ArrayList<>();
        int i = 0;
        while (i < axisCandidates.size()) {
            int posStart = i;
            // Holds an index, not a score: the position of the highest-scoring candidate in the
            // current block. With equal scores the earliest entry wins because the comparison is
            // strict.
            int bestScore = i;
            while (i < axisCandidates.size() &&
                    compareAlongAxis(axisCandidates.get(posStart), axisCandidates.get(i), axis) == 0) {
                if (axisCandidates.get(bestScore).score < axisCandidates.get(i).score)
                    bestScore = i;
                i++;
            }
            // Exactly one candidate per scan line survives. Example: horizontal candidates at y =
            // 5 with scores 3 and 7, plus one at y = 6, yield two results, the score-7 one and the
            // y = 6 one.
            result.add(axisCandidates.get(bestScore));
        }
        return result;
    }

    /** Compare two candidates along the given scan axis. */
    private int compareAlongAxis(Candidate a, Candidate b, int axis) {
        switch (axis) {
            // Each key is constant along a line of that direction: y for horizontal, x for
            // vertical, x − y for one diagonal and x + y for the other.
            case ScanDirection.HORIZONTAL: return a.center.getY() - b.center.getY();
            case ScanDirection.VERTICAL: return a.center.getX() - b.center.getX();
            case ScanDirection.DIAGONAL_PI4: return (a.center.getX() - a.center.getY()) - (b.center.getX() - b.center.getY());
            case ScanDirection.DIAGONAL_3PI4: return (a.center.getX() + a.center.getY()) - (b.center.getX() + b.center.getY());
            // Any other axis value compares every pair as unequal, so each candidate would form
            // its own block.
            default: return -1;
        }
    }

    /** Check whether a candidate's endpoints are aligned along the given scan axis. */
    private boolean matchesAxis(Candidate c, int axis) {
        switch (axis) {
            case ScanDirection.HORIZONTAL: return c.startPoint.getY() == c.endPoint.getY();
            case ScanDirection.VERTICAL: return c.startPoint.getX() == c.endPoint.getX();
            // The sign of dx·dy separates the two diagonals. A positive product means x and y
            // change together, a negative one means they change in opposite directions;
            // axis-aligned segments give zero and match neither.
            case ScanDirection.DIAGONAL_PI4: return (c.endPoint.getX() - c.startPoint.getX()) * (c.endPoint.getY() - c.startPoint.getY()) > 0;
            case ScanDirection.DIAGONAL_3PI4: return (c.endPoint.getX() - c.startPoint.getX()) * (c.endPoint.getY() - c.startPoint.getY()) < 0;
            default: return false;
        }
    }

    /** Build a search region around a center point, sized by module size and scale factor. */
    private Rect buildSearchRegion(Point2 center, float moduleSize) {
        Rect region = new Rect();
        // Half the side is moduleSize times the quality factor over two, rounded and then
        // truncated to int. Example: size 40 in NORMAL mode gives 40 × 1.35 / 2 = 27, so a 54 × 54
        // square centred on the point.
        int half = (int) MathHelper.round(moduleSize * scaleFactor() / 2f, (short) 1);
        region.setY(center.getY() - half);
        region.setX(center.getX() - half);
        region.setWidth(half * 2);
        region.setHeight(half * 2);
        return region;
    }

    /** Return the region size multiplier based on quality mode. */
    private float scaleFactor() {
        // Lower quality modes search a larger square: LOW uses 1.6, HIGH uses 1.25, and NORMAL or
        // any other mode uses 1.35.
        switch (options.qualityMode) {
            case LOW: return 1.6f;
            case HIGH: return 1.25f;
            default: return 1.35f;
        }
    }

    /** Merge the baseline candidates and those of the three further scan axes into one group. */
    private ScanGroup mergeGroups(List<Candidate> base, List<Candidate> vertical,
                                   List<Candidate> diagPlus, List<Candidate> diagMinus,
                                   ByteBitmap bmp) {
        List<Candidate> merged = new ArrayList<>();
        // The baseline group's own horizontal candidates are merged with the three rescans, and
        // combineAxes then keeps one candidate per scan line on each axis before aggregation.
        merged.addAll(base);
        merged.addAll(vertical);
        merged.addAll(diagPlus);
        merged.addAll(diagMinus);
        ScanGroup group = SampleAggregator.merge(combineAxes(merged));
        // The merged group is refined against the source bitmap before it is scored; the fixed
        // argument 1 is passed through unchanged.
        SampleAggregator.refine(group, bmp, 1);
        return group;
    }

    /**
     * Filter candidates to keep only those near the reference center,
     * then cluster them by size and return the most consistent cluster.
     */
    private List<Candidate> filterCluster(List<ScanGroup> groups, Point2 center,
                                           float moduleSize, float width) {
        // Keeps groups whose width is between 0.37 and 1.76 times the reference width and whose
        // center is within max(1.5 × moduleSize, 2). Example: reference width 20 and height 10
        // accept widths 7.4 to 35.2 within 15 pixels.
        final float maxScaledWidth = 1.76f;
        final float minScaledWidth = 0.37f;
        final float getMaxScaledDist = 1.5f;
        List<ScanGroup> filtered = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).width / width > maxScaledWidth
                    || groups.get(i).width / width < minScaledWidth
                    || GeometryUtils.floatDistance(center, groups.get(i).center)
                            > MathHelper.max(getMaxScaledDist * moduleSize, 2)) {
                continue;
            }
            filtered.add(groups.get(i));
        }

        // With nothing left the caller receives an empty list, which makes ResultCollector skip
        // this group.
        if (filtered.size() == 0)
            return new ArrayList<>();

        // Greedy clustering: each group joins the first cluster whose first member's height is
        // within a factor 1.2 in both directions. Example: heights 10, 11.5 and 12.5 give 11.5
        // joining the first cluster (ratio 1.15) and 12.5 starting a new one (ratio 1.25).
        List<List<ScanGroup>> sizeClusters = new ArrayList<>();
        for (int i = 0; i < filtered.size(); i++) {
            boolean assigned = false;
            for (int j = 0; j < sizeClusters.size(); j++) {
                final float maxClusterRatio = 1.2f;
                // Only the first member of each cluster serves as reference, so the result depends
                // on input order and a cluster can drift up to 1.2 times its seed in either
                // direction.
                if (filtered.get(i).height / sizeClusters.get(j).get(0).height < maxClusterRatio
                        && sizeClusters.get(j).get(0).height / filtered.get(i).height < maxClusterRatio) {
                    assigned = true;
                    sizeClusters.get(j).add(filtered.get(i));
                    break;
                }
            }
            if (!assigned) {
                List<ScanGroup> newGroup = new ArrayList<>();
                newGroup.add(filtered.get(i));
                sizeClusters.add(newGroup);
            }
        }

        // The cluster with the highest count-weighted confidence wins; a later cluster must score
        // strictly higher to replace an earlier one.
        double bestScore = weightedScore(sizeClusters.get(0));
        int bestIndex = 0;
        for (int i = 1; i < sizeClusters.size(); i++) {
            double score = weightedScore(sizeClusters.get(i));
            if (bestScore < score) {
                bestScore = score;
                bestIndex = i;
            }
        }

        // The winning groups are flattened into their raw candidates, which mergeGroups later
        // aggregates again.
        List<Candidate> result = new ArrayList<>();
        for (int i = 0; i < sizeClusters.get(bestIndex).size(); i++) {
            result.addAll(sizeClusters.get(bestIndex).get(i).candidates);
        }
        return result;
    }

    /** Compute a weighted average confidence score for a set of candidate groups. */
    private double weightedScore(List<ScanGroup> groups) {
        double score = 0;
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            // Each group's confidence is weighted by its candidate count. Example: groups with 4
            // candidates at 0.5 and 1 at 1.0 give (2 + 1) / 5 = 0.6. Groups without candidates
            // would make the divisor zero.
            score += groups.get(i).candidates.size() * groups.get(i).confidence;
            count += groups.get(i).candidates.size();
        }
        return score / count;
    }

    /** Convert a scan group into a detection result with edge estimates and refinement. */
    private DetectionState buildResult(ByteBitmap bmp, ScanGroup group, StopCheck cancel) {
        DetectionState result = new DetectionState();
        // A cancellation check sits between every step, since contour tracing in refineRegion can
        // be slow.
        cancel.check(true);
        // Module sizes must be set first: estimateEdges needs nothing from them, but refineRegion
        // sizes its crop window and contour filter from them.
        setScores(result, group);
        cancel.check(true);
        setBounds(result, group);
        cancel.check(true);
        // Sets the center that refineRegion crops around and that normalizeOrientation measures
        // from.
        estimateEdges(result, group);
        cancel.check(true);
        refineRegion(bmp, result, cancel);
        cancel.check(true);
        // Only rescales the module sizes when refineRegion found an edge pair; otherwise it
        // returns without changes.
        normalizeOrientation(result);
        return result;
    }

    /** Recompute the module sizes along the detected edge lines. */
    public static void normalizeOrientation(DetectionState result) {
        // No edge pair was chosen, so the module sizes stay at their run-length estimates.
        if (result.history.axisA == null)
            return;
        // The reference points are the current module sizes laid out from the center at angles 0
        // and π/2; angleDifference then measures where lines through them cross the detected
        // edges.
        PointF angle = GeometryUtils.offsetPointPair(result.history.spacingA, 0, result.history.center).start;
        PointF angle2 = GeometryUtils.offsetPointPair(result.history.spacingB, Math.PI / 2, result.history.center).start;
        // Both sizes are computed from the same reference points before either is stored, so the
        // second call does not see the first call's update.
        result.history.spacingA = angleDifference(result.history.axisA, result.history.axisB, angle, angle2, result.history.center);
        result.history.spacingB = angleDifference(result.history.axisB, result.history.axisA, angle, angle2, result.history.center);
    }

    /** Replace the edge lines with the given ones and rescale the module sizes to them. */
    public static void applyCorners(DetectionState result, Geometry.Spacing sensitivity) {
        // Reference points are laid out along the current edge lines, so axisA and axisB must
        // already be set; they are replaced only after both sizes are recomputed against the new
        // lines.
        PointF angle = GeometryUtils.offsetPointPair(result.history.spacingA, result.history.axisA, result.history.center).start;
        PointF angle2 = GeometryUtils.offsetPointPair(result.history.spacingB, result.history.axisB, result.history.center).start;
        result.history.spacingA = angleDifference(sensitivity.axisA, sensitivity.axisB, angle, angle2, result.history.center);
        result.history.spacingB = angleDifference(sensitivity.axisB, sensitivity.axisA, angle, angle2, result.history.center);
        result.history.axisA = sensitivity.axisA;
        result.history.axisB = sensitivity.axisB;
    }

    /** Estimate the center position from the midpoints of the horizontal and vertical runs. */
    private static void estimateEdges(DetectionState result, ScanGroup candidates) {
        // The list named horizontal collects midpoints of runs with equal x at both ends, which
        // are vertical runs, and the list named vertical collects midpoints of runs with equal y.
        List<PointF> horizontal = new ArrayList<>();
        List<PointF> vertical = new ArrayList<>();
        for (int i = 0; i < candidates.candidates.size(); i++) {
            if (candidates.candidates.get(i).startPoint.getX() == candidates.candidates.get(i).endPoint.getX()) {
                horizontal.add(GeometryUtils.midpointOfPoints(candidates.candidates.get(i).startPoint,
                        candidates.candidates.get(i).endPoint));
            }
            if (candidates.candidates.get(i).startPoint.getY() == candidates.candidates.get(i).endPoint.getY()) {
                vertical.add(GeometryUtils.midpointOfPoints(candidates.candidates.get(i).startPoint,
                        candidates.candidates.get(i).endPoint));
            }
        }

        Line line1 = GeometryUtils.bestFitLine(horizontal);
        Line line2 = GeometryUtils.bestFitLine(vertical);
        // When neither midpoint set yields a fitted line, the center is the midpoint of the first
        // entry of each list; this step needs both lists to be non-empty.
        if (line1 == null && line2 == null) {
            result.history.center = GeometryUtils.midpoint(horizontal.get(0), vertical.get(0));
            return;
        }
        // With only one fitted line, the first midpoint from the other set is projected onto that
        // line, and the center is placed halfway between the point and its projection.
        if (line1 == null || line2 == null) {
            PointF a = new PointF();
            Line best;
            if (line2 == null) {
                best = line1;
                vertical.get(0).copyTo(a);
            } else {
                best = line2;
                horizontal.get(0).copyTo(a);
            }
            PointF foot = GeometryUtils.projectPoint(a, best);
            result.history.center = GeometryUtils.midpoint(foot, a);
            return;
        }
        PointPair intersection = GeometryUtils.intersectLines(line1, line2);
        // Parallel lines do not intersect, so the center keeps whatever value it held before.
        if (intersection == null)
            return;
        // The intersection is copied into the existing center object rather than replacing the
        // reference.
        intersection.getFloatPoint().copyTo(result.history.center);
    }

    /**
     * Intersect line A with the lines of line B's angle through both reference points
     * and return the larger distance of these intersections from the center.
     */
    private static float angleDifference(Line lineA, Line lineB, PointF referenceA, PointF referenceB, PointF center) {
        // The first line goes through the first reference point at line B's angle; where it meets
        // line A sets one distance from the center.
        Line tLineA = GeometryUtils.lineThroughPointSafe(lineB.getAngle(), referenceA);
        // If the lines are parallel there is no crossing, and the module size falls back to 1.
        if (GeometryUtils.intersectLines(lineA, tLineA) == null)
            return 1f;
        double distA = GeometryUtils.distance(GeometryUtils.intersectLines(lineA, tLineA)
                .getFloatPoint(), center);

        Line tLineB = GeometryUtils.lineThroughPointSafe(lineB.getAngle(), referenceB);
        if (GeometryUtils.intersectLines(lineA, tLineB) == null)
            return 1;
        double distB = GeometryUtils.distance(GeometryUtils.intersectLines(lineA, tLineB)
                .getFloatPoint(), center);
        // The larger of the two distances is kept, so the result covers whichever reference point
        // projects farther along line A.
        return (float) MathHelper.max(distA, distB);
    }

    /** Compute and set the bounding box of all scan candidates. */
    private static void setBounds(DetectionState result, ScanGroup candidates) {
        List<Point2> corners = new ArrayList<>();
        for (int i = 0; i < candidates.candidates.size(); i++) {
            // Copies are stored, so the bounding box does not share point objects with the
            // candidates.
            corners.add(candidates.candidates.get(i).startPoint.copy());
            corners.add(candidates.candidates.get(i).endPoint.copy());
        }
        result.bounds = new BoundingBox(corners);
    }

    /** Set the module sizes as the average run length along each axis divided by 7. */
    private static void setScores(DetectionState result, ScanGroup candidates) {
        double vertLength = 0;
        int vertCount = 0;
        double horLength = 0;
        int horCount = 0;
        for (int i = 0; i < candidates.candidates.size(); i++) {
            // Runs with equal y at both ends are averaged into spacingA and runs with equal x into
            // spacingB; diagonal runs are ignored. A run whose start equals its end counts only
            // toward spacingA.
            if (candidates.candidates.get(i).startPoint.getY() == candidates.candidates.get(i).endPoint.getY()) {
                vertLength += candidates.candidates.get(i).length;
                vertCount++;
            } else if (candidates.candidates.get(i).startPoint.getX() == candidates.candidates.get(i).endPoint.getX()) {
                horLength += candidates.candidates.get(i).length;
                horCount++;
            }
        }
        // If one direction has no runs, its count is zero and the average becomes NaN.
        double vertAvg = (vertLength / vertCount);
        double horAvg = (horLength / horCount);
        // Example: horizontal lengths 28 and 35 give 31.5, and 31.5 / 7 = 4.5 for spacingA.
        vertAvg /= 7;
        horAvg /= 7;
        result.history.spacingA = (float) vertAvg;
        result.history.spacingB = (float) horAvg;
    }

    /** Find the dominant pair of edge directions around the center from the contour lines. */
    public static void refineRegion(ByteBitmap bmp, DetectionState result, StopCheck cancel) {
        // A null result is ignored so that callers can pass results straight through.
        if (result == null)
            return;
        cancel.check(true);
        // The trace runs on a crop around the center, keeping contour tracing bounded by the
        // module size rather than the full image.
        ByteBitmap window = cropAroundCenter(bmp, result);
        cancel.check(true);
        List<List<ShortPoint>> traced = ContourTracer.traceContours(window, cancel, false, false);
        cancel.check(true);
        List<SegmentPath> contours = PolylineSimplifier.simplifyAll(traced, cancel);
        cancel.check(true);
        // Contours are filtered with a lower bound of three times the mean module size and no
        // upper bound. Example: sizes 4 and 5 give 13.5.
        contours = PolylineSimplifier.filterByRange(contours, (result.history.spacingA + result.history.spacingB) / 2d * 3d,
                Integer.MAX_VALUE);
        // Fewer than four contours leave the edge lines unset, which makes normalizeOrientation
        // skip its rescaling.
        if (contours.size() < 4)
            return;
        // Sorted by the straight-line length of each contour's segment, longest first, so that
        // only the strongest edges go on to binning.
        contours.sort((a, b) -> -MathHelper.signum(
                GeometryUtils.distance(a.segment.start, a.segment.end)
                        - GeometryUtils.distance(b.segment.start, b.segment.end)));
        final int maxAnglesAtOnce = 10;
        if (contours.size() > maxAnglesAtOnce)
            ListUtils.removeRange(contours, maxAnglesAtOnce, contours.size() - maxAnglesAtOnce);
        ObjectList<AngleWeight> angleScores = buildAngleBins(contours);
        pickBestPair(result, angleScores);
    }

    /** Crop the bitmap to a region around the detection result center. */
    private static ByteBitmap cropAroundCenter(ByteBitmap bmp, DetectionState result) {
        final int scale = 9;
        // The window is nine module sizes on each side, truncated to int. Example: spacingA 4.5
        // gives (int) 40.5 = 40.
        int scaledWidth = (int) (scale * result.history.spacingA);
        int scaledHeight = (int) (scale * result.history.spacingB);
        // scaledWidth / 2 is integer division and + 0.5 rounds the corner to the nearest pixel.
        // Example: center x 100.3 and width 40 give (int) 80.8 = 80. The rectangle is then clipped
        // to the bitmap.
        Rect rect = BitmapOps.clipBytesToRect(bmp, new Rect(
                (int) (result.history.center.getX() - scaledWidth / 2 + 0.5f),
                (int) (result.history.center.getY() - scaledHeight / 2 + 0.5f),
                scaledWidth, scaledHeight));
        return BitmapOps.cropBytes(bmp, rect);
    }

    /** Build angle bins from contour lines by clustering similar angles. */
    private static ObjectList<AngleWeight> buildAngleBins(List<SegmentPath> contours) {
        ObjectList<AngleWeight> angles = new ObjectList<>();
        // Contours whose normalized angle difference exceeds π/30 do not count toward each other's
        // bin.
        final double maxAngleDiff = Math.PI / 30;
        for (int i = 0; i < contours.size(); i++) {
            // Every contour seeds its own bin, so neighbouring contours produce several
            // overlapping bins with similar angles.
            double angle = new Line(contours.get(i).segment.start, contours.get(i).segment.end).getAngle();
            double angleSum = angle;
            int count = 1;
            double weight = GeometryUtils.distance(contours.get(i).segment.start,
                    contours.get(i).segment.end);
            for (int j = 0; j < contours.size(); j++) {
                if (i == j)
                    continue;
                double angle2 = new Line(contours.get(j).segment.start, contours.get(j).segment.end).getAngle();
                if (GeometryUtils.normalizedAngleDifference(angle, angle2) > maxAngleDiff)
                    continue;
                // Lines are undirected, so an angle near +π/2 and one near −π/2 describe almost
                // the same direction. Shifting by π puts them on the same side before averaging.
                // Example: 1.55 and −1.55 become 1.55 and about 1.59, giving a mean near 1.57.
                if (MathHelper.abs(angle2 - angle) > Math.PI / 2) {
                    if (angle < 0)
                        angle2 -= Math.PI;
                    else
                        angle2 += Math.PI;
                }
                angleSum += angle2;
                count++;
                weight += GeometryUtils.distance(contours.get(j).segment.start, contours.get(j).segment.end);
            }
            // A contour with no neighbour within the tolerance forms no bin.
            if (count < 2)
                continue;
            angleSum /= count;
            // The averaged angle is wrapped back into [−π/2, π/2].
            if (angleSum > Math.PI / 2)
                angleSum -= Math.PI;
            if (angleSum < -Math.PI / 2)
                angleSum += Math.PI;
            // The weight is the total segment length of the seed and all its neighbours, so long,
            // repeated edge directions dominate.
            angles.addItem(new AngleWeight(angleSum, weight));
        }
        return angles;
    }

    /** Pick the heaviest pair of clearly non-parallel angle bins and set them as the result edges. */
    private static void pickBestPair(DetectionState result, ObjectList<AngleWeight> angleScores) {
        // Stays 0 while no pair qualifies, in which case the edge lines are left as they were.
        double selScore = 0;
        for (int i = 0; i < angleScores.size(); i++) {
            for (int j = i + 1; j < angleScores.size(); j++) {
                // Pairs closer in angle than the fixed minimum are skipped, so the two edges
                // cannot be nearly parallel.
                if (GeometryUtils.normalizedAngleDifference(angleScores.getItem(i).angle,
                        angleScores.getItem(j).angle) < 0.6159985595274104)
                    continue;
                // Strictly greater, so among pairs with equal total weight the first pair found is
                // kept.
                if (angleScores.getItem(i).weight + angleScores.getItem(j).weight > selScore) {
                    selScore = angleScores.getItem(i).weight + angleScores.getItem(j).weight;
                    // Both edge lines pass through the current center, which is why estimateEdges
                    // has to run before refineRegion.
                    result.history.axisA = GeometryUtils.lineThroughPointSafe(
                            angleScores.getItem(i).angle, result.history.center);
                    result.history.axisB = GeometryUtils.lineThroughPointSafe(
                            angleScores.getItem(j).angle, result.history.center);
                }
            }
        }
    }

    /** Compute a quality score for the detection result based on module fill ratios. */
    private static double computeQuality(ByteBitmap bmp, ScanGroup scored, DecodeHints options) {
        // The minimum accepted fill rate depends on the quality mode: HIGH 0.68, NORMAL 0.65, and
        // any other mode 0.57.
        double minScore = 0;
        if (options.qualityMode == BarcodeQualityMode.HIGH)
            minScore = 0.68;
        else if (options.qualityMode == BarcodeQualityMode.NORMAL)
            minScore = 0.65;
        else
            minScore = 0.57;

        // The index pairs select which pattern points form each outline: points 0 and 5 for the
        // outer one, 1 and 4 and 2 and 3 for the other two.
        List<Point2> outerEdge = collectSidePoints(scored.candidates, 0, 5);
        List<Point2> leftEdge = collectEdgePoints(bmp, scored.candidates, 1, 4);
        List<Point2> topEdge = collectEdgePoints(bmp, scored.candidates, 2, 3);

        // The crop is the bounding box of the outer outline, and only that crop is binarized, so
        // thresholding adapts to the local region.
        Rect rect = new BoundingBox(outerEdge).toRect().normalized();
        ByteBitmap extracted = Binarizer2.otsuBinarize(BitmapOps.cropBytes(bmp, rect));

        // Outlines are shifted by the crop origin so that they index into the cropped bitmap and
        // the scratch buffer.
        List<Point2> shiftedOuter = translatePoints(outerEdge, rect.getLocation());
        List<Point2> shiftedLeft = translatePoints(leftEdge, rect.getLocation());
        List<Point2> shiftedTop = translatePoints(topEdge, rect.getLocation());

        // One scratch buffer is shared by all three fills, so outlines and fills painted by
        // earlier calls remain and limit later ones; the order of the three calls matters.
        ByteBitmap2 outerFill = new ByteBitmap2(extracted.width, extracted.height);
        // First fill: the outline from points 2 and 3 is painted −1, seeded from its own centroid,
        // and the filled area is tested for binarized value 0.
        double outerFillRate = floodFillScore(extracted, outerFill,
                Collections.singletonList(GeometryUtils.centroid(shiftedTop).getIntPoint()),
                shiftedTop, (byte) -1, (byte) 0);
        // Second fill: the outline from points 1 and 4 is painted −2, seeded from the first
        // outline's points, and tested against −1, which the masked comparison treats as 255.
        double leftFillRate = floodFillScore(extracted, outerFill,
                shiftedTop, shiftedLeft, (byte) -2, (byte) -1);
        double topFillRate = floodFillScore(extracted, outerFill,
                shiftedLeft, shiftedOuter, (byte) -3, (byte) 0);

        // Any single fill rate at or below the minimum rejects the candidate with quality 0.
        if (MathHelper.min(MathHelper.min(outerFillRate, leftFillRate), topFillRate) <= minScore)
            return 0.0;

        // Only the second and third rates enter the score. ResultCollector requires at least 0.78,
        // so both must average well above the mode minimum.
        return (leftFillRate + topFillRate) / 2;
    }

    /** Collect edge points from pattern candidate points at specific offsets and form a convex hull. */
    private static List<Point2> collectEdgePoints(ByteBitmap bmp, List<Candidate> scored,
                                                   int point1, int point2) {
        ObjectList<Point2> points = new ObjectList<>();
        for (int i = 0; i < scored.size(); i++) {
            // Entries the cast returns as null are skipped, so only PatternCandidate entries
            // contribute points.
            PatternCandidate sr = TypeUtil.cast(scored.get(i), PatternCandidate.class);
            if (sr == null)
                continue;
            points.add(sr.patternPoints.get(point1).copy());
            points.add(sr.patternPoints.get(point2).copy());
        }
        // The convex polygon's vertices are then rasterized into a closed pixel outline by
        // convexHull.
        ConvexPolygon hull = new ConvexPolygon(points);
        List<Point2> pHull = new ArrayList<>();
        return convexHull(hull.getHull());
    }

    /** Collect side points from pattern candidates, order them around their centroid and trace the outline. */
    private static List<Point2> collectSidePoints(List<Candidate> scored, int point1, int point2) {
        List<Point2> points = new ArrayList<>();
        for (int i = 0; i < scored.size(); i++) {
            // A direct cast is used here, so every candidate in the list must be a
            // PatternCandidate.
            PatternCandidate sr = (PatternCandidate) scored.get(i);
            if (sr == null)
                continue;
            points.add(sr.patternPoints.get(point1));
            points.add(sr.patternPoints.get(point2));
        }
        // Points are ordered by angle around their integer centroid so that the outline connects
        // neighbouring points rather than zig-zagging.
        final Point2 center = GeometryUtils.centroid(points).getIntPoint();
        points.sort(new Comparator() {
            public int compareAroundCenter(Point2 a, Point2 b) {
                // Points on the centroid's own row are placed on opposite sides by x before the
                // half-plane test.
                if (a.getY() == b.getY() && a.getY() == center.getY()) {
                    if (a.getX() > center.getX() && b.getX() < center.getX())
                        return 1;
                    if (a.getX() < center.getX() && b.getX() > center.getX())
                        return -1;
                }
                // Points above the centroid (smaller y) come before those on or below it; within
                // one half the cross product orders by direction, and nearer points come first
                // when directions are equal.
                int aHalf = a.getY() >= center.getY() ? 1 : 0;
                int bHalf = b.getY() >= center.getY() ? 1 : 0;
                if (aHalf != 0 && bHalf == 0)
                    return 1;
                if (aHalf == 0 && bHalf != 0)
                    return -1;
                int cp = (a.getX() - center.getX()) * (b.getY() - center.getY()) -
                        (a.getY() - center.getY()) * (b.getX() - center.getX());
                if (cp != 0)
                    return cp;
                return MathHelper.signum((double) GeometryUtils.floatDistance(a, center)
                        - GeometryUtils.floatDistance(b, center));
            }
            @Override public int compare(Object ao, Object bo) { return compareAroundCenter((Point2) ao, (Point2) bo); }
        });
        // The angularly sorted points are joined as a closed outline; convexHull then reorders the
        // pixels by position.
        return convexHull(points);
    }

    /** Calculate the fraction of module points that match a target pixel value. */
    private static double fractionMatching(ByteBitmap bmp, List<Point2> outerPoints,
                                            List<Point2> innerPoints, List<Point2> points,
                                            byte ignored) {
        int matched = 0;
        int unmatched = 0;
        // Filled pixels count as matched when they equal the target value and as unmatched
        // otherwise.
        for (int i = 0; i < points.size(); i++)
            if ((bmp.getValue(points.get(i)) & 0xFF) == (ignored & 0xFF))
                matched++;
            else
                unmatched++;
        // Outline pixels add to the matched count only when they equal the target and never to the
        // unmatched count, so they can raise the ratio but never lower it.
        for (int i = 0; i < outerPoints.size(); i++)
            if ((bmp.getValue(outerPoints.get(i)) & 0xFF) == (ignored & 0xFF))
                matched++;
        for (int i = 0; i < innerPoints.size(); i++)
            if ((bmp.getValue(innerPoints.get(i)) & 0xFF) == (ignored & 0xFF))
                matched++;
        // No filled pixels and no matching outline pixels give 0 rather than dividing by zero.
        if (matched + unmatched == 0)
            return 0;
        return matched * 1d / (matched + unmatched);
    }

    /** Rasterize the closed outline through the points and return its distinct pixels sorted by position. */
    private static List<Point2> convexHull(List<Point2> points) {
        List<Point2> hull = new ArrayList<>();
        // Each point is joined to the next, and the modulo joins the last point back to the first.
        // An empty input list makes hull.get(0) below throw.
        for (int i = 0; i < points.size(); i++)
            hull.addAll(LineRasterizer.bresenhamLine(points.get(i), points.get((i + 1) % points.size())));
        // Sorting by x then y places equal pixels next to each other, so the single pass below
        // removes every duplicate. The returned pixels are ordered by position, not along the
        // outline.
        hull.sort(new Comparator() {
            public int compareByPosition(Point2 a, Point2 b) {
                if (a.getX() - b.getX() != 0)
                    return a.getX() - b.getX();
                return a.getY() - b.getY();
            }
            @Override public int compare(Object ao, Object bo) { return compareByPosition((Point2) ao, (Point2) bo); }
        });
        List<Point2> result = new ArrayList<>();
        result.add(hull.get(0).copy());
        for (int i = 1; i < hull.size(); i++)
            if (Point2.notEquals(hull.get(i), result.get(result.size() - 1)))
                result.add(hull.get(i).copy());
        return result;
    }

    /** Translate a list of points by the negative of the given offset point. */
    private static List<Point2> translatePoints(List<Point2> points, Point2 offset) {
        List<Point2> translated = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            Point2 p = points.get(i).copy();
            // The shift is applied to a copy, so the caller's points stay in full-bitmap
            // coordinates.
            p.offset(-offset.getX(), -offset.getY());
            translated.add(p.copy());
        }
        return translated;
    }

    /** Flood-fill from seeds within an enclosure and measure the fill ratio score. */
    private static double floodFillScore(ByteBitmap bmp, ByteBitmap2 scratch,
                                          List<Point2> outerPoints, List<Point2> innerPoints,
                                          byte fillColor, byte testColor) {
        // The enclosing outline is painted with fillColor first, so the fill cannot leak across
        // it.
        for (int i = 0; i < innerPoints.size(); i++)
            scratch.setPixel(innerPoints.get(i).getX(), innerPoints.get(i).getY(), fillColor);

        List<Point2> seeds = new ArrayList<>();
        // Seeds that already hold fillColor are dropped, since they lie on the outline just
        // painted.
        for (int i = 0; i < outerPoints.size(); i++)
            if (scratch.getPixel(outerPoints.get(i).getX(), outerPoints.get(i).getY()) != fillColor)
                seeds.add(outerPoints.get(i).copy());
        ArrayList<Point2> filledPoints = new ArrayList<>();
        // Reached pixels are written as 1 and gathered in filledPoints, with a cap equal to the
        // total pixel count of the buffer.
        FloodFill.spreadBytes(scratch, seeds, (byte) 1, true, filledPoints,
                scratch.getWidth() * scratch.getHeight());

        // The fill rate is measured on the binarized crop, not on the scratch buffer.
        return fractionMatching(bmp, outerPoints, innerPoints, filledPoints, testColor);
    }

    /**
     * One angle bin: an averaged angle in [−π/2, π/2] and the summed segment length that supports
     * it.
     */
    private static class AngleWeight {
        public double angle;
        public double weight;

        public AngleWeight(double angle, double score) {
            this.angle = angle;
            this.weight = score;
        }
    }

    /**
     * Collects and filters detection results in parallel, deduplicating overlapping detections.
     */
    static class ResultCollector implements ItemTask {

        /**
         * Shared read-only by all workers; each worker only reads the list of groups.
         */
        private ByteBitmap bitmap;
        private List<ScanGroup> candidates;
        private StopCheck progress;
        private BarcodeLocator owner;
        /**
         * The one mutable shared list; workers add to it only inside the synchronized block in
         * run.
         */
        private List<DetectionState> results = new ArrayList<>();

        public ResultCollector(ByteBitmap bitmap, List<ScanGroup> candidates, StopCheck progress, BarcodeLocator owner) {
            this.candidates = candidates;
            this.bitmap = bitmap;
            this.progress = progress;
            this.owner = owner;
        }

        /** Process all candidates in parallel and return the collected detection results. */
        public List<DetectionState> collectResults() {
            // No groups means no work is scheduled and the empty list is returned.
            if (candidates.size() <= 0)
                return results;
            progress.check(true);
            // Blocks until every work item has run; each item handles a strided subset of the
            // group indices.
            TaskScheduler.instance.runLimited(candidates.size(), this);
            progress.check(true);
            // Deduplication runs after all workers finish, but the order in which workers appended
            // is not fixed, so which near-duplicate is met first can vary between runs.
            results = dedupeResults(results);
            // sort the collected code points
            results.sort(new Comparator() {
                public int compareByCenter(DetectionState a, DetectionState b) {
                    int compC = MathHelper.signum(a.history.center.getY() - b.history.center.getY());
                    if (compC != 0)
                        return compC;
                    return MathHelper.signum(a.history.center.getX() - b.history.center.getX());
                }
                @Override public int compare(Object ao, Object bo) { return compareByCenter((DetectionState) ao, (DetectionState) bo); }
            });
            return results;
        }

        /** Remove duplicate detection results that are at approximately the same location. */
        private List<DetectionState> dedupeResults(List<DetectionState> list) {
            List<DetectionState> result = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                boolean samePoint = false;
                int point = -1;
                for (int j = 0; j < result.size(); j++) {
                    // Results within half of the incoming result's spacingA of an already kept
                    // center count as the same detection. Example: spacingA 4 gives a 2-pixel
                    // radius. Only the first match within that radius is considered.
                    if (GeometryUtils.distance(list.get(i).history.center, result.get(j).history.center) < list.get(i).history.spacingA / 2) {
                        samePoint = true;
                        point = j;
                        break;
                    }
                }
                if (!samePoint)
                    result.add(list.get(i));
                else if (result.get(point).scale < list.get(i).scale)
                    result.set(point, list.get(i));
            }
            return result;
        }

        /** Process a chunk of work items from parallel scheduling. */
        @Override
        public void run(WorkItem workItem) {
            List<DetectionState> cpList = new ArrayList<>();
            // Stride scheduling: a work item with index k and count n handles groups k, k + n, k +
            // 2n, and so on.
            for (int i = workItem.index; i < candidates.size(); i += workItem.count) {
                // The horizontal-extent square is sized from the group's width and the vertical
                // one from three times its height; they are passed as rect and area to every
                // rescan.
                Rect hRect = owner.buildSearchRegion(candidates.get(i).center,
                        candidates.get(i).width);
                Rect vRect = owner.buildSearchRegion(candidates.get(i).center,
                        candidates.get(i).height * 3);

                // Vertical rescans use 0.35 of the group's height as module size. Example: height
                // 20 gives 7.
                float moduleSize = candidates.get(i).height * 0.35f;
                List<Candidate> candV = owner.scanWithCandidate(bitmap,
                        hRect, vRect, candidates.get(i), ScanDirection.VERTICAL, moduleSize, progress);
                // Each rescan must find a matching cluster; an empty result drops the group
                // immediately and skips the more expensive steps.
                if (candV.size() == 0)
                    continue;
                // The diagonal module size combines the group's height with the vertical
                // candidates' length-to-stage ratio, then scales it down. Example: height 10 and
                // ratio 14 give sqrt(296) ≈ 17.2, then / 2 / 1.41 ≈ 6.1, then × 0.6 ≈ 3.66.
                float reW = (float) MathHelper.sqrt(MathHelper.pow(candidates.get(i).height, 2)
                        + MathHelper.pow(owner.averageRatio(candV), 2));
                reW = reW / 2 / 1.41f;
                reW = 0.6f * reW;
                List<Candidate> candDfPlus = owner.scanWithCandidate(bitmap,
                        hRect, vRect, candidates.get(i), ScanDirection.DIAGONAL_PI4, reW, progress);
                if (candDfPlus.size() == 0)
                    continue;
                List<Candidate> candDfMinus = owner.scanWithCandidate(bitmap,
                        hRect, vRect, candidates.get(i), ScanDirection.DIAGONAL_3PI4, reW, progress);
                if (candDfMinus.size() == 0)
                    continue;
                ScanGroup scored = owner.mergeGroups(candidates.get(i).candidates, candV,
                        candDfPlus, candDfMinus, bitmap);
                // The quality check runs before buildResult so that contour tracing is done only
                // for groups that pass.
                double quality = computeQuality(bitmap, scored, owner.options);
                if (quality < 0.78)
                    continue;
                if (i == 57)
                    System.out.println();
                DetectionState result = owner.buildResult(bitmap, scored, progress);
                result.scale = quality;
                // && binds tighter than ||. Since quality is already at least 0.78, the first
                // clause reduces to whether an edge pair was found, so a result is kept if it has
                // edge lines or its quality is at least 0.82.
                if (result.history.axisA != null && result.scale >= 0.74 || result.scale >= 0.82)
                    cpList.add(result);
            }
            // Results are collected locally and appended in one locked step, so contention is one
            // lock per work item rather than one per result.
            synchronized (workItem.state) {
                results.addAll(cpList);
            }

        }

    }
    /**
     * Plain int constants used by scanDirection, compareAlongAxis and matchesAxis; the static
     * block registers a display name for each value with EnumBase.
     */
    static final class ScanDirection extends EnumBase {
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int DIAGONAL_PI4 = 2;
        public static final int DIAGONAL_3PI4 = 3;

        static {
            EnumBase.register(new EnumBase.SimpleEnumInfo(ScanDirection.class, Integer.class) {
                {
                    addValue("Horizontal", 0L);
                    addValue("Vertical", 1L);
                    addValue("DiagonalPi4", 2L);
                    addValue("Diagonal3Pi4", 3L);
                }
            });
        }

        /**
         * Never instantiated; only the constants are used.
         */
        private ScanDirection() { }
    };
}
