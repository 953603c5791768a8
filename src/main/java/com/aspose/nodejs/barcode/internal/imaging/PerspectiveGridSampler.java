/*
 * Finds the exact corners of a roughly located quad and samples its content into an upright
 * bitmap. findCorners scans short strips inward from each corner of the quad with findEdgePoint
 * and scanEdge to find dark pixels on each edge. It fits a line to each edge and intersects
 * neighbouring lines. sampleGrid relabels those corners for the rotation. If the corners form an
 * axis-aligned box, it crops and rotates the image directly. Otherwise sampleWithTransform maps
 * each output pixel back into the image through a perspective transform and pads the result.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.filters.BoundsClampTransform;
import com.aspose.nodejs.barcode.internal.filters.PerspectiveTransform;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
 * Refines the corners of a quad in an image and samples its content into an upright bitmap.
 */
public class PerspectiveGridSampler {

    /**
     * Refines the quad's corners, reorders them for the rotation and samples the content.
     * blocksQuad[0] receives the refined corners. sampledQuad[0] receives the square the content
     * fills inside the padded result, and stays an empty IntQuad when the aligned path returns.
     */
    public static ByteBitmap sampleGrid(ByteBitmap image, IntQuad quad, int gridSize, int rotation, IntQuad[] blocksQuad, IntQuad[] sampledQuad) {
        // Set before either return, so the caller always gets a non-null entry.
        sampledQuad[0] = new IntQuad();
        IntQuad targetCorners = findCorners(image, quad);

        if (rotation != 0)
            targetCorners = rotateCorners(targetCorners, rotation);
        blocksQuad[0] = new IntQuad(targetCorners);

        // The aligned path crops the bounding box of the input quad, not the refined corners.
        if (isAligned(rotation, targetCorners)) {
            Rect srcRect = new Rect(quad.topLeft.getX(), quad.topLeft.getY(), quad.width(), quad.height());
            return BitmapOps.rotateCrop(image, srcRect, rotation);
        }

        // The quad height sets both the output height and the side of the reported square, while
        // the output width is the horizontal span.
        int sampledSize = quad.height();
        ByteBitmap result = sampleWithTransform(image, gridSize, quad.horizontalSpan(), sampledSize, targetCorners);

        sampledQuad[0].topLeft = new Point2(gridSize, gridSize);
        sampledQuad[0].bottomLeft = new Point2(gridSize, sampledSize + gridSize);
        sampledQuad[0].topRight = new Point2(sampledSize + gridSize, gridSize);
        sampledQuad[0].bottomRight = new Point2(sampledSize + gridSize, sampledSize + gridSize);

        return result;
    }

    private static boolean isAligned(int rotation, IntQuad targetCorners) {
        boolean aligned = false;
        // For 0 and 180, aligned means horizontal top and bottom edges and vertical side edges.
        // For 90 and 270, the relabelled corners must match the other way around. Any other
        // rotation gives false, so the transform path is taken.
        if (rotation == 0 || rotation == 180) {
            aligned = targetCorners.topLeft.getY() == targetCorners.topRight.getY()
                      && targetCorners.bottomLeft.getY() == targetCorners.bottomRight.getY()
                      && targetCorners.topLeft.getX() == targetCorners.bottomLeft.getX()
                      && targetCorners.topRight.getX() == targetCorners.bottomRight.getX();
        } else if (rotation == 90 || rotation == 270) {
            aligned = targetCorners.topLeft.getX() == targetCorners.topRight.getX()
                      && targetCorners.bottomLeft.getX() == targetCorners.bottomRight.getX()
                      && targetCorners.topLeft.getY() == targetCorners.bottomLeft.getY()
                      && targetCorners.topRight.getY() == targetCorners.bottomRight.getY();
        }
        return aligned;
    }

    private static ByteBitmap sampleWithTransform(ByteBitmap image, int gridSize, int srcWidth, int dstSize, IntQuad targetCorners) {

        // Maps the output rectangle (0,0)-(srcWidth,dstSize) onto the refined corners, so each
        // output pixel has a source point in the image.
        BoundsClampTransform transform = new BoundsClampTransform(PerspectiveTransform.quadToQuad(
                0.0F,        0.0F,
                srcWidth,    0.0F,
                srcWidth,    dstSize,
                0.0F,        dstSize,
                targetCorners.topLeft.getX(),     targetCorners.topLeft.getY(),
                targetCorners.topRight.getX(),    targetCorners.topRight.getY(),
                targetCorners.bottomRight.getX(), targetCorners.bottomRight.getY(),
                targetCorners.bottomLeft.getX(),  targetCorners.bottomLeft.getY()));
        transform.setOffset(image.width, image.height);

        ByteBitmap dest = new ByteBitmap(srcWidth, dstSize);
        // The outer variable named y runs along the output width and is passed as the first
        // coordinate to transformPoint and setValue. The inner x runs along the height.
        for (int y = 0; y < srcWidth; y++)
            for (int x = 0; x < dstSize; x++) {
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel: 12.6 becomes 13 and 12.4 becomes 12.
                int newX = (int) (transform.transformPoint(y, x).getX() + 0.5f);
                int newY = (int) (transform.transformPoint(y, x).getY() + 0.5f);
                dest.setValue(y, x, image.getValue(newX, newY));
            }

        // With gridSize 0 there is no border, which fits the sampledQuad origin at (gridSize,
        // gridSize).
        if (gridSize != 0)
            dest = BitmapOps.padBitmap(dest, gridSize);

        return dest;
    }

    private static IntQuad findCorners(ByteBitmap image, IntQuad quad) {

        // Sets how deep each edge probe reaches, as a fraction of quad size. For height 300 the
        // divisor is 10, so the depth is 30. For height 1000 it is 50, so the depth is 20.
        int lineHeightDivisor = 50;

        if (quad.height() < 500)
            lineHeightDivisor = 10;

        // Eight probes, two per edge, each start at a corner and scan inward. top and topRight lie
        // on the top edge, left and bl on the left edge, leftBottom and bottom on the bottom edge,
        // and rightTop and right on the right edge.
        Point2 top = findEdgePoint(image, quad.topLeft.copy(), quad.horizontalSpan()/2, quad.height()/lineHeightDivisor, 1, 1, true).copy();
        Point2 topRight = findEdgePoint(image, quad.topRight.copy(), quad.horizontalSpan()/2, quad.height()/lineHeightDivisor, -1, 1, true).copy();
        Point2 left = findEdgePoint(image, quad.topLeft.copy(), quad.horizontalSpan()/lineHeightDivisor, quad.height()/2, 1, 1, false).copy();

        Point2 bl = findEdgePoint(image, quad.bottomLeft.copy(), quad.width()/lineHeightDivisor, quad.height()/2, 1, -1, false).copy();
        Point2 leftBottom = findEdgePoint(image, quad.bottomLeft.copy(), quad.width()/2, quad.horizontalSpan()/lineHeightDivisor, 1, -1, true).copy();
        Point2 bottom = findEdgePoint(image, quad.bottomRight.copy(), quad.width()/2, quad.height()/lineHeightDivisor, -1, -1, true).copy();
        Point2 rightTop = findEdgePoint(image, quad.topRight.copy(), quad.horizontalSpan()/lineHeightDivisor, quad.verticalSpan()/2, -1, 1, false).copy();
        Point2 right = findEdgePoint(image, quad.bottomRight.copy(), quad.width()/lineHeightDivisor, quad.verticalSpan()/2, -1, -1, false).copy();

        // Each corner is where the lines through two neighbouring edges meet. A probe that found
        // nothing adds its (-1,-1) point to the lines as is.
        Point2 tl = GeometryUtils.intersectSegmentLines(top, topRight, left, bl, new Point2());
        Point2 tr = GeometryUtils.intersectSegmentLines(top, topRight, rightTop, right, new Point2());
        Point2 bl2 = GeometryUtils.intersectSegmentLines(leftBottom, bottom, left, bl, new Point2());
        Point2 br = GeometryUtils.intersectSegmentLines(leftBottom, bottom, rightTop, right, new Point2());

        // Pushes each corner one pixel outward, so the sampled area includes the edge pixels
        // themselves.
        int offset = 1;
        tl.offset(-offset, -offset);
        tr.offset(offset, -offset);
        bl2.offset(-offset, offset);
        br.offset(offset, offset);

        return new IntQuad(tl, tr, bl2, br);
    }

    /**
     * Relabels corners for the rotation, with IntQuad order topLeft, topRight, bottomLeft,
     * bottomRight. Any other value returns the input unchanged.
     */
    private static IntQuad rotateCorners(IntQuad targetCorners, int rotation) {
        IntQuad rotated = targetCorners;
        // For 90, the old topRight becomes topLeft, bottomRight becomes topRight, topLeft becomes
        // bottomLeft and bottomLeft becomes bottomRight.
        if (rotation == 90) {
            rotated = new IntQuad(
                    targetCorners.topRight,
                    targetCorners.bottomRight,
                    targetCorners.topLeft,
                    targetCorners.bottomLeft
            );
        } else if (rotation == 180) {
            rotated = new IntQuad(
                    targetCorners.bottomRight,
                    targetCorners.bottomLeft,
                    targetCorners.topRight,
                    targetCorners.topLeft
            );
        } else if (rotation == 270) {
            rotated = new IntQuad(
                    targetCorners.bottomLeft,
                    targetCorners.topLeft,
                    targetCorners.bottomRight,
                    targetCorners.topRight
            );
        }
        return rotated;
    }

    /**
     * Scans once. If the result is missing or too far from the start, scans again with double
     * depth across the edge: vertical depth for horizontal scans and horizontal depth for vertical
     * scans. The retry result is returned even if it also fails.
     */
    private static Point2 findEdgePoint(ByteBitmap image, Point2 startPoint, int horizontalWidth, int verticalWidth, int signHorizontal, int signVertical, boolean isHorizontal) {
        Point2 current = scanEdge(image, startPoint.copy(), horizontalWidth, verticalWidth, signHorizontal, signVertical, isHorizontal).copy();

        int referenceDistance = 0;
        int additionalVertical = 1;
        int additionalHorizontal = 1;

        if (isHorizontal) {
            additionalVertical = 2;
            // The reference is the scan length along the edge. A hit is accepted only within half
            // of it.
            referenceDistance = MathHelper.abs(horizontalWidth);
        } else {
            additionalHorizontal = 2;
            referenceDistance = MathHelper.abs(verticalWidth);
        }

        // Retry with a wider search area when the first scan failed or landed too far away
        if (isOutOfRange(current, startPoint, referenceDistance)) {
            current = scanEdge(image, startPoint, horizontalWidth*additionalHorizontal, verticalWidth*additionalVertical, signHorizontal, signVertical, isHorizontal);
        }
        return current;
    }

    private static boolean isOutOfRange(Point2 current, Point2 startPoint, int reference) {
        boolean isOutBounds = current.getX() == -1 || current.getY() == -1;
        // Manhattan distance test: with reference 100, a hit at dx 30 and dy 25 (total 55 > 50)
        // counts as too far.
        boolean isFarRange = MathHelper.abs(startPoint.getX() - current.getX()) + MathHelper.abs(startPoint.getY() - current.getY()) > reference * 0.5;
        return isOutBounds || isFarRange;
    }

    /**
     * Walks along the edge direction one line at a time. In each line it scans across the edge,
     * through a window that widens in proportion to the distance from the start, until it finds a
     * dark pixel. The result comes from the first two lines that contain one.
     */
    private static Point2 scanEdge(ByteBitmap image, Point2 startPoint, int horizontalWidth, int verticalWidth, int signHorizontal, int signVertical, boolean isHorizontal) {
        int foundCount = 0;
        int veryFirstLength = 0;
        Point2 veryFirst = new Point2();

        if (isHorizontal) {
            for (int x = startPoint.getX(); x != startPoint.getX() + signHorizontal * horizontalWidth; x += signHorizontal) {
                for (int y = startPoint.getY() - signVertical, length = 1;
                     y != startPoint.getY() + signVertical * (verticalWidth * MathHelper.abs(x - startPoint.getX()) / horizontalWidth);
                     y += signVertical, length++) {
                    // One-element arrays let recordDarkPixel update the counters. The values are
                    // copied back right after the call.
                    int[] fc = new int[] { foundCount };
                    Point2[] vf = new Point2[] { veryFirst };
                    int[] vfl = new int[] { veryFirstLength };
                    boolean found = recordDarkPixel(image, x, y, length, fc, vf, vfl);
                    foundCount = fc[0];
                    veryFirst = vf[0];
                    veryFirstLength = vfl[0];
                    if (!found) continue;
                    // The first dark pixel ends a column. The second column with a hit ends the
                    // scan.
                    if (foundCount >= 2) return veryFirst;
                    break;
                }
            }
        } else {
            for (int y = startPoint.getY(); y != startPoint.getY() + signVertical * verticalWidth; y += signVertical) {
                for (int x = startPoint.getX() - signHorizontal, length = 1;
                     x != startPoint.getX() + signHorizontal * (horizontalWidth * MathHelper.abs(y - startPoint.getY()) / verticalWidth);
                     x += signHorizontal, length++) {
                    int[] fc = new int[] { foundCount };
                    Point2[] vf = new Point2[] { veryFirst };
                    int[] vfl = new int[] { veryFirstLength };
                    boolean found = recordDarkPixel(image, x, y, length, fc, vf, vfl);
                    foundCount = fc[0];
                    veryFirst = vf[0];
                    veryFirstLength = vfl[0];
                    if (!found) continue;
                    if (foundCount >= 2) return veryFirst;
                    break;
                }
            }
        }

        // (-1,-1) means no dark pixel was found in two lines, and isOutOfRange treats it as a
        // failure.
        return new Point2(-1, -1);
    }

    private static boolean recordDarkPixel(ByteBitmap image, int x, int y, int length, int[] foundCount, Point2[] veryFirst, int[] veryFirstLength) {
        // The mask reads the signed byte as 0..255 before the threshold test.
        int value = image.getValue(x, y) & 0xFF;
        // Pixels below 140 count as dark
        if (value < 140) {
            if (foundCount[0] == 0) {
                veryFirst[0] = new Point2(x, y);
                veryFirstLength[0] = length;
            } else {
                // The second hit replaces the first only when it lies fewer pixels into its line
                // than the depth recorded for the first hit. On a tie, the first hit is kept.
                if (length < veryFirstLength[0]) {
                    veryFirst[0] = new Point2(x, y);
                }
            }
            foundCount[0]++;
            return true;
        }
        return false;
    }
}
