/*
 * Turns a list of scan candidates into one merged ScanGroup and decides whether to keep it.
 * buildSample merges the candidates with SampleAggregator and sets the group centre to the mean of
 * their centres. accept then projects every candidate centre onto a line through that centre,
 * along the first candidate's direction, and measures their spread. The group survives only if
 * that spread lies between lowRatio and highRatio times its height, and its width and confidence
 * pass either the fixed shortcut thresholds or the mode-dependent minSize and minQuality. fallback
 * hands back a copy with the same limits.
 */
package com.aspose.nodejs.barcode.internal.detection;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Clusterer;
import com.aspose.nodejs.barcode.internal.scan3.ElementClusterer;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;
import com.aspose.nodejs.barcode.internal.scan3.SampleAggregator;
import com.aspose.nodejs.barcode.internal.scan3.SegmentPlanner;

import java.util.List;

class QualityDetector extends SegmentPlanner {
    private float lowRatio;
    private float highRatio;
    private float minSize;
    private float minQuality;
    /**
     * Shortcut limits, used only when the mode is not HIGH and relaxed is false; they are static,
     * so every instance shares them.
     */
    private static final float confidenceThreshold = 0.83f;
    private static final float sizeThreshold = 14.0f;
    private boolean relaxed;
    private boolean highQuality;

    /**
     * The quality mode selects the spread ratios and minQuality. size only feeds minSize, and
     * relaxed only disables the shortcut in accept.
     */
    public QualityDetector(StopCheck stop, BarcodeQualityMode mode, float size, boolean relaxed, ElementClusterer.ClusterParams params) {
        super(stop, params);
        switch (mode) {
            case LOW:
                lowRatio = 0.33f;
                highRatio = 1.8f;
                minQuality = 0.68f;
                break;
            case HIGH:
                lowRatio = 0.4f;
                highRatio = 1.6f;
                minQuality = 0.77f;
                break;
            // Any mode other than LOW or HIGH gets the middle quality limit 0.72 and the same
            // ratios as HIGH.
            default:
                lowRatio = 0.4f;
                highRatio = 1.6f;
                minQuality = 0.72f;
                break;
        }
        // For example, a size of 2 gives minSize 14, which equals the shortcut width.
        minSize = size * 7.0f;
        this.relaxed = relaxed;
        highQuality = mode == BarcodeQualityMode.HIGH;
    }

    /**
     * Copies every per-instance limit, so the copy accepts and rejects exactly the same groups.
     */
    public QualityDetector(QualityDetector other) {
        super(other);
        this.lowRatio = other.lowRatio;
        this.highRatio = other.highRatio;
        this.minSize = other.minSize;
        this.minQuality = other.minQuality;
        this.relaxed = other.relaxed;
        this.highQuality = other.highQuality;
    }

    @Override
    public ScanGroup buildSample(List<Candidate> candidates, ByteBitmap image) {
        ScanGroup sample = SampleAggregator.merge(candidates);
        // The centre must be set before accept, because spread projects onto a line through it.
        sample.center = averagePoint(sample.candidates);
        return accept(sample);
    }

    private ScanGroup accept(ScanGroup sample) {
        double delta = spread(sample);
        // For example, height 20 in HIGH mode (0.4 to 1.6) keeps only spreads from 8 to 32.
        if (delta < sample.height * lowRatio || delta > sample.height * highRatio) {
            return null;
        }
        // Shortcut: with confidence at least 0.83 and width at least 14, the group passes before
        // the mode limits are checked.
        if (!highQuality && !relaxed && sample.confidence >= confidenceThreshold && sample.width >= sizeThreshold) {
            return sample;
        }
        // For example, in LOW mode with size 3, minSize is 21, so width 21 and confidence 0.68
        // pass, but width 20 does not.
        if (sample.width >= minSize && sample.confidence >= minQuality) {
            return sample;
        }
        return null;
    }

    /**
     * Integer sums and integer division truncate the mean, so centres at x 3 and 4 give x 3. An
     * empty list makes the division throw ArithmeticException.
     */
    private static Point2 averagePoint(List<Candidate> candidates) {
        int x = 0, y = 0;
        for (int i = 0; i < candidates.size(); i++) {
            x += candidates.get(i).center.getX();
            y += candidates.get(i).center.getY();
        }
        return new Point2(x / candidates.size(), y / candidates.size());
    }

    // Extent of the candidate centres projected onto the line through the group centre
    private double spread(ScanGroup sample) {
        // A spread of 0 with a positive height is below the low limit, so accept rejects the
        // group.
        if (sample.candidates.size() == 0) {
            return 0.0;
        }
        // The first candidate's start-to-end line fixes the projection direction for the whole
        // group.
        double angle = GeometryUtils.normalizeLineAngle(new Line(sample.candidates.get(0).startPoint, sample.candidates.get(0).endPoint).getAngle());
        ObjectList<PointF> pp = new ObjectList<>();
        for (int i = 0; i < sample.candidates.size(); i++) {
            pp.addItem(GeometryUtils.projectPoint(GeometryUtils.toPointF(sample.candidates.get(i).center), GeometryUtils.lineThroughPointSafe(angle, sample.center)));
        }
        // The first pass finds the projected point farthest from point 0. Because all the points
        // are collinear, that point is one end of the run.
        double maxDist = 0.0;
        int maxI = 0;
        for (int i = 0; i < pp.size(); i++) {
            double dist = GeometryUtils.distance(pp.getItem(i), pp.getItem(0));
            if (dist > maxDist) {
                maxI = i;
                maxDist = dist;
            }
        }
        // The second pass measures from that end to the farthest point, which gives the full
        // extent. For example, projections at 0, 5 and 12 give maxI at 12, then l = 12 and a
        // result of 13; the extra 1 counts the end pixels inclusively.
        double l = 0.0;
        for (int i = 0; i < pp.size(); i++) {
            double dist = GeometryUtils.distance(pp.getItem(i), pp.getItem(maxI));
            if (dist > l) {
                l = dist;
            }
        }
        return l + 1.0;
    }

    /**
     * Retrying uses an identical detector, with the same thresholds and a copy of the superclass
     * state.
     */
    @Override
    public Clusterer fallback() {
        return new QualityDetector(this);
    }
}
