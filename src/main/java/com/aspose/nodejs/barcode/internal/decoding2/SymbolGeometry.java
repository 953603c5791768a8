/*
 * Derives geometry for clusters of scanned symbol lines: a mean margin, a bounding box, a center,
 * and length averages, followed by a skew estimate and fitted start and end edges.
 * processAllSymbols drives alignSymbol over every cluster. alignSymbol first stores a skew angle
 * in group.area from bitmap pixels along sampled member lines, because the edge fitters all read
 * area. The edges are then fitted either from extreme points or from points balanced around a line
 * through the members' average center. estimateSkewAngle reads group.weight, which only
 * computeCentroidAndSpacing sets, so that method should run first.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.BoundingBox;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;

import java.util.ArrayList;
import java.util.List;

public class SymbolGeometry {
    /**
     * cluster.angle becomes the mean of the members' margin values. With no members this is 0f
     * divided by 0, which gives NaN rather than an exception.
     */
    public static void computeCentroidAndSpacing(Cluster cluster) {
        float margin = 0f;
        for (int i = 0; i < cluster.members.size(); i++) {
            margin += cluster.members.get(i).margin;
        }

        cluster.angle = margin / cluster.members.size();

        List<Point2> corners = new ArrayList<Point2>();

        for (int i = 0; i < cluster.members.size(); i++) {
            Symbol m = cluster.members.get(i);

            // Copies are added so that the bounding box does not share point objects with the
            // members.
            corners.add(m.start.copy());
            corners.add(m.end.copy());
        }

        cluster.bounds = new BoundingBox(corners);

        Rect rect = cluster.bounds.toRect();
        // The center of the bounding rectangle is used, not the mean of the endpoints.
        cluster.origin = new Point2(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);

        margin = 0f;
        float length = 0f;

        for (int i = 0; i < cluster.members.size(); i++) {
            Symbol m = cluster.members.get(i);
            margin += m.length;
            // This assigns rather than adds, so length ends as the last member's sections count
            // and spread divides by that value. For example, lengths 10 and 14 with a last
            // sections value of 4 give weight 12 and spread 3.
            length = m.sections;
        }

        // With no members, weight and spread keep their previous values.
        if (0 < cluster.members.size()) {
            cluster.weight = margin / cluster.members.size();
            cluster.spread = cluster.weight / length;
        }
    }


    public static void processAllSymbols(List<Cluster> lineGroups, ByteBitmap input, int alignMode, StopCheck stopCheck) {
        for (int i = 0; i < lineGroups.size(); i++) {
            // Runs the stop check before each cluster, so cancellation can take effect only
            // between clusters.
            stopCheck.check(true);
            alignSymbol(lineGroups.get(i), input, alignMode);
        }
    }

    /**
     * The skew angle must be estimated before either fitter runs, because both fitters read
     * group.area. An alignMode of 1 selects the weighted fit, and any other value selects the
     * extreme-point fit.
     */
    public static void alignSymbol(Cluster group, ByteBitmap input, int alignMode) {
        estimateSkewAngle(group, input);
        switch (alignMode) {
            case 0:
                fitEdgeLines(group);
                break;
            case 1:
                fitEdgeLinesWeighted(group);
                break;
            default:
                fitEdgeLines(group);
        }
    }

    protected static void fitEdgeLines(Cluster group) {
        List<Point2> topPoints = new ArrayList<Point2>();
        List<Point2> bottomPoints = new ArrayList<Point2>();
        for (int i = 0; i < group.members.size(); i++) {
            Symbol memberLine = group.members.get(i);
            topPoints.add(memberLine.start.copy());
            bottomPoints.add(memberLine.end.copy());
        }
        // Start points give topLeft and end points give bottomRight, both measured against the
        // skew angle in area.
        group.topLeft = ExtremePoints.findUpperLowerPoints(topPoints, group.area);
        group.bottomRight = ExtremePoints.findUpperLowerPoints(bottomPoints, group.area);
    }

    protected static void fitEdgeLinesWeighted(Cluster group) {
        // An empty cluster returns early, leaving topLeft and bottomRight unchanged.
        if (group.members.size() <= 0) {
            return;
        }

        List<Point2> topPoints = new ArrayList<Point2>();
        List<Point2> bottomPoints = new ArrayList<Point2>();
        int sumX = 0, sumY = 0;
        float avgX = 0f, avgY = 0f;

        for (int i = 0; i < group.members.size(); i++) {
            Symbol memberLine = group.members.get(i);
            topPoints.add(memberLine.start.copy());
            bottomPoints.add(memberLine.end.copy());
            // The centers are summed as ints and divided as floats. For example, centers (10,4)
            // and (13,5) give (11.5,4.5).
            sumX += memberLine.center.getX();
            sumY += memberLine.center.getY();
        }
        avgX = ((float) sumX / group.members.size());
        avgY = ((float) sumY / group.members.size());

        PointF centerPoint;
        centerPoint = new PointF(avgX, avgY);

        // The line through the average center at the cluster's angle is the reference the
        // balanced-point search works around.
        Line groupLine = GeometryUtils.lineThroughPointSafe(group.area, centerPoint);

        boolean isDivideByTwo = false;
        group.topLeft = ExtremePoints.findBalancedPoints(topPoints, group.area, groupLine, isDivideByTwo);
        group.bottomRight = ExtremePoints.findBalancedPoints(bottomPoints, group.area, groupLine, isDivideByTwo);
    }

    /**
     * @param group   cluster whose edge is fitted
     * @param flag    true fits the start edge, false the end edge
     * @param fitMode 1 fits through the members' average center, anything else uses the extreme points
     */
    public static void fitEdgesByMode(Cluster group, boolean flag, int fitMode) {
        switch (fitMode) {
            case 0:
                fitEdgeLine(group, flag);
                break;
            case 1:
                fitEdgeLinesAveraged(group, flag);
                break;
            default:
                fitEdgeLine(group, flag);
        }
    }

    /**
     * Unlike fitEdgeLines, this passes the members' own point objects rather than copies. It sets
     * only the edge chosen by flag.
     */
    protected static void fitEdgeLine(Cluster group, boolean flag) {
        if (flag) {
            List<Point2> edgeLinePoint = new ArrayList<Point2>();

            for (int i = 0; i < group.members.size(); i++) {
                // An empty cluster gives an empty list here, because no guard returns early.
                edgeLinePoint.add(group.members.get(i).start);
            }
            group.topLeft = ExtremePoints.findUpperLowerPoints(edgeLinePoint, group.area);
        } else {
            List<Point2> edgeLinePoint = new ArrayList<Point2>();

            for (int i = 0; i < group.members.size(); i++) {
                edgeLinePoint.add(group.members.get(i).end);
            }
            group.bottomRight = ExtremePoints.findUpperLowerPoints(edgeLinePoint, group.area);
        }
    }

    /**
     * Uses the same average-center line as fitEdgeLinesWeighted, but sets only the one edge
     * selected by flag.
     */
    protected static void fitEdgeLinesAveraged(Cluster group, boolean flag) {
        if (group.members.size() <= 0) {
            return;
        }

        int xIndex = 0, yIndex = 0;

        for (int i = 0; i < group.members.size(); i++) {
            Symbol memberLine = group.members.get(i);
            xIndex += memberLine.center.getX();
            yIndex += memberLine.center.getY();
        }

        PointF centerPoint = new PointF((float) xIndex / group.members.size(), (float) yIndex / group.members.size());

        Line groupLine = GeometryUtils.lineThroughPointSafe(group.area, centerPoint);

        boolean isDivideByTwo = false;
        if (flag) {
            List<Point2> edgeLinePointF = new ArrayList<Point2>();

            for (int i = 0; i < group.members.size(); i++) {
                edgeLinePointF.add(group.members.get(i).start.copy());
            }
            group.topLeft = ExtremePoints.findBalancedPoints(edgeLinePointF, group.area, groupLine, isDivideByTwo);
        } else {
            List<Point2> edgeLinePointF = new ArrayList<Point2>();

            for (int i = 0; i < group.members.size(); i++) {
                edgeLinePointF.add(group.members.get(i).end.copy());
            }
            group.bottomRight = ExtremePoints.findBalancedPoints(edgeLinePointF, group.area, groupLine, isDivideByTwo);
        }
    }

    protected static void estimateSkewAngle(Cluster group, ByteBitmap input) {
        // Four-slot accumulator filled by accumulatePattern and turned into an angle by
        // estimateAngle.
        float[] lineAngleMapped = new float[4];
        // The step depends on the member count and the mean length in group.weight. This is why
        // computeCentroidAndSpacing must already have run for the step to reflect the cluster.
        int stepValue = StepCalculator.stepSize(20, group.members.size(), group.weight);


        // sample every stepValue-th member line and accumulate its pixels
        for (int j = 0; j < group.members.size(); j += stepValue) {
            Symbol memberLine = group.members.get(j);
            // Rasterizes each sampled member from start to end, so the pixels read lie on the scan
            // line itself.
            List<Point2> points = LineRasterizer.bresenhamLine(memberLine.start, memberLine.end);

            GeometryUtils.accumulatePattern(points, input, lineAngleMapped);
        }

        float angle = GeometryUtils.estimateAngle(lineAngleMapped);
        // The principal angle is negated before it is stored in area, and the edge fitters use
        // that stored sign.
        group.area = -GeometryUtils.principalAngle(angle);
    }
}
