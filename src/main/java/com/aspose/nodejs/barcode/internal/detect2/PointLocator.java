/*
 * Proposes alternative corner quads for a candidate whose first decode failed. For each side of
 * the candidate's quad, the samples nearest that side are picked, and lines through pairs of them
 * are scored by how many samples lie close to each line. This yields one best line from the five
 * nearest samples and one from the whole selection. The four lines of each kind are intersected
 * into a quad, and a third quad comes from lines fitted between corners of the outline's hull.
 * RegionLocator.alignCorners then adjusts each quad.
 */
package com.aspose.nodejs.barcode.internal.detect2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.celldetection.LocatedCell;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.ConvexPolygon;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Comparator;

class PointLocator {

    
    public static java.util.List<IntQuad> collectLocations(ByteBitmap bitmap, DetectionCandidate candidate) {
        // Sides run from one corner to the next: top, right, bottom, left. This is the order in
        // which quadFromLines receives them below.
        Pair<Line,Line> topEdge = findExtremePoints(new Segment(candidate.getLocation().topLeft, candidate.getLocation().topRight), candidate.getSamples(), candidate.getModuleSize());
        Pair<Line,Line> rightEdge = findExtremePoints(new Segment(candidate.getLocation().topRight, candidate.getLocation().bottomRight), candidate.getSamples(), candidate.getModuleSize());
        Pair<Line,Line> bottomEdge = findExtremePoints(new Segment(candidate.getLocation().bottomRight, candidate.getLocation().bottomLeft), candidate.getSamples(), candidate.getModuleSize());
        Pair<Line,Line> leftEdge = findExtremePoints(new Segment(candidate.getLocation().bottomLeft, candidate.getLocation().topLeft), candidate.getSamples(), candidate.getModuleSize());
        IntQuad nearQuad = RegionLocator.alignCorners(bitmap, GeometryUtils.quadFromLines(topEdge.first, rightEdge.first, bottomEdge.first, leftEdge.first), candidate.getModuleSize());
        IntQuad fitQuad = RegionLocator.alignCorners(bitmap, GeometryUtils.quadFromLines(topEdge.second, rightEdge.second, bottomEdge.second, leftEdge.second), candidate.getModuleSize());
        IntQuad hullQuad = RegionLocator.alignCorners(bitmap, findBestQuad(candidate.getOutline()), candidate.getModuleSize());
        // The list always holds three entries in this order; MultiDetector skips any entry that is
        // null.
        java.util.List<IntQuad> quads = new ArrayList<IntQuad>();
        quads.add(nearQuad);
        quads.add(fitQuad);
        quads.add(hullQuad);
        return quads;
    }

    private static IntQuad findBestQuad(ConvexPolygon convexPolygon) {
        java.util.List<Line> line = findCorners(convexPolygon);
        // More than 20 lines yields no quad. The four nested loops test every 4-line combination,
        // which is 4845 combinations at 20 lines. With fewer than four lines the loops never run
        // and best stays null.
        if (line.size() > 20) {
            return null;
        }
        // Starts at the largest int value as a double, so the first valid combination always
        // replaces it.
        double bestError = 2.147483647E9d;
        IntQuad best = null;
        // Lines are combined in index order i < j < k < l, which follows hull order. A combination
        // only wins if quadFromLines returns a quad for it.
        for (int i = 0; i < line.size(); i++) {
            for (int j = i + 1; j < line.size(); j++) {
                for (int k = j + 1; k < line.size(); k++) {
                    for (int l = k + 1; l < line.size(); l++) {
                        double error = quadAngleError(line.get(i), line.get(j), line.get(k), line.get(l));
                        if (error < bestError) {
                            IntQuad quad = GeometryUtils.quadFromLines(line.get(i), line.get(j), line.get(k), line.get(l));
                            if (quad != null) {
                                bestError = error;
                                best = quad;
                            }
                        }
                    }
                }
            }
        }
        return best;
    }

    private static double quadAngleError(Line first, Line second, Line third, Line fourth) {
        double angle1 = GeometryUtils.angleBetween(first, second);
        double angle2 = GeometryUtils.angleBetween(second, third);
        double angle3 = GeometryUtils.angleBetween(third, fourth);
        double angle4 = GeometryUtils.angleBetween(fourth, first);
        // Adds each adjacent pair's deviation from a right angle, measured against pi/2, so a
        // rectangle scores 0. For example, pair angles of 90, 90, 80 and 100 degrees give 0 + 0 +
        // 10 + 10 degrees, about 0.349.
        return MathHelper.abs(1.5707963267948966d - MathHelper.abs(angle1)) + MathHelper.abs(1.5707963267948966d - MathHelper.abs(angle2)) + MathHelper.abs(1.5707963267948966d - MathHelper.abs(angle3)) + MathHelper.abs(1.5707963267948966d - MathHelper.abs(angle4));
    }

    private static java.util.List<Line> findCorners(ConvexPolygon convexPolygon) {
        java.util.List<Point2> hull = convexPolygon.getHull();
        // A hull vertex is a corner when the direction changes there by at least 10 degrees, which
        // is 0.1745 in radians. The test is written as not-less-than, so a NaN angle also marks a
        // corner.
        double minAngle = 0.17453292519943295d;
        java.util.List cornerIndices = new java.util.ArrayList();
        for (int i = 0; i < hull.size(); i++) {
            Point2 prev = hull.get(i == 0 ? hull.size() - 1 : i - 1);
            Point2 current = hull.get(i);
            Point2 next = hull.get((i + 1) % hull.size());
            if (!(GeometryUtils.angleBetween(new Line(prev, current), new Line(current, next)) < minAngle)) {
                cornerIndices.add(i);
            }
        }
        java.util.List<Line> lines = new ArrayList<Line>();
        for (int j = 0; j < cornerIndices.size(); j++) {
            java.util.List<PointF> points = new ArrayList<PointF>();
            // Walks the hull from one corner to the next, wrapping around, and includes both
            // corners. For a four-vertex hull whose corners are 0 to 3, j = 0 collects vertices 0
            // and 1. With a single corner the walk stops after one point, so no line is fitted,
            // and with no corners no lines result.
            for (int k = (int)cornerIndices.get(j); k != (((int)cornerIndices.get((j + 1) % cornerIndices.size())) + 1) % hull.size(); k = (k + 1) % hull.size()) {
                points.add(Point2.toPointF(hull.get(k)));
            }
            if (points.size() > 1) {
                lines.add(GeometryUtils.bestFitLine(points));
            }
        }
        return lines;
    }

    /**
     * Returns two lines for one side. The second is the best line through any two of the up to
     * eight selected samples; the first is the best through two of the five nearest. A line scores
     * by how many samples in the whole list lie within 0.2 module sizes of it, and ties go to the
     * lower sum of squared distances. Both lines stay null if fewer than two samples are selected.
     */
    private static Pair<Line,Line> findExtremePoints(Segment segment, java.util.List<LocatedCell> list, double moduleSize) {
        Pair<Line,Line> result = new Pair<Line,Line>(null, null);
        java.util.List<LocatedCell> nearest = selectNearest(list, segment, moduleSize);
        double bestError = Double.MAX_VALUE;
        double bestNearError = Double.MAX_VALUE;
        int bestCount = 0;
        int bestNearCount = 0;
        for (int i = 0; i < nearest.size(); i++) {
            for (int j = i + 1; j < nearest.size(); j++) {
                Line line = new Line(nearest.get(i).getPoint(), nearest.get(j).getPoint());
                double error = 0.0d;
                int count = 0;
                for (int k = 0; k < list.size(); k++) {
                    double distance = GeometryUtils.distanceToLine(list.get(k).getPoint(), line);
                    // For example, a module size of 10 gives a band of 2, and a sample at distance
                    // 1.5 adds 1 to count and 2.25 to error.
                    if (!(distance > moduleSize * 0.2d)) {
                        count++;
                        error += distance * distance;
                    }
                }
                // Count outranks error. Because bestCount starts at 0 and bestError at the
                // maximum, the first pair always sets the line.
                if ((count == bestCount && error < bestError) || count > bestCount) {
                    result.second = line;
                    bestError = error;
                    bestCount = count;
                }
                // Since j > i, the test j < 5 limits this to pairs among the five nearest samples.
                if (i < 5 && j < 5 && ((count == bestNearCount && error < bestNearError) || count > bestNearCount)) {
                    result.first = line;
                    bestNearError = error;
                    bestNearCount = count;
                }
            }
        }
        return result;
    }

    /**
     * Ranks samples by distance to the line through the segment's endpoints. It then keeps up to
     * eight, skipping any sample within half a module size of one already kept; for example, the
     * spacing is 4 when the module size is 8.
     */
    private static java.util.List<LocatedCell> selectNearest(java.util.List<LocatedCell> list, Segment segment, double moduleSize) {
        java.util.List<LocatedCell> selected = new ArrayList<LocatedCell>();
        Line line = new Line(segment.start, segment.end);
        java.util.List<Pair<LocatedCell,Double>> ranked = new ArrayList<Pair<LocatedCell,Double>>();
        for (int i = 0; i < list.size(); i++) {
            double distance = GeometryUtils.distanceToLine(list.get(i).getPoint(), line);
            ranked.add(new Pair<LocatedCell,Double>(list.get(i), distance));
        }
        // Ties on distance fall back to x, then y, then cell size, so the ranking does not depend
        // on list order for cells that differ in any of these.
        ranked.sort(new Comparator() {
            public int compareRanked(Pair<LocatedCell,Double> left, Pair<LocatedCell,Double> right) {
                int signum = MathHelper.signum((double)left.second - (double)right.second);
                if (signum != 0) {
                    return signum;
                }
                int signum2 = MathHelper.sign(left.first.getPoint().getX() - right.first.getPoint().getX());
                if (signum2 != 0) {
                    return signum2;
                }
                int signum3 = MathHelper.sign(left.first.getPoint().getY() - right.first.getPoint().getY());
                if (signum3 != 0) {
                    return signum3;
                }
                return MathHelper.sign(left.first.getSize() - right.first.getSize());
            }
            @Override
            public int compare(Object obj, Object obj2) {
                return compareRanked((Pair<LocatedCell,Double>)obj, (Pair<LocatedCell,Double>)obj2);
            }
        });
        // Closer samples are tried first, so a kept sample can block a farther neighbor but never
        // the reverse.
        for (int i = 0; i < ranked.size() && selected.size() < 8; i++) {
            boolean tooClose = false;
            for (int j = 0; j < selected.size(); j++) {
                if (GeometryUtils.distance(ranked.get(i).first.getPoint(), selected.get(j).getPoint()) < moduleSize * 0.5d) {
                    tooClose = true;
                    break;
                }
            }
            if (!tooClose) {
                selected.add(ranked.get(i).first);
            }
        }
        return selected;
    }
}
