/*
 * Locates a symbol more precisely once a rough placement is known. locate handles symbols whose
 * average module is 5 px or less. It cuts an axis-aligned box around the placement, warps it so a
 * module becomes about 8 px, Sauvola-binarizes it and rescans from its centre with a
 * BarcodeLocator, keeping the refined candidate of the same type nearest the centre. Refinement
 * runs detectOrientation, which finds two edge directions from long contour segments, then
 * refinePosition, which re-measures module size along each direction with scoreCandidate.
 * mapCorners turns a sampled matrix into four image corners, passing them through locate's
 * transform when one exists.
 */
package com.aspose.nodejs.barcode.internal.detection;

import com.aspose.nodejs.barcode.internal.aztec.DetectContext;
import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.ContourTracer;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.SegmentPath;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.PolylineSimplifier;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.containers.ListUtils;

import java.util.Comparator;
import java.util.List;

public class SymbolLocator {
    /**
     * Results come back through single-element arrays: outImage[0] gets the binarized warp,
     * intermediate[0] the refined placement and outTransform[0] the transform. The return value is
     * source when no rescaling happens, null when no candidate survives, and otherwise the
     * grayscale warp.
     */
    public static ByteBitmap locate(ByteBitmap source, ByteBitmap[] outImage, int compactType, SymbolPlacement[] intermediate,
            ImageWarp.PerspectiveTransform[] outTransform, DetectContext ctx) {
        // Cleared first so the early return leaves no transform, and mapCorners then uses the
        // corners unchanged.
        outTransform[0] = null;
        // Modules that are large enough need no rescaling
        if ((intermediate[0].getHeight() + intermediate[0].getWidth()) / 2.0f > 5.0f) {
            // For example, width 6 and height 5 average 5.5, so the source is returned as is.
            return source;
        }
        Rect boundingBox = boundingBox(intermediate[0], compactType);
        int scaleFactor = 8;
        // Scales the average module to 8 px. For example, modules of 4 give rScale 2, so a 100×80
        // box becomes 200×160.
        double rScale = scaleFactor / ((intermediate[0].getWidth() + intermediate[0].getHeight()) / 2.0f);
        Size size = new Size((int) MathHelper.roundToEven(boundingBox.getWidth() * rScale), (int) MathHelper.roundToEven(boundingBox.getHeight() * rScale));
        // Both quads list corners in the same order (top-left, top-right, bottom-right,
        // bottom-left), so each warped corner pairs with the matching box corner.
        outTransform[0] = new ImageWarp.PerspectiveTransform(
                new IntQuad(new Point2(0, 0), new Point2((int) MathHelper.roundToEven(boundingBox.getWidth() * rScale), 0),
                        new Point2((int) MathHelper.roundToEven(boundingBox.getWidth() * rScale), (int) MathHelper.roundToEven(boundingBox.getHeight() * rScale)),
                        new Point2(0, (int) MathHelper.roundToEven(boundingBox.getHeight() * rScale))),
                new IntQuad(new Point2(boundingBox.getLeft(), boundingBox.getTop()), new Point2(boundingBox.getRight(), boundingBox.getTop()),
                        new Point2(boundingBox.getRight(), boundingBox.getBottom()), new Point2(boundingBox.getLeft(), boundingBox.getBottom())));
        ctx.stopCheck.check(true);
        ByteBitmap refined = ImageWarp.warpRect(source, boundingBox, size);
        outImage[0] = Binarizer2.sauvolaBinarize(refined, ctx.stopCheck);
        ctx.stopCheck.check(true);
        DetectContext refinedCtx = new DetectContext(ctx);
        refinedCtx.ratio = 6.0f;
        refinedCtx.refinedPass = true;
        // The box is built around the placement centre, so the rescan starts from the middle of
        // the warp.
        Point2 startPoint = new Point2(refined.width / 2, refined.height / 2);
        BarcodeLocator locator = new BarcodeLocator(outImage[0], refinedCtx);
        ObjectList<SymbolPlacement> acQuad = locator.scanRegion(startPoint);
        // Keeps the rough placement's type, so only rescanned candidates of that type are refined.
        intermediate[0] =  refineCandidates(outImage[0], acQuad, intermediate[0].getType(), refinedCtx.stopCheck);
        if (intermediate[0] == null) {
            return null;
        }
        // The grayscale warp is returned, while its binarized form stays in outImage[0].
        return refined;
    }

    /**
     * Corners are estimated from the centre cell and the four extreme cells of the matrix, then
     * mapped through transform when it is non-null; a null matrix gives null.
     */
    public static IntQuad mapCorners(AttributeBitmap matrix, ImageWarp.PerspectiveTransform transform) {
        if (matrix == null) {
            return null;
        }
        IntQuad quad = new IntQuad();
        estimateCorner(matrix, 0, 0).copyTo(quad.topLeft);
        estimateCorner(matrix, matrix.width - 1, 0).copyTo(quad.topRight);
        estimateCorner(matrix, matrix.width - 1, matrix.height - 1).copyTo(quad.bottomRight);
        estimateCorner(matrix, 0, matrix.height - 1).copyTo(quad.bottomLeft);
        if (transform != null) {
            for (int i = 0; i < 4; i++) {
                quad.copyPoint(i, transform.transformPixel(quad.getPoint(i)));
            }
        }
        return quad;
    }

    private static Point2 estimateCorner(AttributeBitmap matrix, int x, int y) {
        // The offset is a quarter of the centre-to-corner distance per cell step. For example, a
        // 15-wide matrix whose corner cell is 42 px from the centre gives 42 / 6 / 4 = 1.75. The
        // point is then taken at that offset on the line through the centre and corner cells.
        double distance = GeometryUtils.distance(matrix.getCell(matrix.width / 2, matrix.height / 2), matrix.getCell(x, y)) / (matrix.width / 2 - 1) / 4.0;
        return GeometryUtils.toPoint2(GeometryUtils.nearestOffsetPoint(new Line(matrix.getCell(matrix.width / 2, matrix.height / 2), matrix.getCell(x, y)), distance,
                matrix.getCell(x, y), matrix.getCell(matrix.width / 2, matrix.height / 2), false));
    }

    /**
     * The reach from the centre along each direction is module × 1.1 × (compactType/2 + 4). For
     * example, compactType 11 and width 3 give 3 × 1.1 × 9 = 29.7.
     */
    private static Rect boundingBox(SymbolPlacement symbol, int compactType) {
        int extra = 4;
        int mxPix = compactType / 2;
        FloatSegment widthPair = GeometryUtils.offsetPointPair(symbol.getWidth() * 1.1 * (mxPix + extra), symbol.getAngle(), Point2.toPointF(symbol.getCenter()));
        FloatSegment heightPair = GeometryUtils.offsetPointPair(symbol.getHeight() * 1.1 * (mxPix + extra), symbol.getHeightAngle(), Point2.toPointF(symbol.getCenter()));
        Line b11 = GeometryUtils.lineThroughPointSafe(symbol.getHeightAngle(), widthPair.start);
        Line b12 = GeometryUtils.lineThroughPointSafe(symbol.getHeightAngle(), widthPair.end);
        Line b21 = GeometryUtils.lineThroughPointSafe(symbol.getAngle(), heightPair.start);
        Line b22 = GeometryUtils.lineThroughPointSafe(symbol.getAngle(), heightPair.end);
        // b21 and b22 run along angle and b11 and b12 along heightAngle, so their intersections
        // form a possibly rotated quad around the symbol.
        IntQuad quad = GeometryUtils.quadFromLines(b21, b11, b22, b12);
        // Each bound starts at the opposite integer extreme, so the first corner sets it; the
        // result is the axis-aligned box of the four corners.
        int min_y = Integer.MAX_VALUE;
        int max_y = Integer.MIN_VALUE;
        int min_x = Integer.MAX_VALUE;
        int max_x = Integer.MIN_VALUE;
        for (int i = 0; i < 4; i++) {
            min_y = MathHelper.min(min_y, quad.getPoint(i).getY());
            max_y = MathHelper.max(max_y, quad.getPoint(i).getY());
            min_x = MathHelper.min(min_x, quad.getPoint(i).getX());
            max_x = MathHelper.max(max_x, quad.getPoint(i).getX());
        }
        return Rect.fromLTRB(min_x, min_y, max_x, max_y);
    }

    /**
     * acQuad must not be empty, because item 0 is the default. On equal distances, the earlier
     * entry wins.
     */
    private static SymbolPlacement closestCandidate(ByteBitmap img, ObjectList<SymbolPlacement> acQuad) {
        PointF imageCenter = new PointF(img.width / 2.0f, img.height / 2.0f);
        double minDist = Integer.MAX_VALUE;
        SymbolPlacement closestCandidate = acQuad.getItem(0);
        for (int i = 0; i < acQuad.size(); i++) {
            double dist = GeometryUtils.distance(imageCenter, Point2.toPointF(acQuad.getItem(i).getCenter()));
            if (dist < minDist) {
                minDist = dist;
                closestCandidate = acQuad.getItem(i);
            }
        }
        return closestCandidate;
    }

    /**
     * Only entries whose type matches are refined, and each is overwritten in acQuad with its
     * result, which may be null.
     */
    private static SymbolPlacement refineCandidates(ByteBitmap img, ObjectList<SymbolPlacement> acQuad, int compactType, StopCheck stop) {
        ObjectList<SymbolPlacement> res = new ObjectList<>();
        for (int i = 0; i < acQuad.size(); i++) {
            if (acQuad.getItem(i).getType() == compactType) {
                // detectOrientation changes the entry itself, while refinePosition below returns a
                // new copy.
                acQuad.setItem(i, detectOrientation(img, acQuad.getItem(i), stop));
                if (acQuad.getItem(i) != null) {
                    acQuad.setItem(i, refinePosition(img, acQuad.getItem(i), stop, false));
                    if (acQuad.getItem(i) != null) {
                        res.addItem(acQuad.getItem(i));
                    }
                }
            }
        }
        // When no candidate survives refinement, null is returned, which makes locate return null
        // as well.
        if (res.size() == 0) {
            return null;
        }
        return closestCandidate(img, res);
    }

    /**
     * Works on a copy. Width is re-measured along angle and height along heightAngle; a negative result
     * means too few transitions, so the candidate is rejected.
     */
    public static SymbolPlacement refinePosition(ByteBitmap img, SymbolPlacement cand, StopCheck stop, boolean ignoreDarkless) {
        if (cand == null) {
            return null;
        }
        // Copied so the caller's placement keeps its old width and height.
        cand = new SymbolPlacement(cand);
        stop.check(true);
        // The old width sets how far scoreCandidate samples; compact symbols are measured over 4
        // runs per side, others over 6.
        cand.setWidth((float) scoreCandidate(img, Point2.toPointF(cand.getCenter()), cand.getAngle(), cand.getWidth(), cand.getType() == SymbolPlacement.SymbolKind.COMPACT, ignoreDarkless));
        stop.check(true);
        cand.setHeight((float) scoreCandidate(img, Point2.toPointF(cand.getCenter()), cand.getHeightAngle(), cand.getHeight(), cand.getType() == SymbolPlacement.SymbolKind.COMPACT, ignoreDarkless));
        if (cand.getWidth() < 0 || cand.getHeight() < 0) {
            return null;
        }
        return cand;
    }

    /**
     * Sets angle and heightAngle on the given candidate itself. Returns null when there are fewer than
     * four long segments or no suitable pair of directions.
     */
    public static SymbolPlacement detectOrientation(ByteBitmap img, SymbolPlacement candidate, StopCheck stop) {
        if (candidate == null)
            return null;

        stop.check(true);

        // Edges are traced only inside a window around the candidate, which keeps contour tracing
        // local.
        ByteBitmap region = cropRegion(img, candidate);
        stop.check(true);

        List contours = ContourTracer.traceContours(region, stop, true, false);
        stop.check(true);

        List lines = PolylineSimplifier.simplifyAll(contours, stop);
        stop.check(true);

        // Keeps segments at least three average modules long. For example, width 4 and height 6
        // need length 15 or more.
        List longLines = PolylineSimplifier.filterByRange(lines,
                3 * ((candidate.getWidth() + candidate.getHeight()) / 2.0f), (double) Integer.MAX_VALUE);

        if (longLines.size() < 4)
            return null;

        // Longest segments first
        longLines.sort(new Comparator() {
            // Signum is negated, so longer segments sort first.
            public int compareByLength(SegmentPath l1, SegmentPath l2) {
                return -MathHelper.signum(GeometryUtils.distance(l1.segment.start, l1.segment.end) - GeometryUtils.distance(l2.segment.start, l2.segment.end));
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareByLength((SegmentPath) o1, (SegmentPath) o2);
            }
        });
        // Keeps the ten longest segments. For example, with 14 segments, 4 are removed from index
        // 10 on.
        if (longLines.size() > 10) {
            ListUtils.removeRange(longLines, 10, longLines.size() - 10);
        }
        ObjectList<AngleEstimate> angles = buildAngleEstimates(longLines);
        assignAngles(candidate, angles);
        // An angle above π means assignAngles kept its out-of-range start value, so no orientation
        // was found.
        if (candidate.getAngle() > Math.PI)
            return null;
        return candidate;
    }

    // Crops a square of eleven candidate widths around the candidate centre
    private static ByteBitmap cropRegion(ByteBitmap img, SymbolPlacement candidate) {
        int margin = 11;
        int size_w = (int)(margin * candidate.getWidth());
        int size_h = (int)(margin * candidate.getWidth());
        // The rectangle is clipped to the image first, so candidates near an edge get a smaller
        // crop. For example, width 4 gives a 44 px square starting 22 px left of and above the
        // centre.
        return BitmapOps.cropBytes(img, BitmapOps.clipBytesToRect(img,
                new Rect(candidate.getCenter().getX() - size_w / 2, candidate.getCenter().getY() - size_h / 2, size_w, size_h)));
    }

    // For each segment, averages the directions of all segments within six degrees of it,
    // weighted by the summed length of those segments
    private static ObjectList<AngleEstimate> buildAngleEstimates(List<SegmentPath> lModules) {
        ObjectList<AngleEstimate> angles = new ObjectList<>();
        for (int i = 0; i < lModules.size(); i++) {
            double angle1 = (new Line(lModules.get(i).segment.start, lModules.get(i).segment.end)).getAngle();
            double angle1sum = angle1;
            int angle1included = 1;
            double angle1length = GeometryUtils.distance(lModules.get(i).segment.start, lModules.get(i).segment.end);
            for (int j = 0; j < lModules.size(); j++) {
                if (i == j)
                    continue;
                double angle2 = (new Line(lModules.get(j).segment.start, lModules.get(j).segment.end)).getAngle();
                // six degrees
                if (GeometryUtils.normalizedAngleDifference(angle1, angle2) > 0.10471975511965977)
                    continue;
                // Directions are unoriented: bring angle2 onto the same half turn as angle1
                if (MathHelper.abs(angle2 - angle1) > Math.PI / 2) {
                    // Shifting by π moves a direction to the other end of the same line, so
                    // averaging does not mix opposite signs.
                    if (angle1 < 0) {
                        angle2 -= Math.PI;
                    } else {
                        angle2 += Math.PI;
                    }
                }
                angle1sum += angle2;
                angle1included++;
                // The weight adds the length of every segment that joined the average, so groups
                // of long parallel edges dominate.
                angle1length += GeometryUtils.distance(lModules.get(j).segment.start, lModules.get(j).segment.end);
            }
            // A segment with no other segment within six degrees yields no estimate.
            if (angle1included < 2)
                continue;
            angle1sum /= angle1included;
            // Wraps the mean back into [−π/2, π/2]. For example, 1.8 becomes 1.8 − π ≈ −1.34.
            if (angle1sum > Math.PI / 2) {
                angle1sum -= Math.PI;
            }
            if (angle1sum < -Math.PI / 2) {
                angle1sum += Math.PI;
            }
            angles.addItem(new AngleEstimate(angle1sum, angle1length));
        }
        return angles;
    }

    private static void assignAngles(SymbolPlacement candidate, ObjectList<AngleEstimate> angles) {
        // Starting at 0 means a pair is chosen only if its summed weight is positive.
        double bestSum = 0;
        // Picks the pair of directions at least 2*PI/7 apart with the largest combined weight;
        // both angles stay out of range when no such pair exists
        candidate.setAngle(100000000000.0);
        candidate.setHeightAngle(100000000000.0);
        for (int i = 0; i < angles.size(); i++) {
            for (int j = i + 1; j < angles.size(); j++) {
                if (GeometryUtils.normalizedAngleDifference(angles.getItem(i).angle, angles.getItem(j).angle) < 0.8975979010256552) {
                    continue;
                }
                if (angles.getItem(i).weight + angles.getItem(j).weight > bestSum) {
                    bestSum = angles.getItem(i).weight + angles.getItem(j).weight;
                    // The earlier estimate becomes angle and the later one heightAngle, so list
                    // order, which follows segment length, decides which direction counts as
                    // width.
                    candidate.setAngle(angles.getItem(i).angle);
                    candidate.setHeightAngle(angles.getItem(j).angle);
                }
            }
        }
    }

    // Estimates the module size along the given direction from the transitions on both sides of the centre;
    // returns -1 when too few transitions are found
    public static double scoreCandidate(ByteBitmap img, PointF center, double angle, double module_size, boolean compact, boolean enable) {
        // Samples (scanlines + 2) modules each way. For example, module 3 for a regular symbol
        // reaches 24 px on each side.
        int scanlines = compact ? 4 : 6;
        FloatSegment seg = GeometryUtils.offsetPointPair((scanlines + 2) * module_size, angle, center);
        double dist1_avg = measureEdgeRun(img, center, seg.start, scanlines, enable);
        if (dist1_avg < 0) {
            return -1.0;
        }
        double dist2_avg = measureEdgeRun(img, center, seg.end, scanlines, enable);
        if (dist2_avg < 0) {
            return -1.0;
        }
        // For example, a regular symbol with 30 and 36 px to the sixth transition on each side
        // gives 66 / 11 = 6.0.
        return (dist1_avg + dist2_avg) / (scanlines * 2 - 1);
    }

    private static double measureEdgeRun(ByteBitmap img, PointF center, PointF offset, int scanlines, boolean enable) {
        // Samples the pixels from the centre toward offset, Otsu-binarizes that profile and splits
        // it into runs of equal value.
        List<MatrixUtil.Run> arrSD = MatrixUtil.runLengthEncode(Binarizer2.otsuBinarize(
                LineRasterizer.sampleLine(img, GeometryUtils.toPoint2(center), GeometryUtils.toPoint2(offset), (byte)-1)).data);
        if (enable) {
            arrSD = MatrixUtil.smoothRuns(arrSD, 2, false);
        }
        // Too few runs means there are not enough transitions on this side, so the whole
        // measurement fails.
        if (arrSD.size() < scanlines) {
            return -1.0;
        }
        // Finds the pixel where the scanlines-th run ends. For example, a sixth run starting at 20
        // with length 4 ends 24 samples along the line.
        Point2 end = LineRasterizer.pointAlongLine(GeometryUtils.toPoint2(center), GeometryUtils.toPoint2(offset),
                arrSD.get(scanlines - 1).start + arrSD.get(scanlines - 1).length);
        return GeometryUtils.distance(Point2.toPointF(end), center);
    }

    /**
     * Weight is the summed length of the segments averaged into the angle.
     */
    private static class AngleEstimate {
        public double angle;
        public double weight;

        public AngleEstimate(double angle, double weight) {
            this.angle = angle;
            this.weight = weight;
        }
    }


}
