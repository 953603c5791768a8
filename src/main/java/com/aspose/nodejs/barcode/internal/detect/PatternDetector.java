/*
 * Finds column boundaries in a symbol image from a column profile. Each public entry point runs
 * the same pipeline: an Otsu-binarized copy of the bits feeds estimateDimensions, and the stop
 * check is called between stages. estimateDimensions builds an inverted column-sum profile, keeps
 * only sharp rising runs, lets pairs of peaks vote for the column pitch, then keeps one peak near
 * each multiple of the refined pitch. Each surviving peak is snapped to a nearby 0xFF-to-0 column
 * transition by findBestCandidate. locateBoundaries crops only the outermost patterns, and
 * detectPattern crops every column between consecutive edges.
 */
package com.aspose.nodejs.barcode.internal.detect;

import com.aspose.nodejs.barcode.internal.scanning.GridPoint;
import com.aspose.nodejs.barcode.internal.scanning.IntPair;
import com.aspose.nodejs.barcode.internal.scanning.PointRowComparator;
import com.aspose.nodejs.barcode.internal.scanning.Profile;
import com.aspose.nodejs.barcode.internal.scanning.ScanSettings;
import com.aspose.nodejs.barcode.internal.scanning.ScoredPoint;
import com.aspose.nodejs.barcode.internal.detection4.DetectionResult;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.HistogramUtils;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.HistogramNode;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.pdf417.Pdf417Dimensions;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.Arrays;

/**
 * Locates the left and right boundary patterns and the column regions
 * of a symbol image.
 */
public class PatternDetector
{
    /**
     * Uses default ScanSettings, and the detection's module size as the pitch hint.
     */
    public static Pair<ByteBitmap, ByteBitmap> locateBoundaries(DetectionResult input, boolean enableLeft, boolean enableRight, StopCheck stopCheck)
    {
        return locateBoundariesInMatrix(input.bits, input.moduleSize, new ScanSettings(), enableLeft, enableRight, stopCheck);
    }

    /**
     * Returns a (left, right) pair; either side is null when it is disabled or no edge lands in
     * its accepted window.
     */
    public static Pair<ByteBitmap, ByteBitmap> locateBoundariesInMatrix(
            ByteBitmap image,
            float hint,
            ScanSettings settings,
            boolean enableLeft,
            boolean enableRight,
            StopCheck stopCheck)
    {
        stopCheck.check(true);
        // The binarized copy drives profiling and edge scoring, but the crops are cut from the
        // unbinarized image.
        ByteBitmap binarized = Binarizer2.otsuBinarize(image);
        stopCheck.check(true);

        Profile profile = estimateDimensions(binarized, hint, settings);
        stopCheck.check(true);

        // The factor 1.8 limits edge refinement to peaks within 1.8 pitches of the left or right
        // border.
        Pair<ByteBitmap, ByteBitmap> result = extractPatterns(binarized, image, profile.values, profile.score, 1.8, enableLeft, enableRight, settings);
        stopCheck.check(true);
        return result;
    }

    public static DetectionContext detectPattern(DetectionResult input, Pdf417Dimensions dim, boolean enabled, StopCheck stopCheck)
    {
        return detectPatternWithParams(input, dim, enabled, new ScanSettings(), stopCheck);
    }

    /**
     * The context carries every column crop, the refined pitch as threshold and the estimated
     * column count as bestIndex.
     */
    public static DetectionContext detectPatternWithParams(
            DetectionResult input,
            Pdf417Dimensions dim,
            boolean enabled,
            ScanSettings settings,
            StopCheck stopCheck)
    {
        stopCheck.check(true);

        DetectionContext context = new DetectionContext();

        ByteBitmap binarized = Binarizer2.otsuBinarize(input.bits);
        stopCheck.check(true);

        Profile profile = estimateDimensions(binarized, input.moduleSize, settings);
        stopCheck.check(true);

        context.regions = collectModules(binarized, input.bits, profile.values, profile.score, profile.count, settings);
        context.threshold = profile.score;
        context.bestIndex = profile.count;
        context.enabled = enabled;

        return context;
    }

    protected static boolean isInBounds(Point2 pt, ByteBitmap image)
    {
        // Uses non-short-circuit & so all four comparisons are evaluated.
        return (0 <= pt.getX()) & (0 <= pt.getY()) & (pt.getX() < image.width) & (pt.getY() < image.height);
    }

    /**
     * Compares bytes unsigned and returns the matching fraction; for example, 3 matches out of 12
     * bytes gives 0.25.
     */
    protected static float countMatchingBytes(ByteBitmap image, byte target)
    {
        float ratio = 0.0F;
        int matchCount = 0;

        byte[] data = image.data;
        for (int i = 0; i < data.length; i++) {
            if ((data[i] & 0xFF) == (target & 0xFF)) {
                matchCount++;
            }
        }

        ratio = (float) matchCount / data.length;
        return ratio;
    }

    /**
     * Samples a line from x=row0 on the top row to x=col0 on the bottom row and returns the
     * fraction of samples equal to targetValue.
     */
    protected static float computeMatchScore(
            ByteBitmap image,
            int row0,
            int col0,
            byte fillValue,
            byte targetValue)
    {
        float score = 0.0F;
        Point2 top = new com.aspose.nodejs.barcode.internal.drawing2.Point2(row0, 0);
        Point2 bottom = new com.aspose.nodejs.barcode.internal.drawing2.Point2(col0, image.height - 1);
        // A line is sampled if either endpoint lies inside. If both are outside, it counts as pure
        // fill: 1 when the fill equals the target, else 0.
        if (isInBounds(top, image) || isInBounds(bottom, image)) {
            ByteBitmap line = LineRasterizer.sampleLine(image, top, bottom, fillValue);
            score = countMatchingBytes(line, targetValue);
        } else if ((fillValue & 0xFF) == (targetValue & 0xFF)) {
            score = 1.0F;
        }
        return score;
    }

    protected static boolean hasSufficientContrast(
            ByteBitmap image,
            int index,
            ScanSettings settings)
    {
        // Averages how much column index matches 0 and column index-1 matches 0xFF; 1.0 is a
        // perfect transition. Off-image columns count as 0xFF, so index 0 gets full credit on its
        // left side.
        float contrast = (computeMatchScore(image, index, index, (byte) -1, (byte) 0) + computeMatchScore(image, index - 1, index - 1, (byte) -1, (byte) -1)) / 2.0F;
        return settings.threshold <= contrast;
    }

    /**
     * Returns how far below (first) and above (second) an index findBestCandidate may search.
     */
    protected static IntPair computeModuleSize(ByteBitmap image, ScanSettings settings)
    {
        // round(height / cot(angleStep)) is the horizontal drift of a line tilted by angleStep.
        // For example, height 100 and angleStep 0.05 gives cot ≈ 19.98, so size 5.
        double angle = MathHelper.tan(Math.PI / 2.0 - settings.angleStep);
        int size = (int) ((image.height / angle) + 0.5);

        IntPair result = new IntPair();
        result.first = size;
        result.second = size;
        // The lower clamp is applied before the upper one, so sizeLimit wins if minRun exceeds it,
        // and likewise maxSize over minCount.
        if (result.first < settings.minRun) {
            result.first = settings.minRun;
        }
        if (settings.sizeLimit < result.first) {
            result.first = settings.sizeLimit;
        }
        if (result.second < settings.minCount) {
            result.second = settings.minCount;
        }
        if (settings.maxSize < result.second) {
            result.second = settings.maxSize;
        }
        return result;
    }

    protected static ScoredPoint buildCandidate(
            ByteBitmap image,
            int index,
            int offset,
            ScanSettings settings)
    {
        ScoredPoint point = new ScoredPoint();
        point.row = index;
        point.column = offset;
        // Same edge score as hasSufficientContrast, but along a line that may slant from index at
        // the top to offset at the bottom.
        point.weight = (computeMatchScore(image, index, offset, (byte) -1, (byte) 0) + computeMatchScore(image, index - 1, offset - 1, (byte) -1, (byte) -1)) / 2.0F;
        return point;
    }

    /**
     * The column itself is accepted if its edge score passes. Otherwise the best-scoring column in
     * the search range is returned, and ties go to the lowest index because the comparison is
     * strict. Row and column are equal in every return.
     */
    protected static GridPoint findBestCandidate(
            ByteBitmap image,
            int index,
            ScanSettings settings)
    {
        GridPoint fallback = new GridPoint();
        fallback.row = index;
        fallback.column = index;

        if (hasSufficientContrast(image, index, settings)) {
            return fallback;
        }

        IntPair range = computeModuleSize(image, settings);
        ObjectList<ScoredPoint> candidates = new ObjectList();

        for (int i = index - range.first; i <= index + range.second; i++) {
            ScoredPoint cp = buildCandidate(image, i, i, settings);
            candidates.addItem(cp);
        }

        ScoredPoint bestMatch = candidates.getItem(0);
        for (int i = 0; i < candidates.size(); i++) {
            if (bestMatch.weight < candidates.getItem(i).weight) {
                bestMatch = candidates.getItem(i);
            }
        }

        return bestMatch;
    }

    protected static ByteBitmap cropColumns(
            ByteBitmap image,
            int left,
            int right,
            byte fallback)
    {
        // The result is prefilled with fallback, so uncovered columns keep it. For example, width
        // 100, left 90, right 110 gives length 10, and columns 10..19 stay fallback.
        ByteBitmap result = new ByteBitmap(right - left, image.height, fallback);
        int length = right - left;
        if (image.width < length + left) {
            length = image.width - left;
        }
        if (length <= 0) {
            return result;
        }
        byte[] src = image.data;
        byte[] dst = result.data;
        for (int y = 0; y < result.height; y++) {
            // A negative left skips destination columns that would read before source column 0.
            for (int x = Math.max(0, -left); x < length; x++) {
                dst[(y * result.width) + x] = src[(y * image.width) + x + left];
            }
        }
        return result;
    }

    protected static Pair<ByteBitmap, ByteBitmap> extractPatterns(
            ByteBitmap image,
            ByteBitmap original,
            int[] values,
            double rowSize,
            double threshold,
            boolean enableLeft,
            boolean enableRight,
            ScanSettings settings)
    {
        // With threshold 1.8 and pitch 17, only peaks within 30.6 columns of a border are refined.
        double limit = rowSize * threshold;
        ObjectList<GridPoint> candidates = new ObjectList();

        for (int i = 0; i < values.length; i++) {
            if (0 < values[i]) {
                boolean valid = false;
                // The two tests are separate, so a peak near both borders of a narrow image is
                // still added only once.
                if (enableLeft && i <= limit) {
                    valid = true;
                }
                if (enableRight && original.width - i <= limit) {
                    valid = true;
                }
                if (valid) {
                    candidates.addItem(findBestCandidate(image, i, settings));
                }
            }
        }

        // The first and last entries after this sort are taken as the outermost edges.
        candidates.sort(new PointRowComparator());
        if (candidates.size() <= 0) {
            return new Pair<>(null, null);
        }

        ByteBitmap leftPattern = null;
        if (enableLeft) {
            GridPoint start = candidates.getItem(0);
            // A first edge further in than 0.3 pitch (5.1 at pitch 17) is treated as missing, so
            // the pattern starts at column 0.
            if (rowSize * 0.3 < start.row) {
                start = new GridPoint(0, 0);
            }
            GridPoint end = findClosest(candidates, (int) rowSize);
            // The closing edge must lie between 0.5 and 1.8 pitches from column 0 (8.5 to 30.6 at
            // pitch 17); otherwise the left pattern stays null.
            if (rowSize * 0.5 < end.row && end.row < rowSize * 1.8) {
                leftPattern = cropColumns(original, start.row, end.row, (byte) -1);
            }
        }

        ByteBitmap rightPattern = null;
        if (enableRight) {
            GridPoint end = candidates.getItem(candidates.size() - 1);
            int diff = MathHelper.abs(end.row - image.width);
            // A last edge more than 5 columns or 0.3 pitch from the border is replaced by the
            // border itself.
            if ((5 < diff) || (rowSize * 0.3 < diff)) {
                end = new GridPoint(image.width, image.width);
            }
            GridPoint start = findClosest(candidates, (int) (image.width - rowSize));
            diff = MathHelper.abs(start.row - image.width);
            // The opening edge must lie between 0.5 and 1.8 pitches from the right border for the
            // right pattern to be cut.
            if ((rowSize * 0.5 < diff) && (diff < rowSize * 1.8)) {
                rightPattern = cropColumns(original, start.row, end.row, (byte) -1);
            }
        }

        return new Pair<>(leftPattern, rightPattern);
    }

    /**
     * Needs a non-empty list. Ties keep the earlier entry because the comparison is strict.
     */
    protected static GridPoint findClosest(ObjectList<GridPoint> candidates, int index)
    {
        GridPoint closest = candidates.getItem(0);
        int min = MathHelper.abs(closest.row - index);
        for (int i = 0; i < candidates.size(); i++) {
            GridPoint cp = candidates.getItem(i);
            int diff = MathHelper.abs(cp.row - index);
            if (diff < min) {
                closest = cp;
                min = diff;
            }
        }
        return closest;
    }

    /**
     * Every positive profile entry is snapped to an edge, and each edge is paired with its
     * successor to crop one column. The column number is derived from the edge position.
     */
    protected static ObjectList<Detection> collectModules(
            ByteBitmap image,
            ByteBitmap original,
            int[] values,
            double rowSize,
            int index,
            ScanSettings settings)
    {
        ObjectList<Detection> result = new ObjectList();
        ObjectList<GridPoint> candidates = new ObjectList();

        for (int i = 0; i < values.length; i++) {
            if (0 < values[i]) {
                GridPoint bestMatch = findBestCandidate(image, i, settings);
                candidates.addItem(bestMatch);
            }
        }

        candidates.sort(new PointRowComparator());

        for (int j = 0; j < candidates.size(); j++) {
            GridPoint current = candidates.getItem(j);
            GridPoint next;
            if (j < candidates.size() - 1) {
                next = candidates.getItem(j + 1);
            } else {
                // The last edge has no successor, so the next edge is synthesized at width-1;
                // candidates have row equal to column, so dist is width-row-1.
                int dist = MathHelper.max(original.width - current.row, original.width - current.column) - 1;
                next = new GridPoint();
                next.row = current.row + dist;
                next.column = current.column + dist;
            }

            double deltaRow = GeometryUtils.distance(new com.aspose.nodejs.barcode.internal.drawing2.Point2(current.row, 0), new com.aspose.nodejs.barcode.internal.drawing2.Point2(next.row, 0));
            double deltaColumn = GeometryUtils.distance(new com.aspose.nodejs.barcode.internal.drawing2.Point2(current.column, 0), new com.aspose.nodejs.barcode.internal.drawing2.Point2(next.column, 0));

            double diff = MathHelper.max(deltaRow, deltaColumn);
            // This is the relative deviation from the pitch; at pitch 17 a gap of 30 gives 13/17 ≈
            // 0.76. Duplicate edges give a gap of 0 and an infinite offset, so the next edge is
            // then replaced.
            double offset = MathHelper.abs(rowSize - diff) / MathHelper.min(rowSize, diff);
            if (settings.tolerance < offset) {
                next = new GridPoint();
                next.row = (int) (current.row + (rowSize + 0.5));
                next.column = (int) (current.column + (rowSize + 0.5));
            }

            // Integer division happens before the float conversion, so an odd sum loses its half.
            float avg = (current.row + current.column) / 2;
            // Rounds the edge position to a column number; an edge at 34 with pitch 17 becomes
            // column 2.
            int rowValue = (int) ((avg / rowSize) + 0.5);

            ByteBitmap section = cropColumns(original, current.row, next.row, (byte) -1);

            Detection detection = new Detection();
            detection.image = section;
            detection.count = rowValue;
            result.addItem(detection);
        }

        return result;
    }

    /**
     * Returns the sharpened profile, the refined pitch as score and the column count as count.
     */
    protected static Profile estimateDimensions(
            ByteBitmap image,
            float hint,
            ScanSettings settings)
    {
        Profile result = new Profile();

        int[] scores = HistogramUtils.columnSums(image);
        scores = HistogramUtils.invertProfile(scores);
        scores = filterRuns(scores, settings.maxSteps, settings.stepSize, settings.maxAngle);

        int[] histogram = thresholdArray(scores, settings.searchRange);
        // Only spacings within ±15% of the hint are voted on; a hint of 20 gives distances 17 to
        // 23.
        int[] delta = computeSpacingHistogram(histogram, (int) (hint * 0.85), (int) (hint * 1.15));

        int stepCount = computeWeightedIndex(delta, (int) hint);
        // The pitch is refined so that a whole number of columns spans the width. For example,
        // width 170 and step 16 gives 11 columns and a pitch of about 15.45.
        int regions = (int) ((float) image.width / stepCount + 0.5F);
        float score = (float) image.width / regions;

        // The narrow window is ±max(2, 5% of pitch) and the wide one ±max(4, 25% of pitch); a peak
        // must reach 70% of maxSteps to be accepted from the narrow window.
        scores = sharpenPeaks(scores, score, regions, MathHelper.max(4.0F, score * 0.25F), MathHelper.max(2.0F, score * 0.05F), settings.maxSteps * 0.7F);

        result.values = scores;
        result.score = score;
        result.count = regions;

        return result;
    }

    // Keeps the strongest value near each expected position, searching a wider window when the narrow one is too weak.
    protected static int[] sharpenPeaks(
            int[] values,
            float score,
            int count,
            float expand,
            float shrink,
            float minScore)
    {
        int[] result = new int[values.length];
        for (int i = 0; i < count; i++) {
            float center = score * i;
            // Bounds are rounded and clamped to the array, so the window at column 0 is one-sided.
            int lo = (int) ((center - shrink) + 0.5F);
            int hi = (int) ((center + shrink) + 0.5F);
            if (lo < 0) {
                lo = 0;
            }
            if (values.length <= hi) {
                hi = values.length - 1;
            }
            int best = values[lo];
            int index = lo;
            for (int j = lo; j <= hi; j++) {
                if (best < values[j]) {
                    best = values[j];
                    index = j;
                }
            }
            // When the narrow window is too weak, the wide window's maximum is stored even if it
            // is also weak or zero; every position other than the chosen indices stays 0.
            if (minScore <= best) {
                result[index] = best;
            } else {
                lo = (int) ((center - expand) + 0.5F);
                hi = (int) ((center + expand) + 0.5F);
                if (lo < 0) {
                    lo = 0;
                }
                if (values.length <= hi) {
                    hi = values.length - 1;
                }
                best = values[lo];
                index = lo;
                for (int j = lo; j <= hi; j++) {
                    if (best < values[j]) {
                        best = values[j];
                        index = j;
                    }
                }
                result[index] = best;
            }
        }
        return result;
    }

    /**
     * Returns the rounded-down mean index of all bins with at least 75% of the maximum, weighted
     * by bin value. For example, bins 16=10, 17=8, 18=5 keep 16 and 17, giving 296/18 = 16.
     */
    protected static int computeWeightedIndex(int[] histogram, int delta)
    {
        int denom = 0;
        int numer = 0;
        int max = 0;
        for (int i = 0; i < histogram.length; i++) {
            if (max < histogram[i]) {
                delta = i;
                max = histogram[i];
            }
        }

        int new_min = 0;
        for (int i = 0; i < histogram.length; i++) {
            if (!(histogram[i] < 0.75 * max)) {
                new_min += histogram[i] * i;
                denom += histogram[i];
            }
        }

        // A histogram with no positive bin leaves denom at 0, so the incoming delta (the caller's
        // hint) is returned.
        if (0 != denom) {
            delta = new_min / denom;
        }

        return delta;
    }

    /**
     * Works on a copy; values below min become 0 and the input array is left unchanged.
     */
    protected static int[] thresholdArray(int[] histogram, int min)
    {
        int[] result = Arrays.copyOf(histogram, histogram.length);
        for (int i = 0; i < result.length; i++) {
            if (result[i] < min) {
                result[i] = 0;
            }
        }
        return result;
    }

    // Each pair of peaks votes for its distance, weighted by the weaker of the two.
    protected static int[] computeSpacingHistogram(
            int[] histogram,
            int minDistance,
            int maxDistance)
    {
        // Peaks are collected in ascending index order, so distances grow with j and the break
        // below may safely stop the inner loop.
        ObjectList<HistogramNode> peaks = new ObjectList();
        for (int i = 0; i < histogram.length; i++) {
            if (histogram[i] != 0) {
                HistogramNode peak = new HistogramNode();
                peak.index = i;
                peak.value = histogram[i];
                peaks.addItem(peak);
            }
        }

        int[] count = new int[histogram.length];
        int[] strength = new int[histogram.length];
        for (int i = 0; i < peaks.size(); i++) {
            // Starting j at i pairs each peak with itself at distance 0, which is skipped only
            // when minDistance is positive.
            for (int j = i; j < peaks.size(); j++) {
                HistogramNode iv = peaks.getItem(i);
                HistogramNode jv = peaks.getItem(j);
                int dist = MathHelper.abs(iv.index - jv.index);
                int cnt = MathHelper.min(iv.value, jv.value);
                if (dist < minDistance) {
                    continue;
                }
                if (maxDistance < dist) {
                    break;
                }
                count[dist] += 1;
                strength[dist] += cnt;
            }
        }

        int[] result = new int[histogram.length];
        for (int i = 0; i < histogram.length; i++) {
            if (count[i] != 0) {
                // Mean pair strength is scaled by sqrt(1 + count) so frequent spacings win. For
                // example, three pairs at distance 17 with strengths 10, 20 and 30 give 20 × 2 =
                // 40.
                result[i] = (int) (((double) strength[i] / (double) count[i] * MathHelper.sqrt(1 + count[i])) + 0.5);
            }
        }

        return result;
    }

    /**
     * Finds the first index in [start, stop] whose rise above min reaches 75% of limit. It returns
     * GeometryUtils.angleAtVertex for the base, the top of the rise and that point. If no index
     * qualifies, the third point is the top itself.
     */
    protected static double measureFit(
            int[] values,
            int min,
            int limit,
            int start,
            int stop)
    {
        float threshold = limit * 0.75F;
        int bestIndex = start;
        int bestValue = limit;
        for (int i = start; i <= stop; i++) {
            if (threshold <= values[i] - min) {
                bestIndex = i;
                bestValue = values[i] - min;
                break;
            }
        }
        return GeometryUtils.angleAtVertex(new com.aspose.nodejs.barcode.internal.drawing2.Point2(start, 0), new com.aspose.nodejs.barcode.internal.drawing2.Point2(start, limit), new com.aspose.nodejs.barcode.internal.drawing2.Point2(bestIndex, bestValue));
    }

    /**
     * Scales the profile, then marks rising runs of a scaled profile. A run's start index receives
     * its height above the preceding valley, and all other entries are 0.
     */
    protected static int[] filterRuns(
            int[] histogram,
            int maxSteps,
            int stepSize,
            double maxAngle)
    {
        int start = -1;
        int valley = 0;
        int[] updated = HistogramUtils.scaleHistogram(histogram, maxSteps);
        int[] result = new int[updated.length];

        // A first value of at least stepSize opens a run at index 0 with a valley of 0.
        if (stepSize <= updated[0]) {
            start = 0;
            valley = 0;
        }

        for (int i = 1; i < updated.length; i++) {
            int diff = updated[i] - updated[i - 1];
            // A run opens only on a single-step rise of at least stepSize. While a run is open,
            // further rises only extend it, and plateaus do not end it.
            if ((start < 0) && (stepSize <= diff)) {
                start = i;
                valley = updated[i - 1];
                continue;
            }

            // The first drop closes the run at i-1. For example, [0,0,5,9,9,4] with stepSize 3
            // closes the run from 2 to 4 and stores 9 at index 2 if measureFit is below maxAngle.
            if ((updated[i] < updated[i - 1]) && (0 <= start)) {
                if (measureFit(updated, valley, updated[i - 1] - valley, start, i - 1) < maxAngle) {
                    result[start] = updated[i - 1] - valley;
                }
                start = -1;
            }

            // A run still open at the end is written here from the second-to-last value, then
            // overwritten below with the last value.
            if ((0 <= start) && (i == updated.length - 1)) {
                result[start] = updated[i - 1] - valley;
            }
        }

        if (0 <= start) {
            result[start] = updated[updated.length - 1] - valley;
        }

        return result;
    }
}
