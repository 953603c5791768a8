/*
 * Measures a run of alternating bars across a segment and picks the scan line that measures it
 * most steadily. detect draws a segment perpendicular to the input through each end and, for each
 * pair of their pixels, samples the image along the joining line, thresholds it and splits it into
 * runs. Each run list becomes a ScanCandidate whose constructor computes mean run length and
 * deviations scaled to image distance. refineCandidates drops candidates by fixed limits and then
 * by distance from percentiles of the set, and selectBest keeps the lowest score.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntStatistics;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.Projector;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.containers.ListUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.sampling2.SampleUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ScanCandidate {
    public Segment pointPair;
    /**
     * Runs left after ListUtils.removeRange at index numTrimmedBorders; only these feed the
     * statistics.
     */
    public List<MatrixUtil.Run> trimmedRuns;
    public List<MatrixUtil.Run> runs;
    /**
     * Sample count along pointPair, which Projector.pointsAt uses to map run indices back to image
     * points.
     */
    public int dimension;
    public double mean = 0.0;
    public double deviation = 0.0;
    public double maxDeviation = 0.0;

    /**
     * Sets mean, mean absolute deviation and maxDeviation in sample units, then rescales them;
     * with no trimmed runs all stay 0, and filterValid rejects a zero mean.
     */
    private void computeStatistics(double sideLength) {
        if (trimmedRuns.size() < 1) {
            return;
        }

        int sum = 0;
        for (int i = 0; i < trimmedRuns.size(); i++) {
            sum += trimmedRuns.get(i).length;
        }

        mean = (double) sum / (double) trimmedRuns.size();
        deviation = 0.0;
        for (int i = 0; i < trimmedRuns.size(); i++) {
            double v = MathHelper.abs(mean - trimmedRuns.get(i).length);
            deviation += v;
            if (maxDeviation < v) {
                maxDeviation = v;
            }
        }

        // With positive sideLength, runs.get(trimmedRuns.size()) should be sideLength times the
        // mean; mean 4, sideLength 3 and a run of 13 add |12 − 13| / 3 ≈ 0.33 as one more averaged
        // term.
        int divider = trimmedRuns.size();
        if (sideLength > 0) {
            double borderDev = MathHelper.abs(mean * sideLength - runs.get(trimmedRuns.size()).length) / sideLength;
            deviation += borderDev;
            divider++;
            if (maxDeviation < borderDev) {
                maxDeviation = borderDev;
            }
        }

        deviation /= divider;
        int minInd = trimmedRuns.get(0).start;
        int maxInd = trimmedRuns.get(trimmedRuns.size() - 1).start + trimmedRuns.get(trimmedRuns.size() - 1).length - 1;

        // rescale the statistics from sample units to image distance
        Point2[] points = Projector.pointsAt(pointPair.start, pointPair.end, dimension, new int[]{minInd, maxInd});
        // Samples 0 to 19 mapped to points 27 pixels apart give (27 + 1) / 20 = 1.4, turning a
        // mean of 4 into 5.6.
        double scale = (GeometryUtils.distance(points[0], points[1]) + 1.0) / (maxInd - minInd + 1);
        mean *= scale;
        deviation *= scale;
        maxDeviation *= scale;
    }

    public ScanCandidate(Segment source, List<MatrixUtil.Run> runs, int dimension_, int numTrimmedBorders, double sideLength) {
        pointPair = source;
        this.runs = runs;
        this.trimmedRuns = new ArrayList<>(runs);
        // trimmedRuns is a separate ArrayList, so removing from it leaves runs whole.
        ListUtils.removeRange(this.trimmedRuns, numTrimmedBorders, runs.size() - numTrimmedBorders);
        dimension = dimension_;
        computeStatistics(sideLength);
    }

    /**
     * Returns null when no candidate survives. expectedBarSize reaches the constructor as
     * sideLength, scanWidth is the size filterValid checks means against, and kScanLineWidthFactor
     * is the length factor of the perpendicular segments.
     */
    public static ScanCandidate detect(FloatSegment pq, ByteBitmap target, byte t, boolean mirror, int numTrimmedPatterns, double expectedBarSize, double scanWidth) {
        final double kScanLineWidthFactor = 3.0;
        List<ScanCandidate> candidates = collectCandidates(pq, target, t, mirror, kScanLineWidthFactor, numTrimmedPatterns, expectedBarSize);
        candidates = refineCandidates(candidates, scanWidth);

        if (candidates.size() <= 0) {
            return null;
        }

        final ScanCandidate best = selectBest(candidates);

        return best;
    }

    /**
     * Only a strictly lower score replaces best, so ties keep the earlier candidate.
     */
    private static ScanCandidate selectBest(List<ScanCandidate> candidates)
    {
        if (candidates.size() < 1) {
            return null;
        }

        List<Double> means = new ArrayList<>(candidates.size());
        for (int i = 0; i < candidates.size(); i++) {
            means.add(candidates.get(i).mean);
        }
        means.sort(Comparator.comparingDouble(d -> d));

        // An even count takes the upper middle: means 2, 3, 5, 7 give 5.
        final double median = means.get(means.size() / 2);
        ScanCandidate best = candidates.get(0);
        double bestScore = score(best, median);
        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate candidate = candidates.get(i);
            double scoring = score(candidate, median);
            if (scoring < bestScore) {
                bestScore = scoring;
                best = candidate;
            }
        }

        return best;
    }

    /**
     * Deviation 0.5 and mean 4.5 against median 5 score 1.0; lower wins.
     */
    private static double score(ScanCandidate s, double median)
    {
        return s.deviation + MathHelper.abs(median - s.mean);
    }

    /// <summary>
    /// Refines candidates by a threshold filter followed by an outlier filter.
    /// </summary>
    /// <param name="candidates">list of candidates to filter</param>
    /// <param name="barSize">expected bar size; not checked when not positive</param>
    /// <returns>filtered list of candidates</returns>
    protected static List<ScanCandidate> refineCandidates(List<ScanCandidate> candidates, double barSize)
    {
        return filterOutliers(filterValid(candidates, barSize));
    }

    /// <summary>
    /// First candidate filter. Validates candidates via thresholds.
    /// </summary>
    /// <param name="candidates">Source list of candidates</param>
    /// <param name="size">Expected bar size</param>
    /// <returns>filtered list of candidates</returns>
    private static List<ScanCandidate> filterValid(List<ScanCandidate> candidates, double size)
    {
        final double kMaxSquareSizeFactor = 1.2;
        final double kMinSquareSizeFactor = 0.3;
        final double kMinBarSizeFactor = 2.0;
        final double kMaxBarErrorFactor = 0.7;
        final double kMaxBarErrorLenghFactor = 3.0;

        List<ScanCandidate> oValid = new ArrayList<>();
        // With size > 0 the accepted mean runs from max(min(0.3·size, size − 1), 0.9) up to
        // 1.2·size: 3 to 12 for size 10, 0.9 to 2.4 for size 2.
        final double minSize = size * kMaxSquareSizeFactor;
        final double maxSize = MathHelper.max(MathHelper.min(size * kMinSquareSizeFactor, size - 1.0), 0.9);
        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate candidate = candidates.get(i);
            // A zero mean is rejected first, before the divisions by the mean; then fewer than 2
            // runs, a mean out of range, deviation above 0.7 of the mean or largest deviation
            // above 3 times it.
            if (0.0 == candidate.mean ||
                candidate.runs.size() < kMinBarSizeFactor ||
                    size > 0 && (minSize < candidate.mean || candidate.mean < maxSize) ||
                        kMaxBarErrorFactor < candidate.deviation / candidate.mean ||
                            kMaxBarErrorLenghFactor < candidate.maxDeviation / candidate.mean) {
                continue;
            }

            oValid.add(candidate);
        }

        return oValid;
    }

    /// <summary>
    /// Second candidate filter. Validates candidate via outlier detection.
    /// </summary>
    /// <param name="candidates"> Source list of candidates</param>
    /// <returns>filtered list of candidate</returns>
    private static List<ScanCandidate> filterOutliers(List<ScanCandidate> candidates)
    {
        // Each candidate is compared with the 0.67 percentile of run counts and of total lengths
        // and with the average mean, within 20% of those values but at least 1, 3 and 1.5.
        final double kMinOutliersToFilter = 0.2;
        final double kPercentileForTrimming = 0.67;

        List<ScanCandidate> oFiltered = new ArrayList<>();
        // With one candidate or none there is nothing to compare, so a copy of the list is
        // returned.
        if (candidates.size() <= 1) {
            oFiltered.addAll(candidates);
            return oFiltered;
        }

        List<Integer> elements = new ArrayList<>();
        List<Integer> means = new ArrayList<>();
        double averageSize = 0;
        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate candidate = candidates.get(i);
            elements.add(candidate.runs.size());
            means.add((int) MathHelper.round(candidate.mean * candidate.runs.size()));
            averageSize += MathHelper.max(1, (int) MathHelper.round(candidate.mean));
        }

        double topHats = IntStatistics.percentile(elements, kPercentileForTrimming);
        double maxSize = IntStatistics.percentile(means, kPercentileForTrimming);
        averageSize /= candidates.size();

        final double minHats = MathHelper.max(1.0, topHats * kMinOutliersToFilter);
        final double sizeTol = MathHelper.max(3.0, maxSize * kMinOutliersToFilter);
        final double meanTol = MathHelper.max(1.5, averageSize * kMinOutliersToFilter);

        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate candidate = candidates.get(i);
            double size = MathHelper.abs(candidate.mean * candidate.runs.size() - maxSize);
            // Only too few runs counts: with topHats 10 the tolerance is 2, so 7 runs (3 short)
            // fail while 14 runs give −4 and pass.
            double hats = topHats - candidate.runs.size();
            double mean = MathHelper.abs(candidate.mean - averageSize);

            if (minHats < hats || sizeTol < size || meanTol < mean) {
                continue;
            }

            oFiltered.add(candidate);
        }

        return oFiltered;
    }

    /// <summary>
    /// Rasterizes a segment through each endpoint of pq and builds candidates for every pair of their points.
    /// </summary>
    /// <param name="pq">Source segment</param>
    /// <param name="target">Source image</param>
    /// <param name="t">Binarization threshold</param>
    /// <param name="mirror">whether to also build candidates from smoothed runs</param>
    /// <param name="lineFrac">Length factor of the rasterized segments</param>
    /// <param name="numTrimmedPatterns">number of runs used for the statistics</param>
    /// <param name="barSize">expected bar size</param>
    /// <returns>list of candidates</returns>
    private static List<ScanCandidate> collectCandidates(FloatSegment pq, ByteBitmap target, byte t, boolean mirror, double lineFrac, int numTrimmedPatterns, double barSize)
    {
        double kLineStep = lineFrac;
        Line pql = new Line(pq.start, pq.end);

        // rasterize a segment through the first endpoint
        FloatSegment pq1 = GeometryUtils.offsetPointPair(kLineStep, GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(pql.getAngle()), pq.start), pq.start);
        List<Point2> points1 = LineRasterizer.bresenhamLine(SampleUtils.clampPoint(target, GeometryUtils.toPoint2(pq1.start)), SampleUtils.clampPoint(target, GeometryUtils.toPoint2(pq1.end)));

        // rasterize a segment through the second endpoint
        FloatSegment pq2 = GeometryUtils.offsetPointPair(kLineStep, GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(pql.getAngle()), pq.end), pq.end);
        List<Point2> points2 = LineRasterizer.bresenhamLine(SampleUtils.clampPoint(target, GeometryUtils.toPoint2(pq2.start)), SampleUtils.clampPoint(target, GeometryUtils.toPoint2(pq2.end)));

        List<ScanCandidate> oCandidates = new ArrayList<>();

        // pairwise candidate choice
        for (int p1 = 0; p1 < points1.size(); p1++) {
            // Every pixel pair yields a scan line, so 7 points per side give 49 sampled lines,
            // each with up to two candidates.
            for (int p2 = 0; p2 < points2.size(); p2++) {
                List<ScanCandidate> candidates = buildCandidates(new Segment(points1.get(p1), points2.get(p2)), target, t, mirror, numTrimmedPatterns, barSize);
                oCandidates.addAll(candidates);
            }
        }

        return oCandidates;
    }

    /// <summary>
    /// Function builds actual candidates.
    /// </summary>
    /// <param name="positions">Segment of candidate.</param>
    /// <param name="source">Source bitmap</param>
    /// <param name="threshold">Binarization threshold</param>
    /// <param name="mirror">whether to also build a candidate from smoothed runs</param>
    /// <param name="numTrimmedPatterns">number of runs used for the statistics</param>
    /// <param name="barSize">expected bar size</param>
    /// <returns>list of candidates</returns>
    private static List<ScanCandidate> buildCandidates(Segment positions, ByteBitmap source, byte threshold, boolean mirror, int numTrimmedPatterns, double barSize)
    {
        List<ScanCandidate> oResult = new ArrayList<>();

        // sample the pixels along the segment
        ByteBitmap samples = LineRasterizer.sampleLine(source, positions.start, positions.end, (byte) 0xFF);
        ByteBitmap binarized = Binarizer2.threshold(samples, threshold);
        List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(binarized.data);

        // A single run means no change of value along the line.
        if (runs.size() < 2) {
            return oResult;
        }

        runs.remove(0); // the first run is dropped
        if (runs.size() == 0) {
            return oResult;
        }

        List<MatrixUtil.Run> copy = MatrixUtil.copyRuns(runs);
        // A run list needs numTrimmedPatterns + 1 runs to become a candidate; smoothRuns below is
        // given runs, not the list from copyRuns.
        if (copy.size() >= 0 + numTrimmedPatterns + 1) {
            oResult.add(new ScanCandidate(new Segment(positions), copy, binarized.data.length, numTrimmedPatterns, barSize));
        }

        if (mirror) {
            // With mirror set, one scan line can also yield a candidate from smoothed runs.
            List<MatrixUtil.Run> smoothed = MatrixUtil.smoothRuns(runs, 1, true);
            if (smoothed.size() >= 0 + numTrimmedPatterns + 1) {
                oResult.add(new ScanCandidate(new Segment(positions), smoothed, binarized.data.length, numTrimmedPatterns, barSize));
            }
        }

        return oResult;
    }
}
