/*
 * Turns a group of aggregated scan candidates into one merged scan group and decides whether to
 * keep it. buildSample merges the candidates and sorts the group's candidates by score to set its
 * confidence. It then averages their centers and checks candidate count, width and confidence
 * against limits fixed at construction by the quality mode and scale. computeSpread measures how
 * far a group's centers reach along the first candidate's direction, and fallback returns a copy
 * with the same limits.
 */
package com.aspose.nodejs.barcode.internal.detector2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Clusterer;
import com.aspose.nodejs.barcode.internal.scan3.ElementClusterer;
import com.aspose.nodejs.barcode.internal.scan3.SampleAggregator;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;
import com.aspose.nodejs.barcode.internal.scan3.SegmentPlanner;

import java.util.Comparator;
import java.util.List;

/**
 * Builds scan groups from aggregated candidates and rejects the unsuitable ones.
 */
class CandidateSelector extends SegmentPlanner {

    /**
     * Lower and upper bounds on candidate count per unit of group height; with height 20 in Normal
     * mode, 7 to 130 candidates pass.
     */
    private float minModuleRatio;

    private float maxModuleRatio;

    /**
     * Width floor of the second acceptance test: 7 scaled and reduced by 10%, so scale 1 gives
     * 6.3.
     */
    private float minWidthThreshold;

    private float minQuality;

    /**
     * Confidence and width needed by the direct-accept path, which is taken only when neither
     * relaxed nor high quality is set.
     */
    private static final float minConfidence = 0.83f;

    private static final float minSize = 14.0f;

    private boolean relaxed;

    /**
     * "HighQuality" mode.
     *
     */
    private boolean highQuality;

    public CandidateSelector(final StopCheck stopCheck, final BarcodeQualityMode qualityMode, final float scale,
            final boolean relaxed, final ElementClusterer.ClusterParams updateParams) {
        super(stopCheck, updateParams);

        // Only LOW and HIGH get their own limits; any other mode gets the Normal limits.
        switch (qualityMode) {
        case LOW:
            minModuleRatio = 0.25f;
            maxModuleRatio = 7.5f;
            minQuality = 0.6f;
            break;

        case HIGH:
            minModuleRatio = 0.4f;
            maxModuleRatio = 6.1f;
            minQuality = 0.75f;
            break;
        default:
            // Normal
            minModuleRatio = 0.32f;
            maxModuleRatio = 6.5f;
            minQuality = 0.74f;
            break;
        }

        minWidthThreshold = scale * 7.0f * 0.9f;

        this.relaxed = relaxed;
        highQuality = qualityMode == BarcodeQualityMode.HIGH;
    }

    public CandidateSelector(CandidateSelector other) {
        super(other);

        minModuleRatio = other.minModuleRatio;
        maxModuleRatio = other.maxModuleRatio;
        minWidthThreshold = other.minWidthThreshold;
        minQuality = other.minQuality;
        highQuality = other.highQuality;
        relaxed = other.relaxed;
    }

    /**
     * Builds (optionally) result sample from the list of aggregated sample candidates.
     *
     * @param candidates
     *            The aggregated candidates.
     * @param bitmap
     *            The bitmap.
     * @return The built result sample, or {@code null} if it is rejected.
     */
    @Override
    public ScanGroup buildSample(List<Candidate> candidates, final ByteBitmap bitmap) {
        // isAcceptable reads the confidence that sortAndAverage stores, so these steps must keep
        // this order.
        ScanGroup scanLineAsset = SampleAggregator.merge(candidates);
        sortAndAverage(scanLineAsset);
        computeCentroid(scanLineAsset);
        return isAcceptable(candidates, scanLineAsset);
    }

    private ScanGroup isAcceptable(final List<Candidate> candidates, final ScanGroup builtSample) {
        // If the number of candidates is too small (or too big) compared to the
        // length of assembled line - reject it.
        if (candidates.size() < builtSample.height * minModuleRatio
                || candidates.size() > builtSample.height * maxModuleRatio) {
            return null;
        }

        // Confident and long enough samples are accepted directly unless in high quality or relaxed mode.
        if (!highQuality && !relaxed && builtSample.confidence >= minConfidence && builtSample.width >= minSize) {
            return builtSample;
        }

        // Relaxed and high quality groups must pass this test; returning null tells the caller the
        // group is rejected.
        if (builtSample.width >= minWidthThreshold && builtSample.confidence >= minQuality) {
            return builtSample;
        }

        return null;
    }

    private void sortAndAverage(final ScanGroup builtSample) {
        // Sort by decreasing confidence
        builtSample.candidates.sort(new Comparator<Candidate>() {

            @Override
            public int compare(Candidate x, Candidate y) {
                // The negated sign puts higher scores first.
                return -MathHelper.signum(x.score - y.score);
            }
        });

        double confidence = 0;
        // Only the better half is averaged: 5 candidates give the top 2, and the max keeps a
        // single candidate counted as 1.
        int numToTake = MathHelper.max(builtSample.candidates.size() / 2, 1);
        for (int i = 0; i < numToTake; i++) {
            confidence += builtSample.candidates.get(i).score;
        }
        builtSample.confidence = (float) (confidence / numToTake);
    }

    private static void computeCentroid(final ScanGroup t) {
        // Average the centers of all candidates.
        int centerX = 0;
        int centerY = 0;
        for (int i = 0; i < t.candidates.size(); i++) {
            centerX += t.candidates.get(i).center.getX();
            centerY += t.candidates.get(i).center.getY();
        }
        // The sums are ints and the division truncates, so x values 3, 4 and 4 give 11/3 = 3. The
        // list must hold at least one candidate.
        t.center = new Point2(centerX / t.candidates.size(), centerY / t.candidates.size());
    }

    public static double computeSpread(ScanGroup t) {
        if (t.candidates.size() == 0) {
            return 0.0;
        }

        // The first candidate's normalized line angle serves as the direction for every
        // projection.
        double averageLength = GeometryUtils.normalizeLineAngle(
                new Line(t.candidates.get(0).startPoint, t.candidates.get(0).endPoint).getAngle());

        ObjectList<PointF> points = new ObjectList<PointF>();
        // Projecting each center onto a line through the group center at that angle reduces all
        // centers to positions along one axis.
        for (int i = 0; i < t.candidates.size(); i++) {
            points.addItem(
                    GeometryUtils.projectPoint(GeometryUtils.toPointF(t.candidates.get(i).center),
                    GeometryUtils.lineThroughPointSafe(averageLength, t.center)));
        }

        // Find point which is farthest from the first point of the list
        double maxOuterDistance = 0.0;
        int maxOuterIndex = 0;
        for (int i = 0; i < points.size(); i++) {
            double distance = GeometryUtils.floatDistance(points.getItem(i), points.getItem(0));
            if (distance > maxOuterDistance) {
                maxOuterIndex = i;
                maxOuterDistance = distance;
            }
        }

        // Find the longest outer distance (between the most distant point and other one)
        maxOuterDistance = 0.0;
        // The second pass measures from the farthest point found first; for points on one line
        // this gives the distance between the two extreme points.
        for (int i = 0; i < points.size(); i++) {
            double distance = GeometryUtils.floatDistance(points.getItem(i), points.getItem(maxOuterIndex));
            if (distance > maxOuterDistance) {
                maxOuterDistance = distance;
            }
        }

        // Adding 1 counts both end positions, so a single candidate gives 1.0 and points 4 apart
        // give 5.0.
        return maxOuterDistance + 1.0;
    }

    /**
     * @return The new instance.
     */
    @Override
    public Clusterer fallback() {
        // The copy keeps every threshold and flag, so the fallback selector accepts and rejects
        // exactly as this one does.
        return new CandidateSelector(this);
    }
}
