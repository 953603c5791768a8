/*
 * Finds QR symbols in a grayscale bitmap in two passes and decodes them. detect locates
 * finder-like patterns, groups them into four-pattern quads ranked by how consistent their module
 * sizes are, and hands the best quads to scanCandidates. Each quad is refined by region tracing
 * into an outer quadrilateral, perspective-warped into an 800-pixel square, and searched again for
 * patterns in the four corner windows. Quads found there are sampled into a module grid, with
 * Reed-Solomon-checked version bits when they can be read, and passed to DataDecoder. Corners of
 * decoded symbols are then mapped back into source coordinates, and StopCheck.check is called
 * between stages.
 */
package com.aspose.nodejs.barcode.internal.locator;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.BoundingBox;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.nodejs.barcode.internal.results.GeometryUtil;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.tuples.Triple;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Detects QR codes and returns their list. */
class QrDetector {

    /**
     * Runs the whole pipeline on one bitmap. The first pass uses the caller's x-dimension, scale
     * factor and quality mode. The result is always a new list: it is empty when QR is disabled,
     * when fewer than four patterns are found, or when more than 500 are found.
     */
    public static ObjectList<DecodedCandidate> detect(ByteBitmap bmp, RecognitionOptions ro) {
        ObjectList<DecodedCandidate> result = new ObjectList<>();

        // Called before the enabled test, so it runs even when QR recognition is disabled.
        ro.stopCheck.check(true);

        // do nothing if qr disabled by settings.
        if (!ro.enabled)
            return result;

        List<PatternPair> patterns = new BarcodeLocator(ro.stopCheck).locate(bmp, ro.xDimension, ro.scaleFactor, ro.qualityMode);

        ro.stopCheck.check(true);

        // With useRotations true, quads matching any of the four flag sets in enumerateQuads are
        // accepted, and each is tagged with the angle k * 90.
        ObjectList<Pair<ObjectList<PatternPair>, Integer>> candidates =
                findFinderCandidates(patterns, true);

        ObjectList<DecodedCandidate> foundQrList = scanCandidates(bmp, candidates, ro.stopCheck);

        result.addRange(foundQrList);

        return result;
    }

    private static ObjectList<DecodedCandidate> scanCandidates(ByteBitmap image, ObjectList<Pair<ObjectList<PatternPair>, Integer>> quads, StopCheck stop) {
        ObjectList<DecodedCandidate> result = new ObjectList<>();

        for (int q = 0; q < quads.size(); q++) {
            ObjectList<PatternPair> quad = quads.get2(q).first;

            // Refines the four pattern centres into outer corner points, in the order top-left,
            // top-right, bottom-right, bottom-left that warpToSquare reads.
            IntQuad initialQuad = buildQuad(image, quad);
            // With these two values the warped bitmap is 800x800 and the symbol fills the square
            // from (100,100) to (700,700). findFinderPatterns and the back transform below depend
            // on the same pair.
            int borderSize = 100; // margin around warped symbol
            int expectedDimension = 600; // size of warped symbol in pixels

            ByteBitmap warpedBmp = warpToSquare(image, initialQuad, borderSize, expectedDimension);

            // Average side length in modules. Above 50, a module is under 12 pixels in the
            // 600-pixel square, and the corner search switches to XDimensionMode.SMALL.
            float qrDimension = computeDimension(quad, initialQuad);
            ObjectList<PatternPair> warpedPatterns = findFinderPatterns(warpedBmp, borderSize, expectedDimension, qrDimension > 50, stop);

            stop.check(true);

            // Only orientation 0 is tried on the warped image. Up to five quads are decoded in
            // turn and every success is added, so one source quad can yield several results.
            ObjectList<Pair<ObjectList<PatternPair>, Integer>> warpedQuads = findFinderCandidates(warpedPatterns, false);

            if (warpedQuads.size() == 0)
                continue;

            for (int i = 0; i < warpedQuads.size(); i++) {
                DecodedCandidate currResult = decodeSymbol(warpedBmp, warpedQuads.get(i).first, stop);
                if (currResult != null) {
                    // The corners are found in the warped square and mapped back to the image.
                    ImageWarp.PerspectiveTransform back = new ImageWarp.PerspectiveTransform(new IntQuad(new Point2(borderSize, borderSize),
                            new Point2(expectedDimension + borderSize, borderSize), new Point2(expectedDimension + borderSize, expectedDimension + borderSize),
                            new Point2(borderSize, expectedDimension + borderSize)), initialQuad);
                    // The transform takes the destination square of warpToSquare back to
                    // initialQuad, reversing that warp, so each corner lands in source-image
                    // pixels.
                    currResult.leftPoint = back.transformPixel(currResult.leftPoint);
                    currResult.topPoint = back.transformPixel(currResult.topPoint);
                    currResult.bottomPoint = back.transformPixel(currResult.bottomPoint);
                    currResult.rightPoint = back.transformPixel(currResult.rightPoint);
                    result.addItem(currResult);
                }
            }
        }

        return result;
    }

    /**
     * The first three corners come from findAlignment on patterns 0 to 2. The fourth is chosen
     * relative to the second corner, so corners 2 and 4 sit at opposite ends of a diagonal. fp
     * must hold at least four patterns.
     */
    private static IntQuad buildQuad(ByteBitmap bmp, ObjectList<PatternPair> fp) {
        bmp = new ByteBitmap(bmp);
        Point2 p1 = findAlignment(bmp, fp.get2(0));
        Point2 p2 = findAlignment(bmp, fp.get2(1));
        Point2 p3 = findAlignment(bmp, fp.get2(2));

        Point2 p4 = findAlignmentNear(bmp, fp.get2(3), p2);
        return new IntQuad(p1, p2, p3, p4);
    }

    /**
     * Traces the region that contains the centre of the pattern's middle start candidate. It
     * returns the region point with the largest projection on the unit vector from reference to
     * the pattern centre, that is, the point farthest beyond the pattern as seen from reference.
     * Example: with reference (0,0) and centre (100,100), the point (120,118) projects to about
     * 26.9 and beats (118,100), which projects to about 12.7.
     */
    private static Point2 findAlignmentNear(ByteBitmap bmp, PatternPair pattern, Point2 reference) {
        List<Point2> region = BarcodeLocator.traceRegion(
            pattern.start.candidates.get(pattern.start.candidates.size() / 2).center, bmp);

        Point2 direction = new Point2(pattern.center.getX() - reference.getX(), pattern.center.getY() - reference.getY());
        float length = (float) GeometryUtils.distance(pattern.center, reference);
        float dirX = direction.getX() / length;
        float dirY = direction.getY() / length;

        // pick the region point lying farthest along the direction away from the reference point
        float maxProjection = -Float.MAX_VALUE;
        // Any finite projection exceeds -Float.MAX_VALUE, so the first region point always
        // replaces this initial pick.
        Point2 best = region.get(region.size() / 2).copy();
        for (int i = 0; i < region.size(); i++) {
            float projection = dirX * (region.get(i).getX() - pattern.center.getX())
                    + dirY * (region.get(i).getY() - pattern.center.getY());
            if (projection > maxProjection) {
                maxProjection = projection;
                best = region.get(i);
            }
        }
        return best;
    }

    /**
     * Seeds a region trace just inside the pattern's middle segment and takes the region centroid.
     * It returns the region point whose projection on the axis from the pattern centre to that
     * centroid is largest in absolute value, on either side of the centre.
     */
    private static Point2 findAlignment(ByteBitmap bmp, PatternPair pattern) {
        // The middle start candidate must be a PointedCandidate; any other type makes this cast
        // throw ClassCastException.
        PointedCandidate segment = (PointedCandidate) pattern.start.candidates.get(pattern.start.candidates.size() / 2);

        // seed point slightly inside the segment, starting from the end that is not the outer one
        Point2 seed = new Point2();
        // Example: startPoint (100,50) and endPoint (200,50) give the seed (107,50), 7% of the way
        // in from startPoint. When startPoint equals startPoint2, the seed is measured from
        // endPoint instead, giving (193,50).
        if (!segment.startPoint.equals(segment.startPoint2)) {
            seed = new Point2(segment.startPoint.getX() + (int) (0.07 * (segment.endPoint.getX() - segment.startPoint.getX())),
                    segment.startPoint.getY() + (int) (0.07 * (segment.endPoint.getY() - segment.startPoint.getY())));
        } else {
            seed = new Point2(segment.endPoint.getX() + (int) (0.07 * (segment.startPoint.getX() - segment.endPoint.getX())),
                    segment.endPoint.getY() + (int) (0.07 * (segment.startPoint.getY() - segment.endPoint.getY())));
        }

        List<Point2> region = BarcodeLocator.traceRegion(seed, bmp);
        Point2 regionCenter = BarcodeLocator.centroid(region);

        Point2 direction = new Point2(regionCenter.getX() - pattern.center.getX(), regionCenter.getY() - pattern.center.getY());
        double length = (float) GeometryUtils.distance(pattern.center, regionCenter);
        double dirX = direction.getX() / length;
        double dirY = direction.getY() / length;

        // Taking the absolute value makes a point far behind the centre count as much as one far
        // ahead of it.
        double maxProjection = -Float.MAX_VALUE;
        Point2 best = region.get(region.size() / 2);
        for (int i = 0; i < region.size(); i++) {
            double projection = MathHelper.abs(dirX * (region.get(i).getX() - pattern.center.getX())
                    + dirY * (region.get(i).getY() - pattern.center.getY()));
            if (projection > maxProjection) {
                maxProjection = projection;
                best = region.get(i);
            }
        }
        return best;
    }

    /**
     * Works in the warped bitmap. It grows the pattern quad to the symbol's outer corners, samples
     * it into a module grid and decodes it, returning null when DataDecoder rejects the grid.
     * Corners are left in warped coordinates for scanCandidates to map back.
     */
    private static DecodedCandidate decodeSymbol(ByteBitmap bmp, ObjectList<PatternPair> initialQuad, StopCheck stop) {
        stop.check(true);

        float moduleSize = averageModuleSize(initialQuad);
        FloatQuad quad = expandCorners(bmp, initialQuad, moduleSize);

        Pair<ByteBitmap, ObjectList<Byte>> sampledPair = sampleModules(bmp, initialQuad, quad, moduleSize);
        ByteBitmap sampledImage = sampledPair.first;
        ObjectList<Byte> versionBits = sampledPair.second;

        // The flag tells DataDecoder whether version bits were recovered. When they were not, the
        // grid size was estimated from pattern spacing instead.
        DecodedCandidate result = DataDecoder.decode(sampledImage, versionBits != null, versionBits);

        if (result == null)
            return null;

        // leftPoint, topPoint, bottomPoint and rightPoint receive the top-left, top-right,
        // bottom-right and bottom-left corners, in that order.
        result.leftPoint = GeometryUtils.toPoint2(quad.topLeft);
        result.topPoint = GeometryUtils.toPoint2(quad.topRight);
        result.bottomPoint = GeometryUtils.toPoint2(quad.bottomRight);
        result.rightPoint = GeometryUtils.toPoint2(quad.bottomLeft);

        return result;
    }

    /**
     * Picks the grid side length and samples the quad at that size. Cells are read border pixels
     * apart, where border is the module size rounded, and each cell is thresholded over a window
     * of half a module.
     */
    private static Pair<ByteBitmap, ObjectList<Byte>> sampleModules(ByteBitmap bmp, ObjectList<PatternPair> fp, FloatQuad quad, float moduleSize) {
        final int border = (int) (moduleSize + 0.5);

        ObjectList<Byte> versionBits = readVersionBits(bmp, fp, moduleSize);
        int qrDimension;
        if (versionBits != null) {
            Byte[] verArray = versionBits.toArray(new Byte[0]);
            // Example: a value of 27 from firstValueOr gives 21 + (27 - 20) * 2 = 35 modules per
            // side.
            qrDimension = 21 + (BitUtils.firstValueOr(verArray, 8, 0) - 20) * 2;
        } else {
            // Estimates the size from the spacing of patterns 0 and 1: half the distance in
            // modules is rounded, doubled and increased by 11, so the result is always odd.
            // Example: a distance of 150 px with a 10 px module gives 7.5, which rounds to 8, so
            // the size is 27.
            qrDimension = (int) ((float) GeometryUtils.distance(fp.get2(0).center, fp.get2(1).center) / moduleSize / 2.0 + 0.5) * 2 + 11;
        }

        ByteBitmap sampledImage = sampleTransformed(
            quad,
            bmp,
            qrDimension,
            qrDimension,
            border,
            (int)(moduleSize / 2),
            false);

        return new Pair<>(sampledImage, versionBits);
    }

    /**
     * Moves each pattern centre outward to a symbol corner. Patterns 0, 1 and 2 move 5.5 modules
     * diagonally (up-left, up-right and down-right), and pattern 3 moves 1.5 modules down-left.
     * All four are then clamped into the bitmap. Example: with a 10 px module, pattern 0 at
     * (160,160) gives (105,105).
     */
    private static FloatQuad expandCorners(ByteBitmap bmp, ObjectList<PatternPair> patterns, float moduleSize) {
        PointF p1 = new PointF(
            patterns.get2(0).center.getX() - 5.5f * moduleSize,
            patterns.get2(0).center.getY() - 5.5f * moduleSize
        );

        PointF p2 = new PointF(
            patterns.get2(1).center.getX() + 5.5f * moduleSize,
            patterns.get2(1).center.getY() - 5.5f * moduleSize
        );

        PointF p3 = new PointF(
            patterns.get2(2).center.getX() + 5.5f * moduleSize,
            patterns.get2(2).center.getY() + 5.5f * moduleSize
        );

        PointF p4 = new PointF(
            patterns.get2(3).center.getX() - 1.5f * moduleSize,
            patterns.get2(3).center.getY() + 1.5f * moduleSize
        );

        p1 = clampPoint(p1, bmp);
        p2 = clampPoint(p2, bmp);
        p3 = clampPoint(p3, bmp);
        p4 = clampPoint(p4, bmp);

        return new FloatQuad(p1, p2, p3, p4);
    }

    /**
     * Changes p in place and returns the same object, limiting x to [0, width-1] and y to [0,
     * height-1]. Example: (-3, 900) in an 800x800 bitmap becomes (0, 799).
     */
    private static PointF clampPoint(PointF p, ByteBitmap image) {
        if (p.getX() < 0)
            p.setX(0);
        if (p.getY() < 0)
            p.setY(0);
        if (p.getX() > image.width - 1)
            p.setX((float)(image.width - 1));
        if (p.getY() > image.height - 1)
            p.setY((float)(image.height - 1));
        return p;
    }

    // warps the quad into a square of symbolDimension pixels surrounded by a border
    private static ByteBitmap warpToSquare(ByteBitmap bmp, IntQuad quad, int border, int symbolDimension) {
        FloatQuad destQuad = new FloatQuad(
            new Point2(border, border),
            new Point2(symbolDimension + border, border),
            new Point2(symbolDimension + border, symbolDimension + border),
            new Point2(border, symbolDimension + border));
        // Pixels outside the source quad keep the fill byte -1 (0xFF). The source corners are
        // passed in the same top-left, top-right, bottom-right, bottom-left order as destQuad.
        return ImageWarp.warpQuadToQuad(bmp, new Size(symbolDimension + border * 2, symbolDimension + border * 2), destQuad,
            new FloatQuad(quad.topLeft, quad.topRight, quad.bottomRight, quad.bottomLeft), (byte) -1);
    }

    /**
     * Divides the mean of the four side lengths by the mean module size, giving modules per side.
     * Example: sides of 300 px with a 5 px module give 60, so scanCandidates picks the small
     * x-dimension.
     */
    private static float computeDimension(ObjectList<PatternPair> initialQuad, IntQuad quad) {
        float moduleSize = averageModuleSize(initialQuad);

        float sumPerimeter = (float) (GeometryUtils.distance(quad.topLeft, quad.topRight)
            + GeometryUtils.distance(quad.topRight, quad.bottomRight)
            + GeometryUtils.distance(quad.bottomRight, quad.bottomLeft)
            + GeometryUtils.distance(quad.topLeft, quad.bottomLeft));

        return (sumPerimeter / 4) / moduleSize;
    }

    /**
     * Averages the start and end module sizes of every pattern, so four patterns contribute eight
     * values. The callers here always pass the four-pattern lists built by makeCandidate.
     */
    private static float averageModuleSize(ObjectList<PatternPair> quad) {
        float sum = 0;
        for (int i = 0; i < quad.size(); i++) {
            sum = sum + quad.get2(i).startModuleSize + quad.get2(i).endModuleSize;
        }
        return sum / (2 * quad.size());
    }

    /**
     * Rotates by nearest neighbour. For each output pixel, its offset from sourceCenter is rotated
     * by angle and added to destCenter to find the input pixel, and pixels that land outside bmp
     * keep fillingValue. columnMajor flips the sign of the sine terms, which reverses the
     * direction of rotation.
     */
    private static ByteBitmap warpImage(ByteBitmap bmp, Size size, PointF sourceCenter, PointF destCenter, double angle, byte fillingValue, boolean columnMajor) {
        ByteBitmap result = new ByteBitmap(size.getWidth(), size.getHeight(), fillingValue);

        float m00;
        float m01;
        float m10;
        float m11;

        if (columnMajor) {
            m00 = (float) MathHelper.cos(angle);
            m01 = (float) MathHelper.sin(angle);
            m10 = (float) -MathHelper.sin(angle);
            m11 = (float) MathHelper.cos(angle);
        }
        else {
            m00 = (float) MathHelper.cos(angle);
            m01 = (float) -MathHelper.sin(angle);
            m10 = (float) MathHelper.sin(angle);
            m11 = (float) MathHelper.cos(angle);
        }

        for (int y = 0; y < result.height; y++) for (int x = 0; x < result.width; x++)  {
            float cx = m00 * (x - sourceCenter.getX()) + m01 * (y - sourceCenter.getY());
            float cy = m10 * (x - sourceCenter.getX()) + m11 * (y - sourceCenter.getY());

            // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest pixel,
            // because the cast truncates toward zero.
            int ix = (int)(cx + 0.5f + destCenter.getX());
            int iy = (int)(cy + 0.5f + destCenter.getY());

            // The non-short-circuit | evaluates all four tests, with the same result as ||.
            if ((iy < 0) | (bmp.height <= iy) | (ix < 0) | (bmp.width <= ix))
                continue;

            result.setValue(x, y, bmp.getValue(ix, iy));
        }

        return  result;
    }

    /**
     * Scans only the four corner windows of the warped square, not the whole bitmap. Example with
     * border 100 and dimension 600: the raw size is 800, each window is 210 + 100 = 310 pixels
     * square, and windows start at 0 or 490. Each window therefore covers one border plus 35% of
     * the symbol side.
     */
    private static ObjectList<PatternPair> findFinderPatterns(ByteBitmap bmp, int border, int symbolDimension, boolean smallSymbol, StopCheck stop) {
        ObjectList<PatternPair> result = new ObjectList<>();

        BarcodeLocator scanner = new BarcodeLocator(stop);

        int rawSymbolSize = symbolDimension + 2 * border;
        int sg = (int)(symbolDimension * 0.35) + border;
        int dist = rawSymbolSize - sg;

        boolean[] rev = new boolean[] { false, true, true, true, };
        boolean[] val = new boolean[] { false, false, true, false };

        int[] x0 = new int[] { 0, dist, dist, 0 };
        int[] y0 = new int[] { 0, 0, dist, dist };

        // scan image regions at each image corner which could contain finder patterns
        for (int i = 0; i < 4; i++) {
            ByteBitmap region = BitmapOps.cropBytes(bmp, new Rect(x0[i], y0[i], sg, sg));
            // Scale 1 and HIGH quality are fixed here whatever the caller's options; only the
            // x-dimension mode follows smallSymbol.
            List<PatternPair> regionPatterns = scanner.locate(region, smallSymbol ? XDimensionMode.SMALL : XDimensionMode.NORMAL, 1, BarcodeQualityMode.HIGH);

            stop.check(true);

            // correct patterns coordinates according to region position
            for (int j = 0; j < regionPatterns.size(); j++)
                regionPatterns.get(j).translate(x0[i], y0[i]);

            result.addRange(regionPatterns);
        }

        return result;
    }

    /**
     * Reads 28 module values along paths around patterns 0 and 1 and packs them into seven 4-bit
     * symbols. These are corrected with a Reed-Solomon decoder over the field from
     * GaloisField.getGf16. It returns the 12 bits of the first three corrected symbols, or null
     * when decoding fails.
     */
    private static ObjectList<Byte> readVersionBits(ByteBitmap bmp, ObjectList<PatternPair> fp, float moduleSize) {
        final int patternDimension = 9;

        byte[] bits = new byte[28];

        // The 9x9 module window around pattern 0 spans -5.5 to +3.5 modules on both axes.
        PointF lt1 = new PointF(
            fp.get2(0).center.getX() - 5.5f * moduleSize,
            fp.get2(0).center.getY() - 5.5f * moduleSize
        );

        PointF rt1 = new PointF(
            fp.get2(0).center.getX() + 3.5f * moduleSize,
            fp.get2(0).center.getY() - 5.5f * moduleSize
        );

        PointF bt1 = new PointF(
            fp.get2(0).center.getX() + 3.5f * moduleSize,
            fp.get2(0).center.getY() + 3.5f * moduleSize
        );

        PointF lb1 = new PointF(
            fp.get2(0).center.getX() - 5.5f * moduleSize,
            fp.get2(0).center.getY() + 3.5f * moduleSize
        );

        FloatQuad quad1 = new FloatQuad(lt1, rt1, bt1, lb1);

        final int border = (int)(moduleSize + 0.5);
        final int threshold = (int)(moduleSize / 2 + 0.5);
        ByteBitmap bitmap;
        bitmap = sampleTransformed(quad1, bmp, patternDimension, patternDimension, border, threshold, false);
        // Bits 0 to 8 are the bottom row, read left to right. Bits 9 to 16 are the right column,
        // read from row 7 up to row 0, so the corner cell (8,8) is read only once.
        for (int i = 0; i < patternDimension; i++) {
            bits[i] = bitmap.getValue(i, patternDimension - 1);
        }
        for (int i = 0; i < patternDimension - 1; i++) {
            bits[i + patternDimension] = bitmap.getValue(patternDimension - 1, patternDimension - 2 - i);
        }

        // The second window is shifted right: x spans -3.5 to +5.5 modules around pattern 1, and y
        // spans -5.5 to +3.5.
        PointF lt2 = new PointF(
            fp.get2(1).center.getX() - 3.5f * moduleSize,
            fp.get2(1).center.getY() - 5.5f * moduleSize
        );

        PointF rt2 = new PointF(
            fp.get2(1).center.getX() + 5.5f * moduleSize,
            fp.get2(1).center.getY() - 5.5f * moduleSize
        );

        PointF bt2 = new PointF(
            fp.get2(1).center.getX() + 5.5f * moduleSize,
            fp.get2(1).center.getY() + 3.5f * moduleSize
        );

        PointF lb2 = new PointF(
            fp.get2(1).center.getX() - 3.5f * moduleSize,
            fp.get2(1).center.getY() + 3.5f * moduleSize
        );

        FloatQuad quad2 = new FloatQuad(lt2, rt2, bt2, lb2);

        bitmap = sampleTransformed(quad2, bmp, patternDimension, patternDimension, border, threshold, false);
        // Bits 17 to 25 are the left column, read top to bottom. Bits 26 and 27 are cells 1 and 2
        // of the bottom row, which completes the 28 bits.
        for (int i = 0; i < patternDimension; i++) {
            bits[i + 2 * patternDimension - 1] = bitmap.getValue(0, i);
        }
        for (int i = 0; i < 2; i++) {
            bits[i + 3 * patternDimension - 1] = bitmap.getValue(i + 1, patternDimension - 1);
        }

        // Groups of four bits become seven values, and 3 + 2 * 2 of them are fed to the decoder.
        ObjectList<Byte> bytes = BitUtils.toBytes(bits, 4);

        int[] encodedValues = new int[3 + 2 * 2];
        for (int i = 0; i < 3 + 2 * 2; i++) {
            encodedValues[i] = bytes.get(i) & 0xFF;
        }

        ReedSolomonDecoder decoder = new ReedSolomonDecoder(GaloisField.getGf16());
        int[] correctedValues = decoder.decode(encodedValues, 2, 4);

        ObjectList<Byte> result = new ObjectList<>();
        if (correctedValues != null) {
            // Only the first three corrected symbols are expanded back into bits, four each,
            // giving a 12-element list.
            for (int i = 0; i < 3; i++) {
                byte[] values = BitUtils.toBitArray(correctedValues[i], 4);
                for (byte val : values)
                    result.add(val);
            }
        }
        else {
            return null;
        }

        return result;
    }

    /**
     * Returns up to five quads with the lowest module-ratio variance, each paired with its angle
     * of 0, 90, 180 or 270. The size guard limits enumerateQuads, whose four nested loops test
     * ordered quadruples; 500 patterns already allow about 6e10 of them before flag filtering.
     */
    private static ObjectList<Pair<ObjectList<PatternPair>, Integer>> findFinderCandidates(List<PatternPair> patterns, boolean useRotations) {
        ObjectList<Pair<ObjectList<PatternPair>, Integer>> result = new ObjectList<>();

        // fewer than 4 patterns can't form a quad; more than 500 patterns are skipped
        if (patterns.size() < 4)
            return result;
        if (patterns.size() > 500)
            return result;

        ObjectList<Triple<ObjectList<PatternPair>, Integer, Float>> tempResult = enumerateQuads(patterns, useRotations);

        // order candidates by variance, smaller is better
        tempResult.sort(new Comparator<Triple<ObjectList<PatternPair>, Integer, Float>>() {
            // compare delegates here. Float.compareTo orders NaN after all other values, so a quad
            // with a NaN variance sorts last.
            public int compareTriples(Triple<ObjectList<PatternPair>, Integer, Float> t1, Triple<ObjectList<PatternPair>, Integer, Float> t2) {
                return t1.third.compareTo(t2.third);
            }

            @Override
            public int compare(Triple<ObjectList<PatternPair>, Integer, Float> t1, Triple<ObjectList<PatternPair>, Integer, Float> t2) {
                return compareTriples(t1, t2);
            }
        });

        final int candidatesLimit = 5;
        int candidatesCount = MathHelper.min(candidatesLimit, tempResult.size());
        for (int i = 0; i < candidatesCount; i++) {
            result.addItem(new Pair<>(tempResult.get2(i).first, tempResult.get2(i).second));
        }

        return result;
    }

    private static ObjectList<Triple<ObjectList<PatternPair>, Integer, Float>> enumerateQuads(List<PatternPair> patterns, boolean useRotations) {
        ObjectList<Triple<ObjectList<PatternPair>, Integer, Float>> result = new ObjectList<>();

        // In each of the four flag lists, entries 2n and 2n+1 are the required blackFirst and
        // reverseDirection of the n-th pattern. Example: set 0 asks for i = (false, false), j =
        // (true, false), l = (true, true) and r = (true, false).
        ObjectList<ObjectList<Boolean>> matchSet = new ObjectList<>();

        ObjectList<Boolean> equalSameConvex = new ObjectList<>();
        equalSameConvex.addItem(false);
        equalSameConvex.addItem(false);
        equalSameConvex.addItem(true);
        equalSameConvex.addItem(false);
        equalSameConvex.addItem(true);
        equalSameConvex.addItem(true);
        equalSameConvex.addItem(true);
        equalSameConvex.addItem(false);
        matchSet.addItem(equalSameConvex);

        ObjectList<Boolean> almostEqualSameConvex = new ObjectList<>();
        almostEqualSameConvex.addItem(true);
        almostEqualSameConvex.addItem(true);
        almostEqualSameConvex.addItem(true);
        almostEqualSameConvex.addItem(false);
        almostEqualSameConvex.addItem(true);
        almostEqualSameConvex.addItem(true);
        almostEqualSameConvex.addItem(false);
        almostEqualSameConvex.addItem(true);
        matchSet.addItem(almostEqualSameConvex);

        ObjectList<Boolean> thirdOrientationSet = new ObjectList<>();
        thirdOrientationSet.addItem(false);
        thirdOrientationSet.addItem(false);
        thirdOrientationSet.addItem(false);
        thirdOrientationSet.addItem(true);
        thirdOrientationSet.addItem(true);
        thirdOrientationSet.addItem(true);
        thirdOrientationSet.addItem(false);
        thirdOrientationSet.addItem(true);
        matchSet.addItem(thirdOrientationSet);

        ObjectList<Boolean> fourthOrientationSet = new ObjectList<>();
        fourthOrientationSet.addItem(false);
        fourthOrientationSet.addItem(false);
        fourthOrientationSet.addItem(true);
        fourthOrientationSet.addItem(false);
        fourthOrientationSet.addItem(false);
        fourthOrientationSet.addItem(false);
        fourthOrientationSet.addItem(false);
        fourthOrientationSet.addItem(true);
        matchSet.addItem(fourthOrientationSet);

        // Without rotations only set 0 is used.
        int orientations = useRotations ? 4 : 1;
        for (int k = 0; k < orientations; k++) {
            // each set holds the expected (blackFirst, reverseDirection) flags of the four patterns of a quad
            ObjectList<Boolean> isSet = matchSet.get2(k);

            for (int i = 0; i < patterns.size(); i++) {
                // Checking the flags at each loop level skips the inner loops for patterns that do
                // not match, so full quadruples are built only from matching patterns.
                if (patterns.get(i).blackFirst != isSet.get2(0) || patterns.get(i).reverseDirection != isSet.get2(1))
                    continue;

                for (int j = 0; j < patterns.size(); j++) {
                    if (j == i)
                        continue;

                    if (patterns.get(j).blackFirst != isSet.get2(2) || patterns.get(j).reverseDirection != isSet.get2(3))
                        continue;

                    for (int l = 0; l < patterns.size(); l++) {
                        if (l == i || l == j)
                            continue;

                        // An ordering is kept only if GeometryUtils.isClockwiseAroundCenter
                        // accepts i, j, l and GeometryUtils.isQuadSimple accepts all four centres.
                        // Both tests run before any variance is computed.
                        if (!GeometryUtils.isClockwiseAroundCenter(patterns.get(i).center, patterns.get(j).center, patterns.get(l).center))
                            continue;

                        if (patterns.get(l).blackFirst != isSet.get2(4) || patterns.get(l).reverseDirection != isSet.get2(5))
                            continue;

                        for (int r = 0; r < patterns.size(); r++) {
                            if (r == i || r == j || r == l)
                                continue;

                            if (patterns.get(r).blackFirst != isSet.get2(6) || patterns.get(r).reverseDirection != isSet.get2(7))
                                continue;

                            PatternPair pi = patterns.get(i);
                            PatternPair pj = patterns.get(j);
                            PatternPair pl = patterns.get(l);
                            PatternPair pr = patterns.get(r);

                            if (!GeometryUtils.isQuadSimple(new IntQuad(pi.center, pj.center, pl.center, pr.center)))
                                continue;

                            Triple<ObjectList<PatternPair>, Integer, Float> currQuad = makeCandidate(pi, pj, pl, pr, k);

                            if (currQuad != null)
                                result.addItem(currQuad);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Rotates the four patterns left by k places, so the pattern in slot k of the flag set comes
     * first, and records k * 90 as the angle. Example: k = 2 stores (l, r, i, j) with angle 180.
     * The variance does not depend on the order. A k outside 0 to 3 gives null, which
     * enumerateQuads skips.
     */
    private static Triple<ObjectList<PatternPair>, Integer, Float> makeCandidate(PatternPair i, PatternPair j, PatternPair l, PatternPair r, int k) {
        float variance = computeVariance(i, j, l, r);
        switch (k) {
            case 0:
                return new Triple<>(new ObjectList<>(Arrays.asList(i, j, l, r)), k * 90, variance);
            case 1:
                return new Triple<>(new ObjectList<>(Arrays.asList(j, l, r, i)), k * 90, variance);
            case 2:
                return new Triple<>(new ObjectList<>(Arrays.asList(l, r, i, j)), k * 90, variance);
            case 3:
                return new Triple<>(new ObjectList<>(Arrays.asList(r, i, j, l)), k * 90, variance);
        }
        return null;
    }

    /**
     * Population variance of log(start / end module size) over the four patterns. Equal ratios
     * give 0 whatever the actual sizes. Example: log values 0, 0, 0 and 1 have mean 0.25 and
     * variance (3 * 0.0625 + 0.5625) / 4 = 0.1875.
     */
    private static float computeVariance(PatternPair i, PatternPair j, PatternPair l, PatternPair r) {
        ObjectList<PatternPair> patterns = new ObjectList<>();
        patterns.addItem(i);
        patterns.addItem(j);
        patterns.addItem(l);
        patterns.addItem(r);

        float mean = 0;
        float result = 0;

        for (int h = 0; h < 4; h++) {
            mean += (float) MathHelper.log(patterns.get2(h).startModuleSize / patterns.get2(h).endModuleSize);
        }

        mean = mean / 4;

        for (int h = 0; h < 4; h++) {
            float x = (float) MathHelper.log(patterns.get2(h).startModuleSize / patterns.get2(h).endModuleSize);
            result += (x - mean) * (x - mean);
        }

        return result / 4;
    }

    /**
     * Rewrites all four corners of every candidate in place through GeometryUtil.offsetPoint,
     * using the same offset, deflection and rotation for each; the list keeps its size.
     */
    public static void transformPoints(ObjectList<DecodedCandidate> list, int offset, int deflection, int rotation) {
        for(int i = 0; i < list.size(); i++) {
            DecodedCandidate it = list.get2(i);
            it.leftPoint = GeometryUtil.offsetPoint(it.leftPoint, offset, deflection, rotation);
            it.topPoint = GeometryUtil.offsetPoint(it.topPoint, offset, deflection, rotation);
            it.bottomPoint = GeometryUtil.offsetPoint(it.bottomPoint, offset, deflection, rotation);
            it.rightPoint = GeometryUtil.offsetPoint(it.rightPoint, offset, deflection, rotation);
        }
    }

    /**
     * Among valid candidates whose axis-aligned bounding boxes intersect, keeps the first in list
     * order. Boxes are built for all entries, invalid ones included, so a valid candidate that
     * overlaps an earlier invalid one is also dropped. Example: A valid, B invalid and C valid
     * overlapping only B give the result A, B.
     */
    public static ObjectList<DecodedCandidate> filterDuplicates(List<DecodedCandidate> list, StopCheck stop) {
        ObjectList<DecodedCandidate> result = new ObjectList<>();

        ObjectList<Rect> boxes = new ObjectList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            DecodedCandidate item = list.get(i);
            BoundingBox box = new BoundingBox(Arrays.asList(item.leftPoint, item.topPoint, item.bottomPoint, item.rightPoint));
            boxes.addItem(box.toRect());
        }
        for (int h = 0; h < list.size(); h++) {
            stop.check(true);

            DecodedCandidate code = list.get(h);

            // do not apply filter for invalid candidates.
            if (!code.valid) {
                result.addItem(code);
                continue;
            }

            boolean isDuplicate = false;

            Rect box = boxes.get2(h);

            for (int k = 0; k < h; k++) {
                Rect compareBox = boxes.get2(k);

                if (box.intersects(compareBox)) {
                    isDuplicate = true;
                    break;
                }
            }

            if (!isDuplicate)
                result.addItem(code);
        }

        return result;
    }

    /**
     * Resamples the quad to a width x height grid whose cells are size pixels apart. It then
     * binarizes with Binarizer2.sauvolaBinarize, using 0.05 and a window argument of three cells,
     * and collapses each cell to one value with thresholdLocal.
     */
    private static ByteBitmap sampleTransformed(FloatQuad quad, ByteBitmap bitmap, int width, int height, int size, int threshold, boolean columnMajor) {
        return thresholdLocal(Binarizer2.sauvolaBinarize(BitmapOps.resampleToSize(quad, bitmap, width, height, size, columnMajor), 0.05f, size * 3), width, height, size, threshold);
    }

    /**
     * For each output cell, counts zero pixels in a (2*threshold+1)-pixel square window around
     * (x*size + size/2, y*size + size/2). The cell gets 0 when zero pixels fill less than half the
     * window, and 1 otherwise. Example: threshold 2 gives a 25-pixel window, where 12 zeros give 0
     * because 25 > 24, and 13 zeros give 1.
     */
    private static ByteBitmap thresholdLocal(ByteBitmap bitmap, int width, int height, int size, int threshold) {
        ByteBitmap result = new ByteBitmap(width, height);

        int offset = (int)(size / 2f);

        int windowSide = threshold * 2 + 1;
        int dsqMax = windowSide * windowSide;

        byte[] arr = bitmap.data;
        byte[] resArr = result.data;

        for (int y = 0; y < result.height; y++) for (int x = 0; x < result.width; x++) {
            int ox = x * size + offset;
            int oy = y * size + offset;

            float balance = 0;
            for (int dy = -threshold; dy <= threshold; dy++) for (int dx = -threshold; dx <= threshold; dx++) {
                // The range check is on the flat index, so a window crossing the left or right
                // edge reads pixels from the neighbouring row. Only positions before the first row
                // or past the last row count as half a zero pixel.
                int point = (dy + oy) * bitmap.width + dx + ox;

                if ((point >= 0) && (point < arr.length)) {
                    if ((arr[point] & 0xFF) == 0)
                        balance++;
                }
                else {
                    balance += 0.5f;
                }
            }

            int resBits = y * result.width + x;
            resArr[resBits] = (dsqMax > 2 * balance) ? (byte)0 : (byte)1;
        }

        return result;
    }
}
