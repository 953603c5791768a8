/*
 * Decides whether a strip of the bitmap beside a cluster continues the cluster's pattern. Two
 * tests work together. hasDominantSide takes an Otsu threshold from the combined grey-level
 * histograms of the strip and the cluster, then measures what share of strip pixels lie above it.
 * passesRatioCheck compares an angle score and a four-bin pattern profile for the cluster
 * rectangle and for the strip. isLeftValid, isRightValid and isBothValid combine the two tests
 * with fixed cutoffs.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.sampling2.SampleUtils;

/**
 * Rectangle-region helpers for linear 1D pattern scanning.
 */
class PatternMatcher {

    /**
     * Shifts the values so the smallest becomes zero, then divides by sampleLength when it is
     * positive: [3,5,4,7] with length 2 gives [0,2,1,4] and then [0,1,0.5,2]. The input array is
     * cloned and left unchanged.
     */
    protected static float[] normalize(float[] sample, int sampleLength) {
        float[] hist = sample.clone();
        float minimum = hist[0];
        for (int i = 0; i < hist.length; i++)
            if (hist[i] < minimum)
                minimum = hist[i];

        for (int i = 0; i < hist.length; i++)
            hist[i] -= minimum;

        if (sampleLength <= 0)
            return hist;

        for (int i = 0; i < hist.length; i++)
            hist[i] /= sampleLength;

        return hist;
    }

    /**
     * Passes when the ratio check over extent area and the dominant-side test over extent to both
     * hold. Otherwise it falls back to the dominant-side test alone over extent area, so the
     * second call decides whenever the first condition fails.
     */
    public static boolean isBothValid(Cluster cluster, ByteBitmap bmp,
                                      boolean horizontal, float from, float to, float area, float threshold,
                                      float ratioLimit, double delta, int rotation) {

        if (PatternMatcher.passesRatioCheck(cluster, bmp, horizontal, from, area, ratioLimit, delta, rotation)
                && PatternMatcher.hasDominantSide(cluster, bmp, horizontal, from, to, threshold, rotation))
            return true;

        return PatternMatcher.hasDominantSide(cluster, bmp, horizontal, from, area, threshold, rotation);
    }

    /**
     * Returns true early when the angle scores of the cluster and the strip differ by more than
     * angleThreshold. Otherwise it returns true only when the strip's normalised profile, taken at
     * the cluster profile's peak bin, is below ratioLimit times the cluster's value.
     */
    public static boolean passesRatioCheck(Cluster cluster, ByteBitmap bmp,
                                      boolean horizontal, float from, float area, float ratioLimit, double angleThreshold,
                                      int rotation) {
        IntQuad rectangle;
        float x1 = 0, x2 = 0;
        // The far bound is at least from + 1, so a zero or negative area still gives a one-unit
        // strip. Example: from 5 and area 0 give bounds 5 and 6. Orientation decides which
        // argument slot of buildRegion gets the larger bound.
        if (horizontal) {
            x1 = MathHelper.max(area + from, from + 1);
            x2 = from;
        } else {
            x2 = MathHelper.max(area + from, from + 1);
            x1 = from;
        }
        rectangle = BarcodeScanner.buildRegion(cluster, horizontal, 0, x2, x1, 10);

        // c1 describes the cluster's own aligned rectangle and c2 describes the neighbouring
        // strip, so the two are compared on the same measures.
        Candidate c1 = buildCandidate(QuadUtils.alignSides(cluster.topLeft, cluster.bottomRight), bmp, rotation);
        Candidate c2 = buildCandidate(rectangle, bmp, rotation);

        double angleDifference = GeometryUtils.normalizedAngleDifference(c1.score, c2.score);

        if (angleThreshold < angleDifference)
            return true;

        // Each profile is divided by its own pixel count so that strips of different sizes can be
        // compared.
        float[] histA = normalize(c1.sums, c1.count);
        float[] histB = normalize(c2.sums, c2.count);

        float ratio = ratioAtMin(histA, histB);

        return ratio < ratioLimit;
    }

    /**
     * Result of sampling one region. sums holds four pattern accumulators, score is the negated
     * principal angle estimated from them, and count is the number of raster pixels visited.
     */
    protected static class Candidate {
        public float[] sums = new float[4];

        public double score = 0.0D;

        public int count = 0;
    }

    /**
     * Rasterises every rotation-th edge-point segment with Bresenham. It adds each line's pixel
     * count to count and its pattern contributions to the four sums, then derives the angle score
     * from the totals.
     */
    protected static Candidate buildCandidate(IntQuad region, ByteBitmap bmp, int rotation) {
        Candidate result = new Candidate();
        float[] sums = new float[4];

        java.util.List<Segment> points = QuadUtils.pairEdgePoints(region, rotation);

        for (int i = 0; i < points.size(); i += rotation) {
            Segment se = points.get(i);
            java.util.List path = LineRasterizer.bresenhamLine(se.start, se.end);

            result.count += path.size();
            GeometryUtils.accumulatePattern(path, bmp, sums);
        }

        result.sums = sums.clone();
        result.score = -GeometryUtils.principalAngle(GeometryUtils.estimateAngle(sums));
        return result;
    }

    /**
     * Tries the dominant-side test with cutoff 0.8 first, and falls back to the ratio check with
     * limit 0.6 and an angle threshold of π/8.
     */
    public static boolean isLeftValid(Cluster cluster, ByteBitmap bmp,
                                      boolean horizontal, float from, float to, float area, int rotation) {
        return PatternMatcher.isEitherValid(cluster, bmp, horizontal, from, to, area, 0.8F, 0.6F, PatternMatcher.EIGHTH_PI, rotation);
    }

    /**
     * Uses isBothValid with Otsu share cutoff 0.74, profile ratio limit 0.6 and angle threshold
     * π/8.
     */
    public static boolean isRightValid(Cluster cluster, ByteBitmap bmp,
                                       boolean horizontal, float from, float to, float area, int rotation) {
        return PatternMatcher.isBothValid(cluster, bmp, horizontal, from, to, area, 0.74F, 0.6F, PatternMatcher.EIGHTH_PI, rotation);
    }

    /**
     * Passes as soon as the dominant-side test over extent to passes with leftCutoff. Only then
     * does it run the costlier ratio check over extent area with rightCutoff.
     */
    public static boolean isEitherValid(Cluster cluster, ByteBitmap bmp,
                                        boolean horizontal, float from, float to, float area, float leftCutoff, float rightCutoff,
                                        double angleThreshold, int rotation) {
        if (PatternMatcher.hasDominantSide(cluster, bmp, horizontal, from, to, leftCutoff, rotation))
            return true;

        return PatternMatcher.passesRatioCheck(cluster, bmp, horizontal, from, area, rightCutoff, angleThreshold, rotation);
    }

    /**
     * Finds the first index where histA is largest and returns histB / histA at that index.
     * Example: A=[0,1,0.5,2] and B=[0,0.5,0.2,1] give index 3 and 0.5. Returns 0 when that largest
     * value is not positive.
     */
    protected static float ratioAtMin(float[] histA, float[] histB) {
        float result = 0.0F;
        int maxIndex = 0;

        for (int i = 0; i < histA.length; i++) {
            if (histA[maxIndex] < histA[i])
                maxIndex = i;
        }

        float valueA = histA[maxIndex];
        float valueB = histB[maxIndex];

        if (valueA <= 0.0F)
            return result;

        return valueB / valueA;
    }

    /**
     * Histogram of the cluster's own aligned rectangle, sampled along the edge-point segments for
     * the given rotation with endpoints clamped.
     */
    protected static int[] _histogram(ByteBitmap bmp, Cluster cluster, int i) {
        IntQuad rectangle = QuadUtils.alignSides(cluster.topLeft, cluster.bottomRight);
        return PatternMatcher._histogram(bmp, QuadUtils.pairEdgePoints(rectangle, i), true);
    }

    /**
     * Counts the 256 grey levels of every pixel sampled along each segment. When flag is set, the
     * endpoints are first clamped into the bitmap, and the segment objects themselves are
     * overwritten.
     */
    protected static int[] _histogram(ByteBitmap bmp, java.util.List<Segment> list, boolean flag) {
        int[] res = new int[256];

        for (int i = 0; i < list.size(); i++) {
            Segment se = list.get(i);
            if (flag) {
                se.start = SampleUtils.clampPoint(bmp, se.start);
                se.end = SampleUtils.clampPoint(bmp, se.end);
            }

            ByteBitmap strip = LineRasterizer.sampleLine(bmp, se.start, se.end, (byte) 255);
            byte[] data = strip.data;
            for (int j = 0; j < data.length; j++)
                res[data[j] & 255]++;
        }

        return res;
    }

    /**
     * The parameters are used by position: area is the strip start, threshold is the strip extent
     * (at least one unit) and ratioLimit is the cutoff. Returns false when no pixels were sampled.
     */
    public static boolean hasDominantSide(Cluster cluster, ByteBitmap bmp,
                                          boolean horizontal, float area, float threshold, float ratioLimit, int rotation) {
        IntQuad rectangle;
        float x1 = 0, x2 = 0;

        if (horizontal) {
            x1 = MathHelper.max(threshold + area, area + 1);
            x2 = area;
        } else {
            x2 = MathHelper.max(threshold + area, area + 1);
            x1 = area;
        }
        rectangle = BarcodeScanner.buildRegion(cluster, horizontal, 0, x2, x1, 10);

        // The Otsu level comes from the strip and the cluster together, so it splits dark from
        // light across both regions. The share, however, is counted over the strip alone, and this
        // second pass samples without clamping.
        int[] histA = PatternMatcher._histogram(bmp, QuadUtils.pairEdgePoints(rectangle, rotation), true);
        int[] histB = PatternMatcher._histogram(bmp, cluster, rotation);
        histA = PatternMatcher.addHistograms(histA, histB);

        int threshold2 = Binarizer2.otsuIndex(histA);
        histB = PatternMatcher._histogram(bmp, QuadUtils.pairEdgePoints(rectangle, rotation), false);

        int lessOrEqual = 0;
        int greater = 0;

        for (int i = 0; i < histB.length; i++) {
            if (i <= threshold2)
                lessOrEqual += histB[i];
            else
                greater += histB[i];
        }

        int total = greater + lessOrEqual;

        if (total <= 0)
            return false;

        // Example: 70 pixels above the level out of 100 gives 0.7, which passes a cutoff of 0.6
        // but fails 0.74.
        double ratio = (double) greater / total;

        return ratioLimit < ratio;
    }

    /**
     * Element-wise sum over a copy of src. count must have at least src.length entries.
     */
    protected static int[] addHistograms(int[] src, int[] count) {
        int[] result = src.clone();

        for (int i = 0; i < result.length; i++)
            result[i] += count[i];

        return result;
    }

    /**
     * π/8 radians, that is 22.5 degrees, used as the angle-difference threshold in both validity
     * checks.
     */
    static final double EIGHTH_PI = 0.39269908169872414D;

}
