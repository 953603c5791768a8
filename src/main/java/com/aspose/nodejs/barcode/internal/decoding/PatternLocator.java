/*
 * Estimates candidate module-grid geometries for a barcode, each two axis angles with a spacing
 * per axis plus a center point, from scanned points and a byte bitmap. detect concatenates the
 * results of two estimators. tryLocate crops a square around the point nearest the points'
 * centroid, takes its 2D FFT and turns the two strongest roughly perpendicular spectrum peaks into
 * angles and spacings. findPairs measures point-to-point vectors one to three module sizes long,
 * clusters them by direction, keeps well-populated clusters and pairs near-perpendicular
 * directions. The progress monitor is polled between stages.
 */
package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.ComparerBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.complex.ComplexBitmap;
import com.aspose.nodejs.barcode.internal.complex.Fft;
import com.aspose.nodejs.barcode.internal.complex.MatrixOps;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class PatternLocator {
    /**
     * The FFT candidate comes first, when the crop fits inside the image and a wide peak pair is
     * found, followed by any pair-based candidates; the returned list can be empty.
     */
    public static ObjectList<ModuleGeometry> detect(ByteBitmap input, ScanContext scan, DetectorSettings settings) {
        ObjectList<ModuleGeometry> result = new ObjectList<>();
        ModuleGeometry corner = tryLocate(input, scan.getPoints(), scan.getModuleSize());
        if (corner != null) {
            result.add3(corner);
        }

        settings.progressMonitor.check(true);
        result.addRange(findPairs(scan.getPoints(), scan.getModuleSize(), settings));

        return result;
    }

    /**
     * Data moves from angle-sorted (angle, length) samples to direction clusters, then pruned
     * clusters, one averaged length per direction and finally perpendicular pairs. No samples, or
     * fewer than two surviving clusters, yields an empty list, since a candidate needs two
     * directions.
     */
    private static ObjectList<ModuleGeometry> findPairs(ObjectList<Point2> points, double moduleSize, DetectorSettings settings) {
        ObjectList<ModuleGeometry> result = new ObjectList<>();
        settings.progressMonitor.check(true);

        ObjectList<Pair<Double, Double>> distances = pairDistances(points, moduleSize);

        if (distances.size() == 0) {
            return result;
        }
        settings.progressMonitor.check(true);

        ObjectList<Pair<Double, ObjectList<Double>>> arcs = pruneArcGroups(groupArcs(distances, settings), settings);

        if (arcs.size() < 2) {
            return result;
        }
        settings.progressMonitor.check(true);


        return buildCandidates(points, moduleSize, measureArcs(arcs, settings), settings);
    }

    /**
     * Tries every unordered pair (i < j) of directions. A pair must be at least pi/2 minus
     * rotationTolerance apart, and both half-diagonals of the parallelogram the two vectors span,
     * sqrt(s1² + s2² ± 2·s1·s2·cos θ) / 2, must stay within scaleFactor of moduleSize in either
     * ratio. Example: s1 = s2 = 10 at θ = pi/2 gives both ≈ 7.07; with moduleSize 7 and
     * scaleFactor 1.5 the ratios are about 1.01, so the pair is kept.
     */
    private static ObjectList<ModuleGeometry> buildCandidates(ObjectList<Point2> v,
                                                              double moduleSize,
                                                              ObjectList<Pair<Double, Double>> angles,
                                                              DetectorSettings settings) {
        ObjectList<ModuleGeometry> result = new ObjectList<ModuleGeometry>();

        Point2 center = nearestToCentroid(v).copy();

        for (int i = 0; i < angles.size() - 1; i++) {
            for (int j = i + 1; j < angles.size(); j++) {
                double a1 = angles.getItem(i).first;
                double a2 = angles.getItem(j).first;
                double s1 = angles.getItem(i).second;
                double s2 = angles.getItem(j).second;

                if (GeometryUtils.normalizedAngleDifference(a1, a2) < Math.PI / 2 - settings.rotationTolerance) {
                    continue;
                }

                double len = MathHelper.sqrt(s1 * s1 + s2 * s2 + 2 * s1 * s2 * MathHelper.cos(GeometryUtils.normalizedAngleDifference(a1, a2))) / 2.0;
                if (len / moduleSize > settings.scaleFactor || moduleSize / len > settings.scaleFactor) {
                    continue;
                }

                len = MathHelper.sqrt(s1 * s1 + s2 * s2 - 2 * s1 * s2 * MathHelper.cos(GeometryUtils.normalizedAngleDifference(a1, a2))) / 2.0;

                if (len / moduleSize > settings.scaleFactor || moduleSize / len > settings.scaleFactor) {
                    continue;
                }

                ModuleGeometry corner = new ModuleGeometry(a1, a2, s1, s2, center);
                result.add3(corner);
            }
        }

        return result;
    }

    /**
     * Sorts each group's lengths ascending in place and averages the shortest with each following
     * length below 1.2 times it, leaving out longer vectors in that direction. Example: 10, 11,
     * 11.5, 12.5 stops at 12.5 (ratio 1.25), so k = 3 and the average is 32.5 / 3 ≈ 10.83. A
     * direction is kept only when k reaches settings.maxIterations.
     */
    private static ObjectList<Pair<Double, Double>> measureArcs(ObjectList<Pair<Double, ObjectList<Double>>> arcs, DetectorSettings settings) {
        ObjectList<Pair<Double, Double>> result = new ObjectList<>();

        for (int i = 0; i < arcs.size(); i++) {
            double a = arcs.getItem(i).first;
            ObjectList<Double> arcLengths = arcs.getItem(i).second;
            arcLengths.sortNatural();

            double avgLength = arcLengths.getItem(0);
            int k = 1;
            for (; k < arcLengths.size() && (arcLengths.getItem(k) / arcLengths.getItem(0)) < 1.2; k++) {
                avgLength += arcLengths.getItem(k);
            }

            avgLength /= k;
            if (k >= settings.maxIterations) {
                var pair = new Pair<Double, Double>(a, avgLength);
                result.add3(pair);
            }
        }

        result.sortWithComparison(new ComparerBase<Pair<Double, Double>>() {
            @Override
            public int compare(Pair<Double, Double> a1, Pair<Double, Double> a2) {
                return MathHelper.signum(a1.first - a2.first);
            }
        });

        return result;
    }

    /**
     * Needs samples sorted by angle and treats an angle plus pi as the same direction. Runs of
     * neighbors closer than delta form one group, valued by the mean angle and holding the
     * lengths.
     */
    private static ObjectList<Pair<Double, ObjectList<Double>>> groupArcs(ObjectList<Pair<Double, Double>> distances,
                                                                          DetectorSettings settings) {
        var result = new ObjectList<Pair<Double, ObjectList<Double>>>();

        // 6 degrees
        double delta = 0.10471975511965977;

        int l = 0;
        int r = distances.size() - 1;
        // angles at both ends of the sorted range wrap around and form one group
        if (((distances.getItem(0).first + Math.PI) - distances.getItem(distances.size() - 1).first) < delta) {
            // Front-run angles get pi added so they average with the back run. Example: -1.50
            // shifts to 1.6416, which is 0.0816 past 1.56, below delta; their mean 1.6008 exceeds
            // pi/2 and is folded to -1.5408.
            double a = (distances.getItem(l).first + Math.PI);
            ObjectList<Double> data = new ObjectList<Double>();
            data.add3(distances.getItem(l).second);
            ++l;
            for (; l < distances.size(); ++l) {
                if (!((distances.getItem(l).first - distances.getItem(l - 1).first) < delta)) {
                    break;
                }
                a += (distances.getItem(l).first + Math.PI);
                data.add3(distances.getItem(l).second);
            }

            // The front run consumed every sample, so the empty result then fails the two-group
            // check in findPairs.
            if (l == distances.size()) {
                return result;
            }

            a += (distances.getItem(r).first);
            data.add3(distances.getItem(r).second);
            --r;
            for (; r > l; --r) {
                if (!((distances.getItem(r + 1).first - distances.getItem(r).first) < delta)) {
                    break;
                }
                a += (distances.getItem(r).first);
                data.add3(distances.getItem(r).second);
            }

            a /= data.size();
            if (a > Math.PI / 2) {
                a -= Math.PI;
            }

            result.add3(new Pair<Double, ObjectList<Double>>(a, data));
        }

        // Each pass starts a group at l and extends it while consecutive gaps stay under delta,
        // never reaching r; the next group starts where this one broke.
        while (l != r) {
            double a = distances.getItem(l).first;
            ObjectList<Double> data = new ObjectList<>();
            data.add3(distances.getItem(l).second);
            int id = (l + 1) % distances.size();

            for (; id != r; id = (id + 1) % distances.size()) {
                if ((distances.getItem(id).first - distances.getItem(id - 1 == -1 ? distances.size() - 1 : id - 1).first) < delta) {
                    a += distances.getItem(id).first;
                    data.add3(distances.getItem(id).second);
                } else {
                    break;
                }
            }

            a /= data.size();
            result.add3(new Pair<Double, ObjectList<Double>>(a, data));
            l = id;
        }

        return result;
    }

    /**
     * Sorts groups by member count, largest first, in the passed list itself, then drops every
     * group from the first one whose count over the largest count is below settings.threshold.
     * Example: counts 12, 9, 3 with threshold 0.5 keep 12 and 9 (0.75) and drop 3 (0.25).
     */
    private static ObjectList<Pair<Double, ObjectList<Double>>> pruneArcGroups(ObjectList<Pair<Double, ObjectList<Double>>> arcGroups,
                                                                                DetectorSettings settings) {
        ObjectList<Pair<Double, ObjectList<Double>>> result = arcGroups;
        result.sortWithComparison(new ComparerBase<Pair<Double, ObjectList<Double>>>() {
            @Override
            public int compare(Pair<Double, ObjectList<Double>> a1, Pair<Double, ObjectList<Double>> a2) {
                return a2.second.size() - a1.second.size();
            }
        });

        if (result.size() == 0) {
            return result;
        }
        int maxLength = result.getItem(0).second.size();

        int i = 0;
        for (; i < result.size(); ++i) {
            if ((result.getItem(i).second.size()) * 1.0 / maxLength < settings.threshold) {
                break;
            }
        }

        if (i == result.size()) {
            return result;
        }

        result.removeRange(i, result.size() - i);
        return result;
    }

    /**
     * Checks all unordered point pairs, O(n²), keeping those whose distance lies in [moduleSize,
     * 3·moduleSize]; groupArcs relies on the angle sort to find runs.
     */
    private static ObjectList<Pair<Double, Double>> pairDistances(ObjectList<Point2> points, double moduleSize) {
        ObjectList<Pair<Double, Double>> l = new ObjectList<>();

        for (int i = 0; i < points.size(); i++) {
            for (int j = i + 1; j < points.size(); j++) {
                double d = GeometryUtils.floatDistance(points.getItem(i), points.getItem(j));
                if (d < moduleSize || d > moduleSize * 3) {
                    continue;
                }
                double angle = new Line(points.getItem(i), points.getItem(j)).getAngle();
                l.add3(new Pair<Double, Double>(angle, d));
            }
        }

        l.sortWithComparison(new ComparerBase<Pair<Double, Double>>() {
            @Override
            public int compare(Pair<Double, Double> a1, Pair<Double, Double> a2) {
                return MathHelper.signum(a1.first - a2.first);
            }
        });
        return l;
    }

    /**
     * The center of the quadrant-shifted spectrum is zeroed so it cannot rank, which modifies the
     * bitmap. Of the four brightest points, pairs at least about 81 degrees apart as seen from the
     * center qualify, and the pair with the largest unsigned summed intensity wins; null when none
     * qualify.
     */
    private static Segment findCornerPair(ByteBitmap input) {
        Point2 center = new Point2(input.width / 2, input.height / 2);
        input.setValue(center.copy(), (byte) 0);

        ObjectList<Point2> v = findExtremePoints(input, center.copy());
        int first = -1;
        int second = -1;
        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
                if (GeometryUtils.angleBetween(new Line(v.getItem(i), center), new Line(v.getItem(j), center)) < 1.413716694115407) {
                    continue;
                } else if (first == -1 || (input.getValue(v.getItem(first)) & 0xff) + (input.getValue(v.getItem(second)) & 0xff) < (input.getValue(v.getItem(i)) & 0xff) + (input.getValue(v.getItem(j)) & 0xff)) {
                    first = i;
                    second = j;
                }
            }
        }

        return first == -1 ? null : new Segment(v.getItem(first), v.getItem(second));
    }

    /**
     * Keeps four slots sorted brightest first, seeded with the zeroed center, which any pixel
     * matches. A pixel at least as bright as a slot is inserted there, so on ties the later pixel
     * wins. Only rows up to the middle row are scanned, and that row stops at the center column.
     */
    private static ObjectList<Point2> findExtremePoints(ByteBitmap input, Point2 center) {
        input.setValue(center.copy(), (byte) 0);

        ObjectList<Point2> cornerPoints = new ObjectList<>();

        cornerPoints.add3(center.copy());
        cornerPoints.add3(center.copy());
        cornerPoints.add3(center.copy());
        cornerPoints.add3(center.copy());

        // keeps the four brightest points of the upper half, brightest first
        for (int y = 0; y < input.height / 2 + 1; y++) {
            for (int x = 0; x < input.width && !(y == (input.height / 2) && x == (input.width / 2)); x++) {
                for (int i = 0; i < 4; i++) {
                    if ((input.getValue(x, y) & 0xff) < (input.getValue(cornerPoints.getItem(i).copy()) & 0xff)) {
                        continue;
                    }
                    for (int j = 3; j >= i + 1; j--) {
                        cornerPoints.set2(j, cornerPoints.getItem(j - 1).copy());
                    }

                    cornerPoints.set2(i, new Point2(x, y));
                    break;
                }
            }
        }

        return cornerPoints;
    }

    /**
     * Side is round-half-even(moduleSize) · 8, enlarged by Fft.distanceToPowerOfTwo and centered
     * on p; e.g. 5.4 gives 40 before enlarging, and 4.5 rounds to 4, giving 32.
     */
    private static Rect moduleRect(Point2 p, double moduleSize) {
        int size = TypeUtil.toInt32(MathHelper.roundToEven(moduleSize), 14) * 8;

        int len = size + Fft.distanceToPowerOfTwo(size);
        return new Rect(p.getX() - len / 2, p.getY() - len / 2, len, len);
    }

    /**
     * Averages all points, then picks the closest one; ties keep the earlier point. The list must
     * be non-empty, since item 0 is read.
     */
    private static Point2 nearestToCentroid(ObjectList<Point2> v) {
        Point2 centroid = new Point2(0, 0);
        for (int i = 0; i < v.size(); i++) {
            centroid.setX(centroid.getX() + v.getItem(i).getX());
            centroid.setY(centroid.getY() + v.getItem(i).getY());
        }
        centroid.setX(centroid.getX() / v.size());
        centroid.setY(centroid.getY() / v.size());
        double d = GeometryUtils.floatDistance(centroid, v.getItem(0));
        int id = 0;
        for (int i = 1; i < v.size(); i++) {
            double l = GeometryUtils.floatDistance(centroid, v.getItem(i));
            if (l < d) {
                id = i;
                d = l;
            }
        }

        return v.getItem(id).copy();
    }

    /**
     * Returns null when the square leaves the image, no wide peak pair exists, or the two peak
     * directions are under pi/4 apart. Spacing is 1.35 · dMax / d, with dMax the corner-to-center
     * distance of the padded bitmap and d the peak's distance from its center. Example: 64×64
     * gives dMax ≈ 45.25, so a peak at distance 8 yields ≈ 7.64.
     */
    private static ModuleGeometry tryLocate(ByteBitmap input, ObjectList<Point2> points, double moduleSize) {
        Point2 center = nearestToCentroid(points);
        Rect r = moduleRect(center, moduleSize);
        if (!(r.getLeft() >= 0 && r.getRight() < input.width && r.getTop() >= 0 && r.getBottom() < input.height)) {
            return null;
        }

        ByteBitmap bmp = BitmapOps.cropBytes(input, r);
        Point2 p = new Point2();
        Point2[] shifted = {p};
        bmp = MatrixOps.addQuietZone(bmp, 0, shifted, (byte) 255);
        // the call may replace the array element, so copy it back
        shifted[0].copyTo(p);

        ComplexBitmap areaSums = Fft.fft2d(new ComplexBitmap(bmp), true);
        Segment segment = findCornerPair(areaSums.shiftQuadrants());

        if (segment == null) {
            return null;
        }
        Point2 centerPoint = new Point2(bmp.width / 2, bmp.height / 2);
        Line line1 = new Line(segment.start, centerPoint);
        Line line2 = new Line(segment.end, centerPoint);

        if (GeometryUtils.normalizedAngleDifference(line1.getAngle(), line2.getAngle()) < (Math.PI / 2.0 / 2.0)) {
            return null;
        }

        var d1 = GeometryUtils.floatDistance(segment.start, centerPoint);
        var d2 = GeometryUtils.floatDistance(segment.end, centerPoint);
        var dMax = GeometryUtils.floatDistance(new Point2(0, 0), centerPoint);
        var corner = new ModuleGeometry(line1.getAngle(), line2.getAngle(), 1.35 * dMax / d1, 1.35 * dMax / d2, center);

        return corner;
    }
}
