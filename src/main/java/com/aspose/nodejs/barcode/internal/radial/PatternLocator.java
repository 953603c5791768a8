/*
 * Fits a four-sided outline around a pattern in a grayscale ByteBitmap, starting from a rough
 * candidate quad and a center point, and returns null as soon as any step fails. locateNormal and
 * locateAlternate both first replace the left and right sides with locateFinderQuad. locateRefined
 * then rebuilds the top and bottom by scanning a resampled grid, while locateSkewed uses lines
 * parallel to the center axis. locateByScan searches all four sides directly. Each side search
 * goes through findEdgeCandidate, which scores pixel lines between two point strips sampled at the
 * ends of a side, and corners always come from intersecting the resulting lines.
 */
package com.aspose.nodejs.barcode.internal.radial;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections.ObjectQueue;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.Band;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.HistogramNode;
import com.aspose.nodejs.barcode.internal.imaging.HistogramUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class PatternLocator
{
    /**
     * Both stages must succeed; locateRefined keeps the left and right lines found by
     * locateFinderQuad and replaces only the top and bottom before IntQuad converts the float
     * corners.
     */
    public static IntQuad locateNormal(ByteBitmap bitmap, FloatQuad candidate, Point2 center, byte threshold)
    {
        FloatQuad baseQuad = locateFinderQuad(bitmap, candidate, center, threshold);
        if (baseQuad == null)
            return null;

        FloatQuad refined = locateRefined(bitmap, baseQuad, center, threshold);
        if (refined == null)
            return null;

        return new IntQuad(refined);
    }

    public static IntQuad locateByScan(ByteBitmap bitmap, FloatQuad candidate, Point2 center, byte threshold)
    {
        // Module size is the right side over 15, e.g. 150 px gives 10, so each strip reaches 14 px
        // (moduleSize + 4) around its corner; sides are passed in clockwise order.
        double moduleSize = GeometryUtils.distance(candidate.topRight, candidate.bottomRight) / 15;

        Line right = findEdgeCandidate(bitmap, candidate.topRight, candidate.bottomRight, moduleSize, center, threshold, 0.98, 3);
        Line left = findEdgeCandidate(bitmap, candidate.bottomLeft, candidate.topLeft, moduleSize, center, threshold, 0.98, 3);
        Line top = findEdgeCandidate(bitmap, candidate.topLeft, candidate.topRight, moduleSize, center, threshold, 0.98, 3);
        Line bottom = findEdgeCandidate(bitmap, candidate.bottomRight, candidate.bottomLeft, moduleSize, center, threshold, 0.98, 3);

        if (top == null || right == null || bottom == null || left == null)
            return null;

        IntQuad result = new IntQuad();
        result.topLeft = GeometryUtils.intersectLines(top, left).point2();
        result.topRight = GeometryUtils.intersectLines(top, right).point2();
        result.bottomRight = GeometryUtils.intersectLines(right, bottom).point2();
        result.bottomLeft = GeometryUtils.intersectLines(bottom, left).point2();

        return result;
    }

    /**
     * Same first stage as locateNormal, but the top and bottom come from locateSkewed instead of
     * the grid scan.
     */
    public static IntQuad locateAlternate(ByteBitmap bitmap, FloatQuad candidate, Point2 center, byte threshold)
    {
        FloatQuad baseQuad = locateFinderQuad(bitmap, candidate, center, threshold);
        if (baseQuad == null)
            return null;

        FloatQuad skewed = locateSkewed(bitmap, baseQuad, center, threshold);
        if (skewed == null)
            return null;

        return new IntQuad(skewed);
    }

    /**
     * Scores lines between two strips: sampleLine rasterizes a strip at each end, starting on the
     * center side, and each pair (samples1[i], samples2[j]) with |i - j| <= maxSkew is tested. A
     * pair qualifies only when each of the four following pairs (i+1..i+4, j+1..j+4) has a
     * zero-pixel share from blackFraction of at most 1 - minWhiteFraction; among qualifying pairs
     * the one with the highest share of its own wins. Returns null if none qualifies or every
     * qualifying share is 0.
     */
    private static Line findEdgeCandidate(ByteBitmap bitmap, PointF p1, PointF p2, double moduleSize, Point2 center, byte threshold, double minWhiteFraction, double skewTolerance)
    {
        Line baseLine = new Line(p1, p2);
        double offset = moduleSize + 4;
        ObjectList<Point2> samples1 = sampleLine(baseLine, p1, offset, center);
        ObjectList<Point2> samples2 = sampleLine(baseLine, p2, offset, center);

        Line bestCandidate = null;
        double bestFraction = 0;

        // Allowed index shift between strips: a 100 px side with skewTolerance 3 degrees gives 100
        // * tan(3°) ≈ 5.24, rounded up to 6, while skewTolerance 0 gives 0 so only j == i is
        // tried.
        int maxSkew = (int)MathHelper.ceiling(GeometryUtils.distance(p1, p2) * Math.tan(skewTolerance * Math.PI / 180));

        // Both loops stop 4 short of the strip length so i + 4 and j + 4 stay in range; a strip of
        // 4 or fewer points yields no candidate.
        for (int i = 0; i < samples1.size() - 4; i++)
        {
            for (int j = Math.max(0, i - maxSkew); j < samples2.size() - 4; j++)
            {
                // j starts at i - maxSkew (floored at 0) and stops past i + maxSkew, so each i
                // tries at most 2 * maxSkew + 1 partners.
                if (j > i + maxSkew)
                    break;

                double fraction = blackFraction(bitmap, samples1.get(i), samples2.get(j), threshold);

                double err1 = 1 - blackFraction(bitmap, samples1.get(i + 1), samples2.get(j + 1), threshold);
                double err2 = 1 - blackFraction(bitmap, samples1.get(i + 2), samples2.get(j + 2), threshold);
                double err3 = 1 - blackFraction(bitmap, samples1.get(i + 3), samples2.get(j + 3), threshold);
                double err4 = 1 - blackFraction(bitmap, samples1.get(i + 4), samples2.get(j + 4), threshold);

                // With minWhiteFraction 1 any zero pixel on the four following lines rejects the
                // pair; with 0.98 up to 2 percent are allowed.
                if (err1 < minWhiteFraction || err2 < minWhiteFraction || err3 < minWhiteFraction || err4 < minWhiteFraction)
                    continue;

                // Strict comparison keeps the earliest pair on ties, and since bestFraction starts
                // at 0 a pair whose own share is 0 is never taken.
                if (fraction > bestFraction)
                {
                    // The kept line is the first of the four checked lines, one strip step further
                    // from the center side than the scored pair.
                    bestCandidate = new Line(samples1.get(i + 1), samples2.get(j + 1));
                    bestFraction = fraction;
                }
            }
        }

        return bestCandidate;
    }

    /**
     * Builds a replacement for side p1-p2 with ends on line1 and line2: center is projected onto
     * p1-p2, nearestOffsetPoint derives a point from that projection, center and moduleSize, and a
     * line at the center-to-projection angle through that point is intersected with both side
     * lines. The result runs from the line1 point to the line2 point.
     */
    private static Line refineEdge(ByteBitmap bitmap, PointF p1, PointF p2, double moduleSize, Line line1, Line line2, Point2 center)
    {
        Point2 midPoint = GeometryUtils.projectPoint(center, new Line(p1, p2));

        PointF point = GeometryUtils.nearestOffsetPoint(new Line(center, midPoint), moduleSize, PointF.fromPoint2(midPoint), PointF.fromPoint2(center), false);

        Line baseLine = GeometryUtils.lineThroughPoint(new Line(center, midPoint).angle(), point);

        Point2 q1 = GeometryUtils.intersectLines(baseLine, line1).point2();
        Point2 q2 = GeometryUtils.intersectLines(baseLine, line2).point2();

        // An out-of-bitmap line1 end is moved to where line1 crosses the border it overshot; the
        // four checks run in order on the updated point, so a point past a corner can be moved
        // twice.
        if (!com.aspose.nodejs.barcode.internal.sampling2.SampleUtils.isInside(bitmap, q1))
        {
            if (q1.x() < 0)
                q1 = GeometryUtils.intersectLines(line1, new Line(new Point2(0, 0), new Point2(0, bitmap.height - 1))).point2();

            if (q1.x() >= bitmap.width)
                q1 = GeometryUtils.intersectLines(line1, new Line(new Point2(bitmap.width - 1, 0), new Point2(bitmap.width - 1, bitmap.height - 1))).point2();

            if (q1.y() < 0)
                q1 = GeometryUtils.intersectLines(line1, new Line(new Point2(0, 0), new Point2(bitmap.width - 1, 0))).point2();

            if (q1.y() >= bitmap.height)
                q1 = GeometryUtils.intersectLines(line1, new Line(new Point2(0, bitmap.height - 1), new Point2(bitmap.width - 1, bitmap.height - 1))).point2();

            // The base line is redrawn through the moved point at the same angle so q2 stays on
            // it.
            baseLine = GeometryUtils.lineThroughPoint(new Line(center, midPoint).angle(), q1);
            q2 = GeometryUtils.intersectLines(baseLine, line2).point2();
        }

        // Same clamping for the line2 end; afterwards q1 is recomputed on the new base line
        // without another bounds check.
        if (!com.aspose.nodejs.barcode.internal.sampling2.SampleUtils.isInside(bitmap, q2))
        {
            if (q2.x() < 0)
                q2 = GeometryUtils.intersectLines(line2, new Line(new Point2(0, 0), new Point2(0, bitmap.height - 1))).point2();

            if (q2.x() >= bitmap.width)
                q2 = GeometryUtils.intersectLines(line2, new Line(new Point2(bitmap.width - 1, 0), new Point2(bitmap.width - 1, bitmap.height - 1))).point2();

            if (q2.y() < 0)
                q2 = GeometryUtils.intersectLines(line2, new Line(new Point2(0, 0), new Point2(bitmap.width - 1, 0))).point2();

            if (q2.y() >= bitmap.height)
                q2 = GeometryUtils.intersectLines(line2, new Line(new Point2(0, bitmap.height - 1), new Point2(bitmap.width - 1, bitmap.height - 1))).point2();

            baseLine = GeometryUtils.lineThroughPoint(new Line(center, midPoint).angle(), q2);
            q1 = GeometryUtils.intersectLines(baseLine, line1).point2();
        }

        return new Line(q1, q2);
    }

    /**
     * Returns the Bresenham pixels between the two points offsetPointPair places at distance
     * offset around p1, starting with the one nearer center (the start point on a tie), so index 0
     * of both strips lies on the center side.
     */
    private static ObjectList<Point2> sampleLine(Line line, PointF p1, double offset, Point2 center)
    {
        Line baseLine = GeometryUtils.lineThroughPoint(line.angle(), p1);
        FloatSegment offsetPair = GeometryUtils.offsetPointPair(offset, baseLine, p1);
        PointF q1 = offsetPair.start;
        PointF q2 = offsetPair.end;

        if (GeometryUtils.distance(offsetPair.end, PointF.fromPoint2(center)) <
            GeometryUtils.distance(offsetPair.start, PointF.fromPoint2(center)))
        {
            q1 = offsetPair.end;
            q2 = offsetPair.start;
        }

        return com.aspose.nodejs.barcode.internal.imaging.LineRasterizer.bresenhamLine(GeometryUtils.toPoint2(q1), GeometryUtils.toPoint2(q2));
    }

    /**
     * Reads pixels along p1-p2, applies Binarizer2.threshold and returns the share of resulting
     * bytes equal to 0; e.g. 3 zeros among 60 samples gives 0.05.
     */
    private static double blackFraction(ByteBitmap bitmap, Point2 p1, Point2 p2, byte threshold)
    {
        ByteBitmap line = com.aspose.nodejs.barcode.internal.imaging.LineRasterizer.sampleLine(bitmap, p1, p2, (byte)0xFF);
        line = com.aspose.nodejs.barcode.internal.imaging.Binarizer2.threshold(line, threshold);

        int white = 0;

        for (int i = 0; i < line.data.length; i++)
        {
            if (0 == line.data[i])
                white++;
        }

        return (double)white / line.data.length;
    }

    /**
     * Returns a modified copy in which three connected regions of pixels at or below threshold,
     * met by walking right from center, are overwritten with 0xFF.
     */
    private static ByteBitmap floodFillBlocks(ByteBitmap bitmap, Point2 center, byte threshold)
    {
        ByteBitmap result = new ByteBitmap(bitmap);

        Point2 start = new Point2(center.x(), center.y());

        for (int blockIndex = 0; blockIndex < 3; blockIndex++)
        {
            // start is shared by all passes; after a pass its pixel is 0xFF, above any lower
            // threshold, so the next walk crosses the filled region to the next one.
            while ((result.getValue(start) & 0xFF) > (threshold & 0xFF))
                start.setX(start.x() + 1);

            // Breadth-first fill over the 8 neighbours plus the pixel itself; setting each pixel
            // to 0xFF before enqueueing keeps it from being queued again.
            ObjectQueue queue = new ObjectQueue();
            queue.enqueue(start);

            while (queue.size() != 0)
            {
                Point2 point = (Point2)queue.dequeue();

                for (int dx = -1; dx <= 1; dx++)
                for (int dy = -1; dy <= 1; dy++)
                {
                    Point2 pixel = new Point2(point.x() + dx, point.y() + dy);

                    if ((result.getValue(pixel) & 0xFF) <= (threshold & 0xFF))
                    {
                        result.setValue2(pixel, (byte)0xFF);
                        queue.enqueue(pixel);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Keeps quad's left and right sides, replaces top and bottom with refineEdge lines and
     * intersects them for the corners.
     */
    private static FloatQuad refineCorners(ByteBitmap bitmap, FloatQuad quad, Point2 center)
    {
        Line left = new Line(quad.topLeft, quad.bottomLeft);
        Line right = new Line(quad.topRight, quad.bottomRight);

        // Top width over 15, at least 2 px: a 60 px top gives 4, a 20 px top gives 1.33, raised to
        // 2.
        double moduleSize = Math.max(2, GeometryUtils.distance(quad.topLeft, quad.topRight) / 15);

        Line top = refineEdge(bitmap, quad.topLeft, quad.topRight, moduleSize, left, right, center);
        Line bottom = refineEdge(bitmap, quad.bottomRight, quad.bottomLeft, moduleSize, right, left, center);

        PointF topLeft = GeometryUtils.intersectLines(left, top).pointF();
        PointF topRight = GeometryUtils.intersectLines(right, top).pointF();
        PointF bottomRight = GeometryUtils.intersectLines(right, bottom).pointF();
        PointF bottomLeft = GeometryUtils.intersectLines(left, bottom).pointF();

        return new FloatQuad(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Returns the segment through center from the left side to the right side, at the mean of the
     * two side angles.
     */
    private static FloatSegment computeAxes(FloatQuad quad, Point2 center)
    {
        Line line1 = new Line(quad.topLeft, quad.bottomLeft);
        Line line2 = new Line(quad.topRight, quad.bottomRight);

        double angle1 = Math.abs(line2.angle() - line1.angle());
        double angle2 = (line2.angle() + line1.angle()) / 2;

        // When the side angles differ by more than π/2 (e.g. 0.1 and 3.0, mean 1.55), the mean
        // goes through normalizeLineAngle before use.
        if (angle1 > Math.PI / 2)
            angle2 = GeometryUtils.normalizeLineAngle(angle2);

        Line line = GeometryUtils.lineThroughPoint(angle2, center);

        PointF q1 = GeometryUtils.intersectLines(line1, line).pointF();
        PointF q2 = GeometryUtils.intersectLines(line2, line).pointF();

        return new FloatSegment(q1, q2);
    }

    /**
     * Maps a fixed point grid into quad by a perspective transform from a 24.5 x 12.18 rectangle,
     * thresholds each point and searches the values from HistogramUtils.rowGradient with
     * measureRunWidth. The index found is used as a grid row, and the segment from that row's
     * first to last point is returned, or null if no sensitivity finds one.
     */
    private static Segment scanRing(ByteBitmap bitmap, FloatQuad quad, byte threshold)
    {
        float cx = 12.18f * 2;
        float cy = 25.5f;
        float r = 0.88f;
        float gridSize = r / 3;

        // gridSize = 0.88 / 3 ≈ 0.2933, so samples = ceil(24.36 / 0.2933 / 2) = 42 rows and
        // samples2 = ceil(25.5 / 0.2933) = 87 columns: 3654 points spanning x 0..25.23 and y
        // 0..12.03.
        int samples = (int)MathHelper.ceiling(cx / gridSize / 2);
        int samples2 = (int)MathHelper.ceiling(cy / gridSize);

        PointF[] grid = buildGrid(samples, samples2, gridSize);

        FloatQuad rect = new FloatQuad(
            new PointF(0, 0),
            new PointF(24.5f, 0),
            new PointF(24.5f, 12.18f),
            new PointF(0, 12.18f));

        // Rectangle corners map in order onto quad's; for locateRefined's boxes x runs along the
        // center axis and y toward the top or bottom side.
        ImageWarp.PerspectiveTransform transform = new ImageWarp.PerspectiveTransform(rect, quad);

        PointF[] transformed = transform.transformPointArray(grid);

        // Buffer is 87 wide and 42 high, matching buildGrid's 87 consecutive points per row.
        int[] rows = sampleBits(bitmap, transformed, samples2, samples, threshold);

        int width = -1;

        // step the sensitivity down before each attempt until a run is found
        for (float q = 2.1f; q >= 1.2 && width == -1; )
        {
            q -= 0.1f;
            width = measureRunWidth(rows, q);
        }

        if (width == -1)
            return null;

        // Row width starts at index 87 * width; p2 is its last point, 86 further on.
        Point2 p1 = GeometryUtils.toPoint2(transformed[samples2 * width]);
        Point2 p2 = GeometryUtils.toPoint2(transformed[samples2 * 0 + samples2 - 1 + samples2 * width]);

        return new Segment(p1, p2);
    }

    /**
     * Finds only the right and left sides, with strict strips (no zero pixel allowed on the four
     * lines after a match), and intersects them with the candidate's own top and bottom.
     */
    private static FloatQuad locateFinderQuad(ByteBitmap bitmap, FloatQuad candidate, Point2 center, byte threshold)
    {
        // Right side over 17, e.g. 170 px gives 10 and a strip offset of 14 px.
        double moduleSize = GeometryUtils.distance(candidate.topRight, candidate.bottomRight) / 17;

        Line right = findEdgeCandidate(bitmap, candidate.topRight, candidate.bottomRight, moduleSize, center, threshold, 1, 3);
        Line left = findEdgeCandidate(bitmap, candidate.bottomLeft, candidate.topLeft, moduleSize, center, threshold, 1, 3);

        if (right == null || left == null)
            return null;

        Line top = new Line(candidate.topLeft, candidate.topRight);
        Line bottom = new Line(candidate.bottomRight, candidate.bottomLeft);

        PointF topLeft = GeometryUtils.intersectLines(left, top).pointF();
        PointF topRight = GeometryUtils.intersectLines(right, top).pointF();
        PointF bottomRight = GeometryUtils.intersectLines(right, bottom).pointF();
        PointF bottomLeft = GeometryUtils.intersectLines(left, bottom).pointF();

        return new FloatQuad(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Keeps quad's left and right sides and rebuilds top and bottom: refineCorners and computeAxes
     * split the area into two boxes between the center axis and each refined edge, and each box is
     * grid-scanned for a segment that seeds findEdgeCandidate.
     */
    private static FloatQuad locateRefined(ByteBitmap bitmap, FloatQuad quad, Point2 center, byte threshold)
    {
        FloatQuad refinedQuad = refineCorners(bitmap, quad, center);

        FloatSegment axis = computeAxes(quad, center);

        FloatQuad axisBox1 = new FloatQuad(
            axis.start,
            axis.end,
            refinedQuad.topRight,
            refinedQuad.topLeft);

        FloatQuad axisBox2 = new FloatQuad(
            axis.start,
            axis.end,
            refinedQuad.bottomRight,
            refinedQuad.bottomLeft);

        // The grid scan reads the flood-filled copy, while the edge searches below read the
        // unmodified bitmap.
        ByteBitmap floodFilled = floodFillBlocks(bitmap, center, threshold);

        Segment scanEdge1 = scanRing(floodFilled, axisBox1, threshold);
        Segment scanEdge2 = scanRing(floodFilled, axisBox2, threshold);

        if (scanEdge1 == null || scanEdge2 == null)
            return null;

        // Top scan segment over 50, e.g. 200 px gives 4 and strips of 8 px.
        double scanModuleSize = GeometryUtils.distance(scanEdge1.start, scanEdge1.end) / 50;

        Line top = findEdgeCandidate(bitmap, PointF.fromPoint2(scanEdge1.start), PointF.fromPoint2(scanEdge1.end), scanModuleSize, center, threshold, 0.98, 3);
        // The bottom segment is passed right to left, the same clockwise order used for sides
        // elsewhere.
        Line bottom = findEdgeCandidate(bitmap, PointF.fromPoint2(scanEdge2.end), PointF.fromPoint2(scanEdge2.start), scanModuleSize, center, threshold, 0.98, 3);

        Line left = new Line(quad.topLeft, quad.bottomLeft);
        Line right = new Line(quad.topRight, quad.bottomRight);

        if (top == null || bottom == null)
            return null;

        PointF topLeft = GeometryUtils.intersectLines(top, left).pointF();
        PointF topRight = GeometryUtils.intersectLines(top, right).pointF();
        PointF bottomRight = GeometryUtils.intersectLines(right, bottom).pointF();
        PointF bottomLeft = GeometryUtils.intersectLines(left, bottom).pointF();

        return new FloatQuad(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Seeds top and bottom lines parallel to the center axis through the midpoints of quad's top
     * and bottom edges, then replaces them with the best matches findEdgeCandidate finds from
     * those seed corners; skewTolerance 0 pairs only equally indexed strip points.
     */
    private static FloatQuad locateSkewed(ByteBitmap bitmap, FloatQuad quad, Point2 center, byte threshold)
    {
        FloatSegment axis = computeAxes(quad, center);
        Line axisLine = new Line(axis.start, axis.end);

        Line top = GeometryUtils.lineThroughPointSafe(
            axisLine.angle(),
            new PointF((quad.topLeft.x() + quad.topRight.x()) / 2.0f,
                (quad.topLeft.y() + quad.topRight.y()) / 2.0f));

        Line bottom = GeometryUtils.lineThroughPointSafe(
            axisLine.angle(),
            new PointF((quad.bottomRight.x() + quad.bottomLeft.x()) / 2.0f,
                (quad.bottomRight.y() + quad.bottomLeft.y()) / 2.0f));

        Line left = new Line(quad.topLeft, quad.bottomLeft);
        Line right = new Line(quad.topRight, quad.bottomRight);

        PointF topLeft = GeometryUtils.intersectLines(top, left).pointF();
        PointF topRight = GeometryUtils.intersectLines(top, right).pointF();
        PointF bottomRight = GeometryUtils.intersectLines(bottom, right).pointF();
        PointF bottomLeft = GeometryUtils.intersectLines(bottom, left).pointF();

        // Top width over 50, e.g. 100 px gives 2 and strips of 6 px.
        double moduleSize = GeometryUtils.distance(quad.topLeft, quad.topRight) / 50;

        Line top2 = findEdgeCandidate(bitmap, topLeft, topRight, moduleSize, center, threshold, 0.98, 0);
        Line bottom2= findEdgeCandidate(bitmap, bottomLeft, bottomRight, moduleSize, center, threshold, 0.98, 0);

        if (top2 == null || bottom2 == null)
            return null;

        topLeft = GeometryUtils.intersectLines(top2, left).pointF();
        topRight = GeometryUtils.intersectLines(top2, right).pointF();
        bottomRight = GeometryUtils.intersectLines(right, bottom2).pointF();
        bottomLeft = GeometryUtils.intersectLines(left, bottom2).pointF();

        return new FloatQuad(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Lays out samples * samples2 points; entries samples2*j to samples2*j + samples2 - 1 share y
     * = j * size while x steps by size, e.g. with samples2 87, grid[87] is (0, size).
     */
    private static PointF[] buildGrid(int samples, int samples2, float size)
    {
        PointF[] grid = new PointF[samples * samples2];

        for (int i = 0; i < samples2; i++)
            for (int j = 0; j < samples; j++)
            {
                grid[samples2 * j + i] = new PointF(i * size, j * size);
            }

        return grid;
    }

    /**
     * Splits line into Bands with computeSegmentBoundaries and walks them with reference index k
     * and counter n; a step counts only when Band k has kind 1 and the next Band is at least
     * sensitivity times longer. Returns Band k's index once n reaches 17, or -1 if the Bands run
     * out first.
     */
    private static int measureRunWidth(int[] line, float sensitivity)
    {
        HistogramNode[][] tmp1 = { null };
        ObjectList[] tmp2 = { null };

        HistogramUtils.computeSegmentBoundaries(line, tmp1, tmp2);

        ObjectList<Band> segments = tmp2[0];

        int i = 1;
        int k = 0;

        // skip leading segments whose length is close to line[0]
        while (i < segments.size())
        {
            // Compared against line[0], an input value rather than a Band length, since k is still
            // 0 here.
            if (segments.get(i).length * 1.0 / line[k] < sensitivity &&
                line[k] * 1.0 / segments.get(i).length < sensitivity)
            {
                i++;
            }
            else
                break;
        }

        // k takes the first Band that differed from line[0] by the factor and i the one after it;
        // if every Band matched, or there are fewer than two, the loop below never runs and -1
        // follows.
        i++;

        k = i - 1;
        int n = 1;

        while (i < segments.size() && n < 17)
        {
            // A jump to a Band at least sensitivity times longer moves k forward, counted only
            // when Band k has kind 1.
            if (segments.get(i).length * 1.0 / segments.get(k).length >= sensitivity)
            {
                if (segments.get(k).kind == 1)
                    n++;

                k = i;
                i++;
                continue;
            }

            // A drop by the same factor moves k without counting.
            if (segments.get(k).length * 1.0 / segments.get(i).length >= sensitivity)
            {
                k = i;
                i++;
                continue;
            }

            // Lengths within the factor: the next Band becomes k if k's kind allows it (1 when
            // shorter, 2 when longer); otherwise i skips two and k moves to i + 1 only if that
            // Band is at least as long (shorter case) or at most as long (longer case) as Band k.
            if (segments.get(i).length <= segments.get(k).length)
            {
                if (segments.get(k).kind == 1)
                {
                    k = i;
                    i++;
                    continue;
                }

                if (i < segments.size() - 1)
                {
                    if (segments.get(k).length <= segments.get(i + 1).length)
                        k = i + 1;
                }

                i += 2;
                continue;
            }
            else if (segments.get(i).length >= segments.get(k).length)
            {
                if (segments.get(k).kind == 2)
                {
                    k = i;
                    i++;
                    continue;
                }

                if (i < segments.size() - 1)
                {
                    if (segments.get(k).length >= segments.get(i + 1).length)
                        k = i + 1;
                }

                i += 2;
                continue;
            }
            else if (i - k >= 10)
                return -1;
        }

        if (i >= segments.size() && n < 17)
            return -1;

        return segments.get(k).index;
    }

    /**
     * Stores 0xFF for points whose bitmap value is above threshold and 0x00 otherwise, in points
     * order, into a width x height buffer, then returns rowGradient of it; points.length must fit
     * buffer.data.
     */
    private static int[] sampleBits(ByteBitmap bitmap, PointF[] points, int width, int height, byte threshold)
    {
        ByteBitmap buffer = new ByteBitmap(width, height);

        for (int i = 0; i < points.length; i++)
        {
            buffer.data[i] = (bitmap.getValue(GeometryUtils.toPoint2(points[i])) & 0xFF) > (threshold & 0xFF) ? (byte)0xFF : (byte)0x00;
        }

        return HistogramUtils.rowGradient(buffer);
    }
}
