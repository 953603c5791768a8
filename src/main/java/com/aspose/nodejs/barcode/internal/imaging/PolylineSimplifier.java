/*
 * Turns pixel polylines into straight segment runs. Each path that is closed is first rotated to
 * start at its most prominent corner. It is then reduced to its direction-change indices, thinned
 * twice by angle and deviation tests, and cut into SegmentPath pieces that keep the raw points
 * between their end points. simplifyAll spreads the polylines over the TaskScheduler through
 * ParallelSimplifier, which gathers every worker's segments into one shared list and sorts it by
 * start point. filterByRange lets callers drop segments by end-point distance, while
 * douglasPeucker and reduceByTolerance2 reduce ShortPoint lists directly with the same corner
 * helpers.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PolylineSimplifier {
    /**
     * Keeps a path when its end-point distance lies inside the range, both bounds inclusive; for
     * example, with 10..20 the lengths 10 and 20 stay and 9.9 is dropped. Only the segment's two
     * end points are measured, not the points it carries, and a new list is returned.
     */
    public static List<SegmentPath> filterByRange(List<SegmentPath> segments, double minLength, double maxLength) {
        List segmentPath = new ArrayList();
        for (int index = 0; index < segments.size(); index++) {
            SegmentPath path = segments.get(index);
            double distance = GeometryUtils.distance(path.segment.start, path.segment.end);
            if (!(distance < minLength) && !(distance > maxLength)) {
                segmentPath.add(path);
            }
        }
        return segmentPath;
    }

    public static List<SegmentPath> simplifyAll(List<List<ShortPoint>> paths, StopCheck progress) {
        // Defaults are window 5, step 5 and tolerance 2.6.
        return simplifyAll(paths, 5, 5, 2.6d, progress);
    }

    public static List<SegmentPath> simplifyAll(List<List<ShortPoint>> paths, int window, int step, double tolerance,
            StopCheck progress) {
        // A new ParallelSimplifier is built per call, so its results list is never shared between
        // calls.
        return new ParallelSimplifier(paths, window, step, tolerance, progress).runParallel();
    }

    /**
     * window only chooses where a closed outline is rotated; step serves as the padding window in
     * both reduction passes. The second pass doubles the tolerance and uses the larger angle
     * limit.
     */
    public static List<SegmentPath> simplifyWithWindow(List<ShortPoint> polyline, int window, int step,
            double tolerance) {
        // Both passes return indices into this rotated list, so buildSegments must receive the
        // same list.
        List<Point2> simplifyPoints = rotateToCorner(polyline, window);
        return buildSegments(simplifyPoints, keepSalientIndices(reduceByTolerance(simplifyPoints, step, tolerance),
                simplifyPoints, step, tolerance * 2.0d, 2.792526803190927d));
    }

    /**
     * Indices must be ascending positions in line. Each consecutive pair gives one SegmentPath
     * holding points start..end inclusive, so a boundary point appears in both neighbouring paths;
     * for example, [0,4,9] yields paths of 5 and 6 points. Fewer than two indices give an empty
     * list, and coordinates are narrowed to short by the cast.
     */
    protected static List<SegmentPath> buildSegments(List<Point2> line, List<Integer> indices) {
        List segmentPath = new ArrayList();
        for (int index = 0; index < indices.size() - 1; index++) {
            int startIndex = indices.get(index).intValue();
            int endIndex = indices.get(index + 1).intValue();
            List shortPoint = new ArrayList();
            for (int pointIndex = startIndex; pointIndex <= endIndex; pointIndex++) {
                shortPoint.add(new ShortPoint((short) line.get(pointIndex).getX(), (short) line.get(pointIndex).getY()));
            }
            Segment segment = new Segment(line.get(startIndex), line.get(endIndex));
            segmentPath.add(new SegmentPath(segment, shortPoint));
        }
        return segmentPath;
    }

    /**
     * Takes point indices into line and always keeps the first and last. An interior one stays
     * when its angle is below angleHi or its perpendicular distance from the padded chord exceeds
     * tolerance. Lists shorter than three are returned as the same object.
     */
    protected static List<Integer> keepSalientIndices(List<Integer> corners, List<Point2> line, int window,
            double tolerance, double angleHi) {
        if (corners.size() < 3) {
            return corners;
        }
        // previousIndex is the last kept point index, so the backward reach grows across dropped
        // corners.
        int previousIndex = corners.get(0).intValue();
        List integer = new ArrayList();
        integer.add(corners.get(0));
        for (int index = 1; index < corners.size() - 1; index++) {
            int currIndex = corners.get(index).intValue();
            int nextIndex = corners.get(index + 1).intValue();
            // Example: currIndex 10, previousIndex 8 and window 5 give reach max(2,5)=5, so pre is
            // 5; nextIndex 25 gives reach 15, so post is 25, clamped to the last point.
            int pre = MathHelper.max(currIndex - MathHelper.max(currIndex - previousIndex, window), 0);
            int post = MathHelper.min(currIndex + MathHelper.max(nextIndex - currIndex, window), line.size() - 1);
            if (GeometryUtils.unsignedAngleAtVertex(line.get(currIndex), line.get(pre), line.get(post)) < angleHi) {
                previousIndex = currIndex;
                integer.add(Integer.valueOf(currIndex));
            } else if (tolerance < GeometryUtils.perpendicularDistance(line.get(pre), line.get(currIndex),
                    line.get(post))) {
                previousIndex = currIndex;
                integer.add(Integer.valueOf(currIndex));
            }
        }
        integer.add(corners.get(corners.size() - 1));
        return integer;
    }

    /**
     * Works on positions within the findCorners output, and the booleans mark which positions
     * survive. Ranges wait on a stack and are processed last-in first-out, each split at its
     * farthest corner while that value exceeds tolerance. Marked positions are mapped back to
     * point indices in ascending order.
     */
    protected static List<Integer> douglasPeucker(List<ShortPoint> line, int window, double tolerance) {
        List corners = findCorners(line);
        if (corners.size() < 3) {
            return corners;
        }
        boolean[] booleans = new boolean[corners.size()];
        for (int index = 0; index < booleans.length; index++) {
            booleans[index] = false;
        }
        booleans[0] = true;
        booleans[booleans.length - 1] = true;
        List segmentFromPoint = new ArrayList();
        // A closed outline is first split at its most prominent corner.
        if (isClosed(line)) {
            // findMaxAreaIndex returns a position in corners, which matches the booleans array.
            int maxAIndex = findMaxAreaIndex(line, corners, window);
            booleans[maxAIndex] = true;
            segmentFromPoint.add(new IndexRange(0, maxAIndex));
            segmentFromPoint.add(new IndexRange(maxAIndex, corners.size() - 1));
        } else {
            segmentFromPoint.add(new IndexRange(0, corners.size() - 1));
        }
        // The loop ends because a split happens only at a position strictly inside its range, so
        // each child range is shorter.
        while (0 < segmentFromPoint.size()) {
            IndexRange segment = (IndexRange) segmentFromPoint.get(segmentFromPoint.size() - 1);
            segmentFromPoint.remove(segmentFromPoint.size() - 1);
            FarthestPoint farthestPoint = farthestPoint(segment, corners, line);
            if (farthestPoint.index != segment.start && farthestPoint.index != segment.end) {
                // A value equal to tolerance does not split the range.
                if (!(farthestPoint.distance <= tolerance)) {
                    booleans[farthestPoint.index] = true;
                    segmentFromPoint.add(new IndexRange(segment.start, farthestPoint.index));
                    segmentFromPoint.add(new IndexRange(farthestPoint.index, segment.end));
                }
            }
        }
        List integer = new ArrayList();
        for (int index2 = 0; index2 < booleans.length; index2++) {
            if (booleans[index2]) {
                integer.add(corners.get(index2));
            }
        }
        return integer;
    }

    /**
     * start and end are inclusive positions in corners. Each corner's point is passed to
     * projectOntoLineRounded against the chord from the first to the last point, and the position
     * with the largest value is returned. The strict comparison keeps the earliest on ties; if
     * nothing beats the first value, segment.start comes back, which the caller treats as no
     * split.
     */
    protected static FarthestPoint farthestPoint(IndexRange segment, List<Integer> corners, List<ShortPoint> line) {
        List integer = new ArrayList();
        List point2 = new ArrayList();
        for (int index = segment.start; index <= segment.end; index++) {
            integer.add(Integer.valueOf(index));
            point2.add(line.get(corners.get(index).intValue()).toPoint());
        }
        List projectOntoLineRounded = GeometryUtils.projectOntoLineRounded(point2, new Line((Point2) point2.get(0),
                (Point2) point2.get(point2.size() - 1)));
        int intValue = ((Integer) integer.get(0)).intValue();
        double doubleValue = ((Double) projectOntoLineRounded.get(0)).doubleValue();
        for (int index2 = 0; index2 < projectOntoLineRounded.size(); index2++) {
            if (doubleValue < ((Double) projectOntoLineRounded.get(index2)).doubleValue()) {
                intValue = ((Integer) integer.get(index2)).intValue();
                doubleValue = ((Double) projectOntoLineRounded.get(index2)).doubleValue();
            }
        }
        return new FarthestPoint(intValue, doubleValue);
    }

    protected static List<Integer> reduceByTolerance(List<Point2> polyline, int window, double tolerance) {
        // Delegates with a fixed angle limit.
        return reduceByToleranceAngle(polyline, window, tolerance, 1.3962634015954636d);
    }

    /**
     * Here previousIndex is a position in corners, not a point index. A corner is kept at once
     * when its angle is below angleHi; otherwise it is kept only if the largest deviation exceeds
     * tolerance. The end points of the findCorners2 output are always kept.
     */
    protected static List<Integer> reduceByToleranceAngle(List<Point2> polyline, int window, double tolerance,
            double angleHi) {
        List corners = findCorners2(polyline);
        if (corners.size() < 3) {
            return corners;
        }
        int previousIndex = 0;
        List integer = new ArrayList();
        integer.add(corners.get(0));
        for (int index = 1; index < corners.size() - 1; index++) {
            int preCorner = ((Integer) corners.get(previousIndex)).intValue();
            int corner = ((Integer) corners.get(index)).intValue();
            int postCorner = ((Integer) corners.get(index + 1)).intValue();
            int preCornerPaddedIndex = MathHelper.max(corner - MathHelper.max(corner - preCorner, window), 0);
            int postCornerPaddedIndex = MathHelper.min(corner + MathHelper.max(postCorner - corner, window),
                    polyline.size() - 1);
            if (GeometryUtils.unsignedAngleAtVertex(
                    polyline.get(corner),
                    polyline.get(preCornerPaddedIndex),
                    polyline.get(postCornerPaddedIndex)) < angleHi) {
                previousIndex = index;
                integer.add(Integer.valueOf(corner));
            } else {
                // Largest deviation of the corners skipped since the last kept one.
                double maxDistance = 0.0d;
                // The bound is inclusive, so the current corner is measured together with the
                // skipped ones.
                for (int cornerIndex = previousIndex + 1; cornerIndex <= index; cornerIndex++) {
                    double distance = GeometryUtils.perpendicularDistance(
                            polyline.get(preCornerPaddedIndex),
                            polyline.get(((Integer) corners.get(cornerIndex)).intValue()),
                            polyline.get(postCornerPaddedIndex));
                    if (maxDistance < distance) {
                        maxDistance = distance;
                    }
                }
                if (tolerance < maxDistance) {
                    previousIndex = index;
                    integer.add(Integer.valueOf(corner));
                }
            }
        }
        integer.add(corners.get(corners.size() - 1));
        return integer;
    }

    protected static List<Integer> reduceByTolerance2(List<ShortPoint> polyline, int window, double tolerance) {
        // This ShortPoint variant uses the same fixed angle limit.
        return reduceByToleranceAngle2(polyline, window, tolerance, 1.3962634015954636d);
    }

    /**
     * Unlike the angle-first variant, both tests are computed for every interior corner and either
     * one keeps it. Only the current corner's own distance counts, and previousIndex holds a point
     * index.
     */
    protected static List<Integer> reduceByToleranceAngle2(List<ShortPoint> polyline, int window, double tolerance,
            double angleHi) {
        List corners = findCorners(polyline);
        if (corners.size() < 3) {
            return corners;
        }
        int previousIndex = ((Integer) corners.get(0)).intValue();
        List integer = new ArrayList();
        integer.add(corners.get(0));
        for (int index = 1; index < corners.size() - 1; index++) {
            int preCorner = previousIndex;
            int corner = ((Integer) corners.get(index)).intValue();
            int postCorner = ((Integer) corners.get(index + 1)).intValue();
            int preCornerPaddedIndex = MathHelper.max(corner - MathHelper.max(corner - preCorner, window), 0);
            int postCornerPaddedIndex = MathHelper.min(corner + MathHelper.max(postCorner - corner, window),
                    polyline.size() - 1);
            double distance = GeometryUtils.perpendicularDistance(
                    polyline.get(preCornerPaddedIndex).toPoint(),
                    polyline.get(corner).toPoint(),
                    polyline.get(postCornerPaddedIndex).toPoint());
            double angle = GeometryUtils.unsignedAngleAtVertex(
                    polyline.get(corner).toPoint(),
                    polyline.get(preCornerPaddedIndex).toPoint(),
                    polyline.get(postCornerPaddedIndex).toPoint());
            if (tolerance < distance || angle < angleHi) {
                previousIndex = corner;
                integer.add(Integer.valueOf(corner));
            }
        }
        integer.add(corners.get(corners.size() - 1));
        return integer;
    }

    /**
     * A path counts as closed when its end points differ by at most 1 on each axis; (0,0)–(1,1) is
     * closed, while (0,0)–(2,0) is open. Fewer than two points also count as closed.
     */
    protected static boolean isClosed(List<ShortPoint> polyLine) {
        if (polyLine.size() < 2) {
            return true;
        }
        ShortPoint start = polyLine.get(0);
        ShortPoint end = polyLine.get(polyLine.size() - 1);
        int dxAbs = MathHelper.abs(start.x - end.x);
        int dyAbs = MathHelper.abs(start.y - end.y);
        return dxAbs < 2 && dyAbs < 2;
    }

    // Indices where the direction changes, plus both end points.
    protected static List<Integer> findCorners(List<ShortPoint> polyLine) {
        // The second difference is zero for points on a straight, evenly spaced run. For
        // (0,0),(1,0),(2,0),(3,1), index 1 gives 0,0 and is skipped, and index 2 gives 0,1, so the
        // corners are [0,2,3]. A single point yields [0,0].
        List integer = new ArrayList();
        integer.add(0);
        for (int index = 1; index < polyLine.size() - 1; index++) {
            ShortPoint preCorner = polyLine.get(index - 1);
            ShortPoint pointPoint = polyLine.get(index);
            ShortPoint postCorner = polyLine.get(index + 1);
            int xDiff = (postCorner.x + preCorner.x) - (2 * pointPoint.x);
            int yDiff = (postCorner.y + preCorner.y) - (2 * pointPoint.y);
            if (0 != xDiff || yDiff != 0) {
                integer.add(Integer.valueOf(index));
            }
        }
        integer.add(Integer.valueOf(polyLine.size() - 1));
        return integer;
    }

    protected static List<Integer> findCorners2(List<Point2> polyLine) {
        // This Point2 variant applies the same second-difference test to the int coordinates.
        List integer = new ArrayList();
        integer.add(0);
        for (int index = 1; index < polyLine.size() - 1; index++) {
            Point2 preCorner = polyLine.get(index - 1);
            Point2 pointPoint = polyLine.get(index);
            Point2 postCorner = polyLine.get(index + 1);
            int xDiff = (postCorner.getX() + preCorner.getX()) - (2 * pointPoint.getX());
            int yDiff = (postCorner.getY() + preCorner.getY()) - (2 * pointPoint.getY());
            if (0 != xDiff || yDiff != 0) {
                integer.add(Integer.valueOf(index));
            }
        }
        integer.add(Integer.valueOf(polyLine.size() - 1));
        return integer;
    }

    /**
     * Returns the position within corners, not a point index, of the interior corner with the
     * largest perpendicular distance from its padded chord. The earliest position wins ties, and 0
     * is returned when no value is positive or there are fewer than three corners.
     */
    protected static int findMaxAreaIndex(List<ShortPoint> polyLine, List<Integer> corners, int window) {
        int maxAIndex = 0;
        double maxArea = 0.0d;
        for (int index = 1; index < corners.size() - 1; index++) {
            int preCorner = corners.get(index - 1).intValue();
            int corner = corners.get(index).intValue();
            int postCorner = corners.get(index + 1).intValue();
            int preCornerPaddedIndex = MathHelper.max(corner - MathHelper.max(corner - preCorner, window), 0);
            int postCornerPaddedIndex = MathHelper.min(corner + MathHelper.max(postCorner - corner, window),
                    polyLine.size() - 1);
            double area = GeometryUtils.perpendicularDistance(
                    polyLine.get(preCornerPaddedIndex).toPoint(),
                    polyLine.get(corner).toPoint(),
                    polyLine.get(postCornerPaddedIndex).toPoint());
            if (maxArea < area) {
                maxArea = area;
                maxAIndex = index;
            }
        }
        return maxAIndex;
    }

    protected static List<Point2> simplifyPoints(List<ShortPoint> polyLine) {
        // Uses a fixed window of 5.
        return rotateToCorner(polyLine, 5);
    }

    // A closed outline is rotated so that it starts and ends at its most prominent corner.
    protected static List<Point2> rotateToCorner(List<ShortPoint> polyLine, int window) {
        // Open paths, and closed ones with at most three corners, are copied unchanged.
        List point2 = new ArrayList();
        if (!isClosed(polyLine)) {
            for (int index = 0; index < polyLine.size(); index++) {
                point2.add(polyLine.get(index).toPoint());
            }
            return point2;
        }
        List corners = findCorners(polyLine);
        if (corners.size() <= 3) {
            for (int index2 = 0; index2 < polyLine.size(); index2++) {
                point2.add(polyLine.get(index2).toPoint());
            }
            return point2;
        }
        // sIndex is a point index. The output runs from sIndex to the end and then wraps through
        // 0..sIndex, so that point sits at both ends and the list grows by one; for example, 6
        // points with sIndex 2 give 2,3,4,5,0,1,2.
        int sIndex = ((Integer) corners.get(findMaxAreaIndex(polyLine, corners, window))).intValue();
        List point22 = new ArrayList(polyLine.size() + 2);
        for (int index3 = sIndex; index3 < polyLine.size(); index3++) {
            point22.add(polyLine.get(index3).toPoint());
        }
        for (int index4 = 0; index4 <= sIndex; index4++) {
            point22.add(polyLine.get(index4).toPoint());
        }
        return point22;
    }

    /**
     * Holds the inputs and one shared results list; run relies on runParallel having created that
     * list first.
     */
    private static class ParallelSimplifier implements ItemTask {
        private List<List<ShortPoint>> polylines;
        private int window;
        private int step;
        private double tolerance;
        private StopCheck progress;
        private List<SegmentPath> results;

        public ParallelSimplifier(List<List<ShortPoint>> polylines, int window, int step, double tolerance,
                StopCheck progress) {
            this.polylines = polylines;
            this.window = window;
            this.step = step;
            this.tolerance = tolerance;
            this.progress = progress;
        }

        public List<SegmentPath> runParallel() {
            // The list is created before scheduling because every worker appends to it.
            this.results = new ArrayList();
            this.progress.check(true);
            // Each WorkItem's index and count pick a strided share of the polylines.
            TaskScheduler.instance.runLimited(this.polylines.size(), this);
            this.progress.check(true);
            // Sorting by start x, then y, makes the order follow geometry rather than which worker
            // finished first. Segments with equal start points may still come out in any relative
            // order.
            this.results.sort(new Comparator<SegmentPath>() {
                public int compareSegments(SegmentPath sp1, SegmentPath sp2) {
                    int sgn = MathHelper.signum(sp1.segment.start.getX() - sp2.segment.start.getX());
                    return sgn != 0 ? sgn : MathHelper.signum(sp1.segment.start.getY() - sp2.segment.start.getY());
                }

                @Override
                public int compare(SegmentPath o1, SegmentPath o2) {
                    return compareSegments(o1, o2);
                }
            });
            return this.results;
        }

        @Override
        public void run(WorkItem workItem) {
            List<SegmentPath> results = new ArrayList<>();
            // Example: with count 4, the worker with index 1 handles polylines 1, 5, 9 and so on.
            for (int pos = workItem.index; pos < this.polylines.size(); pos += workItem.count) {
                this.progress.check(true);
                results.addAll(PolylineSimplifier.simplifyWithWindow(this.polylines.get(pos), this.window, this.step,
                        this.tolerance));
            }
            // Each worker fills a local list and merges it once while holding the monitor of
            // workItem.state.
            synchronized (workItem.state) {
                this.results.addAll(results);
            }
        }
    }

    /**
     * index is a position in corners, and distance is the value that projectOntoLineRounded
     * produced for it.
     */
    protected static class FarthestPoint {
        public int index;
        public double distance;

        public FarthestPoint(int index, double distance) {
            this.index = index;
            this.distance = distance;
        }
    }

    /**
     * Both bounds are inclusive positions in the corners list.
     */
    protected static class IndexRange {
        public int start;
        public int end;

        public IndexRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
