/*
 * Turns a located symbol into ordered lists of sample points, each paired with a center index.
 * buildScanPaths hands the bitmap, context and geometry to buildSequences. That method gets two
 * families of boundary lines from ContourTracer and walks their intersections with traverseGrid
 * twice, once forward and once reversed, keeping alternate intersections in checkerboard fashion.
 * buildGridScanPaths builds similar checkerboard paths from a perspective-transformed quad
 * instead, using measureRunCounts, countModules and generateGridPoints, and it tries several row
 * and column counts near the measured ones. The StopCheck is polled between stages so a long scan
 * can be cancelled.
 */
package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds ordered sampling paths over the modules of a detected symbol.
 */
class ScanPathBuilder {

    /**
     * The result is empty when no boundary lines could be traced; otherwise it holds exactly two
     * paths, the forward and the reversed walk.
     */
    public static List<Pair<List<Point2>, Integer>> buildScanPaths(ByteBitmap bitmap, ScanContext context, ModuleGeometry geometry, StopCheck gate) {
        List<Pair<List<Point2>, Integer>> paths = new ArrayList<>();
        gate.check(true);


        paths.addAll(buildSequences(bitmap, context, geometry, gate));

        return paths;
    }

    private static List<Pair<List<Point2>, Integer>> buildGridScanPaths(ByteBitmap bitmap, IntQuad quad,
                                                                        List<Point2> points, ImageWarp.PerspectiveTransform transform,
                                                                        double avgModuleSize, StopCheck gate) {
        List<Pair<List<Point2>, Integer>> paths = new ArrayList<>();
        // The points and the quad's top-left corner are mapped into the warped space, so the
        // generated grid lines up with the measured points.
        List<Point2> transformed = transform.transformIntPoints(points);
        Point2 origin = transform.transformPixel(quad.topLeft);

        // Width is the length of the top edge and height the length of the right edge, each
        // rounded with roundToEven before the int cast.
        Size size = new Size((int) MathHelper.roundToEven(GeometryUtils.floatDistance(quad.topLeft, quad.topRight)),
                (int) MathHelper.roundToEven(GeometryUtils.floatDistance(quad.topRight, quad.bottomRight)));
        int row = 0;
        int column = 0;
        int center = 0;
        int[] rowCountOut = new int[]{0};
        int[] columnCountOut = new int[]{0};
        measureRunCounts(transformed, avgModuleSize, rowCountOut, columnCountOut, gate);

        int runCount1 = rowCountOut[0];
        int runCount2 = columnCountOut[0];

        // Candidate adjustments of the measured row and column counts
        int[] verticalX = new int[]{0, -1, 0, 1, 0, -1, 1, -1, 1, -2, 2, 0, 0, 1, 2, 1, 2, -1, -2, -1, -2};
        // Pairs at the same index give one trial: a row offset and a column offset, giving 21
        // trials in all, starting with the unadjusted counts.
        int[] horizontalY = new int[]{0, 0, -1, 0, 1, -1, 1, 1, -1, 0, 0, -2, 2, 2, 1, -2, -1, 2, 1, -2, -1};

        for (int i = 0; i < verticalX.length; i++) {

            // Counts below 5 are skipped, which also keeps the (count - 1) divisors in
            // generateGridPoints positive.
            if (runCount1 + verticalX[i] < 5 || runCount2 + horizontalY[i] < 5)
                continue;
            // Only pairs with one odd and one even count are kept; for example, 10 rows with 11
            // columns gives 21 and is accepted, while 10 with 10 is skipped.
            if (((runCount1 + verticalX[i]) + (runCount2 + horizontalY[i])) % 2 == 0)
                continue;

            // The center is half of whichever count is even: 10 rows gives 5, and 11 rows with 12
            // columns gives 6.
            center = ((runCount1 + verticalX[i]) % 2 == 0) ? ((runCount1 + verticalX[i]) / 2) : ((runCount2 + horizontalY[i]) / 2);

            gate.check(true);

            // Each accepted trial adds a forward path and a reversed path that share the same
            // center.
            List<Point2> gridPoints = generateGridPoints(size, runCount1 + verticalX[i], runCount2 + horizontalY[i], false, origin, gate);
            paths.add(new Pair(gridPoints, center));

            gate.check(true);

            gridPoints = generateGridPoints(size, runCount1 + verticalX[i], runCount2 + horizontalY[i], true, origin, gate);
            paths.add(new Pair(gridPoints, center));
        }

        return paths;
    }

    private static List<Pair<List<Point2>, Integer>> buildSequences(ByteBitmap bitmap, ScanContext context, ModuleGeometry geometry, StopCheck gate) {
        List<Pair<List<Point2>, Integer>> paths = new ArrayList<>();

        // A null result means no usable lines were traced, and an empty list is returned.
        Pair<List<Line>, List<Line>> lines = ContourTracer.traceBoundaries(bitmap, geometry, 0.0, context.getMatrix(), gate, true);
        if (lines == null)
            return paths;

        int center = 0;

        gate.check(true);

        // The one-element array serves as an out parameter through which traverseGrid reports the
        // center index.
        int[] alignment = new int[]{0};
        List<Point2> points = traverseGrid(lines.first, lines.second, alignment, false, gate);
        center = alignment[0];
        paths.add(new Pair(points, center));

        gate.check(true);

        // traverseGrid reorders the line lists in place. The second call sees them already
        // ordered, and because the center depends only on list sizes, both paths carry the same
        // value.
        alignment[0] = center;
        points = traverseGrid(lines.first, lines.second, alignment, true, gate);
        center = alignment[0];
        paths.add(new Pair(points, center));
        return paths;
    }

    /**
     * Rows are counted from the y coordinates and columns from the x coordinates; the results come
     * back through the one-element arrays.
     */
    private static void measureRunCounts(List<Point2> points, double avgModuleSize, int[] rowCount, int[] columnCount, StopCheck gate) {
        // Collect the y and x coordinates separately
        List<Integer> yValues = new ArrayList<>(points.size());
        List<Integer> xValues = new ArrayList<>(points.size());
        for (Point2 point : points) {
            yValues.add(point.getY());
            xValues.add(point.getX());
        }

        gate.check(true);

        int rows = countModules(yValues, avgModuleSize);
        rowCount[0] = rows;

        gate.check(true);

        int columns = countModules(xValues, avgModuleSize);
        columnCount[0] = columns;
    }

    // Counts module steps between sorted coordinates; a gap of 1.6 modules or more counts as two.
    private static int countModules(List<Integer> values, double avgModuleSize) {
        int count = 0;
        int distance = 0;

        // Sorting turns the coordinates into a monotone sequence, so each difference is
        // non-negative. With fewer than two values, the loop does not run and 0 is returned.
        Collections.sort(values);
        for (int j = 1; j < values.size(); j++) {
            // Small gaps accumulate until they reach a module. With avgModuleSize 10, gaps of 4
            // and 7 give 4 and then 11, counting 1; a single gap of 17 reaches the 16 threshold
            // and counts 2.
            distance += values.get(j) - values.get(j - 1);
            if (distance >= avgModuleSize && distance < avgModuleSize * 1.6) {
                count++;
                distance = 0;
            }
            if (distance >= avgModuleSize * 1.6) {
                count += 2;
                distance = 0;
            }
        }

        return count;
    }

    private static List<Point2> generateGridPoints(Size size, int rowCount, int columnCount, boolean reversed, Point2 origin, StopCheck gate) {
        // Spacing spreads the counts evenly over the size, edge to edge: a width of 100 with 11
        // columns gives 10 pixels per column.
        float columnDistance = size.getWidth() * 1.f / (columnCount - 1);
        float rowDistance = size.getHeight() * 1.f / (rowCount - 1);
        List<Point2> points = new ArrayList<>();

        // An even row count walks column by column; an odd one walks row by row, starting from the
        // bottom row.
        if (rowCount % 2 == 0) {

            gate.check(true);

            if (!reversed)
                for (int column = 0; column < columnCount; column++) {
                    for (int row = 0; row < rowCount; row++) {


                        {
                            Point2 point = GeometryUtils.toPoint2(new PointF(columnDistance * column, rowDistance * row));

                            // Grid coordinates are relative to the quad, so they are shifted by
                            // the transformed origin.
                            point.offset(origin);
                            // The forward walk keeps cells whose row and column have the same
                            // parity, such as (0,0) and (1,1). The reversed walk keeps the
                            // opposite parity, such as (0,1), so the two paths cover complementary
                            // cells in opposite directions.
                            if (column % 2 == 0 && row % 2 == 0) {
                                points.add(point);
                            }
                            if (column % 2 == 1 && row % 2 == 1) {
                                points.add(point);
                            }
                        }
                    }
                }
            else {
                for (int column = columnCount - 1; column >= 0; column--) {
                    for (int row = rowCount - 1; row >= 0; row--) {


                        {
                            Point2 point = GeometryUtils.toPoint2(new PointF(columnDistance * column, rowDistance * row));

                            point.offset(origin);
                            if (column % 2 == 0 && row % 2 == 1) {
                                points.add(point);
                            }
                            if (column % 2 == 1 && row % 2 == 0) {
                                points.add(point);
                            }
                        }
                    }
                }
            }
        } else {
            if (!reversed)
                for (int row = rowCount - 1; row >= 0; row--) {
                    // The cancellation check is polled once per row.
                    gate.check(true);
                    for (int column = 0; column < columnCount; column++) {


                        {
                            Point2 point = GeometryUtils.toPoint2(new PointF(columnDistance * column, rowDistance * row));

                            point.offset(origin);
                            if (column % 2 == 0 && row % 2 == 0) {
                                points.add(point);
                            }
                            if (column % 2 == 1 && row % 2 == 1) {
                                points.add(point);
                            }
                        }
                    }
                }
            else {
                for (int row = 0; row < rowCount; row++) {
                    gate.check(true);
                    for (int column = columnCount - 1; column >= 0; column--) {


                        {
                            Point2 point = GeometryUtils.toPoint2(new PointF(columnDistance * column, rowDistance * row));

                            point.offset(origin);
                            if (column % 2 == 0 && row % 2 == 1) {
                                points.add(point);
                            }
                            if (column % 2 == 1 && row % 2 == 0) {
                                points.add(point);
                            }
                        }
                    }
                }
            }
        }


        return points;
    }

    // Collects alternating intersections of the two line families in checkerboard order.
    private static List<Point2> traverseGrid(List<Line> lines, List<Line> crossLines, int[] center, boolean reversed, StopCheck gate) {
        List<Point2> points = new ArrayList<>();

        // Ensure lines are ordered by their distance from the origin
        if (GeometryUtils.distanceToLine(new Point2(0, 0), lines.get(0)) >
                GeometryUtils.distanceToLine(new Point2(0, 0), lines.get(lines.size() - 1)))

            Collections.reverse(lines);

        // As with the first family, reversal happens in place and changes the caller's list. Both
        // lists must be non-empty, since their first and last elements are read.
        if (GeometryUtils.distanceToLine(new Point2(0, 0), crossLines.get(0)) >
                GeometryUtils.distanceToLine(new Point2(0, 0), crossLines.get(crossLines.size() - 1)))

            Collections.reverse(crossLines);

        // An even number of lines sets the center from the line count and iterates cross lines in
        // the outer loop. An odd number sets it from the cross-line count and iterates lines in
        // the outer loop, starting from the last.
        if (lines.size() % 2 == 0)
        {

            gate.check(true);

            // For example, 10 lines give a center of 5.
            center[0] = lines.size() / 2;
            if (!reversed)
                for (int i = 0; i < crossLines.size(); i++) {
                    for (int j = 0; j < lines.size(); j++) {


                        // The intersection is converted to integer pixel coordinates before it is
                        // stored.
                        Point2 point = GeometryUtils.intersectLines(lines.get(j), crossLines.get(i)).getIntPoint();
                        // Keeping only matching parities of i and j selects alternate
                        // intersections; the reversed branch keeps the other half.
                        if (i % 2 == 0 && j % 2 == 0) {
                            points.add(point);
                        }
                        if (i % 2 == 1 && j % 2 == 1) {
                            points.add(point);
                        }
                    }
                }
            else
                for (int i = crossLines.size() - 1; i >= 0; i--) {
                    for (int j = lines.size() - 1; j >= 0; j--) {


                        Point2 point = GeometryUtils.intersectLines(lines.get(j), crossLines.get(i)).getIntPoint();
                        if (i % 2 == 0 && j % 2 == 1) {
                            points.add(point);
                        }
                        if (i % 2 == 1 && j % 2 == 0) {
                            points.add(point);
                        }
                    }
                }
        } else {
            // For example, 9 lines with 12 cross lines give a center of 6.
            center[0] = crossLines.size() / 2;

            if (!reversed)
                for (int j = lines.size() - 1; j >= 0; j--) {
                    // The cancellation check is polled once per line.
                    gate.check(true);
                    for (int i = 0; i < crossLines.size(); i++) {


                        Point2 point = GeometryUtils.intersectLines(lines.get(j), crossLines.get(i)).getIntPoint();

                        if (i % 2 == 0 && j % 2 == 0) {
                            points.add(point);
                        }
                        if (i % 2 == 1 && j % 2 == 1) {
                            points.add(point);
                        }
                    }
                }
            else
                for (int j = 0; j < lines.size(); j++) {
                    gate.check(true);
                    for (int i = crossLines.size() - 1; i >= 0; i--) {


                        Point2 point = GeometryUtils.intersectLines(lines.get(j), crossLines.get(i)).getIntPoint();
                        if (i % 2 == 0 && j % 2 == 1) {
                            points.add(point);
                        }
                        if (i % 2 == 1 && j % 2 == 0) {
                            points.add(point);
                        }
                    }
                }
        }

        return points;
    }
}
