/*
 * Finds the centres of barcode modules in a binarized image, starting at the centre of a
 * ModuleGeometry and growing outward through a stack of candidate positions. detectBarcode drives
 * the scan: each candidate is confirmed by flood fill or by tracing four diagonal boundaries, and
 * every confirmed centre pushes up to 24 neighbouring offsets back onto the stack. refineDetection
 * takes a finished ScanContext for small modules, warps the source image so modules become larger,
 * and runs detectBarcode again; it returns its image, geometry and transform through element 0 of
 * the arrays it is given. clusterPatterns then splits the found centres into groups of grid
 * neighbours and keeps only the large groups.
 */
package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.regions2.RegionTools;
import com.aspose.nodejs.barcode.internal.collections2.ArrayList2;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.collections2.WorkQueue;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.ConvexPolygon;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;
import com.aspose.nodejs.barcode.internal.sampling2.SampleUtils;
import com.aspose.nodejs.barcode.internal.math.ComparerBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.points.LayoutState;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.Iterator;
import java.util.List;

/**
 * Detects module patterns around a geometry center.
 *
 * <p>Starting from the center, candidate points are visited one by one.
 * Each candidate is either flood-filled (for large modules) or refined
 * from its four boundary points (for small modules); accepted patterns
 * seed further candidates at neighbouring module positions.</p>
 *
 * <ol>
 *   <li>{@link #detectBarcode} -- Grows the set of module patterns
 *       around the geometry center.</li>
 *   <li>{@link #refineDetection} -- Warps the barcode to an axis-aligned
 *       orientation and re-runs detection on the warped image.</li>
 *   <li>{@link #clusterPatterns} -- Groups detected points into clusters
 *       and keeps only the large ones.</li>
 * </ol>
 *
 * @see ModuleGeometry
 * @see ScanContext
 */
class PatternDetector {

    /**
     * Wraps a detected point for the spatial index; equality and hash code depend only on the
     * coordinates, so two wrappers built from the same point compare equal.
     */
    private static class CandidatePoint implements ItemProvider {
        private Point2 point = new Point2();

        public Point2 getPoint() {
            return point.copy();
        }

        public void setPoint(Point2 value) {
            point = value.copy();
        }

        @Override
        public boolean equals(Object obj) {
            // Anything tryCast cannot turn into a CandidatePoint is treated as unequal.
            CandidatePoint cp = TypeUtil.tryCast(obj, CandidatePoint.class);
            if (cp == null) {
                return false;
            }
            return Point2.areEqual(this.getPoint(), cp.getPoint());
        }

        @Override
        public int hashCode() {
            // Built only from the point's hash, which keeps it consistent with equals.
            return -1396796455 + this.getPoint().hashCode();
        }

        public CandidatePoint(Point2 point) {
            this.setPoint(point.copy());
        }
    }

    /**
     * Detects module patterns around the geometry center, starting from the center
     * and following neighbouring module positions of each accepted pattern.
     *
     * @param binarized
     *            binary image to scan
     * @param geometry
     *            estimated module geometry
     * @param stopCheck
     *            cancellation callback
     * @return scan context with detected points, or null if no valid pattern found
     */
    public static ScanContext detectBarcode(ByteBitmap binarized, ModuleGeometry geometry, StopCheck stopCheck) {
        stopCheck.check(true);

        // Four half-step diagonal offsets, used by refinePoint to trace towards the corners
        // between modules.
        ObjectList<Point2> alignmentOffsets = estimateAlignmentPoints(geometry);
        // The 24 grid offsets within Manhattan distance 3 of a module, in the order
        // sampleRingPoints sorts them; each accepted pattern is offset by these to seed new
        // candidates.
        ObjectList<Point2> initialCandidates = sampleRingPoints(geometry);
        double avgSize = (geometry.sizeAtMinAngle + geometry.sizeAtMaxAngle) / 2.0;
        // moduleSize is an area, not a length: a circle of radius avgSize/√2/2. For avgSize 20 the
        // radius is about 7.07 and the area about 157, below the flood-fill threshold of about
        // 314, which is only reached once avgSize is about 28.3 or more.
        double moduleSize = Math.PI * MathHelper.pow(avgSize / MathHelper.sqrt(2.0) / 2.0, 2.0);
        // large modules are found by flood fill, small ones by their boundary points
        boolean useFloodFill = moduleSize >= Math.PI * MathHelper.pow(10, 2);

        stopCheck.check(true);
        // All scanning and marking below happens on work; binarized is not read again after this
        // point.
        ByteBitmap work = new ByteBitmap(binarized);
        ObjectList<Point2> result = new ObjectList<Point2>();

        Point2 candidate;
        Point2 pattern;
        ArrayList2<Point2> queue = new ArrayList2<Point2>();
        // Used as a stack (removeLast), so growth is depth-first; the centre is the only seed.
        queue.add(geometry.center.copy());

        while (queue.size() > 0) {
            // The 10000-point cap stops runaway growth; reaching it makes the whole detection fail
            // rather than return a partial result.
            if (result.size() >= 10000) {
                return null;
            }
            // Candidates are pushed nearest-first by collectCandidates, so the farthest offset of
            // the latest pattern is tried first.
            candidate = queue.removeLast().copy();
            stopCheck.check(true);
            pattern = new Point2();
            if (useFloodFill) {
                pattern = scanForPattern(work, moduleSize, candidate, stopCheck);
            } else {
                pattern = refinePoint(work, avgSize, candidate, alignmentOffsets);
            }
            // Rejected candidates add nothing and seed nothing.
            if (Point2.areEqual(pattern, Point2.INVALID)) {
                continue;
            }
            result.add3(pattern);
            // In the boundary path markQuadrilateral has already set this module's black pixels to
            // 0x80, so collectCandidates, which only keeps pixels of value 0, will not offer them
            // again.
            Iterator iterator = collectCandidates(work, pattern, initialCandidates, avgSize).iterator();
            while (iterator.hasNext()) {
                queue.add((Point2) iterator.next());
            }
        }
        // Fewer than 20 modules is treated as no barcode.
        if (result.size() < 20 || result.size() >= 10000) {
            return null;
        }
        ConvexPolygon polygon = new ConvexPolygon(result);
        // The context's module size comes from the geometry, not from the detected points.
        double size = geometry.estimateSize();
        return new ScanContext(polygon, result, size);
    }

    /**
     * Refines a detected pattern point by finding the four corner markers around it
     * and computing their intersection to get a more precise center.
     */
    private static Point2 refinePoint(ByteBitmap workImage, double moduleSize, Point2 candidate, ObjectList<Point2> points) {
        // Needs a boundary point in all four diagonal directions; collectBoundaryPoints stops at
        // the first direction that finds none, so any gap gives fewer than four.
        ObjectList<Point2> directions = collectBoundaryPoints(workImage, candidate, points);
        if (directions.size() != 4) {
            return Point2.INVALID;
        }
        // intersectDiagonals signals failure with (-1, -1), so testing the X coordinate alone is
        // enough here.
        Point2 point = intersectDiagonals(directions, moduleSize);
        if (point.getX() == -1) {
            return Point2.INVALID;
        }
        // Marks the module only after it has been accepted, so rejected candidates leave the image
        // unchanged.
        markQuadrilateral(workImage, directions);
        return point;
    }

    /**
     * Flood-fills a dark region starting at the candidate point, then validates
     * the resulting bounding box against the expected module size.
     *
     * @return center of the found pattern, or {@link Point2#INVALID} if rejected
     */
    private static Point2 scanForPattern(ByteBitmap binarized, double moduleSize, Point2 candidate, StopCheck stopCheck) {
        // Flood-fills pixels of value 0 starting at the candidate; coordinates are cast to short
        // for the fill.
        LayoutState boundingBox = RegionTools.computeBounds(RegionTools.floodRegion(binarized,
                new ShortPoint((short) (candidate.getX()), (short) (candidate.getY())), (byte) 0, stopCheck).points);

        if (boundingBox == null) {
            return Point2.INVALID;
        }
        // boundingBox.flags must lie between half and twice the expected area; for moduleSize 400
        // only 200 to 800 is accepted.
        if (boundingBox.flags < moduleSize * 0.5 || boundingBox.flags > moduleSize * 2) {
            return Point2.INVALID;
        }
        double width = boundingBox.min.getX() - boundingBox.size.getX();
        double height = boundingBox.offset.getY() - boundingBox.max.getY();
        // Rejects regions stretched more than 1.7 to 1 either way; a 30 by 16 box gives 1.875 and
        // is rejected, 24 by 16 gives 1.5 and passes.
        if (width / height > 1.7 || height / width > 1.7) {
            return Point2.INVALID;
        }
        return boundingBox.origin.copy();
    }

    /**
     * Refines a detection result by perspective-warping the barcode to an
     * axis-aligned orientation and re-running pattern detection on the warped image.
     */
    public static ScanContext refineDetection(ByteBitmap[] points, ByteBitmap original, ModuleGeometry[] geometries, ScanContext context, ImageWarp.PerspectiveTransform[] perspectiveTransforms, StopCheck stopCheck) {
        // Only module sizes below 4 are refined; larger ones come back unchanged and the output
        // arrays are left untouched.
        if (context.getModuleSize() >= 4) {
            return context;
        }
        Point2 origin = GeometryUtils.centroid(context.getPoints()).getIntPoint();
        IntQuad warped = QuadFitter.buildQuad(context.getPoints(), geometries[0], origin);
        // The fitted quad is widened by two module sizes before it becomes the source of the warp.
        warped = QuadFitter.expandQuad(warped, context.getModuleSize() * 2);
        // The target quad is scaled so each module measures about 10 pixels and is shifted to
        // start at the origin.
        IntQuad quad = adjustCorners(warped, origin, context.getModuleSize());
        // Maps the expanded source quad onto the scaled target quad; the geometry is then moved
        // into the warped image's coordinates.
        perspectiveTransforms[0] = new ImageWarp.PerspectiveTransform(warped, quad);
        geometries[0] = geometries[0].transform(perspectiveTransforms[0]);

        // Cuts the source quad out of the original image, warps it into an image the size of the
        // target quad and binarizes it with Sauvola thresholding.
        points[0] = Binarizer2.sauvolaBinarize(ImageWarp.warpRect(original, warped.toPolygon(), quad.toPolygon().getSize()), 0.15f, 20, stopCheck);
        // Module sizes are re-measured from the old detected points mapped into the warped image,
        // since the transform alone may distort them.
        geometries[0] = updateModuleSizes(geometries[0], new ObjectList<Point2>(perspectiveTransforms[0].transformIntPoints(context.getPoints())));

        ObjectList<Point2> alignmentOffsets = estimateAlignmentPoints(geometries[0]);
        // Tries to snap the centre onto a true module centre in the warped image; 10 is passed as
        // module size because the warp targets about 10 pixels per module.
        ObjectList<Point2> alignmentPoints = collectBoundaryPoints(points[0], geometries[0].center, alignmentOffsets);
        if (alignmentPoints.size() == 4) {
            Point2 point = intersectDiagonals(alignmentPoints, 10);
            if (point.getX() != -1) {
                geometries[0].center = point;
            }
        }

        // If this second detection fails, null is returned, but the output arrays already hold the
        // warped image, geometry and transform.
        context = detectBarcode(points[0], geometries[0], stopCheck);
        if (context == null) {
            return null;
        }
        geometries[0] = updateModuleSizes(geometries[0], context.getPoints());

        // The module size is re-estimated from the updated geometry, in warped-image pixels.
        context.setModuleSize(geometries[0].estimateSize());
        return context;
    }

    /**
     * Groups the detected points into clusters of neighbours and keeps only
     * the clusters with at least ten points.
     */
    public static ScanContext clusterPatterns(ScanContext scanContext, ModuleGeometry geometry) {
        // Neighbour search radius: 2.3 times the larger module size, e.g. 23 for sizes 8 and 10.
        double moduleDistance = MathHelper.max(geometry.sizeAtMinAngle, geometry.sizeAtMaxAngle) * 2.3;
        SpatialIndex candidateIndex = new SpatialIndex();
        for (int i = 0; i < scanContext.getPoints().size(); ++i) {
            candidateIndex.add(new CandidatePoint(scanContext.getPoints().get2(i).copy()));
        }

        ObjectList<ObjectList<CandidatePoint>> clusters = new ObjectList<ObjectList<CandidatePoint>>();
        for (int ci = 0; ci < scanContext.getPoints().size(); ++ci) {
            // A point still present in the index has not joined a cluster yet and starts a new
            // one, grown breadth-first from the work queue.
            if (candidateIndex.contains(new CandidatePoint(scanContext.getPoints().get2(ci)))) {
                CandidatePoint candidate = new CandidatePoint(scanContext.getPoints().get2(ci));
                WorkQueue queue = new WorkQueue();
                queue.enqueue(candidate);
                ObjectList<CandidatePoint> cluster = new ObjectList<CandidatePoint>();
                cluster.add3(candidate);
                clusters.add3(cluster);
                candidateIndex.remove(candidate);
                while (queue.size() > 0) {
                    candidate = (CandidatePoint) queue.dequeue();
                    List<CandidatePoint> nearbyPoints = candidateIndex.findWithin(candidate, moduleDistance);
                    for (int ni = 0; ni < nearbyPoints.size(); ++ni) {
                        // findWithin may return the query item itself, which is skipped.
                        if (nearbyPoints.get(ni) == candidate) {
                            continue;
                        }
                        float distance = GeometryUtils.floatDistance(candidate.getPoint(), nearbyPoints.get(ni).getPoint());
                        // The index search is re-checked with an exact distance.
                        if (distance > moduleDistance) {
                            continue;
                        }
                        double dm = GeometryUtils.normalizedAngleDifference(new Line(candidate.getPoint(), nearbyPoints.get(ni).getPoint()).getAngle(), geometry.minAngle);
                        double de = GeometryUtils.normalizedAngleDifference(new Line(candidate.getPoint(), nearbyPoints.get(ni).getPoint()).getAngle(), geometry.maxAngle);
                        // An off-axis neighbour is accepted only up to the larger size times 1.41
                        // times 1.1. For sizes 10 that limit is about 15.5, so an off-axis point
                        // at 15 joins, one at 20 does not, and a point along either axis joins up
                        // to 23.
                        if (dm > 0.17453292519943295 && de > 0.17453292519943295
                                && distance > MathHelper.max(geometry.sizeAtMinAngle, geometry.sizeAtMaxAngle) * 1.41 * 1.1) {
                            continue;
                        }
                        // Removed before it is queued, so the seed loop's contains check skips it
                        // and it is not added to a second cluster.
                        candidateIndex.remove(nearbyPoints.get(ni));
                        queue.enqueue(nearbyPoints.get(ni));
                        clusters.get2(clusters.size() - 1).add3(nearbyPoints.get(ni));
                    }
                }
            }
        }

        // A single cluster returns the input as is, even if it is small.
        if (clusters.size() == 1) {
            return scanContext;
        }
        clusters.sortWithComparison(new ComparerBase<ObjectList<CandidatePoint>>() {
            @Override
            public int compare(ObjectList<CandidatePoint> a, ObjectList<CandidatePoint> b) {
                // Sorts largest cluster first, so points of bigger clusters come first in the
                // result.
                return b.size() - a.size();
            }
        });

        ObjectList<Point2> points = new ObjectList<Point2>();
        for (int ci = 0; ci < clusters.size(); ++ci) {
            // Clusters under 10 points are dropped as noise.
            if (clusters.get2(ci).size() >= 10) {
                for (int pi = 0; pi < clusters.get2(ci).size(); ++pi) {
                    points.add3(clusters.get2(ci).get2(pi).getPoint().copy());
                }
            }
        }
        if (points.size() < 20) {
            return null;
        }
        ConvexPolygon polygon = new ConvexPolygon(points);
        // A hull with fewer than four vertices cannot outline a barcode area.
        if (polygon.getHull().size() < 4) {
            return null;
        }

        return new ScanContext(polygon, points, scanContext.getModuleSize());
    }

    /**
     * Offsets the center by each of the given points and keeps those offsets that
     * land on a black pixel; for small modules a black neighbour pixel is tried too.
     */
    private static ObjectList<Point2> collectCandidates(ByteBitmap binarized, Point2 center, ObjectList<Point2> points, double moduleSize) {
        ObjectList<Point2> candidates = new ObjectList<Point2>();
        for (int i = 0; i < points.size(); ++i) {
            Point2 p = center.copy();
            p.offset(points.get2(i).copy());
            if (SampleUtils.isInside(binarized, p)) {
                // Small modules are easily missed by rounding, so a non-black landing spot (white
                // or already marked 0x80) is nudged to a black pixel nearby if one exists.
                if (moduleSize < 7 && (binarized.getValue(p) & 0xFF) != 0) {
                    p = findAdjacentPixel(binarized, p);
                }
                // Only still-black pixels become candidates; marked pixels have value 0x80 and
                // fail this test.
                if ((binarized.getValue(p) & 0xFF) == 0) {
                    candidates.add3(p);
                }
            }
        }
        return candidates;
    }

    /**
     * Adjusts the corners of a quad to match the expected barcode geometry,
     * then recomputes the bottom-right corner via line intersection.
     */
    private static IntQuad adjustCorners(IntQuad quad, Point2 p, double moduleSize) {
        // Scale factor that turns one module into about 10 pixels; for moduleSize 2.5 it is 4, so
        // a 100-pixel edge becomes 400.
        double dm = 10.0 / moduleSize;
        IntQuad q = new IntQuad(quad);

        double len = GeometryUtils.distance(q.topLeft, q.topRight) * dm;
        // Places topRight at the scaled length along the top edge's direction from topLeft, with p
        // passed as reference point; bottomLeft is then placed the same way along the left edge.
        q.topRight = GeometryUtils.toPoint2(
                GeometryUtils.nearestOffsetPoint(
                        new Line(q.topLeft, q.topRight).getAngle(), len,
                        Point2.toFloatPoint(q.topLeft),
                        Point2.toFloatPoint(p),
                        true));

        len = GeometryUtils.distance(q.topLeft, q.bottomLeft) * dm;
        q.bottomLeft = GeometryUtils.toPoint2(
                GeometryUtils.nearestOffsetPoint(
                        new Line(q.topLeft, q.bottomLeft).getAngle(), len,
                        Point2.toFloatPoint(q.topLeft),
                        Point2.toFloatPoint(p),
                        true));

        // bottomRight is where lines parallel to the original right and bottom edges, drawn
        // through the new topRight and bottomLeft, cross.
        q.bottomRight = GeometryUtils.intersectLines(
                GeometryUtils.lineThroughPointSafe(new Line(quad.topRight, quad.bottomRight).getAngle(), q.topRight),
                GeometryUtils.lineThroughPointSafe(new Line(quad.bottomLeft, quad.bottomRight).getAngle(), q.bottomLeft)).getIntPoint();

        // The smallest x and y over all four corners; subtracting them moves the quad so it starts
        // at (0, 0) in the warped image.
        int offsetX = MathHelper.min(
                MathHelper.min(q.topLeft.getX(), q.topRight.getX()),
                MathHelper.min(q.bottomRight.getX(), q.bottomLeft.getX()));
        int offsetY = MathHelper.min(
                MathHelper.min(q.topLeft.getY(), q.topRight.getY()),
                MathHelper.min(q.bottomRight.getY(), q.bottomLeft.getY()));

        q.topLeft.translate(-offsetX, -offsetY);
        q.topRight.translate(-offsetX, -offsetY);
        q.bottomRight.translate(-offsetX, -offsetY);
        q.bottomLeft.translate(-offsetX, -offsetY);

        return q;
    }

    /**
     * Recalculates average module sizes along the minimum and maximum angle axes
     * from nearby detected points.
     */
    private static ModuleGeometry updateModuleSizes(ModuleGeometry geometry, ObjectList<Point2> alignmentPoints) {
        double totalSizeToMinAngle = 0;
        int groupCountInsideMinAngle = 0;
        double totalSizeToMaxAngle = 0;
        int groupCountInsideMaxAngle = 0;
        // Neighbours are searched within 1.5 times the larger module size.
        double searchRadius = MathHelper.max(geometry.sizeAtMinAngle, geometry.sizeAtMaxAngle) * 1.5;

        ObjectList<LayoutState> layouts = new ObjectList<LayoutState>();
        for (int i = 0; i < alignmentPoints.size(); i++) {
            // Points are wrapped in LayoutState so the spatial index can hold them.
            LayoutState layout = new LayoutState();
            alignmentPoints.get2(i).copyTo(layout.origin);
            layouts.add3(layout);
        }

        SpatialIndex spatialIndex = new SpatialIndex<LayoutState>(layouts);
        Iterator iterator = layouts.iterator();
        while (iterator.hasNext()) {
            LayoutState p1 = (LayoutState) iterator.next();
            for (LayoutState p2 : (List<LayoutState>) spatialIndex.findWithin(p1, searchRadius)) {
                double distance = GeometryUtils.distance(p1.origin, p2.origin);
                double lineAngle = new Line(p1.origin, p2.origin).getAngle();
                // A pair counts for an axis when its line runs within the angle tolerance of that
                // axis and its length lies between 0.66 and 1.5 times that axis's size, e.g. 6.6
                // to 15 for size 10; this range also excludes the point paired with itself at
                // distance 0.
                if (GeometryUtils.normalizedAngleDifference(lineAngle, geometry.minAngle) < 0.12566370614359174
                        && distance > geometry.sizeAtMinAngle * 0.66 && distance < geometry.sizeAtMinAngle * 1.5) {
                    totalSizeToMinAngle += distance;
                    groupCountInsideMinAngle += 1;
                }
                if (GeometryUtils.normalizedAngleDifference(lineAngle, geometry.maxAngle) < 0.12566370614359174
                        && distance > geometry.sizeAtMaxAngle * 0.66 && distance < geometry.sizeAtMaxAngle * 1.5) {
                    totalSizeToMaxAngle += distance;
                    groupCountInsideMaxAngle += 1;
                }
            }
        }
        // If either axis found no matching pair, the old sizes are kept.
        if (groupCountInsideMinAngle == 0 || groupCountInsideMaxAngle == 0) {
            return geometry;
        }
        // The given geometry is changed in place and returned as the same object.
        geometry.sizeAtMinAngle = totalSizeToMinAngle / groupCountInsideMinAngle;
        geometry.sizeAtMaxAngle = totalSizeToMaxAngle / groupCountInsideMaxAngle;
        return geometry;
    }

    /**
     * Estimates the offsets of the four diagonal neighbours around the barcode center
     * based on module size and angle.
     */
    private static ObjectList<Point2> estimateAlignmentPoints(ModuleGeometry geometry) {
        double sizeMin = geometry.sizeAtMinAngle;
        // Small sizes are raised by one pixel to make up for rounding in the offsets.
        if (sizeMin < 7) {
            sizeMin += 1;
        }
        // Step of one module along the min-angle axis from the centre, with the point straight
        // above the centre at y = 0 as reference; subtracting the centre turns it into an offset.
        PointF pointMinDelta = GeometryUtils.nearestOffsetPoint(
                geometry.minAngle, sizeMin,
                Point2.toFloatPoint(geometry.center),
                Point2.toFloatPoint(new Point2(geometry.center.getX(), 0)),
                true);
        pointMinDelta.setX(pointMinDelta.getX() - geometry.center.getX());
        pointMinDelta.setY(pointMinDelta.getY() - geometry.center.getY());

        double sizeMax = geometry.sizeAtMaxAngle;
        if (sizeMax < 7) {
            sizeMax = sizeMax + 1;
        }
        PointF pointMaxDelta = GeometryUtils.nearestOffsetPoint(
                geometry.maxAngle, sizeMax,
                Point2.toFloatPoint(geometry.center),
                Point2.toFloatPoint(new Point2(geometry.center.getX(), 0)),
                true);
        pointMaxDelta.setX(pointMaxDelta.getX() - geometry.center.getX());
        pointMaxDelta.setY(pointMaxDelta.getY() - geometry.center.getY());

        ObjectList<Point2> corners = new ObjectList<Point2>();
        // The four combinations of ±1 on both axes, halved, give the half-step diagonal offsets.
        // For steps (8, 0) and (0, 8) they are (-4,-4), (-4,4), (4,-4), (4,4), so entries 0 and 3,
        // and 1 and 2, are opposite corners as intersectDiagonals expects.
        for (int minPosition = -1; minPosition <= 1; minPosition++) {
            for (int maxPosition = -1; maxPosition <= 1; maxPosition++) {
                if (minPosition == 0 || maxPosition == 0) {
                    continue;
                }
                corners.add3(new Point2(
                        (int)MathHelper.roundToEven((pointMinDelta.getX() * minPosition + pointMaxDelta.getX() * maxPosition) / 2),
                        (int)MathHelper.roundToEven((pointMinDelta.getY() * minPosition + pointMaxDelta.getY() * maxPosition) / 2)));
            }
        }
        return corners;
    }

    /**
     * Samples the module offsets within Manhattan distance 3 of the barcode center,
     * sorted by their distance from it.
     */
    private static ObjectList<Point2> sampleRingPoints(ModuleGeometry geometry) {
        // Full one-module steps along each axis, without the small-size correction used in
        // estimateAlignmentPoints.
        PointF pointMinDelta = GeometryUtils.nearestOffsetPoint(
                geometry.minAngle, geometry.sizeAtMinAngle,
                Point2.toFloatPoint(geometry.center), Point2.toFloatPoint(new Point2(geometry.center.getX(), 0)), true);
        pointMinDelta.setX(pointMinDelta.getX() - geometry.center.getX());
        pointMinDelta.setY(pointMinDelta.getY() - geometry.center.getY());

        PointF pointMaxDelta = GeometryUtils.nearestOffsetPoint(
                geometry.maxAngle, geometry.sizeAtMaxAngle,
                Point2.toFloatPoint(geometry.center),
                Point2.toFloatPoint(new Point2(geometry.center.getX(), 0)),
                true);
        pointMaxDelta.setX(pointMaxDelta.getX() - geometry.center.getX());
        pointMaxDelta.setY(pointMaxDelta.getY() - geometry.center.getY());

        ObjectList<Pair<Point2, Point2>> temporaryAlignmentPoints = new ObjectList<Pair<Point2, Point2>>();
        for (int minPosition = -3; minPosition <= 3; minPosition++) {
            for (int maxPosition = -3; maxPosition <= 3; maxPosition++) {
                if (minPosition != 0 || maxPosition != 0) {
                    // Keeps offsets within Manhattan distance 3, excluding the origin: 24 in all.
                    if (MathHelper.abs(minPosition) + MathHelper.abs(maxPosition) > 3) {
                        continue;
                    }
                    Point2 pt = new Point2(
                            (int)MathHelper.roundToEven(pointMinDelta.getX() * minPosition + pointMaxDelta.getX() * maxPosition),
                            (int)MathHelper.roundToEven(pointMinDelta.getY() * minPosition + pointMaxDelta.getY() * maxPosition)
                    );
                    // Sort key: the grid position rotated by 45 degrees. Position (1, 0) gives
                    // (-1, -1), squared length 2; (1, 1) gives (0, -2), squared length 4.
                    Point2 distance = new Point2(-minPosition + maxPosition, -minPosition - maxPosition);
                    temporaryAlignmentPoints.add3(new Pair(pt, distance));
                }
            }
        }

        // Orders by the key's squared length, then y, then x, so the order is fixed and nearest
        // positions come first.
        temporaryAlignmentPoints.sortWithComparison(new ComparerBase<Pair<Point2, Point2>>() {
            @Override
            public int compare(Pair<Point2, Point2> pa, Pair<Point2, Point2> pb) {
                int distancePA = pa.second.getX() * pa.second.getX() + pa.second.getY() * pa.second.getY();
                int distancePB = pb.second.getX() * pb.second.getX() + pb.second.getY() * pb.second.getY();
                int delta = MathHelper.signum(distancePA - distancePB);
                if (delta != 0) {
                    return delta;
                }
                delta = pa.second.getY() - pb.second.getY();
                if (delta != 0) {
                    return delta;
                }
                return pa.second.getX() - pb.second.getX();
            }
        });

        ObjectList<Point2> result = new ObjectList<Point2>(temporaryAlignmentPoints.size());
        for (int i = 0; i < temporaryAlignmentPoints.size(); i++) {
            result.add3(temporaryAlignmentPoints.get2(i).first.copy());
        }
        return result;
    }

    /**
     * Finds a black pixel next to the given point using a 3x3 neighborhood scan.
     */
    private static Point2 findAdjacentPixel(ByteBitmap binarized, Point2 p) {
        // Scans columns from dx = -1, so the leftmost black pixel wins; the point itself is
        // included in the scan.
        for (int dx = -1; dx <= 1; ++dx) {
            for (int dy = -1; dy <= 1; ++dy) {
                Point2 candidate = p.copy();
                candidate.translate(dx, dy);
                if (SampleUtils.isInside(binarized, candidate) && (binarized.getValue(candidate) & 0xFF) == 0) {
                    return candidate;
                }
            }
        }
        // With no black neighbour the point is returned as is, and the caller then rejects it
        // because it is not black.
        return p.copy();
    }

    /**
     * Marks the black pixels inside the bounding box of the quad with the value 0x80.
     */
    private static void markQuadrilateral(ByteBitmap binarized, ObjectList<Point2> polygon) {
        // The bounding box of the four boundary points, so pixels outside the quad's own outline
        // can be marked as well.
        int minX = MathHelper.min(
                MathHelper.min(polygon.get2(0).getX(), polygon.get2(1).getX()),
                MathHelper.min(polygon.get2(2).getX(), polygon.get2(3).getX()));
        int minY = MathHelper.min(
                MathHelper.min(polygon.get2(0).getY(), polygon.get2(1).getY()),
                MathHelper.min(polygon.get2(2).getY(), polygon.get2(3).getY()));
        int maxX = MathHelper.max(
                MathHelper.max(polygon.get2(0).getX(), polygon.get2(1).getX()),
                MathHelper.max(polygon.get2(2).getX(), polygon.get2(3).getX()));
        int maxY = MathHelper.max(
                MathHelper.max(polygon.get2(0).getY(), polygon.get2(1).getY()),
                MathHelper.max(polygon.get2(2).getY(), polygon.get2(3).getY()));
        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                // Marked pixels no longer count as black for new candidates, but do not stop
                // boundary tracing, which only stops on 255.
                if (SampleUtils.isInsideXY(binarized, x, y) && (binarized.getValue(x, y) & 0xFF) == 0) {
                    binarized.setSafe(x, y, (byte) 0x80);
                }
            }
        }
    }

    /**
     * Computes the center of a quad defined by its four corners.
     * Returns the midpoint of both corner-pair intersections, or (-1, -1)
     * if they cannot be computed or lie too close together.
     */
    public static Point2 intersectDiagonals(ObjectList<Point2> corners, double moduleSize) {
        // Corners 0 and 3, and 1 and 2, are opposite pairs in the order estimateAlignmentPoints
        // produces them.
        Line diag02 = new Line(corners.get2(0), corners.get2(3));
        Line diag13 = new Line(corners.get2(1), corners.get2(2));
        // Lines are drawn through corners parallel to the two corner-to-corner directions;
        // crossing them in pairs gives two further corners of a parallelogram around the quad.
        Line perp1 = GeometryUtils.lineThroughPointSafe(diag02.getAngle(), corners.get2(2));
        Line perp2 = GeometryUtils.lineThroughPointSafe(diag13.getAngle(), corners.get2(0));
        Line perp3 = GeometryUtils.lineThroughPointSafe(diag02.getAngle(), corners.get2(1));
        Line perp4 = GeometryUtils.lineThroughPointSafe(diag13.getAngle(), corners.get2(3));

        PointPair midA = GeometryUtils.intersectLines(perp1, perp2);
        // A null intersection means the lines are parallel, and the module is rejected.
        if (midA == null) {
            return new Point2(-1, -1);
        }
        PointF point1 = midA.getFloatPoint().copy();

        PointPair midB = GeometryUtils.intersectLines(perp3, perp4);
        if (midB == null) {
            return new Point2(-1, -1);
        }
        PointF point2 = midB.getFloatPoint().copy();

        // Too small a gap between the two crossings means a degenerate quad; for moduleSize 10 the
        // minimum is 7.7.
        if (GeometryUtils.floatDistance(point1, point2) < (moduleSize + 1) * 0.7) {
            return new Point2(-1, -1);
        }
        // The module centre is the midpoint of the two crossings.
        return GeometryUtils.toPoint2(GeometryUtils.midpoint(point1, point2));
    }

    /**
     * Traces lines from the given start point outward through each candidate direction
     * until a white pixel or the image border is reached, collecting the boundary points.
     * Stops early when a direction yields no boundary point.
     */
    public static ObjectList<Point2> collectBoundaryPoints(ByteBitmap binarized, Point2 p, ObjectList<Point2> directions) {
        ObjectList<Point2> result = new ObjectList<Point2>();
        for (int i = 0; i < directions.size(); ++i) {
            Point2 offset = p.copy();
            offset.offset(directions.get2(i).copy());
            // Rasterizes the line from p to p plus the offset; the first pixel outside the image
            // or of value 255 is taken as the boundary.
            ObjectList<Point2> points = LineRasterizer.bresenhamLine(p, offset);

            for (int j = 0; j < points.size(); ++j) {
                if (!SampleUtils.isInside(binarized, points.get2(j))
                        || (binarized.getValue(points.get2(j)) & 0xFF) == 255) {
                    result.add3(points.get2(j).copy());
                    break;
                }
            }
            // No boundary was found in this direction, so the later directions are not traced and
            // the result is shorter than the direction list.
            if (result.size() != i + 1) {
                break;
            }
        }
        return result;
    }


}
