/*
 * Orders scan candidates by the positions of their points, choosing between a row-major and a
 * column-major comparator from an angle. That angle comes from the two centers farthest apart,
 * from each candidate's own start-to-end line, or from the line joining the midpoints of a quad's
 * left and right edges. Row-major compares y then x, column-major compares x then y, and both fall
 * back from the center to the start point and then to the end point. Each public method returns a
 * new list and does not sort the list it was given.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CandidateSorter {

    /**
     * Splits candidates by the absolute angle of the line from startPoint to endPoint: angles up
     * to and including π/4 go to first and larger ones go to second, with input order kept inside
     * each part.
     */
    protected static Pair<List<Candidate>, List<Candidate>> partitionByAngle(List<Candidate> candidates) {
        Pair<List<Candidate>, List<Candidate>> results = new Pair<List<Candidate>, List<Candidate>>(new ArrayList<Candidate>(), new ArrayList<Candidate>());
        for (int index = 0; index < candidates.size(); index++) {
            Candidate code = candidates.get(index);
            Line line = new Line(code.startPoint, code.endPoint);
            double angle = MathHelper.abs(line.getAngle());
            if (angle <= Math.PI / 4) {
                results.first.add(code);
            } else {
                results.second.add(code);
            }
        }
        return results;
    }

    /**
     * Returns a sorted copy, and an empty input returns before farthestPair is reached. The
     * dominant axis is the line through the two centers farthest apart: an absolute angle up to
     * π/4 selects column-major order, and a larger one selects row-major.
     */
    public static List<Candidate> sortByDominantAxis(List<Candidate> candidates) {
        List<Candidate> results = new ArrayList<Candidate>(candidates);
        if (candidates.size() <= 0) {
            return results;
        }
        List<Point2> points = new ArrayList<Point2>(results.size());
        for (int index = 0; index < results.size(); index++) {
            points.add(results.get(index).center.copy());
        }
        Segment pair = GeometryUtils.farthestPair(points);
        Line line = new Line(pair.start, pair.end);
        double angle = MathHelper.abs(line.getAngle());
        if (angle <= Math.PI / 4) {
            results.sort(new ColumnMajorComparator());
        } else {
            results.sort(new RowMajorComparator());
        }
        return results;
    }

    /**
     * Sorts the first partition (absolute angle ≤ π/4) row-major and the second column-major, and
     * the whole first group always comes before the second whatever their positions.
     */
    public static List<Candidate> sortByAngleGroups(List<Candidate> candidates) {
        List<Candidate> results = new ArrayList<Candidate>(candidates.size());
        Pair<List<Candidate>, List<Candidate>> partitions = partitionByAngle(candidates);
        partitions.first.sort(new RowMajorComparator());
        partitions.second.sort(new ColumnMajorComparator());
        results.addAll(partitions.first);
        results.addAll(partitions.second);
        return results;
    }

    /**
     * Returns a copy ordered row-major: smaller center y first, then smaller x.
     */
    public static List<Candidate> sortAscending(List<Candidate> candidates) {
        List<Candidate> results = new ArrayList<Candidate>(candidates);
        results.sort(new RowMajorComparator());
        return results;
    }

    /**
     * Returns a copy ordered column-major: for example, centers (5,2) and (1,3) come out as (1,3),
     * (5,2), while sortAscending gives (5,2), (1,3).
     */
    public static List<Candidate> sortDescending(List<Candidate> candidates) {
        List<Candidate> results = new ArrayList<Candidate>(candidates);
        results.sort(new ColumnMajorComparator());
        return results;
    }

    /**
     * The axis runs from the midpoint of the left edge (topLeft, bottomLeft) to the midpoint of
     * the right edge; an absolute angle up to π/4 gives row-major order and a larger one gives
     * column-major.
     */
    public static List<Candidate> sortByBoundingAxis(List<Candidate> candidates, IntQuad bounds) {
        List<Candidate> results = new ArrayList<Candidate>(candidates);
        Point2 start = new Point2((bounds.topLeft.getX() + bounds.bottomLeft.getX()) / 2,
                (bounds.topLeft.getY() + bounds.bottomLeft.getY()) / 2);
        Point2 end = new Point2((bounds.topRight.getX() + bounds.bottomRight.getX()) / 2,
                (bounds.topRight.getY() + bounds.bottomRight.getY()) / 2);
        Line line = new Line(start, end);
        double angle = MathHelper.abs(line.getAngle());
        if (angle <= Math.PI / 4) {
            results.sort(new RowMajorComparator());
        } else {
            results.sort(new ColumnMajorComparator());
        }
        return results;
    }

    protected static class RowMajorComparator implements Comparator<Candidate> {

        private static int compareRowMajor(Point2 a, Point2 b) {
            if (a.getY() < b.getY()) {
                return -1;
            }
            if (a.getY() > b.getY()) {
                return 1;
            }
            if (a.getX() < b.getX()) {
                return -1;
            }
            if (a.getX() > b.getX()) {
                return 1;
            }
            return 0;
        }

        /**
         * Start points are compared only when the centers coincide, and end points only when the
         * start points also coincide, so 0 means all three points are equal. List.sort is stable,
         * so such candidates keep their input order.
         */
        public int compareCandidatesRowMajor(Candidate a, Candidate b) {
            int result = compareRowMajor(a.center, b.center);
            if (0 == result) {
                result = compareRowMajor(a.startPoint, b.startPoint);
                if (0 == result) {
                    result = compareRowMajor(a.endPoint, b.endPoint);
                }
            }
            return result;
        }

        @Override
        public int compare(Candidate a, Candidate b) {
            return compareCandidatesRowMajor(a, b);
        }
    }

    protected static class ColumnMajorComparator implements Comparator<Candidate> {

        /**
         * Same as the row-major comparison with the axes swapped: x decides first and y breaks
         * ties.
         */
        private static int compareColumnMajor(Point2 a, Point2 b) {
            if (a.getX() < b.getX()) {
                return -1;
            }
            if (a.getX() > b.getX()) {
                return 1;
            }
            if (a.getY() < b.getY()) {
                return -1;
            }
            if (a.getY() > b.getY()) {
                return 1;
            }
            return 0;
        }

        public int compareCandidatesColumnMajor(Candidate a, Candidate b) {
            int result = compareColumnMajor(a.center, b.center);
            if (0 == result) {
                result = compareColumnMajor(a.startPoint, b.startPoint);
                if (0 == result) {
                    result = compareColumnMajor(a.endPoint, b.endPoint);
                }
            }
            return result;

        }

        @Override
        public int compare(Candidate a, Candidate b) {
            return compareCandidatesColumnMajor(a, b);
        }
    }
}
