/*
 * Groups copies of elements under a Cluster layout and keeps a fitted bounding quad plus averaged
 * element height and diagonal, which RowBuilder and RowRecovery use as scale. The constructor
 * copies the elements and points each copy back at this group. It then keeps those the layout
 * accepts, updates their indices and sorts them, and only after that derives bounds and averages
 * from the result.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.Candidate;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.decoding2.ExtremePoints;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RowSegmentGroup  implements Candidate{
    public Cluster layout;
    public List<Element2> segments;
    public IntQuad bounds;
    public double averageWidth;
    public double averageDiagonal;
    public int[] indices = null;
    RowSegmentGroup(List<Element2> elements, Cluster cluster){
        segments = copySegments(elements);
        layout = cluster;
        segments = ClusterUtil.filterByKind(segments,layout);
        ClusterUtil.updateIndices(segments,layout);
        segments.sort(new ElementComparator(layout)); 
        bounds = computeBounds(segments);
        computeAverages();

    }
    /**
     * Copy constructor: segments are copied and re-pointed at the new group, bounds and indices
     * get their own copies, and layout is shared.
     */
    RowSegmentGroup(RowSegmentGroup other){
        segments = copySegments(other.segments);
        layout = other.layout;
        bounds = new IntQuad(other.bounds);
        averageWidth = other.averageWidth;
        averageDiagonal = other.averageDiagonal;
        if (null != other.indices) {
            indices = new int[other.indices.length];
            System.arraycopy(other.indices, 0, indices, 0, indices.length);
        }

    }
    /**
     * Copies each element and sets its cluster to this group, so no copy refers to the source
     * group.
     */
    protected List<Element2> copySegments(final List<Element2> elements){
        List<Element2> result = new ArrayList<Element2>(elements.size());
        for (int i = 0; i < elements.size(); ++i)
            result.add(new Element2(elements.get(i)));
        for (int i = 0; i < result.size(); ++i)
            result.get(i).cluster = this;
        return result;
    }
    /**
     * averageWidth is the mean symbol.height. averageDiagonal is the mean distance from each
     * element's top-edge midpoint to the line of its bottom edge. Both fall back to 1.0 with no
     * segments, so callers dividing by them never divide by zero.
     */
    protected void computeAverages(){
        double avgW = 0.0;
        for (int i = 0; i < segments.size(); ++i)
            avgW += segments.get(i).symbol.height;                    
        if (segments.size() < 1)
            averageWidth = 1.0;
        else averageWidth = avgW / segments.size();
            
        double avgDiag = 0.0;
        for (int i = 0; i < segments.size(); ++i) {
            Element2 s = segments.get(i);
            avgDiag += GeometryUtils.distanceToLine(
                GeometryUtils.midpointOfPoints(s.symbol.bounds.topLeft, s.symbol.bounds.topRight),
              new Line(s.symbol.bounds.bottomLeft, s.symbol.bounds.bottomRight));
        }        
        if (segments.size() < 1)
            averageDiagonal = 1.0;
        else averageDiagonal = avgDiag / segments.size();            
    }
    /**
     * Empty input yields an all-EMPTY quad, and a single element returns its own bounds object.
     * Otherwise the farthest pair among the top and bottom edge midpoints sets the group's axis.
     * ExtremePoints then picks a left segment and a right segment from the corresponding corners
     * along that axis, and these two segments form the quad.
     */
    protected static IntQuad computeBounds(final List<Element2> elements){
                
        if (elements.size() <= 0)
            return new IntQuad(Point2.EMPTY, Point2.EMPTY, Point2.EMPTY, Point2.EMPTY);
        else if (1 == elements.size())
            return elements.get(0).symbol.bounds;
        
        List<Point2> left = new ArrayList<Point2>();
        List<Point2> right = new ArrayList<Point2>();
        List<Point2> midpoints = new ArrayList<Point2>();
        for(Iterator se =elements.iterator();se.hasNext();){
            Element2 s = (Element2) se.next();
            final IntQuad quad = s.symbol.bounds;
            left.add(quad.topLeft.copy());
            left.add(quad.bottomLeft.copy());
            right.add(quad.topRight.copy());
            right.add(quad.bottomRight.copy());
            midpoints.add(GeometryUtils.toPoint2(GeometryUtils.midpointOfPoints(quad.topLeft, quad.topRight)));
            midpoints.add(GeometryUtils.toPoint2(GeometryUtils.midpointOfPoints(quad.bottomLeft, quad.bottomRight)));
        }
        Segment leftRight = GeometryUtils.farthestPair(midpoints);
        Line line = new Line(leftRight.start, leftRight.end);
        Segment leftSeg = ExtremePoints.findBalancedPoints(left, line.getAngle(), line, false);
        Segment rightSeg = ExtremePoints.findBalancedPoints(right, line.getAngle(), line, false);
        return GeometryUtils.quadFromSegments(leftSeg, rightSeg);
    }
    @Override
    public IntQuad getPosition(){
        return this.bounds;
    }
    /**
     * Deep-copies each group through the copy constructor and keeps the input order.
     */
    public static List<RowSegmentGroup> copyAll(final List<RowSegmentGroup> groups){
        List<RowSegmentGroup> result = new ArrayList<RowSegmentGroup>();
        for (int i = 0; i < groups.size(); ++i)
            result.add(new RowSegmentGroup(groups.get(i)));
        return result;

    }
}
