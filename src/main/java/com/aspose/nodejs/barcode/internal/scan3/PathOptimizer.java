package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.decoding2.ExtremePoints;
import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PathOptimizer
{
    /**
     * Simplifies the polyline using the Douglas–Peucker algorithm.
     * 
     * @param points Points.
     * @param epsilon Epsilon value (tolerant distance).
     * 
     * @result Simplified polyline.
     */
    @SuppressWarnings({"unchecked"})
    public static List<Point2> simplify(List<Point2> points, double epsilon)
    {
        List<Point2> result = new ArrayList<Point2>();
        // With fewer than 3 points there is no interior point to drop; a new list with the same
        // point objects is returned.
        if (points.size() < 3)
        {
            result.addAll(points);
            return result;
        }
        // Marks of the vertices kept by the Douglas–Peucker algorithm.
        boolean[] vertices = new boolean[points.size()];
        for (int i = 0; i < vertices.length; i++)
        {
            vertices[i] = false;
        }
        // Both end points are always kept.
        vertices[0] = true;
        vertices[vertices.length - 1] = true;
        // Stack of index ranges still to be examined.
        List<Pair<Integer, Integer>> order = new ArrayList<Pair<Integer, Integer>>();
        order.add(new Pair<Integer, Integer>(0, points.size() - 1));
        int p = 0;
        // p is never changed, so this loop runs until the stack is empty.
        while (p < order.size())
        {
            int from = order.get(order.size() - 1).first;
            int to = order.get(order.size() - 1).second;
            order.remove(order.size() - 1);
            Pair<Integer, Double> next = findFarthest(new Pair<Integer, Integer>(from, to), points);
            // A range is not split further when no interior point is farther than the range start,
            // or when the farthest point lies within epsilon. A range of two neighbouring indices
            // always stops here.
            if ((next.first.equals(from)) || (next.first.equals(to)) || (next.second <= epsilon))
            {
                continue;
            }
            vertices[(int)next.first] = true;
            // Each half shares the split point. Processing order does not affect the result,
            // because marks are stored by index.
            order.add(new Pair<Integer, Integer>(from, next.first));
            order.add(new Pair<Integer, Integer>(next.first, to));
        }
        // Kept points are returned in their original order.
        for (int i = 0; i < vertices.length; i++)
        {
            if (vertices[i])
            {
                result.add(points.get(i));
            }
        }
        return result;
    }
    /**
     * Calculates the distance from the reference points
     * to the line segment of the extreme points.
     * 
     * @result Pair of the most distant point and its distance.
     */
    protected static Pair<Integer, Double> findFarthest(Pair<Integer, Integer> range, List<Point2> allPoints)
    {
        List<Integer> ids = new ArrayList<Integer>();
        List<Point2> points = new ArrayList<Point2>();
        for (int i = range.first; i <= range.second; i++)
        {
            ids.add(i);
            points.add(allPoints.get(i).copy());
        }
        List<Double> distances = GeometryUtils.projectOntoLineRounded(points, new Line(points.get(0), points.get(points.size() - 1)));
        int start = ids.get(0);
        double distance = distances.get(0);
        // Only a strictly larger distance replaces the current one, so ties keep the lowest index,
        // and the range start is returned when nothing exceeds its distance.
        for (int i = 0; i < distances.size(); i++)
        {
            if (distance < distances.get(i))
            {
                start = ids.get(i);
                distance = distances.get(i);
            }
        }
        return new Pair<Integer, Double>(start, distance);
    }
    /**
     * Fills the gaps between neighbouring points of the path with raster line points.
     * 
     * @param layout Path points.
     * 
     * @result Path points without gaps.
     */
    protected static List<Point2> interpolateGaps(List<Point2> layout)
    {
        List<Point2> result = new ArrayList<Point2>();
        for (int i = 0; i < layout.size() - 1; i++)
        {
            Point2 from = layout.get(i).copy();
            Point2 to = layout.get(i + 1).copy();
            // 1.7 lies above the diagonal step of about 1.414, so direct and diagonal neighbours
            // are not filled; a gap of 2 pixels is filled.
            if (1.7 < GeometryUtils.distance(from, to))
            {
                List<Point2> interpolated = LineRasterizer.bresenhamLine(from, to);
                //the end point is added by the next step
                interpolated.remove(to);
                result.addAll(interpolated);
            }
            else
            {
                result.add(from);
            }
        }
        // The layout must be non-empty; a single point comes back as a one-element list.
        result.add(layout.get(layout.size() - 1).copy());
        return result;
    }
    /**
     * Computes sample layout from the start and end points of the group's candidates.
     * 
     * @param group Group.
     * @param dir Directions (1 - start points, 2 - end points, 3 - both).
     * @param refine Ends refinement flag.
     * 
     * @result Layout.
     */
    public static ExtendedSample computeLayout(ScanGroup group, int dir, boolean refine)
    {
        ExtendedSample result = new ExtendedSample(group);
        List<Point2> centers = new ArrayList<Point2>();
        for (int i = 0; i < group.candidates.size(); i++)
        {
            centers.add(group.candidates.get(i).center.copy());
        }
        //the line between the two farthest points
        //is the center line of the sample
        Segment axis = GeometryUtils.farthestPair(centers);
        // Values of dir other than 1, 2 or 3 leave both point lists as the constructor set them.
        if((dir == 2) || (dir == 3))
        {
            List<Point2> tips = new ArrayList<Point2>();
            Segment tipLine = new Segment(group.bounds.topRight, group.bounds.bottomRight);
            for (int i = 0; i < group.candidates.size(); i++)
            {
                tips.add(group.candidates.get(i).endPoint.copy());
            }
            result.rightPoints = orderSegments(axis, tipLine, tips);
            if (refine)
            {
                // Refinement uses the scale set when the result was constructed.
                result.rightPoints = refineEnds(axis, tipLine, result.rightPoints, result.width);
            }
        }
        if((dir == 1) || (dir == 3))
        {
            List<Point2> tips = new ArrayList<Point2>();
            Segment tipLine = new Segment(group.bounds.topLeft, group.bounds.bottomLeft);
            for (int i = 0; i < group.candidates.size(); i++)
            {
                tips.add(group.candidates.get(i).startPoint.copy());
            }
            result.leftPoints = orderSegments(axis, tipLine, tips);
            if (refine)
            {
                result.leftPoints = refineEnds(axis, tipLine, result.leftPoints, result.width);
            }
        }
        return result;
    }
    /**
     * Adds refined end points at both ends of the path.
     * 
     * @param top Sample axis.
     * @param back Contour line.
     * @param end Point list.
     * @param scale Sample scale.
     * 
     * @result Refined points.
     */
    protected static List<Point2> refineEnds(Segment top, Segment back, List<Point2> end, double scale)
    {
        List<Point2> result = new ArrayList<Point2>();
        result.addAll(end);
        // With two or fewer points both ends are returned unchanged.
        if(end.size() <= 2)
        {
            return result;
        }
        //search radius around the end point
        double limitR = MathHelper.min(MathHelper.max(scale * 5d, 7d), 40d);
        Line back0 = new Line(back.start, back.end);
        Line top0 = new Line(top.start, top.end);
        //refine the first end of the path
        Point2 end0 = end.get(0).copy();
        List<Point2> near = new ArrayList<Point2>();
        // The scan stops at the first point outside the radius, so near is a contiguous run from
        // the end, not every point within the radius.
        for(int i = 0; i < end.size(); i++) {
            Point2 point = end.get(i).copy();
            if (limitR < GeometryUtils.distance(end0, point))
            {
                break;
            }
            near.add(point);
        }
        Segment balanced = ExtremePoints.findBalancedPoints(near, back0.getAngle(), top0, false);
        Point2 newLast = closerEnd(balanced, end0.copy()).copy();
        // A point is added only when refinement moved the end.
        if(!end0.equals(newLast))
        {
            result.add(0, newLast.copy());
        }
        //continue from the last point of the path
        end.get(end.size() - 1).copyTo(end0);
        //refine the second end of the path
        near = new ArrayList<Point2>();
        for(int i = end.size() - 1; 0 <= i; i--) {
            Point2 point = end.get(i).copy();
            if (limitR < GeometryUtils.distance(end0, point))
            {
                break;
            }
            near.add(point);
        }
        boolean backward = false;
        balanced = ExtremePoints.findBalancedPoints(near, back0.getAngle(), top0, backward);
        // Writes into newLast in place; the copy inserted above is not affected.
        closerEnd(balanced, end0.copy()).copyTo(newLast);
        if(!end0.equals(newLast))
        {
            result.add(newLast.copy());
        }
        return result;
    }
    protected static Point2 closerEnd(Segment pair, Point2 sample)
    {
        // On equal distances the pair's end point is returned.
        if(GeometryUtils.distance(pair.start, sample) < GeometryUtils.distance(pair.end, sample))
        {
            return pair.start;
        }
        return pair.end;
    }
    /**
     * Removes duplicate points, groups them by distance from the contour line
     * and chains the groups into one ordered path.
     * 
     * @param top Sample axis.
     * @param back Contour line.
     * @param end Ends.
     * 
     * @result Sorted points.
     */
    protected static List<Point2> orderSegments(Segment top, Segment back, List<Point2> end)
    {
        // Duplicates must be removed before grouping, so that one position is not counted twice in
        // the groups.
        return concatenate(groupByDistance(top, back, removeDuplicates(end)));
    }
    /**
     * Merges distance groups of points.
     * 
     * @param grouped Group of points.
     * 
     * @result Ordered points.
     */
    protected static List<Point2> concatenate(List<List<Point2>> grouped)
    {
        List<Point2> result = new ArrayList<Point2>();
        Point2 emptyValue = Point2.EMPTY.copy();
        //the first group is taken in its given order
        List<Point2> series = grouped.get(0);
        for (int i = 0; i < series.size(); i++)
        {
            result.add(series.get(i).copy());
            // emptyValue always holds the last point added, so each group is joined at the end
            // nearer to it.
            series.get(i).copyTo(emptyValue);
        }
        //chain the remaining groups, each continuing from the last added point
        for(int groupIndex = 1; groupIndex < grouped.size(); groupIndex++)
        {
            series = grouped.get(groupIndex);
            if(1 == series.size())
            {
                result.add(series.get(0).copy());
                series.get(0).copyTo(emptyValue);
            }
            else
            {
                // On equal distances the group is added in reverse.
                if (GeometryUtils.distance(emptyValue, series.get(0)) < GeometryUtils.distance(emptyValue, series.get(series.size() - 1)))
                {
                    //the first one is nearer, so keep the order
                    for (int i = 0; i < series.size(); i++)
                    {
                        result.add(series.get(i).copy());
                        series.get(i).copyTo(emptyValue);
                    }
                }
                else
                {
                    //the last one is nearer, so reverse the order
                    for (int i = series.size() - 1; 0 <= i; i--)
                    {
                        result.add(series.get(i).copy());
                        series.get(i).copyTo(emptyValue);
                    }
                }
            }
        }
        return result;
    }
    /**
     * Arrange the points of the path in groups corresponding to the distance
     * from the contour line.
     * 
     * @param top Top segment.
     * @param back Second segment.
     * @param end Ends.
     * 
     * @result Grouped points.
     */
    protected static List<List<Point2>> groupByDistance(Segment top, Segment back, List<Point2> end)
    {
        Line back0 = new Line(back.start, back.end);
        PointF anchor = GeometryUtils.toPointF(back.start);
        PointF tip = GeometryUtils.toPointF(back.end);
        // Distances are measured from a line parallel to the contour through this shifted anchor.
        anchor = GeometryUtils.nearestOffsetPoint(back0, 100d, anchor, tip, false);
        Line line = GeometryUtils.lineThroughPoint(back0.getAngle(), anchor);
        List<Double> distances = GeometryUtils.projectOntoLineRounded(end, line);
        double min = distances.get(0);
        double max = distances.get(0);
        double current;
        for(int i = 0; i < distances.size(); i++)
        {
            current = distances.get(i);
            if(current < min)
            {
                min = current;
            }
            if(max < current)
            {
                max = current;
            }
        }
        // Bins are 1 unit wide. With min 2 and max 5.4, count is 3 and there are four bins; 5.4
        // goes to bin 3 (5.4 - 2 + 0.5 = 3.9), and 2.6 goes to bin 1.
        int count = (int)MathHelper.floor(max - min);
        List<Point2>[] grouped = new List[count + 1];
        for (int i = 0; i < distances.size(); i++)
        {
            Point2 point = end.get(i).copy();
            // Adding 0.5 before truncation rounds to the nearest bin; clamping keeps the index
            // within 0..count.
            int dIdx = (int)MathHelper.min(MathHelper.max(distances.get(i) - min + 0.5, 0d), count);
            if (null == grouped[dIdx])
            {
                grouped[dIdx] = new ArrayList<Point2>();
            }
            grouped[dIdx].add(point);
        }
        Line top0 = new Line(top.start, top.end);
        List<List<Point2>> result = new ArrayList<List<Point2>>();
        for (int i = 0; i < grouped.length; i++)
        {
            // Empty bins are skipped, so the groups come out in ascending distance, each
            // non-empty.
            if ((null == grouped[i]) || (grouped[i].size() <= 0))
            {
                continue;
            }
            if (1 == grouped[i].size())
            {
                result.add(grouped[i]);
            }
            else
            {
                // Points at the same distance are ordered along the sample axis.
                result.add(sortByProjection(top0, grouped[i]));
            }
        }
        return result;
    }
    protected static class PairKeyComparator implements Comparator<Pair<Double, Point2>>
    {
        public int compareKeys(Pair<Double, Point2> left, Pair<Double, Point2> right)
        {
            // Only the projection is compared; the points themselves are ignored.
            return DoubleHelper.compare(left.first, right.first);
        }

        @Override
        public int compare(Pair<Double, Point2> left, Pair<Double, Point2> right)
        {
            return compareKeys(left, right);
        }
    }
    /**
     * Sort points by projection to axis.
     * 
     * @param axis Axis.
     * @param points Points.
     * 
     * @result Points.
     */
    protected static List<Point2> sortByProjection(Line axis, List<Point2> points)
    {
        // Points are returned in ascending order of their projection onto the axis.
        List<Double> projections = GeometryUtils.projectOntoLineRounded(points, axis);
        ObjectList<Pair<Double, Point2>> combined = new ObjectList<Pair<Double, Point2>>();
        for (int i = 0; i < points.size(); i++)
        {
            combined.add(new Pair<Double, Point2>(projections.get(i), points.get(i).copy()));
        }
        combined.sort(new PairKeyComparator());
        List<Point2> result = new ArrayList<Point2>();
        for (int i = 0; i < points.size(); i++)
        {
            result.add(combined.get(i).second.copy());
        }
        return result;
    }
    /**
     * Removes duplicates from point list.
     * 
     * @param points Points.
     * 
     * @result Unique points.
     */
    protected static List<Point2> removeDuplicates(List<Point2> points)
    {
        List<Point2> result = new ArrayList<Point2>();
        // Lists of 0 or 1 points are returned as a new list.
        if (points.size() <= 1)
        {
            result.addAll(points);
            return result;
        }
        //map each point of the bounding area to a linear index
        int xMin = points.get(0).getX();
        int xMax = points.get(0).getX();
        int yMin = points.get(0).getY();
        int x, y;
        for (int i = 0; i < points.size(); i++)
        {
            x = points.get(i).getX();
            y = points.get(i).getY();
            if(x < xMin) xMin = x;
            if(xMax < x) xMax = x;
            if(y < yMin) yMin = y;
        }
        ActiveSet lookup = new ActiveSet<>();
        // The row width exceeds the largest x - xMin, so distinct points get distinct keys. For
        // example, xMin 10 and xMax 20 give width 15, and the point (12, yMin) gets key 1 * 15 + 2
        // = 17.
        int xDomainSize = xMax - xMin + 5;//5pix margin
        int valKey;
        for (int i = 0; i < points.size(); i++)
        {
            Point2 point = points.get(i);
            valKey = (point.getY() - yMin + 1) * xDomainSize + point.getX() - xMin;
            //keep only the first point for each index
            if (!lookup.contains(valKey))
            {
                //store point
                lookup.add(valKey, point.copy());
                result.add(point.copy());
            }
        }
        return result;
    }

}
