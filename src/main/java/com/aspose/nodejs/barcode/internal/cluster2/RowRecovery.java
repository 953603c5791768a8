/*
 * Fills gaps in segment groups: layout positions that have no segment get a synthesised element,
 * placed from the spacing of nearby segments. recoverRow first maps segments to layout positions
 * and screens them by height and tilt. It then averages the per-index-step distance between
 * screened neighbours. Each missing element is placed by stepping that distance from the screened
 * neighbours in its window and averaging the predictions. The new elements are appended to the
 * group, the list is re-sorted, and the result tells whether anything was added.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;

import java.util.List;

public class RowRecovery {
    /**
     * Recovers each neighbour a candidate has, each time with fresh default parameters. A group
     * shared by several candidates is processed once per candidate, and later passes see the
     * elements added by earlier ones.
     */
    public static boolean recoverRows(final List<RowCandidate> candidates, StopCheck stopCheck){
        boolean recovered = false;
        new RecoveryParams();
        for(int i= 0;i< candidates.size();++i){
            RowCandidate ca = candidates.get(i);
            if (null != ca.leftNeighbor)
                recovered |= recoverRow(ca.leftNeighbor,new RecoveryParams(), stopCheck);
            if (null != ca.centralNeighbor)
                recovered |= recoverRow(ca.centralNeighbor,new RecoveryParams(), stopCheck);
            if (null != ca.rightNeighbor)
                recovered |= recoverRow(ca.rightNeighbor,new RecoveryParams(), stopCheck);          
        }

        return recovered;
    }
    
    static boolean recoverRows(final ObjectList<RowSegmentGroup> groups, StopCheck stopCheck){
        boolean recovered = false;
        for (int i = 0; i < groups.size(); ++i)
            recovered |= recoverRow(groups.get2(i),new RecoveryParams(), stopCheck);
        return recovered;
    }
    protected static boolean recoverRow(final RowSegmentGroup group,final RecoveryParams params, StopCheck stopCheck){
        stopCheck.check(true);
        Point2 topMid = GeometryUtils.halfwayPoint(group.bounds.topLeft, group.bounds.topRight);
        Point2 bottomMid = GeometryUtils.halfwayPoint(group.bounds.bottomLeft, group.bounds.bottomRight);
        Line centralLine = new Line(topMid, bottomMid);
        Line leftEdge = new Line(group.bounds.topLeft, group.bounds.bottomLeft);
        Line rightEdge = new Line(group.bounds.topRight, group.bounds.bottomRight);
        Point2 centralTop = GeometryUtils.halfwayPoint(group.bounds.topLeft, group.bounds.bottomLeft);
        // The bisector is perpendicular to the central line and passes through the midpoint of the
        // left edge. Its crossing with the right edge sets the reference direction for the tilt
        // check and for placing recovered elements.
        Line bisector = GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(centralLine.getAngle()), centralTop);
        Point2 bisectorRight = GeometryUtils.intersectLines(bisector, rightEdge).getIntPoint();
        Element2[] found = new Element2[group.layout.rows];
        Element2[] filtered = new Element2[group.layout.rows];
        for (int i = 0; i < group.segments.size(); ++i) {
            Element2 s = group.segments.get(i);
            // Segments whose rnaIndex is not in the layout are skipped, and a later segment at the
            // same position overwrites an earlier one.
            int index = group.layout.lookupPosition(s.symbol.rnaIndex, -1);
            if (index < 0) continue;
            // found records every mapped segment, even those rejected below, so only positions
            // with no segment at all count as gaps.
            found[index] = s;
            Point2 segTopMid = GeometryUtils.halfwayPoint(s.symbol.bounds.topLeft, s.symbol.bounds.topRight);
            double h = GeometryUtils.distanceToLine(segTopMid, new Line(s.symbol.bounds.bottomLeft, s.symbol.bounds.bottomRight));
            double diffHeightSimple = MathHelper.abs(h - group.averageDiagonal);
            double diffHeight = diffHeightSimple / group.averageDiagonal;
            // A segment is rejected only when both limits are exceeded. Example: with
            // averageDiagonal 10, h = 13 gives 3 > 2 and 0.3 > 0.2, so it is rejected; h = 12
            // gives 2, which is not above 2, so it is kept.
            if (params.maxError < diffHeightSimple && params.maxRatio < diffHeight) continue;
            Point2 leftMid = GeometryUtils.halfwayPoint(s.symbol.bounds.topLeft, s.symbol.bounds.bottomLeft);
            Point2 rightMid = GeometryUtils.halfwayPoint(s.symbol.bounds.topRight, s.symbol.bounds.bottomRight);
            if (params.maxAngle < GeometryUtils.angleAfterTranslation(leftMid, rightMid, centralTop, bisectorRight)) continue;
            filtered[index] = s;
        }

        boolean hasGaps = false;
        for (int i = 0; i < found.length; ++i) {
            if (null == found[i]) {
                hasGaps = true;
                break;
            }
        }

        if (!hasGaps) return false;
        // Average spacing between neighbouring elements per index step
        double distance = 0;
        double diff = 0;
        for (int i = 0; i < filtered.length; ++i) {
            Element2 e = filtered[i];
            if (null == e) continue;            
            // The window spans 2 * searchRadius + 1 positions and is shifted inward near either
            // end so it keeps that size. Example: with 10 positions, radius 3 and i = 9, max is 9
            // and min becomes 3.
            int min = MathHelper.max(0, i - params.searchRadius);
            int max = MathHelper.min(filtered.length - 1, min + 2 * params.searchRadius);
            min = MathHelper.max(0, max - 2 * params.searchRadius);
            for (int j = min; j <= max; ++j) {
                if (j == i) continue;
                Element2 x = filtered[j];
                if (null == x) continue;                
                diff += (double) MathHelper.abs(i - j);
                // The summed centre distances, each plus 1, divided later by the summed index
                // steps, give the mean distance per step.
                distance += GeometryUtils.distance(e.symbol.center, x.symbol.center) + 1.0;
            }
        }
        // No two screened segments fall within a window of each other, so no spacing can be
        // estimated.
        if (0.0 == diff) return false;
        distance /= diff;
        // newTop and newBottom lie four central-line lengths from topMid and bottomMid along the
        // line's angle, and serve only as direction references for stepping.
        double offset = GeometryUtils.distance(topMid, bottomMid) * 4.0;
        Point2 newTop = GeometryUtils.toPoint2(GeometryUtils.nearestOffsetPoint(centralLine.getAngle(), offset, Point2.toPointF(topMid), Point2.toPointF(bottomMid), false));
        Point2 newBottom = GeometryUtils.toPoint2(GeometryUtils.nearestOffsetPoint(centralLine.getAngle(), offset, Point2.toPointF(bottomMid), Point2.toPointF(topMid), false));
        ObjectList<Element2> recovered = new ObjectList<Element2>();
        for (int i = 0; i < found.length; ++i) {
            if (null != found[i]) continue;

            ObjectList<PointF> weigth = new ObjectList<PointF>();
            int min = MathHelper.max(0, i - params.searchRadius);
            // This window is only clamped, not shifted, so near the last position it can hold
            // fewer entries; for i = 9 of 10 it covers 6 to 9.
            int max = MathHelper.min(filtered.length - 1, min + 2 * params.searchRadius);
            for (int j = min; j <= max; ++j) {
                if (j == i) continue;
                Element2 e = filtered[j];
                if (null == e) continue;

                // Steps toward newBottom when the neighbour's index is greater than the missing
                // one, otherwise toward newTop, by the mean distance times the index gap.
                final Point2 fixedEnd = i < j ? newBottom : newTop;
                double value = distance * MathHelper.abs(i - j);
                PointF weidthPoint = GeometryUtils.nearestOffsetPoint(centralLine.getAngle(), value, Point2.toPointF(e.symbol.center), Point2.toPointF(fixedEnd), false);
                weigth.add3(weidthPoint);
            }

            // A position with no screened neighbour in its window stays empty.
            if (weigth.size() <= 0) continue;
            double avgX = 0, avgY = 0;
            for (int j = 0; j < weigth.size(); ++j) {
                avgX += (double) weigth.get2(j).getX();
                avgY += (double) weigth.get2(j).getY();
            }            
            // The predictions are averaged, then 0.5 is added and the value is truncated to
            // integer pixels.
            Point2 s = new Point2((int) (avgX / (double) weigth.size() + 0.5), (int) (avgY / (double) weigth.size() + 0.5));
            Line sHeight = GeometryUtils.lineThroughPointSafe(bisector.getAngle(), s);
            PointF left = GeometryUtils.intersectLines(sHeight, leftEdge).getFloatPoint();
            PointF right = GeometryUtils.intersectLines(sHeight, rightEdge).getFloatPoint();
            // Half-height of the new quad: half of averageDiagonal, but at least 1.5.
            double h = MathHelper.max(group.averageDiagonal / 2.0, 1.5);
            IntQuad bounds = GeometryUtils.quadFromSegments(
                new Segment(GeometryUtils.offsetPointPair(h, leftEdge.getAngle(), left)),
                new Segment(GeometryUtils.offsetPointPair(h, rightEdge.getAngle(), right)));
            // A synthesised element gets zero confidence and is marked fixed. Its base index and
            // symbol id come from layout position i.
            ScanGroup symbol = new ScanGroup(BarcodeTypes.MICRO_PDF417, group.layout.rnaIndexes[i]);
            symbol.confidence = 0;
            symbol.width = (float) GeometryUtils.distance(left, right);
            symbol.height = (float) group.averageWidth;
            symbol.angle = centralLine.getAngle();
            symbol.bounds = bounds;
            s.copyTo(symbol.center);
            Element2 r = new Element2(symbol);
            r.symbol.kind = group.layout.kind;
            r.fixed = true;
            r.baseIndex = group.layout.rnaIndexes[i];
            r.index = group.layout.symbolIds[i];
            r.cluster = group;
            recovered.add3(r);
        }
        group.segments.addAll(recovered);
        // Re-sorting puts the appended elements back into layout order.
        group.segments.sort(new ElementComparator(group.layout ));
        return 0 < recovered.size() ? true : false;
    }
    /**
     * Thresholds for recoverRow. maxError and maxRatio bound the height deviation in absolute and
     * relative terms. maxAngle bounds tilt against the bisector. searchRadius is the half-width of
     * the neighbour window, counted in positions.
     */
    protected static class RecoveryParams {
        public float maxError = (float) 2.0;
        public float maxRatio = (float) 0.2;
        public float maxAngle = 0.3926991F;
        public int searchRadius = 3;
    }

}
