/*
 * Prunes two lists of clusters until every cluster left in each list has at least one partner in
 * the other list that passes six pairwise checks: spread size, orientation, alignment, corner
 * order, span and runs sampled from the bitmap. matchSymbols calls filterMatches on each list in
 * turn until neither list shrinks. filterMatches tries each cluster of the first list against the
 * whole second list through a short-circuit chain of the check methods. The matchLeft flag tells
 * those methods which corner segments of each cluster face the other cluster.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.LineSampler;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

class ComponentMatcher {
    /**
     * Tuning values handed to the checks: sizeRatio to the size check, angleTolerance and
     * distanceTolerance to the orientation check, countWeight, maxCount, spanRatio and
     * spanTolerance to the span check, and the sample fields to the run-count check.
     */
    public static class MatchParams {
        public double sizeRatio;
        public double angleTolerance;
        public double distanceTolerance;
        public int countWeight;
        public int maxCount;
        public double spanRatio;
        public double spanTolerance;
        public boolean useSampleRatio;
        public int sampleCount;
        public double sampleRatio;
        public double sampleTolerance;
    }
    
    /**
     * Repeatedly drops rows that have no compatible partner in the other list
     * until both lists stop shrinking.
     */
    public static Pair<List<Cluster>, List<Cluster>> matchSymbols(ByteBitmap bitmap, List<Cluster> rows1, List<Cluster> rows2, MatchParams matchParams) {
        // The -1 start values can never equal a list size, so the loop body always runs at least
        // once.
        int rows1Count = -1;
        int rows2Count = -1;

        // filterMatches returns a subset of its first list, so sizes can only fall; the loop ends
        // once a full pass removes nothing from either list.
        while (rows1Count != rows1.size() || rows2Count != rows2.size()) {
            rows1Count = rows1.size();
            rows2Count = rows2.size();
            rows1 = filterMatches(bitmap, rows1, rows2, true, matchParams);
            // rows2 is checked against the rows1 just filtered, with matchLeft false so the facing
            // corners are swapped for the reverse direction.
            rows2 = filterMatches(bitmap, rows2, rows1, false, matchParams);
        }
        return new Pair<List<Cluster>, List<Cluster>>(rows1, rows2);
    }
    
    /**
     * Keeps the order of rows1 and returns a new list; if rows2 is empty, no row finds a partner
     * and the result is empty.
     */
    private static List<Cluster> filterMatches(ByteBitmap bitmap, List<Cluster> rows1, List<Cluster> rows2, boolean matchLeft, MatchParams matchParams) {
        List<Cluster> result = new ArrayList<Cluster>();

        for (int i = 0; i < rows1.size(); i++) {
            boolean found = false;

            for (int j = 0; j < rows2.size(); j++) {
                // Because && short-circuits, the bitmap sampling in the last check runs only for
                // pairs that have passed every geometric check before it.
                if (isSizeCompatible(rows1.get(i), rows2.get(j), matchParams.sizeRatio) 
                    && isOrientationCompatible(rows1.get(i), rows2.get(j), matchParams.angleTolerance, matchParams.distanceTolerance) 
                    && isAngleCompatible(rows1.get(i), rows2.get(j)) 
                    && isOrderCompatible(rows1.get(i), rows2.get(j), matchLeft) 
                    && isCurvatureCompatible(rows1.get(i), rows2.get(j), matchLeft, matchParams.countWeight, matchParams.maxCount, matchParams.spanRatio, matchParams.spanTolerance) 
                    && isSampleCompatible(bitmap, rows1.get(i), rows2.get(j), matchLeft, matchParams.useSampleRatio, matchParams.sampleCount, matchParams.sampleRatio, matchParams.sampleTolerance)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                result.add(rows1.get(i));
            }
        }
        return result;
    }
    private static boolean isSizeCompatible(Cluster row1, Cluster row2, double maxRatio) {
        // The pair passes only if both spread ratios are within maxRatio. Example: spreads 4 and
        // 10 give 2.5 and 0.4, so a maxRatio of 1.5 rejects the pair because of 2.5.
        return row2.spread / row1.spread <= maxRatio && row1.spread / row2.spread <= maxRatio;
    }

    /**
     * Rasterizes guide lines between the facing edge segments (row1's topLeft toward row2's
     * bottomRight when matchLeft, otherwise row1's bottomRight toward row2's topLeft), thresholds
     * each profile around its mean, and counts run-length runs. It passes when the average run
     * count per guide is at least dist times tolerance.
     */
    private static boolean isSampleCompatible(ByteBitmap bitmap, Cluster row1, Cluster row2, boolean matchLeft, boolean useCountRatio, int count, double ratio, double tolerance) {
        Segment sourceSegment = matchLeft ? new Segment(row1.topLeft) : new Segment(row1.bottomRight);
        Segment targetSegment = matchLeft ? new Segment(row2.bottomRight) : new Segment(row2.topLeft);
        List<Segment> guides = LineSampler.sampleLines(sourceSegment, targetSegment, 20);
        int countRowCount = 0;
        int threshold = TypeUtil.roundScaled(row1.spread * 10, 13);

        // count the runs along each guide line after thresholding
        for (int i = 0; i < guides.size(); i++) {
            countRowCount += MatrixUtil.runLengthEncode(Thresholder.meanThreshold(LineRasterizer.sampleLine(bitmap, guides.get(i).start, guides.get(i).end, (byte) 255).data, threshold, 1.0f)).size();
        }

        // Average number of runs per guide line, which the final comparison uses.
        double countRatio = (double) countRowCount / guides.size();
        double dist = count;

        // With the flag off, dist stays the fixed count. With it on, dist is the shorter gap
        // between matching segment endpoints divided by the longer cluster diagonal, each diagonal
        // measured from topLeft.start to bottomRight.end.
        if (useCountRatio) {
            dist = MathHelper.min(GeometryUtils.distance(sourceSegment.start.toPointF(), targetSegment.start.toPointF()), GeometryUtils.distance(sourceSegment.end.toPointF(), targetSegment.end.toPointF()))
                    / MathHelper.max(GeometryUtils.distance(row1.topLeft.start.toPointF(), row1.bottomRight.end.toPointF()), GeometryUtils.distance(row2.topLeft.start.toPointF(), row2.bottomRight.end.toPointF()));
        }

        double t = dist * ratio;
        // Example: count 5 and tolerance 0.6 need an average of at least 3 runs per guide; an
        // average of 2.8 rejects the pair.
        if (countRatio < dist * tolerance) {
            return false;
        }

        return true;
    }
    /**
     * Turns the line joining both origins by a quarter turn and requires each cluster's area
     * value, used here as an angle, to lie within angleTol of it. The two area values must also
     * lie within distTol of each other.
     */
    private static boolean isOrientationCompatible(Cluster row1, Cluster row2, double angleTol, double distTol) {
        double angle = new Line(row1.origin.toPointF(), row2.origin.toPointF()).getAngle() + Math.PI / 2;
        if (GeometryUtils.normalizedAngleDifference(angle, row1.area) > angleTol) {
            return false;
        }
        if (GeometryUtils.normalizedAngleDifference(angle, row2.area) > angleTol) {
            return false;
        }
        if (GeometryUtils.normalizedAngleDifference(row1.area, row2.area) > distTol) {
            return false;
        }
        return true;
    }

    /**
     * Both clusters' corner spans are measured across their own direction and divided by 10. The
     * allowed range is built from the extreme spans or spreads; minCount receives countWeight,
     * maxSpan spanRatio and minSpan spanTolerance. Example: minCount 2, smallest value 3, minSpan
     * 0.5 give 3; maxCount 10, largest 4, maxSpan 1.5 give 60.
     */
    private static boolean isCurvatureCompatible(Cluster row1, Cluster row2, boolean matchLeft, int minCount, int maxCount, double maxSpan, double minSpan) {
        PointF ul1 = Point2.wrap((matchLeft ? row1.bottomRight.start : row1.topLeft.start)).toPointF();
        PointF ll1 = Point2.wrap((matchLeft ? row1.topLeft.start : row1.bottomRight.start)).toPointF();
        PointF ur2 = Point2.wrap((matchLeft ? row2.topLeft.start : row2.bottomRight.start)).toPointF();
        PointF lr2 = Point2.wrap((matchLeft ? row2.bottomRight.start : row2.topLeft.start)).toPointF();
        Line line = GeometryUtils.lineThroughPointSafe(row1.area + Math.PI / 2, row1.origin.toPointF());
        double span1 = GeometryUtils.distance(GeometryUtils.projectPoint(row1.topLeft.start.toPointF(), line), GeometryUtils.projectPoint(row1.bottomRight.start.toPointF(), line)) / 10;
        line = GeometryUtils.lineThroughPointSafe(row2.area + Math.PI / 2, row2.origin.toPointF());
        double span2 = GeometryUtils.distance(GeometryUtils.projectPoint(row2.topLeft.start.toPointF(), line), GeometryUtils.projectPoint(row2.bottomRight.start.toPointF(), line)) / 10;
        double maxAllowedSpan = maxCount * MathHelper.max(MathHelper.max(span1, row1.spread), MathHelper.max(span2, row2.spread)) * maxSpan;
        double minAllowedSpan = minCount * MathHelper.min(MathHelper.min(span1, row1.spread), MathHelper.min(span2, row2.spread)) * minSpan;
        PointF pointOnVectorBetweenRows = GeometryUtils.midpoint(row1.origin.toPointF(), row2.origin.toPointF());
        // The measuring line passes through the midpoint of the origins at the average angle plus
        // a quarter turn, so only the offset of the facing corners along it is compared.
        line = GeometryUtils.lineThroughPointSafe(GeometryUtils.averageAngle(row1.area, row2.area) + Math.PI / 2, pointOnVectorBetweenRows.toPointF());
        PointF projection1 = GeometryUtils.projectPoint(ll1, line);
        PointF projection2 = GeometryUtils.projectPoint(lr2, line);
        double distance = GeometryUtils.distance(projection1.toPointF(), projection2.toPointF());
        // Both ends are inclusive: a distance exactly equal to either bound passes.
        if (distance < minAllowedSpan || distance > maxAllowedSpan) {
            return false;
        }
        return true;
    }
    /**
     * With matchLeft, ul1 and ll1 are row1's bottomRight and topLeft starts, and ur2 and lr2 are
     * row2's topLeft and bottomRight starts. The pair passes only if each chosen corner is no
     * farther from the other's chosen corner than from its alternative, which rejects pairs in
     * swapped order; ties pass.
     */
    private static boolean isOrderCompatible(Cluster row1, Cluster row2, boolean matchLeft) {
        PointF ul1 = Point2.wrap((matchLeft ? row1.bottomRight.start : row1.topLeft.start)).toPointF();
        PointF ll1 = Point2.wrap((matchLeft ? row1.topLeft.start : row1.bottomRight.start)).toPointF();
        PointF ur2 = Point2.wrap((matchLeft ? row2.topLeft.start : row2.bottomRight.start)).toPointF();
        PointF lr2 = Point2.wrap((matchLeft ? row2.bottomRight.start : row2.topLeft.start)).toPointF();

        if (GeometryUtils.distance(ul1.toPointF(), ur2.toPointF()) > GeometryUtils.distance(ul1.toPointF(), lr2.toPointF())) {
            return false;
        }
        if (GeometryUtils.distance(ur2.toPointF(), ul1.toPointF()) > GeometryUtils.distance(ur2.toPointF(), ll1.toPointF())) {
            return false;
        }

        return true;
    }
    /**
     * Both origins must lie strictly closer to the line through their midpoint than the longest of
     * the four edge segments of the two clusters; a distance equal to that length fails.
     */
    private static boolean isAngleCompatible(Cluster row1, Cluster row2) {
        PointF pointOnVectorBetweenRows = GeometryUtils.midpoint(row1.origin.toPointF(), row2.origin.toPointF());
        Line line = GeometryUtils.lineThroughPointSafe(GeometryUtils.averageAngle(row1.area, row2.area) + Math.PI / 2, pointOnVectorBetweenRows.toPointF());
        double proj1 = GeometryUtils.distanceToLine(Point2.wrap(row1.origin).toPointF(), line);
        double proj2 = GeometryUtils.distanceToLine(Point2.wrap(row2.origin).toPointF(), line);
        double threshold = MathHelper.max(GeometryUtils.distance(row1.topLeft.start.toPointF(), row1.topLeft.end.toPointF()), GeometryUtils.distance(row1.bottomRight.start.toPointF(), row1.bottomRight.end.toPointF()));
        threshold *= 1.0;
        threshold = MathHelper.max(MathHelper.max(GeometryUtils.distance(row2.topLeft.start.toPointF(), row2.topLeft.end.toPointF()), GeometryUtils.distance(row2.bottomRight.start.toPointF(), row2.bottomRight.end.toPointF())), threshold);
        if (proj1 < threshold && proj2 < threshold) {
            return true;
        }
        return false;
    }
}
