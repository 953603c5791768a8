/*
 * Finds candidate barcode regions from cells that BarcodeRegionDetector locates on the source
 * image. Cells are grouped by size, and for each target size from 5 to 40 the cells within about
 * 20% of it are pooled. Their weighted mean size serves as the module size, and cells lying within
 * 2.8 module sizes of each other are grown into clusters. Each cluster of more than 15 cells is
 * wrapped in its convex hull and fitted with the smallest quadrilateral aligned to a hull edge.
 * That quad is checked for size and bounds, has its corners rotated by edge darkness, and
 * candidates with equal locations are merged at the end.
 */
package com.aspose.nodejs.barcode.internal.detect2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.WorkQueue;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.decode.ScanSettings;
import com.aspose.nodejs.barcode.internal.celldetection.BarcodeRegionDetector;
import com.aspose.nodejs.barcode.internal.celldetection.LocatedCell;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.ConvexPolygon;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.sampling2.SampleUtils;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;

import java.util.ArrayList;
import java.util.List;

class RegionLocator {

    public static List<DetectionCandidate> findCandidates(ByteBitmap image, ByteBitmap sourceImage, ScanSettings settings, StopCheck stopCheck) {
        List<DetectionCandidate> candidates = new ArrayList<>();
        ActiveSet<Integer, List<LocatedCell>> cellsByValue = groupByValue(
                BarcodeRegionDetector.decode(sourceImage, settings.slowDeconvolution, stopCheck));

        for (int size = 5; size <= 40; ++size) {
            // Called at the start of each of the 36 size passes.
            stopCheck.check(true);
            double[] averageValue = new double[]{0.0D};
            List<LocatedCell> nearby = collectNearby(cellsByValue, size, averageValue);
            double moduleSize = averageValue[0];
            // Neighbouring size ranges overlap, so one cluster can yield the same quad in several
            // passes, and removeDuplicates drops the repeats.
            candidates.addAll(buildCandidates(image, sourceImage, growClusters(nearby, moduleSize), moduleSize));
        }

        return removeDuplicates(candidates);
    }

    public static IntQuad alignCorners(ByteBitmap image, IntQuad quad, double moduleSize) {
        if (quad == null) {
            return null;
        }
        double[] edgeScores = new double[4];

        // Each edge i runs from corner i to corner i+1; a lower edgeScore means darker pixels
        // along the edge.
        for (int i = 0; i < 4; ++i) {
            edgeScores[i] = edgeScore(image, quad.getPoint(i), quad.getPoint((i + 1) % 4), moduleSize);
        }

        // the corner between the two darkest adjacent edges becomes the first corner
        double bestScore = 2.147483647E9D;
        int shift = -1;

        for (int i = 0; i < 4; ++i) {
            // Edges i and i+1 share corner i+1, hence shift = i+1. Squaring favours two moderately
            // dark edges: scores 50 and 50 sum to 5000 and beat 0 and 100 at 10000.
            double score = edgeScores[i] * edgeScores[i] + edgeScores[(i + 1) % 4] * edgeScores[(i + 1) % 4];
            if (score < bestScore) {
                bestScore = score;
                shift = i + 1;
            }
        }

        IntQuad aligned = new IntQuad();

        for (int i = 0; i < 4; ++i) {
            // Writes index (i+3)%4 from (i+shift)%4. With shift 2, corners 2, 3, 0 and 1 go to
            // indices 3, 0, 1 and 2, so the shared corner ends at index 3 and the winding order is
            // kept.
            aligned.copyPoint((i + 3) % 4, quad.getPoint((i + shift) % 4).copy());
        }

        return aligned;
    }

    private static List<DetectionCandidate> removeDuplicates(List<DetectionCandidate> candidates) {
        List<DetectionCandidate> unique = new ArrayList<>();

        // Keeps the first candidate for each location under equals by comparing against every
        // candidate already kept, so the input order is preserved.
        for (int i = 0; i < candidates.size(); ++i) {
            boolean found = false;

            for (int j = 0; j < unique.size(); ++j) {
                if (candidates.get(i).getLocation().equals(unique.get(j).getLocation())) {
                    found = true;
                }
            }

            if (!found) {
                unique.add(candidates.get(i));
            }
        }

        return unique;
    }

    private static ActiveSet<Integer, List<LocatedCell>> groupByValue(List<LocatedCell> cells) {
        ActiveSet<Integer, List<LocatedCell>> groups = new ActiveSet<>();

        for (int i = 0; i < cells.size(); ++i) {
            // Keyed by cell size; each key holds the cells of that size in input order.
            if (groups.containsKey(Integer.valueOf(cells.get(i).getSize()))) {
                groups.get(Integer.valueOf(cells.get(i).getSize())).add(cells.get(i));
            } else {
                List<LocatedCell> group = new ArrayList<>();
                group.add(cells.get(i));
                groups.put(Integer.valueOf(cells.get(i).getSize()), group);
            }
        }

        return groups;
    }

    private static List<LocatedCell> collectNearby(ActiveSet<Integer, List<LocatedCell>> groups, int value, double[] average) {
        List<LocatedCell> result = new ArrayList<>();
        average[0] = 0.0D;
        int count = 0;
        // The range is 20% of the target and at least 1: size 5 pools keys 4..6, and size 40 pools
        // keys 32..48.
        int range = Math.max(1, (int) Math.round(value * 0.2D));

        for (int key = value - range; key <= value + range; ++key) {
            if (groups.containsKey(Integer.valueOf(key))) {
                // Summing size times count and dividing by the total count gives the cell-weighted
                // mean size. E.g. three cells of 4 and one of 6 give 18/4 = 4.5.
                average[0] += (double) (groups.get(Integer.valueOf(key)).size() * key);
                count += groups.get(Integer.valueOf(key)).size();
                result.addAll(groups.get(Integer.valueOf(key)));
            }
        }

        // With no cells in range, count is 0 and the division gives NaN beside an empty list.
        average[0] /= (double) count;
        return result;
    }

    private static List<List<LocatedCell>> growClusters(List<LocatedCell> cells, double moduleSize) {
        List<List<LocatedCell>> clusters = new ArrayList<>();
        SpatialIndex index = new SpatialIndex(cells);

        for (LocatedCell cell : cells) {
            // Cells already taken into an earlier cluster are skipped.
            if (!index.contains(cell)) {
                continue;
            }
            List<LocatedCell> cluster = new ArrayList<>();
            index.remove(cell);
            WorkQueue queue = new WorkQueue();
            queue.push(cell);

            while (queue.size() > 0) {
                LocatedCell current = (LocatedCell) queue.pop();
                cluster.add(current);

                // Neighbours are removed as soon as they are queued, so later findWithin calls
                // cannot return them again and each cell joins one cluster. The radius is 2.8
                // module sizes, e.g. 14 px for a module size of 5.
                for (LocatedCell neighbor : (List<LocatedCell>) index.findWithin(current, moduleSize * 2.8D)) {
                    queue.push(neighbor);
                    index.remove(neighbor);
                }
            }

            // Clusters of 15 or fewer cells are dropped.
            if (cluster.size() > 15) {
                clusters.add(cluster);
            }
        }

        return clusters;
    }

    private static List<DetectionCandidate> buildCandidates(ByteBitmap image, ByteBitmap sourceImage, List<List<LocatedCell>> clusters, double moduleSize) {
        List<DetectionCandidate> result = new ArrayList<>();

        for (List<LocatedCell> cluster : clusters) {
            List<Point2> points = toPoints(cluster);
            ConvexPolygon polygon = new ConvexPolygon(points);
            // findBestQuad may return null, which isValidQuad rejects.
            IntQuad quad = findBestQuad(polygon.getHull());
            if (!isValidQuad(image, quad, moduleSize)) {
                continue;
            }
            // The bounds check uses image, while edge darkness is measured on sourceImage.
            IntQuad aligned = alignCorners(sourceImage, quad, moduleSize);
            result.add(new DetectionCandidate(aligned, cluster, moduleSize, polygon));
        }

        return result;
    }

    private static boolean isValidQuad(ByteBitmap image, IntQuad quad, double moduleSize) {
        if (quad == null) {
            return false;
        }
        if (!SampleUtils.isInside(image, quad.topLeft)) {
            return false;
        }
        if (!SampleUtils.isInside(image, quad.topRight)) {
            return false;
        }
        if (!SampleUtils.isInside(image, quad.bottomRight)) {
            return false;
        }
        if (!SampleUtils.isInside(image, quad.bottomLeft)) {
            return false;
        }
        double width = GeometryUtils.distance(quad.topLeft, quad.topRight);
        double height = GeometryUtils.distance(quad.topRight, quad.bottomRight);
        // The area must reach max(72.9 * moduleSize, 324), e.g. 364.5 for module size 5 and 324
        // for module size 4.
        if (width * height < MathHelper.max(81.0D * moduleSize * 0.9D, 324.0D)) {
            return false;
        }
        // Both sides must be at least 7.2 module sizes long, e.g. 36 px for module size 5.
        if (!(width < 9.0D * moduleSize * 0.8D) && !(height < 9.0D * moduleSize * 0.8D)) {
            return true;
        }
        return false;
    }

    private static double edgeScore(ByteBitmap image, Point2 start, Point2 end, double moduleSize) {
        double total = 0.0D;
        double angle = GeometryUtils.normalizeLineAngle(new Line(start, end).getAngle());
        // offsetPointPair builds a short segment around each endpoint at a distance of a third of
        // a module. Pairing the rasterized pixels of the two segments gives lines from the start
        // side to the end side, and each line is sampled from the image.
        Segment startBand = new Segment(GeometryUtils.offsetPointPair(moduleSize / 3.0D, angle, Point2.toPointF(start)));
        Segment endBand = new Segment(GeometryUtils.offsetPointPair(moduleSize / 3.0D, angle, Point2.toPointF(end)));
        List startPixels = LineRasterizer.bresenhamLine(startBand.start, startBand.end);
        List endPixels = LineRasterizer.bresenhamLine(endBand.start, endBand.end);
        int sampleCount = 0;

        // Pixels are paired by index, up to the shorter of the two lists.
        for (int i = 0; i < MathHelper.min(startPixels.size(), endPixels.size()); ++i) {
            ByteBitmap sample = LineRasterizer.sampleLine(image, (Point2) startPixels.get(i),
                    ((Point2) endPixels.get(i)).copy(), (byte) -1);
            // sum totals the sampled pixel values; e.g. a 10-pixel line counts only if sum is at
            // most 2040.
            double sum = 0.0D;

            for (int j = 0; j < sample.data.length; ++j) {
                sum += (double) (sample.data[j] & 0xff);
            }

            // mostly bright samples are left out of the average
            if (!(sum > sample.width * 0.8D * 255.0D)) {
                sampleCount += sample.width;
                total += sum;
            }
        }

        // When no line is kept the edge scores 255, the brightest byte value.
        return sampleCount == 0 ? 255.0D : total / sampleCount;
    }

    public static IntQuad findBestQuad(List<Point2> points) {
        IntQuad best = null;
        double bestArea = 2.147483647E9D;

        // Tries each hull edge in turn, with the last one closing back to point 0, and keeps the
        // quad of smallest area. It returns null if quadFromLines fails for every edge.
        for (int i = 0; i < points.size(); ++i) {
            Point2 start = points.get(i).copy();
            Point2 end = i == points.size() - 1 ? points.get(0) : points.get(i + 1).copy();

            Segment edge = new Segment(start, end);
            // span holds the points projecting farthest past each end of the edge, and farthest is
            // the point farthest from the edge line. Lines through them built from the edge's
            // angle bound the quad together with the edge line.
            Segment span = snapToEdges(points, edge);
            Point2 farthest = findExtremePoint(points, edge);
            Line edgeLine = new Line(start, end);
            Line opposite = GeometryUtils.lineThroughPointSafe(edgeLine.getAngle(), farthest);
            Line endSide = GeometryUtils.lineThroughPoint(edgeLine.getAngle(), span.end);
            IntQuad quad = GeometryUtils.quadFromLines(opposite, GeometryUtils.lineThroughPoint(edgeLine.getAngle(), span.start), edgeLine, endSide);
            if (quad != null) {
                double area = GeometryUtils.quadArea(quad);
                if (area < bestArea) {
                    bestArea = area;
                    best = quad;
                }
            }
        }

        return best;
    }

    private static List<Point2> toPoints(List<LocatedCell> cells) {
        List<Point2> points = new ArrayList<>(cells.size());

        for (int i = 0; i < cells.size(); ++i) {
            points.add(cells.get(i).getPoint());
        }

        return points;
    }

    private static Segment snapToEdges(List<Point2> points, Segment edge) {
        Segment result = new Segment();
        Line line = new Line(edge.start, edge.end);
        List<Point2> projected = new ArrayList<>();

        for (int i = 0; i < points.size(); ++i) {
            projected.add(GeometryUtils.projectPoint(points.get(i), line));
        }

        // Both searches start from point 0, which is the result when no projection qualifies.
        Point2 extreme = points.get(0).copy();
        double maxDistance = -1.0D;

        // farthest projection beyond the start side
        for (int i = 0; i < projected.size(); ++i) {
            double distance = GeometryUtils.distance(edge.end, projected.get(i));
            // Only projections at least as close to the edge start as to its end count. The one
            // farthest from the end wins, and the original point is stored rather than its
            // projection.
            if (!(distance < GeometryUtils.distance(edge.start, projected.get(i))) && maxDistance < distance) {
                maxDistance = distance;
                points.get(i).copyTo(extreme);
            }
        }

        extreme.copyTo(result.start);
        points.get(0).copyTo(extreme);
        double maxDistanceEnd = -1.0D;

        // farthest projection beyond the end side
        for (int i = 0; i < projected.size(); ++i) {
            double distance = GeometryUtils.distance(edge.start, projected.get(i));
            // Mirror of the first search for the end side.
            if (!(distance < GeometryUtils.distance(edge.end, projected.get(i))) && maxDistanceEnd < distance) {
                maxDistanceEnd = distance;
                points.get(i).copyTo(extreme);
            }
        }

        extreme.copyTo(result.end);
        return result;
    }

    private static Point2 findExtremePoint(List<Point2> points, Segment edge) {
        double maxDistance = -1.0D;
        Point2 farthest = points.get(0).copy();
        Line line = new Line(edge.start, edge.end);

        for (int i = 0; i < points.size(); ++i) {
            double distance = GeometryUtils.distanceToLine(points.get(i), line);
            // The strict comparison keeps the first of equally distant points.
            if (distance > maxDistance) {
                maxDistance = distance;
                points.get(i).copyTo(farthest);
            }
        }

        return farthest;
    }
}
