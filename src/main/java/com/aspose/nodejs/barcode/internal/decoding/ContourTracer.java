/*
 * Traces the boundary lines of a grid of modules in a binary bitmap, as two families of lines in
 * two directions a quarter turn apart. traceBoundaries runs traceSide once per direction, and
 * traceSide walks outward from the module centre both ways along that direction. Each walk step
 * intersects a probing line with the module shape (probeBoundary) and picks the best matching line
 * near that chord (findContourStep). It then moves the probing line to the next position
 * (nextDirection). Both families are returned only if every line of one crosses every line of the
 * other; StopCheck is polled between stages for cancellation.
 */
package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.containers.ListUtils;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.ConvexPolygon;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.sampling2.SampleUtils;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.tuples.Tuple5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ContourTracer {
    public static Pair<List<Line>, List<Line>> traceBoundaries(ByteBitmap binary, ModuleGeometry moduleGeom, double fromAngle, ConvexPolygon moduleShape, StopCheck stopCheck) {
        return traceBoundaries(binary, moduleGeom, fromAngle, moduleShape, stopCheck, false);
    }

    /**
     * Returns null when moduleShape is null, when either direction yields no lines, or when the
     * two families do not all intersect. The two half-diagonals use the law of cosines with the
     * angle between the module's two sizes. For sizes 10 and 10 at 60 degrees, diag1 =
     * sqrt(100+100+100)/2 ≈ 8.66 and diag2 = sqrt(100)/2 = 5; at 90 degrees both are about 7.07.
     * The first direction gets diag2 as its small edge and diag1 as its big edge; the second,
     * turned by PI/2, gets them swapped.
     */
    public static Pair<List<Line>, List<Line>> traceBoundaries(ByteBitmap binary, ModuleGeometry moduleGeom, double fromAngle, ConvexPolygon moduleShape, StopCheck stopCheck, boolean moduleIsBlack) {
        List<Line> side1;
        List<Line> side2;
        if (moduleShape == null)
            return null;
        // Holds the angle difference between the two module sizes, not an average.
        double mean = moduleGeom.maxAngle - moduleGeom.minAngle;
        double diag1 = MathHelper.sqrt(moduleGeom.sizeAtMinAngle * moduleGeom.sizeAtMinAngle + moduleGeom.sizeAtMaxAngle * moduleGeom.sizeAtMaxAngle + 2 * moduleGeom.sizeAtMaxAngle * moduleGeom.sizeAtMinAngle * MathHelper.cos(mean)) / 2;
        double diag2 = MathHelper.sqrt(moduleGeom.sizeAtMinAngle * moduleGeom.sizeAtMinAngle + moduleGeom.sizeAtMaxAngle * moduleGeom.sizeAtMaxAngle - 2 * moduleGeom.sizeAtMaxAngle * moduleGeom.sizeAtMinAngle * MathHelper.cos(mean)) / 2;

        stopCheck.check(true);
        side1 = traceSide(binary, moduleShape, moduleGeom, fromAngle, diag2, diag1, stopCheck, moduleIsBlack);
        stopCheck.check(true);

        side2 = traceSide(binary, moduleShape, moduleGeom, fromAngle + Math.PI / 2, diag1, diag2, stopCheck, moduleIsBlack);

        if (side1 == null || side2 == null)
            return null;

        stopCheck.check(true);
        if (!allConnected(side1, side2)) {
            return null;
        }

        return new Pair<>(side1, side2);
    }

    private static List<Line> traceSide(ByteBitmap binary, ConvexPolygon moduleShape, ModuleGeometry moduleGeom, double movingAng, double smallEdge, double bigEdge, StopCheck stopCheck) {
        return traceSide(binary, moduleShape, moduleGeom, movingAng, smallEdge, bigEdge, stopCheck, false);
    }

    /**
     * Joins the reverse walk and the forward walk into one ordered list. Returns null if either
     * walk finds nothing. Both walks start from the same line through the centre with no previous
     * patch length, so their first step is computed identically. The reversed list therefore drops
     * its last element (the reverse walk's first step) to keep that step only once, from the
     * forward walk.
     */
    private static List<Line> traceSide(ByteBitmap binary, ConvexPolygon moduleShape, ModuleGeometry moduleGeom, double movingAng, double smallEdge, double bigEdge, StopCheck stopCheck, boolean moduleIsBlack) {
        List<Line> result = new ArrayList<>();
        double perpAng = GeometryUtils.normalizeLineAngle(GeometryUtils.lineThroughPointSafe(movingAng, moduleGeom.center).getAngle());
        // A point 10000 pixels from the centre, used by nextDirection to decide on which side of
        // each chord the next probing line is placed.
        PointF far = GeometryUtils.offsetPointPair(10000, perpAng, Point2.toPointF(moduleGeom.center)).start;

        stopCheck.check(true);
        List<Line> lines = walkContour(binary, movingAng, moduleGeom.center, far, true, moduleShape, smallEdge, bigEdge, moduleIsBlack, stopCheck);
        if (lines == null || lines.size() == 0)
            return null;
        Collections.reverse(lines);
        lines.remove(lines.size() - 1);

        result.addAll(lines);

        stopCheck.check(true);

        lines = walkContour(binary, movingAng, moduleGeom.center, far, false, moduleShape, smallEdge, bigEdge, moduleIsBlack, stopCheck);
        if (lines == null)
            return null;

        result.addAll(lines);
        return result;
    }

    /**
     * Checks every pair, so the cost is side1.size() times side2.size() intersection tests; a
     * single parallel pair rejects the whole result.
     */
    private static boolean allConnected(List<Line> side1, List<Line> side2) {
        for (int i = 0; i < side1.size(); i++) {
            for (int j = 0; j < side2.size(); j++) {
                if (GeometryUtils.intersectLines(side1.get(i), side2.get(j)) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks at most 200 steps from the centre. A step that findContourStep cannot find is replaced
     * once by the previous probing line and flagged. A second miss in a row ends the walk. After
     * the loop, a flagged step that was already added is removed, so reused lines never end the
     * list. Breaks on a sharp turn or a lost chord clear the flag, because in those cases the
     * reused line was not added.
     */
    private static List<Line> walkContour(ByteBitmap binary, double movingAng, Point2 center, PointF far, boolean rev, ConvexPolygon moduleShape, double smallEdge, double bigEdge, boolean startIsBlack, StopCheck stopCheck) {
        List<Line> lines = new ArrayList<>();
        final int MAX_STEPS = 200;

        double lastAng = movingAng;
        double lastPatchLength = 0;
        boolean lastWasStopped = false;
        Line lastLineStep = GeometryUtils.lineThroughPointSafe(movingAng, center);

        while (lines.size() < MAX_STEPS) {
            stopCheck.check(true);
            FloatSegment edge = probeBoundary(binary, lastLineStep, moduleShape, smallEdge, bigEdge, lastPatchLength);

            if (edge == null) {
                break;
            }

            // Searches with a sixth of the small edge so the sample segments stay short relative
            // to a module.
            Line lineStep = findContourStep(binary, edge, smallEdge / 6.0, bigEdge, stopCheck);

            if (lineStep == null) {
                if(lastWasStopped)
                    break;

                lastWasStopped = true;
                lineStep = lastLineStep;
            } else
                lastWasStopped = false;

            double ang = lineStep.getAngle();
            double absAngleChange = GeometryUtils.normalizedAngleDifference(lastAng, ang);
            // A jump of more than 0.2244 radians from the previous step's angle is taken as
            // leaving the straight boundary, and the walk stops there.
            if (absAngleChange > 0.2243994752564138) {
                lastWasStopped = false;
                break;
            }

            // The chosen line itself must still cut the module shape with a long enough chord.
            // That chord's length becomes the reference for the 20% drop test on the next step.
            edge = probeBoundary(binary, lineStep, moduleShape, smallEdge, bigEdge, lastPatchLength);
            if (edge == null) {
                lastWasStopped = false;
                break;
            }

            lastAng = lineStep.getAngle();
            lastPatchLength = GeometryUtils.distance(edge.start, edge.end);

            lastLineStep = nextDirection(movingAng, lineStep, startIsBlack, edge, smallEdge, far, rev);
            lines.add(lineStep);
        }

        if (lines.size() == 0)
            return null;

        if (lastWasStopped)
            lines.remove(lines.size() - 1);

        return lines;
    }

    /**
     * When the third argument is true, the new line snaps to angle 0 or PI/2, whichever is nearer
     * movingAng. Otherwise it keeps the step's own angle. The line is then shifted by smallEdge
     * from the chord midpoint toward the side picked by nearestOffsetPoint, using far and the last
     * argument.
     */
    private static Line nextDirection(double movingAng, Line lineStep, boolean rev, FloatSegment edge, double smallEdge, PointF far, boolean moduleIsBlack) {
        double parallelAng;
        if (rev) {
            if (GeometryUtils.normalizedAngleDifference(movingAng, 0) < GeometryUtils.normalizedAngleDifference(movingAng, Math.PI / 2))
                parallelAng = 0;
            else
                parallelAng = Math.PI / 2;
        } else
            parallelAng = lineStep.getAngle();


        PointF midHull = GeometryUtils.midpoint(edge.start, edge.end);
        Line parallel = GeometryUtils.lineThroughPoint(parallelAng, midHull);

        PointF keep = GeometryUtils.nearestOffsetPoint(parallel, smallEdge, midHull, far, moduleIsBlack);

        return GeometryUtils.lineThroughPointSafe(parallelAng, keep);
    }

    /**
     * Samples short segments across both chord endpoints and collects candidate lines between
     * every pair of sample points. The candidates are pruned, and the one nearest the average
     * index pair is picked. The result is refined through intersectBetween when possible;
     * otherwise it is the line joining the two chosen sample points. Returns null if no pair of
     * samples crosses a zero-valued run.
     */
    private static Line findContourStep(ByteBitmap binary, FloatSegment edge, double smallEdge, double bigEdge, StopCheck stopCheck) {
        double sideAng = new Line(edge.start, edge.end).getAngle();
        // The sample radius is capped at 10 pixels, which also bounds the candidate count to
        // roughly the square of two Bresenham segments.
        double sampleStep = MathHelper.min(smallEdge, 10);

        List<Point2> pt1Line = sampleLine(sideAng, edge.start.copy(), sampleStep);
        List<Point2> pt2Line = sampleLine(sideAng, edge.end.copy(), sampleStep);

        List<Tuple5<Double, Double, Integer, Integer, Integer>> candidates = collectCandidates(binary, pt1Line, pt2Line, bigEdge, stopCheck); // variance;meanLen;zerosCount

        if (candidates.size() == 0)
            return null;

        candidates = pruneCandidates(candidates);

        int bi = bestIndex(candidates);
        Line detectedLine = intersectBetween(binary, pt1Line.get(candidates.get(bi).fourth).copy(), pt2Line.get(candidates.get(bi).fifth).copy(), bigEdge);
        if (detectedLine != null)
            return detectedLine;

        return new Line(pt1Line.get(candidates.get(bi).fourth), pt2Line.get(candidates.get(bi).fifth));
    }

    /**
     * For each zero-valued run along pt1-pt2, scans from the run's middle toward both points of an
     * offset pair at distance patch. The midpoint of the two boundary hits becomes a point of the
     * fitted line. Runs where either scan finds no 255 pixel are skipped. At least two such
     * midpoints are needed, otherwise null.
     */
    private static Line intersectBetween(ByteBitmap binary, Point2 pt1, Point2 pt2, double patch) {
        byte[] row = LineRasterizer.sampleLine(binary, pt1, pt2, (byte) -1).data;
        List<MatrixUtil.Run> straightTry = MatrixUtil.runLengthEncode(row);
        double ang = GeometryUtils.normalizeLineAngle(new Line(pt1, pt2).getAngle());
        List<PointF> midStraightPts = new ArrayList<>();
        for (int r = 0; r < straightTry.size(); r++) {
            if ((straightTry.get(r).value & 0xff) == 0) {
                Point2 center = LineRasterizer.pointAlongLine(pt1, pt2, straightTry.get(r).start + straightTry.get(r).length / 2);
                FloatSegment sidePair = GeometryUtils.offsetPointPair(patch, ang, Point2.toPointF(center));
                Point2 b = scanForBoundary(binary, center, GeometryUtils.toPoint2(sidePair.start));
                if (b.isEmpty())
                    continue;
                Point2 b2 = scanForBoundary(binary, center, GeometryUtils.toPoint2(sidePair.end));
                if (b2.isEmpty())
                    continue;

                midStraightPts.add(GeometryUtils.midpointOfPoints(b, b2));
            }
        }
        if (midStraightPts.size() > 1)
            return shortestPair(midStraightPts);
        else
            return null;
    }

    /**
     * Returns the pixel just before the first 255 sample from a toward b, or Point2.EMPTY when the
     * whole span has no 255 sample.
     */
    private static Point2 scanForBoundary(ByteBitmap binary, Point2 a, Point2 b) {
        byte[] row = LineRasterizer.sampleLine(binary, a, b, (byte) -1).data;
        for (int i = 0; i < row.length; i++) {
            if ((row[i] & 0xff) == 255) {
                return LineRasterizer.pointAlongLine(a, b, i - 1);
            }
        }

        return Point2.EMPTY;
    }

    /**
     * Tries the line through every pair of points and keeps the one with the smallest summed
     * projectOntoLineRounded2 values over all points. On equal sums the earlier pair wins, since
     * only a strictly smaller sum replaces it.
     */
    private static Line shortestPair(List<PointF> midStraightPts) {
        double minDistance = Integer.MAX_VALUE;
        Line minimum = null;
        for (int i = 0; i < midStraightPts.size(); i++) {
            for (int j = i + 1; j < midStraightPts.size(); j++) {
                Line test = new Line(midStraightPts.get(i), midStraightPts.get(j));
                List<Double> allDistances = GeometryUtils.projectOntoLineRounded2(midStraightPts, test);
                double sum = 0;
                for (int m = 0; m < allDistances.size(); m++) {
                    sum += allDistances.get(m);
                }

                if (sum < minDistance) {
                    minDistance = sum;
                    minimum = test;
                }
            }
        }
        return minimum;
    }

    /**
     * Averages the candidates' sample indices with integer division, truncating the result. It
     * then returns the candidate closest to that average pair. The list must be non-empty;
     * pruneCandidates always keeps at least its first element, so this holds for findContourStep.
     */
    private static int bestIndex(List<Tuple5<Double, Double, Integer, Integer, Integer>> candidates) {
        int avgI = 0, avgJ = 0;
        for (int i = 0; i < candidates.size(); i++) {
            avgI += candidates.get(i).fourth;
            avgJ += candidates.get(i).fifth;
        }

        avgI /= candidates.size();
        avgJ /= candidates.size();

        int best = 0;
        for (int i = 1; i < candidates.size(); i++) {
            if (isCloser(avgI, avgJ, candidates.get(i), candidates.get(best))) {
                best = i;
            }
        }

        return best;
    }

    /**
     * Compares squared index distances to the average; on equal distance, the lower variance wins.
     * Full ties return false, so bestIndex keeps the earlier candidate.
     */
    private static boolean isCloser(int avgI, int avgJ, Tuple5<Double, Double, Integer, Integer, Integer> candidate1, Tuple5<Double, Double, Integer, Integer, Integer> candidate2) {
        double distance1 = MathHelper.pow(avgI - candidate1.fourth, 2) + MathHelper.pow(avgJ - candidate1.fifth, 2);
        double distance2 = MathHelper.pow(avgI - candidate2.fourth, 2) + MathHelper.pow(avgJ - candidate2.fifth, 2);
        if (distance1 < distance2) {
            return true;
        } else if (distance1 > distance2) {
            return false;
        } else {
            if (candidate1.first < candidate2.first)
                return true;
            else if (candidate1.first > candidate2.first)
                return false;
            else if (candidate1.first > candidate2.first)
                return true;
            else if (candidate1.first < candidate2.first)
                return false;
            else
                return false;
        }
    }

    /**
     * Narrows the list in three passes, each keeping a leading run of the sorted list. The first
     * pass sorts by variance ascending and stops where the next value is at least 1.15 times the
     * current. For variances 1.0, 1.1, 1.4 it keeps 1.0 and 1.1, because 1.4/1.1 ≈ 1.27. The
     * second sorts by mean run length descending and keeps values within a 1.1 ratio. The third
     * keeps only candidates tied for the highest zero-run count.
     */
    private static List<Tuple5<Double, Double, Integer, Integer, Integer>> pruneCandidates(List<Tuple5<Double, Double, Integer, Integer, Integer>> candidates) {
        candidates.sort((candidate1, candidate2) -> {
            return MathHelper.signum(candidate1.first - candidate2.first);
        });

        int i;
        for (i = 0; i < candidates.size() - 1; i++) {
            // A zero variance never ends the first pass, so every candidate after a zero-variance
            // one is compared by ratio to its successor instead.
            if ((candidates.get(i).first != 0 || candidates.get(i).first >= 0.5) &&
                    !(candidates.get(i + 1).first / candidates.get(i).first < 1.15)) {
                break;
            }
        }

        if (i < candidates.size() - 1) {
            // Removes everything after index i, the last kept candidate.
            ListUtils.removeRange(candidates, i + 1, candidates.size() - i - 1);
        }

        candidates.sort((candidate1, candidate2) -> MathHelper.signum(candidate2.second - candidate1.second));

        for (i = 0; i < candidates.size() - 1; i++) {
            if (!(candidates.get(i).second / candidates.get(i + 1).second < 1.1))
                break;
        }

        if (i < candidates.size() - 1) {
            ListUtils.removeRange(candidates, i + 1, candidates.size() - i - 1);
        }

        candidates.sort((candidate1, candidate2) -> MathHelper.sign(candidate2.third - candidate1.third));

        for (i = 0; i < candidates.size() - 1; i++) {
            if (!candidates.get(i).third.equals(candidates.get(i + 1).third))
                break;
        }

        if (i < candidates.size() - 1) {
            ListUtils.removeRange(candidates, i + 1, candidates.size() - i - 1);
        }

        return candidates;
    }

    /**
     * Each candidate tuple holds the variance and mean length of the zero-valued runs and their
     * count. It also holds the indices into pt1Line and pt2Line. Pairs with an endpoint outside
     * the bitmap, or with no zero run at all, are skipped.
     */
    private static List<Tuple5<Double, Double, Integer, Integer, Integer>> collectCandidates(ByteBitmap binary, List<Point2> pt1Line, List<Point2> pt2Line, double patch, StopCheck stopCheck) {
        List<Tuple5<Double, Double, Integer, Integer, Integer>> candidates = new ArrayList<>();

        for (int p1 = 0; p1 < pt1Line.size(); p1++) {
            stopCheck.check(true);

            for (int p2 = 0; p2 < pt2Line.size(); p2++) {
                if (!SampleUtils.isInside(binary, pt1Line.get(p1)) || !SampleUtils.isInside(binary, pt2Line.get(p2)))
                    continue;

                byte[] row = LineRasterizer.sampleLine(binary, pt1Line.get(p1), pt2Line.get(p2), (byte) -1).data;
                List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(row);

                double meanLen = meanOf(runs);

                int zerosCount = countZeroRuns(runs);

                // A negative mean is meanOf's marker for no zero runs. Skipping here also keeps
                // varianceOf from dividing by a zero count.
                if (meanLen < 0)
                    continue;

                double var = varianceOf(runs, meanLen);
                candidates.add(new Tuple5<>(var, meanLen, zerosCount, p1, p2));
            }
        }

        return candidates;
    }

    private static int countZeroRuns(List<MatrixUtil.Run> runs) {
        int count = 0;
        for (int i = 0; i < runs.size(); i++) {
            if ((runs.get(i).value & 0xff) == 0)
                count++;
        }
        return count;
    }

    /**
     * Averages the squared deviation of the zero-valued run lengths from m. The caller only passes
     * runs that contain at least one zero run.
     */
    private static double varianceOf(List<MatrixUtil.Run> runs, double m) {
        double result = 0;

        int count = 0;
        for (int i = 0; i < runs.size(); i++) {
            if ((runs.get(i).value & 0xff) == 0) {
                result += MathHelper.pow((runs.get(i).length - m), 2);
                count++;
            }
        }

        return result / count;
    }

    /**
     * Returns -1 when no run has value 0, which no real mean length can be.
     */
    private static double meanOf(List<MatrixUtil.Run> runs) {
        double result = 0;
        int count = 0;
        for (int i = 0; i < runs.size(); i++) {
            if ((runs.get(i).value & 0xff) == 0) {
                result += runs.get(i).length;
                count++;
            }
        }
        if (count == 0)
            return -1;
        return result / count;
    }

    /**
     * Rejects the chord when the line misses the shape, when an end leaves the bitmap, or when it
     * is shorter than 1.9 times bigEdge. It also rejects a chord shorter than 20% of the previous
     * one. On the first step lastPatch is 0, so only the other three checks apply.
     */
    private static FloatSegment probeBoundary(ByteBitmap binary, Line side, ConvexPolygon moduleShape, double smallEdge, double bigEdge, double lastPatch) {
        FloatSegment edge = moduleShape.intersectLine(side);
        if (edge == null) {
            return null;
        }
        if (!SampleUtils.isInside(binary, GeometryUtils.toPoint2(edge.start)) || !SampleUtils.isInside(binary, GeometryUtils.toPoint2(edge.end))) {
            return null;
        }

        double patchLength = GeometryUtils.floatDistance(edge.start, edge.end);
        if (patchLength < bigEdge * 1.9)
            return null;

        final double SMALL_PATCH_NOISE_COEFF = 0.2;
        if (patchLength < lastPatch * SMALL_PATCH_NOISE_COEFF)
            return null;

        return edge;
    }

    /**
     * Builds a segment centred on center, patchRadius to each side, from the line at halfAng. It
     * rasterizes that segment with Bresenham into integer pixels, so the list has at least one
     * point.
     */
    private static List<Point2> sampleLine(double halfAng, PointF center, double patchRadius) {
        final FloatSegment section = GeometryUtils.offsetPointPair(patchRadius, GeometryUtils.lineThroughPoint(halfAng, center), center);
        final PointF modulePointA = section.start.copy();
        final PointF modulePointB = section.end.copy();
        return LineRasterizer.bresenhamLine(GeometryUtils.toPoint2(modulePointA), GeometryUtils.toPoint2(modulePointB));
    }
}
