/*
 * Refines the corner points of a detected symbol on a byte bitmap by looking for light-to-dark
 * edges near each rough corner and crossing the fitted lines. refineAll, refineCorners and
 * refineRect each take a different detection record and write refined corners back into it. The
 * searches mostly work the same way: build a grid-aligned search area or a fan of rays, binarize
 * it, score row-to-row or line-to-line transitions, then intersect two edge lines. Failed searches
 * give sentinel points ((-100, -100) from locatePoint, (-10000, -10000) from intersectLines) or
 * null. Callers replace these with the earlier estimate or drop them through snapToAnchor's
 * distance limit. Corners are refined in a fixed order, because later steps read corners that
 * earlier steps have already updated.
 */
package com.aspose.nodejs.barcode.internal.detector2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.filters.QRTables;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BoundingBox;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.microqr.DetectionPoints;
import com.aspose.nodejs.barcode.internal.microqr.DetectionResult2;
import com.aspose.nodejs.barcode.internal.microqr.DetectionResult3;
import com.aspose.nodejs.barcode.internal.microqr.Geometry;
import com.aspose.nodejs.barcode.internal.microqr.Geometry.Frame;
import com.aspose.nodejs.barcode.internal.microqr.Geometry.Marker;
import com.aspose.nodejs.barcode.internal.microqr.Geometry.Spacing;
import com.aspose.nodejs.barcode.internal.microqr.ScanCandidate;
import com.aspose.nodejs.barcode.internal.sampling2.SampleUtils;

import java.util.Arrays;

public class PatternLocator {

    /**
     * The order matters: refineCenter fits bottomRight from the topLeft, topRight and bottomLeft
     * values that refineCornerPoints has just written.
     */
    public static void refineAll(DetectionPoints image, ByteBitmap ctx) {
        refineCornerPoints(image, ctx);
        refineCenter(image, ctx);
    }

    public static void refineCorners(DetectionResult3 res, ByteBitmap ctx) {

        // ratIn is the minimum per-line score each edge candidate in scoreAlongEdge must reach.
        // ratOut is the minimum mean score of the two edges in intersectLines. baseDist is the
        // snap limit in module sizes.
        double ratIn = 0.65D, ratOut = 0.75D, baseDist = 1.5D;

        // tl
        PointF det;
        double maxShift;
        // Corner search around the anchor's own center, with the two neighbouring corners giving
        // the edge directions; 7 sets the search-area size.
        det = intersectLines(ctx, res.image.history.center, res.image, res.image.history.center, res.topRight, res.bottomLeft, ratIn, ratOut,
                7);
        maxShift = baseDist;
        // Keeps the old topLeft unless the detected point lies within 1.5 average module sizes of
        // it.
        res.topLeft = snapToAnchor(res.image, res.topLeft, det, maxShift);

        // br
        res.bottomRight = findRightCorner(res, ctx);

        // bl, tr
        double sz = Geometry.averageScale(res.image);
        // bottomLeft must come after bottomRight, which it reads. topRight comes last and reads
        // the bottomLeft written here.
        res.bottomLeft = findBottomCorner(res, ctx, sz);
        res.topRight = findTopCorner(res, ctx, sz);
    }

    public static void refineRect(DetectionResult2 r, ByteBitmap b) {
        // The threshold comes from the whole current quad, so it is taken before any corner moves.
        byte thr = sampleModuleRect(r, b);
        // layout.level is 1-based; a value of 0 would index -1 and throw.
        int bitCount = QRTables.microSymbolSizes[r.layout.level - 1] - 7;
        // The run index passed on is the table size minus 7, used by scanEdgeCandidate as the run
        // to stop at. For a table size of 11 the scan stops at run 4.
        r.bottomLeft = computeCorner(r.topLeft, r.bottomLeft, r.bottomRight, r.topRight, b, thr, r.matrix, 0, 0.5D,
                bitCount);
        bitCount = QRTables.microSymbolSizes[r.layout.level - 1] - 7;
        r.topRight = computeCorner(r.topLeft, r.topRight, r.bottomRight, r.bottomLeft, b, thr, r.matrix, 0, 0.5D,
                bitCount);
        double mod = Geometry.averageScale(r.matrix);
        // bottomRight is fitted from the two corners just refined, with no skip (0, 0) and an
        // offset of a quarter module.
        r.bottomRight = fitEdgeBetween(r.bottomLeft, r.bottomRight, r.topRight, r.topLeft, b, mod, 0, 0,
                0.25D);
    }


    // ================= corner refinement =================

    private static PointF findTopCorner(DetectionResult3 res, ByteBitmap ictx, double cellPitch) {
        // Derives topRight from the grid geometry first, then replaces it in stages: an edge fit
        // (allowed a 3-module jump), then a corner scan from a point pushed inward (allowed 1.5
        // modules).
        double ratIn = 0.65D;
        double ratOut = 0.75D;
        double baseDist = 1.5D;

        PointF anchorC = res.topRight.copy();

        // grid line through bottomRight crossed with the bottom edge direction through topLeft
        Line ln_BD;
        Line ln_TL_TR;

        // The grid axes measured between topLeft and bottomLeft give the direction of the line
        // through bottomRight.
        Spacing sp = Geometry.refineAxesBetween(res.image, res.topLeft, res.bottomLeft);
        ln_BD = GeometryUtils.lineThroughPointSafe(sp.axisA.getAngle(), res.bottomRight);

        ln_TL_TR = GeometryUtils.lineThroughPointSafe(
                new Line(res.bottomLeft, res.bottomRight).getAngle(), res.topLeft);
        // The first guess for topRight is where the grid line through bottomRight meets the line
        // through topLeft that runs parallel to the bottom edge.
        GeometryUtils.intersectLines(ln_BD, ln_TL_TR).getFloatPoint().copyTo(anchorC);

        // apex estimate
        PointF apex = fitEdgeBetween(res.bottomRight.copy(), anchorC.copy(), res.topLeft.copy(), res.bottomLeft.copy(), ictx, cellPitch,
                0, 8, 0.5);

        // The looser 3-module limit lets the edge fit correct a geometric guess that may be well
        // off.
        double maxShift = 3.0d;
        anchorC = snapToAnchor(res.image, anchorC, apex, maxShift);

        // The scan starts from a point moved about one and a half cells from the corner towards
        // bottomLeft, so the search area sits on the corner region.
        PointF D = adjustEdge(res, anchorC, res.bottomLeft);

        // If this fails, apex becomes the far sentinel, and the final snap then keeps anchorC
        // except when modules are thousands of pixels wide.
        PointF sampI = intersectLines(ictx, D.copy(), res.image, D.copy(), res.topLeft.copy(), res.bottomRight.copy(), ratIn, ratOut, 3);
        sampI.copyTo(apex);

        // final snap
        maxShift = baseDist;
        snapToAnchor(res.image, anchorC.copy(), apex.copy(), maxShift).copyTo(anchorC);

        return anchorC;

    }

    /**
     * Same staged refinement as findTopCorner, but it starts from the current bottomLeft and not
     * from a geometric construction.
     */
    private static PointF findBottomCorner(DetectionResult3 res, ByteBitmap ictx, double cellPitch) {
        double ratIn = 0.65D;
        double ratOut = 0.75D;
        double baseDist = 1.5D;

        // For the table height 9, the per-line edge score only needs to reach 0.5 instead of 0.65.
        if (QRTables.HEIGHTS[res.format.version] == 9) {

            ratIn = 0.5D;
        }

        PointF anchorC = res.bottomLeft.copy();
        PointF apex0;

        // estimate from topLeft and bottomRight
        apex0 = fitEdgeBetween(res.topLeft, anchorC, res.bottomRight, res.topRight, ictx, cellPitch,
                0, 8, 0.5);

        double maxShift = baseDist;
        // A failed edge fit returns U, the old corner itself, so this snap leaves anchorC
        // unchanged.
        anchorC = snapToAnchor(res.image, anchorC, apex0, maxShift);

        PointF D = adjustEdge(res, anchorC, res.topRight);

        PointF sampI;
        // The corner scan uses bottomRight and topLeft as the directions of the two edges meeting
        // at the corner.
        sampI = intersectLines(ictx, D, res.image, D, res.bottomRight, res.topLeft, ratIn, ratOut, 3);

        // final snap
        anchorC = snapToAnchor(res.image, anchorC, sampI, maxShift);

        return anchorC;

    }

    /**
     * Finds bottomRight by pattern matching beyond the current bottomRight, then steps back 2.5
     * cell diagonals along the grid and snaps to a corner scan made from the match.
     */
    private static PointF findRightCorner(DetectionResult3 res, ByteBitmap ictx) {
        double ratIn = 0.65D;
        double ratOut = 0.75D;
        double baseDist = 1.5D;

        PointF anchorC = res.bottomRight.copy();

        // pattern match searched from topLeft towards bottomRight
        PointF seed;
        // Searches up to 10 cell diagonals on each side of a point 2.5 diagonals past bottomRight.
        Marker cand = findBestCandidate(res.topLeft, res.bottomRight, res.image.history, ictx, 10, 2.5f);
        if (cand == null) {

            // With no match, the unchanged copy of bottomRight is the result.
            return anchorC;
        }

        seed = cand.point;

        // grid direction turned towards the topLeft-bottomRight diagonal
        double base = GeometryUtils.averageAngle(res.image.history.axisA.getAngle(), res.image.history.axisB.getAngle());
        Line ln0 = new Line(res.topLeft, res.bottomRight);
        double ang = base;
        double ang1 = ln0.getAngle();
        // Of the averaged grid direction and its perpendicular, the one closer to the
        // topLeft-bottomRight diagonal is kept, then folded into a range no wider than half a
        // turn.
        double v0 = GeometryUtils.normalizedAngleDifference(ang, ang1);
        double v1 = GeometryUtils.normalizedAngleDifference(ang + 1.5707963267948966, ang1);
        boolean v2 = v0 > v1;
        if (v2)
            base += 1.5707963267948966;

        boolean amountCmp = base > 1.5707963267948966;
        if (amountCmp)
            base -= Math.PI;

        double pitchMag = 2.5D;
        double vertIdx = pitchMag * res.image.history.spacingA;
        double amountDiff = MathHelper.pow(vertIdx, 2);
        vertIdx = pitchMag * res.image.history.spacingB;
        double y = MathHelper.pow(vertIdx, 2);
        double cand2 = amountDiff + y;
        // This is 2.5 cell diagonals. With spacings 4 and 3 it is 2.5 * 5 = 12.5 pixels.
        double distance = MathHelper.sqrt(cand2);
        // Point 12.5 pixels (in the example) from the matched center along the chosen direction;
        // the false flag decides which side relative to topLeft.
        PointF shift = GeometryUtils.nearestOffsetPoint(base, distance,
                seed, res.topLeft, false);

        // scan along diag
        PointF cPrime = intersectLines(ictx, seed, res.image, seed, res.bottomLeft, res.topRight, ratIn, ratOut, 5);

        // final snap
        double dSnap = baseDist;
        // The stepped-back point is the fallback; the scanned corner replaces it only within 1.5
        // module sizes.
        anchorC = snapToAnchor(res.image, shift, cPrime, dSnap);
        return anchorC;
    }

    /**
     * Moves from at1 towards at2 along the grid direction by about one and a half modules.
     */
    private static PointF adjustEdge(DetectionResult3 res, PointF at1, PointF at2) {
        // Unlike findRightCorner, this keeps whichever of the averaged direction and its
        // perpendicular is farther from the topLeft-to-center line.
        double base = GeometryUtils.averageAngle(res.image.history.axisA.getAngle(), res.image.history.axisB.getAngle());
        Line ln0 = new Line(res.topLeft, res.image.history.center);
        double ang1 = ln0.getAngle();
        double ang = base;
        double a1 = ang1;
        boolean v2 = GeometryUtils.normalizedAngleDifference(ang, a1) < GeometryUtils.normalizedAngleDifference(
                ang + 1.5707963267948966, a1);
        if (v2)
            ang += 1.5707963267948966;

        boolean amountCmp = ang > 1.5707963267948966;
        if (amountCmp)
            ang -= Math.PI;

        double radiusNeg;
        double radius0;
        double factor = 1.5;
        double pitchMag = factor * res.image.history.spacingA;
        double radius = pitchMag;
        double amountDiff = MathHelper.pow(radius, 2);
        pitchMag = factor;
        radius = pitchMag * res.image.history.spacingB;
        double y = MathHelper.pow(radius, 2);
        // The sum (1.5a)² + (1.5b)² is at least 2ab, since 2ab ≤ a² + b². The value under the root
        // therefore stays at least 1.25(a² + b²) and never goes negative.
        double cand0 = amountDiff + y;
        double ang2 = 2.0;
        double ang3 = ang + 1.5707963267948966;
        double cosV = MathHelper.cos(ang3);
        // With a = b = 4 and ang = 0, cos(π/2) = 0, so the radius is sqrt(36 + 36) ≈ 8.49 pixels.
        double cand1 = ang2 * cosV * res.image.history.spacingA * res.image.history.spacingB;
        radiusNeg = cand0 - cand1;
        radius = radiusNeg;
        radius0 = MathHelper.sqrt(radius);
        // The true flag picks the offset point relative to at2, the corner the step should head
        // towards.
        PointF remain = GeometryUtils.nearestOffsetPoint(ang, radius0, at1, at2, true);

        return remain;
    }

    /**
     * Searches beyond B1, in the A1-B1 direction, for the pattern match closest to the expected position.
     * Returns null when nothing is found.
     */
    public static Marker findBestCandidate(PointF A1, PointF B1, Spacing sp, ByteBitmap ictx, int units, float tolF) {
        // The result is the match nearest the expected point Cpro, not the strongest match.
        Marker candidate = null;
        float dist = (float) GeometryUtils.distance(A1, B1) + 1;
        // Length of one cell diagonal; it scales both the expected distance beyond B1 and the
        // search reach.
        float D = (float) Math.sqrt(Math.pow(sp.spacingA, 2) + Math.pow(sp.spacingB, 2));

        double base = GeometryUtils.averageAngle(sp.axisA.getAngle(), sp.axisB.getAngle());
        Line ln0 = new Line(A1, B1);
        double ang = base;
        double ang1 = ln0.getAngle();
        double v0 = GeometryUtils.normalizedAngleDifference(ang, ang1);
        double v1 = GeometryUtils.normalizedAngleDifference(ang + 1.5707963267948966, ang1);
        // The direction kept is the one of the grid direction and its perpendicular that lies
        // closer to the A1-B1 line.
        boolean v2 = v0 > v1;
        if (v2)
            base += 1.5707963267948966;

        boolean amountCmp = base > 1.5707963267948966;
        if (amountCmp)
            base -= Math.PI;

        Line ln = GeometryUtils.lineThroughPointSafe(base, B1);

        // Expected position: tolF cell diagonals past B1, on the side away from A1.
        PointF Cpro = GeometryUtils.nearestOffsetPoint(ln, D * tolF, B1, A1, true);

        float reach = D * units;
        PointF pRightFront = GeometryUtils.nearestOffsetPoint(ln, reach, Cpro, A1, true);
        PointF pLeftFront = GeometryUtils.nearestOffsetPoint(ln, reach, Cpro, A1, false);
        // The box is spanned only by the two search ends. A direction close to horizontal or
        // vertical therefore gives a very thin box, which can clip to zero size and return null.
        BoundingBox bb = new BoundingBox(Arrays.asList(new Point2[]{GeometryUtils.toPoint2(pRightFront),
                GeometryUtils.toPoint2(pLeftFront)}));
        Rect croppedRegion = BitmapOps.clipBytesToRect(ictx, bb.toRect());
        if (croppedRegion.width() <= 0 || croppedRegion.height() <= 0)
            return null;
        else {
            ictx = BitmapOps.cropBytes(ictx, croppedRegion);

            // The Sauvola window is four times the sum of the two spacings, rounded. Spacings 4
            // and 4 give 32.
            ByteBitmap pBin = Binarizer2.sauvolaBinarize(ictx, 0.05f, (int) ((sp.spacingA + sp.spacingB) * 4.0 + 0.5));

            // The crop origin is passed so that match points come back in full-image coordinates,
            // the same frame as Cpro.
            ObjectList<Marker> curMts = Geometry.matchFinders(new Point2(croppedRegion.left(), croppedRegion.top()), pBin, sp);
            if (0 < curMts.size()) {
                Marker best = curMts.get(0);

                double dMin = GeometryUtils.distance(best.point, Cpro);
                for (int xi = 0; xi < curMts.size(); xi++) {
                    Marker cur = curMts.get(xi);
                    double curDist = GeometryUtils.distance(cur.point, Cpro);
                    if (curDist < dMin) {
                        best = cur;
                        dMin = curDist;
                    }
                }
                candidate = best;
            }
            return candidate;
        }
    }

    /**
     * Point offset from s on the line through t and s by max(factor * amount, thr).
     */
    protected static PointF extendLine(PointF s, PointF t, double amount, double factor, double thr) {
        // With amount 4, factor 0.5 and thr 0, the offset is 2 pixels. thr acts as a lower bound
        // on the offset.
        double offset = MathHelper.max(factor * amount, thr);
        Line l;
        double d = offset;

        l = new Line(t, s);

        return GeometryUtils.nearestOffsetPoint(l, d, s, t, false);
    }

    /**
     * Pixels of the segment around s on the line through t and s, sized by max(factor * amount, base),
     * ordered from the end nearer to t.
     */
    protected static ObjectList<Point2> sampleLine(PointF s, PointF t, double amount, double factor, double base) {
        ObjectList<Point2> cont = new ObjectList<Point2>();
        // In locatePoint the base is 3. With MW = 4 and factor 2 the half-length is 8, and with
        // factor 1.0 and MW = 2 it is clamped up to 3.
        double len = factor * amount;
        len = MathHelper.max(len, base);
        Line lnTmp = new Line(t, s);
        FloatSegment szP = GeometryUtils.offsetPointPair(len, lnTmp, s);
        Point2 end = new Point2();

        Point2 M = new Point2();
        // Ordering the ends by distance to t makes index 0 the pixel nearest t, which findBestRow
        // relies on when it walks rows in order.
        if (GeometryUtils.distance(szP.start, t) < GeometryUtils.distance(szP.end, t)) {
            M = GeometryUtils.toPoint2(szP.start);
            end = GeometryUtils.toPoint2(szP.end);
        } else {
            M = GeometryUtils.toPoint2(szP.end);
            end = GeometryUtils.toPoint2(szP.start);
        }

        ObjectList<Point2> tmp = LineRasterizer.bresenhamLine(M, end);

        return tmp;
    }

    /**
     * Thresholds the pixels from the first line point at least skip away from "from" up to "to"
     * and counts the zero-valued ones; null when at most one pixel is sampled.
     */
    protected static ByteStats measureRun(ByteBitmap pGry, byte thr, Point2 from, Point2 to, double skip) {
        ByteStats stats = new ByteStats();
        ObjectList<Point2> line = LineRasterizer.bresenhamLine(from, to);
        // If no pixel is at least skip away, the loop ends with startIdx on the last pixel.
        int startIdx = 0;
        for (int k = 0; k < line.size(); k++) {
            startIdx = k;
            if (skip <= GeometryUtils.distance(from, line.get2(k)))
                break;
        }
        // -1 is the fill value for pixels that cannot be sampled.
        ByteBitmap run = LineRasterizer.sampleLine(pGry, line.get2(startIdx), line.get2(line.size() - 1), (byte) -1);
        if (run.data.length <= 1)
            return null;
        byte[] bits = Binarizer2.threshold(run, thr).data;
        stats.length = bits.length;
        int zeros = 0;
        for (int k = 0; k < bits.length; k++) {
            if (0 == (bits[k] & 0xFF))
                zeros++;
        }
        stats.zeroCount = zeros;
        return stats;
    }

    /**
     * Pair of line points with its score.
     */
    protected static class ScoredPair {
        public ScoredPair(Point2 start, Point2 end, double white) {
            // The field initializers below run before this body, so start and end already exist
            // when copyTo fills them.
            start.copyTo(this.start);
            end.copyTo(this.end);
            this.score = white;
        }

        public Point2 start = new Point2();
        public Point2 end = new Point2();
        public double score;
    }

    /**
     * Length and zero-pixel count of a thresholded run.
     */
    protected static class ByteStats {
        public int length = 0;
        public int zeroCount = 0;
    }

    /**
     * Whether the angle at A between C and the point diagonally below-right of A is at most a right angle.
     */
    protected static boolean isAcuteAngle(PointF C, PointF A) {
        // B lies on the 45-degree diagonal from A towards larger x and y.
        PointF B = new PointF(A.getX() + 100, A.getY() + 100);
        double angle = GeometryUtils.unsignedAngleAtVertex(A, C, B);
        // For C = A + (10, 0) the angle is 45 degrees, so this returns true. For C = A + (-10, 0)
        // it is 135 degrees, so false.
        return angle <= Math.PI / 2;
    }

    /**
     * Fraction of zero-valued pixels on the line from A1 to M01.
     */
    protected static double whiteRatio(ByteBitmap pGry, Point2 A1, Point2 M01) {
        Point2 Spoint1 = A1;
        Point2 Spoint2 = M01;
        // The count is over every sampled pixel, including both endpoints.
        byte[] m1 = LineRasterizer.sampleLine(pGry, Spoint1, Spoint2, (byte) -1).data;
        int K = 0;
        int xi = 0;
        while (xi < m1.length) {
            if (0 == (m1[xi] & 0xFF))
                K = K + 1;

            xi++;

        }
        return (double) K / m1.length;
    }

    /**
     * Samples the lines from A1 to each ray end into rows of equal length (the first ray's length minus skip),
     * binarizes them and counts the zero pixels of each row.
     */
    protected static LineCounts computeRowCounts(ByteBitmap pGry, Point2 A1, ObjectList<Point2> rayEnds, double skip) {
        {
            LineCounts cnt = new LineCounts(rayEnds.size());
            if (rayEnds.size() == 0)
                return cnt;
            Point2 center = A1;
            byte[] mtx;
            Point2 M = rayEnds.get2(0);
            // Every row takes this length from the first ray, truncated. A 20-pixel first ray with
            // skip 8 gives rows of 12.
            int lineLen = (int) (LineRasterizer.lineLength(center, M) - skip);
            // Returning here leaves every length at 0, which findBestRow treats as having no
            // usable transition.
            if (lineLen <= 0)
                return cnt;

            ByteBitmap cPBin;
            // Rows start filled with -1, so a ray shorter than lineLen keeps that fill in its
            // tail.
            cPBin = new ByteBitmap(lineLen, rayEnds.size(), (byte) -1);
            for (int xi = 0; xi < rayEnds.size(); xi++) {
                ByteBitmap ntmp = LineRasterizer.sampleLine(pGry, center, rayEnds.get2(xi), (byte) -1);
                mtx = ntmp.data;
                byte[] b = mtx;
                SystemArray.wrap(b).release();
                // Each row copies the start of its ray from A1, at most lineLen pixels. Skip only
                // shortens the rows; it does not move where they begin.
                if (lineLen > mtx.length) {
                    System.arraycopy(mtx, 0, cPBin.data, xi * lineLen, mtx.length);
                } else {
                    System.arraycopy(mtx, 0, cPBin.data, xi * lineLen, lineLen);
                }
            }

            // The window is half the number of rays, so it grows with the fan of samples.
            cPBin = Binarizer2.sauvolaBinarize(cPBin, 0.05f, rayEnds.size() / 2);

            // count rows
            int y = 0;
            while (y < cPBin.height) {
                int xcnt = 0;
                int x = 0;
                while (x < cPBin.width) {
                    byte ppx = cPBin.getValue(x, y);
                    if (0 == (ppx & 0xff))
                        xcnt = xcnt + 1;
                    x = x + 1;
                }
                cnt.zeros[y] = xcnt;
                // All rows share lineLen as their length, whatever the true length of each ray.
                cnt.lengths[y] = lineLen;
                y = y + 1;
            }

            return cnt;
        }
    }

    /**
     * Index of the row before the strongest transition between consecutive rows, or -2 when none qualifies.
     */
    protected static int findBestRow(LineCounts cnt, boolean palm) {
        int bestIdx = -1;
        double bestVal = 0;

        int x = 1;
        while (x < cnt.zeros.length) {
            // For each adjacent pair, the zero fraction (named white) of row x-1 is paired with
            // the non-zero fraction (named black) of row x.
            double white = cnt.zeros[x - 1] * 1.0 / cnt.lengths[x - 1];
            double black = 1 - cnt.zeros[x] * 1.0 / cnt.lengths[x];

            // Example: row 3 with 5 zeros in 20 gives white 0.25, and row 4 with 2 zeros gives
            // black 0.9. The sum of 1.15 makes bestIdx 4, and the method returns 3. Zero lengths
            // make the ratios NaN, which fail every test.
            if (black > 0.7 && white > 0.17 && white + black > bestVal) {
                bestVal = white + black;
                bestIdx = x;
            }

            // stop at a clean transition
            if (white <= 0.05 && black >= 0.95)
                break;

            x = x + 1;
        }

        // Returns the lighter row of the best pair; -1 - 1 = -2 marks no match, including when
        // there are fewer than two rows.
        return bestIdx - 1;
    }

    /**
     * Locates the edge point among the pixels sampled around A1; returns (-100, -100) when none is found.
     */
    protected static PointF locatePoint(ByteBitmap pGry, PointF O1, PointF M1, double MW, PointF A1, PointF B1, double baseLength, double scalarMeasure, int sk) {
        PointF Fpoint = new PointF(-100, -100);

        // The result is handed to findBestRow as palm.
        boolean isRightSide = isAcuteAngle(O1, M1);
        // Rays start baseLength module sizes from O1, measured along the line from M1 through O1.
        PointF starPoint = extendLine(O1, M1, MW, baseLength, 0);

        // The ray ends are the pixels around A1 along the B1-A1 line, nearest B1 first, so row r
        // maps straight back to pixel r.
        ObjectList<Point2> ends = sampleLine(A1, B1, MW, scalarMeasure, 3.0);
        // Fewer than two end pixels cannot form an adjacent-row pair.
        if (ends.size() <= 1)
            return Fpoint;

        // zeros/lengths per ray
        LineCounts cnt = computeRowCounts(pGry, GeometryUtils.toPoint2(starPoint), ends, MW * sk);

        // choose best
        int r = findBestRow(cnt, isRightSide);
        // Any negative index, including -2, keeps the sentinel; callers test x < -1 for it.
        if (0 <= r) {
            Fpoint = GeometryUtils.toPointF(ends.get2(r));
        }
        return Fpoint;
    }

    /**
     * Crosses the two edge lines found on both sides of C inside the search area;
     * returns (-10000, -10000) when they are missing or too weak.
     */
    protected static PointF intersectLines(ByteBitmap A1, PointF bufferedPageRect, DetectionState B1, PointF C, PointF src, PointF End, double auxRightDev, double maxDev, int precise) {
        PointF Fpoint = new PointF(-10000, -10000);

        // Local grid axes and spacings near C, measured towards src, set both the search area and
        // the scan directions.
        Spacing r = Geometry.refineAxesBetween(B1, C, src);
        PointF startP = bufferedPageRect;

        Rect bnd;

        // precise sets the area size (precise + 2 cells) and, in scoreAlongEdge, how far along the
        // edge the scan lines sit.
        Rect searchRect = computeSearchRect(r, startP, precise);
        Rect croppedRegion = BitmapOps.clipBytesToRect(A1, searchRect);
        bnd = croppedRegion;

        // A search area clipped to zero width throws instead of returning the sentinel.
        if (bnd.width() == 0)

            throw new IllegalArgumentException();

        // region
        ByteBitmap gry = Binarizer2.otsuBinarize(BitmapOps.cropBytes(A1, bnd));

        // edges on both sides of C
        ScoredPair smp1;
        ScoredPair smp2;
        // The edge towards src is scanned with the axes as measured, and the edge towards End with
        // the axes swapped. This gives the two crossing edges of the corner.
        smp1 = scoreAlongEdge(gry, C, r, C, src, auxRightDev, 0.9, bnd.getLocation(), precise);
        Spacing tmp1 = r.swapAxes();
        smp2 = scoreAlongEdge(gry, C, tmp1, C, End, auxRightDev, 0.9, bnd.getLocation(), precise);
        if (null != smp1 && null != smp2) {

            // scoreAlongEdge raises scores above 0.9 to 1, so one strong edge can lift the mean
            // over maxDev. For example, 1 and 0.6 average to 0.8 ≥ 0.75.
            double matchCount = (smp1.score + smp2.score) / 2;
            if (matchCount < maxDev)
                return Fpoint;

            // Parallel edge lines give null, and the sentinel is returned.
            PointPair amount = GeometryUtils.intersectLines(new Line(smp1.start, smp1.end), new Line(smp2.start, smp2.end));
            if (null != amount)
                Fpoint = amount.getFloatPoint();

            return Fpoint;
        }

        return Fpoint;
    }

    private static Rect computeSearchRect(Spacing r, PointF startP, int scanL) {
        Rect bnd;
        // The four corners of a (scanL + 2)-cell area around startP along the local grid set the
        // rectangle.
        FloatQuad q = Geometry.buildCornersAt(r, startP, scanL + 2);
        int y0 = Integer.MAX_VALUE, y1 = Integer.MIN_VALUE, x0 = Integer.MAX_VALUE, x1 = Integer.MIN_VALUE;
        {
            int k = 0;
            while (k < q.count()) {
                // Adding 0.5 then casting rounds positive coordinates; for negative ones the cast
                // truncates toward zero, so -2.3 becomes -1.
                y0 = MathHelper.min(y0, (int) (q.getPoint(k).getY() + 0.5f));
                y1 = MathHelper.max(y1, (int) (q.getPoint(k).getY() + 0.5f));
                x0 = MathHelper.min(x0, (int) (q.getPoint(k).getX() + 0.5f));
                x1 = MathHelper.max(x1, (int) (q.getPoint(k).getX() + 0.5f));
                k = k + 1;

            }
            // The +1 makes the right and bottom edges exclusive. X corners of 10.4 and 30.6 give
            // left 10 and right 32.
            bnd = Rect.fromBounds(x0, y0, x1 + 1, y1 + 1).normalized();
        }
        return bnd;
    }

    /**
     * Copy of Anchor, adjusted with presentDefect when both lie within defectsMax module sizes.
     */
    protected static PointF snapToAnchor(DetectionState base_point, PointF Anchor, PointF presentDefect, double defectsMax) {
        // A new point is returned in both cases, so the caller's Anchor object is never changed.
        PointF PointIn = Anchor.copy();
        double squareSample = Geometry.averageScale(base_point);
        // With module size 4 and defectsMax 1.5, the candidate is taken only if it lies within 6
        // pixels.
        if (GeometryUtils.distance(Anchor, presentDefect) <= squareSample * defectsMax) {
            presentDefect.copyTo(PointIn);
        }
        return PointIn;
    }

    protected static void refineCornerPoints(DetectionPoints p, ByteBitmap ctx) {
        double ratIn = 0.65D;
        double ratOut = 0.75D;
        double d_An = 1.5D;
        PointF ptF;

        // Each anchor's corner is searched around its own center, with the edge directions given
        // by the other two corners meeting there.
        ptF = intersectLines(ctx, p.anchorA.history.center, p.anchorA, p.anchorA.history.center, p.anchorB.history.center, p.anchorC.history.center, ratIn, ratOut,
                7);
        p.topLeft = snapToAnchor(p.anchorA, p.topLeft, ptF, d_An);

        // bottomRight here is still the unrefined value, since refineCenter runs afterwards.
        ptF = intersectLines(ctx, p.anchorB.history.center, p.anchorB, p.anchorB.history.center, p.anchorA.history.center, p.bottomRight, ratIn, ratOut, 7);
        p.topRight = snapToAnchor(p.anchorB, p.topRight, ptF, d_An);

        ptF = intersectLines(ctx, p.anchorC.history.center, p.anchorC, p.anchorC.history.center, p.anchorA.history.center, p.bottomRight, ratIn, ratOut,
                7);
        p.bottomLeft = snapToAnchor(p.anchorC, p.bottomLeft, ptF, d_An);
    }

    /**
     * Refines corner A by crossing the line from C through the edge point found between A and B
     * with the grid line through the point scanned from C.
     */
    protected static PointF computeCorner(PointF C, PointF A, PointF B, PointF M, ByteBitmap pGry, byte thr, DetectionState MW, int flag, double baseLength, int EW) {
        // Grid axes measured between C and A; axisB sets the direction of the second line through
        // the scanned point.
        Spacing m = Geometry.refineAxesBetween(MW, C, A);

        double sz = Geometry.averageScale(MW);
        // flag is used as the skip in locatePoint, in module sizes.
        PointF Fpoint = locatePoint(pGry, C, M, sz, A, B, baseLength, 1.0, flag);

        // On failure the point becomes A itself, so the first line runs from C straight through
        // the old corner.
        if (Fpoint.getX() < -1)
            Fpoint = A;

        Spacing tmp = m;
        PointF calcMeans = C;
        PointF calcPity = A;
        // The scanned point fixes where along the edge the corner lies.
        PointF Pn = scanEdgeCandidate(pGry, MW, tmp, calcMeans, calcPity, thr, EW);
        PointF M1 = Fpoint;

        // If the lines are parallel, A is returned unchanged.
        return GeometryUtils.intersectLinesOrDefault(new Line(calcMeans, M1), GeometryUtils.lineThroughPointSafe(tmp.axisB.getAngle(), Pn), calcPity);

    }

    /**
     * Scans from the frame point farther from IP along the grid axis and returns the point of run EW;
     * a copy of IP when the scan finds nothing.
     */
    private static PointF scanEdgeCandidate(ByteBitmap p, DetectionState MW, Spacing m, PointF Pi, PointF IP, byte thr, int EW) {

        // A 6-module frame is placed at Pi; one of its top corners becomes the scan start.
        Frame f = Geometry.alignFrame(Pi, Geometry.buildCornersScaled(MW, 6));

        // start point
        PointF beginPntSeg = new PointF();
        // Of the two top frame corners, the one nearer to IP is used (topLeft when topRight is
        // farther).
        if (GeometryUtils.distance(f.topRight, IP) > GeometryUtils.distance(f.topLeft, IP))
            f.topLeft.copyTo(beginPntSeg);
        else
            f.topRight.copyTo(beginPntSeg);

        // end point
        PointF endPntSeg = GeometryUtils.nearestOffsetPoint(m.axisA, (EW + 2) * m.spacingA * 1.1, beginPntSeg, Pi, false);

        // Scan
        ScanCandidate cand = ScanCandidate.detect(new FloatSegment(beginPntSeg, endPntSeg), p, thr, true,
                EW, -1, Geometry.averageScale(MW));
        // The copy keeps callers from sharing the IP object.
        if (cand == null)
            return IP.copy();

        // The point is taken at the start of run EW. The scan therefore needs to have found runs
        // up to index EW.
        PointF nPntF = Point2.toFloatPoint(LineRasterizer.pointAlongLine(cand.pointPair.start, cand.pointPair.end, cand.runs.get(EW).start));
        // An empty point is replaced by IP's coordinates.
        if (PointF.isEqual(nPntF, PointF.EMPTY))
            IP.copyTo(nPntF);

        return nPntF;

    }

    /**
     * Finds an edge point from N1 and one from N2, each between U and the other corner, and crosses the two lines.
     */
    protected static PointF fitEdgeBetween(PointF N1, PointF U, PointF N2, PointF V, ByteBitmap pGry, double MW, int uk, int vk, double baseLength) {
        // edge point seen from N1
        PointF Ti = locatePoint(pGry, N1, V, MW, U, N2, baseLength, 2d, uk);
        // Ti is a fresh sentinel object, so copying U into it does not touch U.
        if (Ti.getX() < -1)
            U.copyTo(Ti);

        // edge point seen from N2
        PointF Fi1 = locatePoint(pGry, N2, V, MW, U, N1, baseLength, 2d, vk);
        if (Fi1.getX() < -1)
            U.copyTo(Fi1);

        // cross the two edge lines
        PointF Xt = GeometryUtils.intersectLinesOrDefault(new Line(N1, Ti), new Line(N2, Fi1), U);

        // The two edge lines cross at the refined corner; if they are parallel, U comes back.
        return Xt;
    }

    protected static void refineCenter(DetectionPoints p, ByteBitmap ctx) {
        PointF H = p.bottomLeft, g = p.topLeft, J = p.topRight, X;
        // The module size is the mean of the two anchors' scales; 4 and 6 give 5.
        double squareSample = (Geometry.averageScale(p.anchorB) + Geometry.averageScale(p.anchorC)) / 2;
        // The skip is 8 module sizes on both sides, so each ray's row starts well past the
        // anchors.
        X = fitEdgeBetween(H, p.bottomRight, J, g, ctx, squareSample, 8, 8, 0.25);
        p.bottomRight = X;
    }

    protected static byte sampleModule(DetectionPoints p, ByteBitmap ctx) {
        byte block = 0;
        FloatQuad region;

        {
            region = new FloatQuad(p.topLeft, p.topRight, p.bottomRight, p.bottomLeft);
        }
        // The same quad-threshold call is used by all three sampleModule variants; only the record
        // type differs.
        block = Thresholder2.computeThreshold(ctx, new IntQuad(region), 30);
        return block;

    }

    protected static byte sampleModuleRect(DetectionResult2 r, ByteBitmap b) {
        byte block = 0;
        FloatQuad region;
        {
            region = new FloatQuad(r.topLeft, r.topRight, r.bottomRight, r.bottomLeft);
        }

        block = Thresholder2.computeThreshold(b, new IntQuad(region), 30);

        return block;
    }

    protected static byte sampleModuleSingle(DetectionResult3 r, ByteBitmap b) {
        byte block = 0;
        FloatQuad region;
        {
            region = new FloatQuad(r.topLeft, r.topRight, r.bottomRight, r.bottomLeft);
        }
        block = Thresholder2.computeThreshold(b, new IntQuad(region), 30);
        return block;
    }

    /**
     * Tries pairs of points on two parallel scan lines and keeps the pair whose line best separates
     * a light row from the next dark one. pGry is the area at bnd; the result is in full-image coordinates.
     */
    protected static ScoredPair scoreAlongEdge(ByteBitmap pGry, PointF src, Spacing m, PointF O, PointF A1, double r4, double r5, Point2 bnd, int skip) {

        // Points are moved into the crop's coordinates, because pGry covers only the area at bnd.
        PointF sPoint = new PointF(src.getX() - bnd.getX(), src.getY() - bnd.getY());
        PointF oPoint = new PointF(O.getX() - bnd.getX(), O.getY() - bnd.getY());
        PointF tPoint = new PointF(A1.getX() - bnd.getX(), A1.getY() - bnd.getY());

        // With skip 7 and spacing 4, the scan lines sit 14 pixels along axisA from src and 12
        // pixels apart along axisB.
        double amount = m.spacingA * skip / 2.0;
        double center = m.spacingB * (skip - 1) / 2.0;

        PointF nPoint = GeometryUtils.nearestOffsetPoint(m.axisA, amount, sPoint, tPoint, false);
        {

            // The two points straddle nPoint along axisB, so the two scan lines are parallel and
            // cross the edge at different places.
            FloatSegment ptP = GeometryUtils.offsetPointPair(center, m.axisB, nPoint);

            PointF sPnt = ptP.start, ePnt = ptP.end;

            // The half-length of each scan line is spacingA + 1, clamped to 2..7 pixels; spacing 4
            // gives 5.
            double szVar = MathHelper.min(7.0, MathHelper.max(2.0, m.spacingA + 1.0));
            // Both lists are ordered from the tPoint side, so index k and k + 1 are neighbouring
            // positions across the edge.
            ObjectList<Point2> ends1 = sampleLineScan(sPnt, m.axisA, szVar, tPoint, pGry);
            ObjectList<Point2> ends2 = sampleLineScan(ePnt, m.axisA, szVar, tPoint, pGry);

            // Decides whether the stored line is the dark neighbour (k + 1) or the light one (k).
            boolean isUpPnt = isAcuteAngle(oPoint, sPoint);

            // cand
            ObjectList<ScoredPair> Tpairs = new ObjectList<ScoredPair>();
            int k = 0;
            // Every pair of positions is tried, one from each scan line, which costs two line
            // samples per pair.
            while (k < ends1.size() - 1) {
                int t = 0;
                while (t < ends2.size() - 1) {
                    double score = whiteRatio(pGry, ends1.get2(k), ends2.get2(t));

                    double nscore = 1 - whiteRatio(pGry, ends1.get2(k + 1), ends2.get2(t + 1));
                    // A pair is kept only when both its line's zero fraction and the next line's
                    // non-zero fraction reach r4.
                    if (!(score < r4 || nscore < r4)) {
                        double white = (score + nscore) / 2;
                        Point2 StartPoint;
                        Point2 EndPoint;
                        if (isUpPnt) {
                            StartPoint = ends1.get2(k + 1);
                            EndPoint = ends2.get2(t + 1);
                            Tpairs.add(new ScoredPair(StartPoint, EndPoint, white));
                        } else {
                            StartPoint = ends1.get2(k);
                            EndPoint = ends2.get2(t);
                            Tpairs.add(new ScoredPair(StartPoint, EndPoint, white));
                        }
                    }
                    t = t + 1;
                }
                k = k + 1;
            }
            if (Tpairs.size() <= 0)
                return null;
            ScoredPair iMax = Tpairs.get2(0);
            int x = 0;
            // The strict comparison keeps the first of several equal best scores.
            while (x < Tpairs.size()) {
                if (iMax.score < Tpairs.get2(x).score)
                    iMax = Tpairs.get2(x);

                x = x + 1;
            }

            // Scores above r5 are raised to 1, which favours very clean edges in the mean taken by
            // intersectLines.
            if (r5 < iMax.score)
                iMax.score = 1;

            // The chosen line is moved back to full-image coordinates before it is returned.
            return new ScoredPair(new Point2(iMax.start.getX() + bnd.getX(), iMax.start.getY() + bnd.getY()), new Point2(iMax.end.getX() + bnd.getX(), iMax.end.getY() + bnd.getY()), iMax.score);
        }

    }

    /**
     * Per-ray row statistics, with index i of both arrays for ray i. The no-argument constructor
     * leaves both arrays null.
     */
    protected static class LineCounts {
        public int[] lengths = null;
        public int[] zeros = null;

        public LineCounts() {
        }

        public LineCounts(int n) {
            this.lengths = new int[n];
            this.zeros = new int[n];
        }
    }

    /**
     * Pixels inside the bitmap on a segment through sPnt along axis, lengthened by a tenth at both ends
     * and ordered from the end nearer to tPoint.
     */
    protected static ObjectList<Point2> sampleLineScan(PointF sPnt, Line axis, double MW, PointF tPoint, ByteBitmap pGry) {
        ObjectList<Point2> cont = new ObjectList<Point2>();
        // The segment reaches MW pixels on each side of sPnt along the axis.
        FloatSegment ptGP = GeometryUtils.offsetPointPair(MW, axis, sPnt);

        PointF SZ_lp = ptGP.start, SZ_rp = ptGP.end;
        {
            // The end nearer tPoint becomes the first end; on a tie the start stays first.
            if (GeometryUtils.distance(ptGP.end, tPoint) < GeometryUtils.distance(ptGP.start, tPoint)) {
                SZ_lp = ptGP.end;
                SZ_rp = ptGP.start;
            }
            float ext = 0.100f;
            // Each end moves outward by a tenth of the segment. A segment from (0, 0) to (10, 0)
            // becomes (-1, 0) to (11, 0).
            PointF nSPnt = new PointF(SZ_lp.getX() + (SZ_lp.getX() - SZ_rp.getX()) * ext, SZ_lp.getY() + (SZ_lp.getY() - SZ_rp.getY()) * ext);
            PointF nEPnt = new PointF(SZ_rp.getX() - (SZ_lp.getX() - SZ_rp.getX()) * ext, SZ_rp.getY() - (SZ_lp.getY() - SZ_rp.getY()) * ext);

            ObjectList<Point2> ends = LineRasterizer.bresenhamLine(GeometryUtils.toPoint2(nSPnt), GeometryUtils.toPoint2(nEPnt));
            {
                int m0 = 0;
                // Pixels outside the bitmap are dropped, so the list can be shorter than the drawn
                // line or even empty.
                while (m0 < ends.size()) {
                    // in bound
                    if (SampleUtils.isInside(pGry, ends.get2(m0)))
                        cont.add(ends.get2(m0));
                    m0 = m0 + 1;
                }
            }
        }

        return cont;
    }

}
