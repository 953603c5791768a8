/*
 * Finds and edits connected regions in a byte bitmap by four-way flood filling. growRegion spreads
 * breadth-first from a start pixel over pixels equal to a given byte, rewrites each reached pixel
 * to 254 in the bitmap it is handed, and returns the reached points and the differing neighbours.
 * The public methods rely on that in-place marking so that no pixel is flooded twice. pruneRegions
 * clears small white regions, removeBorderRegions keeps only white regions reached from the top or
 * bottom row, fillEdges smooths near-white pixels, and findRegionBounds turns each region into a
 * LayoutState through computeBounds.
 */
package com.aspose.nodejs.barcode.internal.regions2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.containers.PairMap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.points.LayoutState;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;

import java.util.ArrayList;
import java.util.List;

public class RegionTools {
    /**
     * Returns the input unchanged when minimalSize is 0. Otherwise minimalSize is the point count
     * below which a white region is cleared, and -1 asks for that limit to be derived from the
     * size histogram. Flooding marks pixels as 254 in bitmap itself, while clearing is written
     * into res.
     */
    public static ByteBitmap pruneRegions(ByteBitmap bitmap, int minimalSize, StopCheck stopCheck) {
        if (minimalSize == 0) {
            return bitmap;
        }
        PairMap<Integer, Integer> count2Size = new PairMap<Integer, Integer>();
        List<List<ShortPoint>> regions = new ArrayList<List<ShortPoint>>();
        ByteBitmap res = new ByteBitmap(bitmap);
        int h = res.height;
        int w = res.width;
        // Starts only from interior pixels, though a flood may reach the outer rows and columns;
        // pixels already flooded read 254 and are not started from again.
        for (int y = 1; y < h - 1; y++) {
            stopCheck.check(true);
            for (int x = 1; x < w - 1; x++) {
                if ((bitmap.getValue(x, y) & 0xff) == 255) {
                    List<ShortPoint> suspicious_region = floodRegion(bitmap, ShortPoint.of(x, y), (byte) -1, stopCheck).points;
                    regions.add(suspicious_region);
                    int cntPoints = suspicious_region.size();
                    // Buckets by size rounded down to a multiple of 10, plus 10: 23 points go to
                    // bucket 30, 10 points to 20, and 5 points to 10.
                    cntPoints -= cntPoints % 10;
                    cntPoints += 10;
                    if (!count2Size.containsKey(cntPoints)) {
                        count2Size.put(cntPoints, 0);
                    }
                    count2Size.set(cntPoints, count2Size.get(cntPoints) + 1);
                }
            }
        }
        int maxCntPoints = minimalSize;
        // The limit is the most frequent bucket above 10, plus 10: if bucket 30 is most common,
        // regions under 40 points are cleared. A later bucket with an equal count does not replace
        // an earlier one. With no bucket above 10, bestSize stays -1 and the limit becomes 9.
        if (maxCntPoints == -1) {
            // use the most frequent size bucket above 10 points
            int maxCount = 0;
            int bestSize = -1;
            for (int n : count2Size.keys()) {
                if (n <= 10) {
                    continue;
                }
                if (maxCount < count2Size.get(n)) {
                    bestSize = n;
                    maxCount = count2Size.get(n);
                }
            }
            maxCntPoints = bestSize + 10;
        }
        for (List<ShortPoint> region : regions) {
            stopCheck.check(true);
            // With a limit of 40, a 39-point region is set to 0 and a 40-point region is kept.
            if (region.size() < maxCntPoints) {
                for (ShortPoint cp : region) {
                    res.setValue2(cp, (byte) 0);
                }
            }
        }
        return res;
    }
    /**
     * Seeds floods only from the top and bottom rows, skipping the corner columns, so white
     * regions that touch only the left or right edge are not seeded. removedPixels needs at least
     * one slot; slot 0 receives the number of pixels cleared.
     */
    public static ByteBitmap removeBorderRegions(ByteBitmap bitmap, int [] removedPixels, StopCheck stopCheck) {
        stopCheck.check(true);
        ByteBitmap res = new ByteBitmap(bitmap);
        int h = res.height;
        int w = res.width;
        byte[] pixels = res.data;
        for (short x = 1; x < w - 1; x++) {
            stopCheck.check(true);
            // visitNeighbor floods only 255 pixels; 0 pixels and pixels already marked 254 are
            // left alone.
            visitNeighbor(res, x, (short) 0, (byte) -1, stopCheck);
            visitNeighbor(res, x, (short) (h - 1), (byte) -1, stopCheck);
        }
        removedPixels[0] = 0;
        // After seeding, reached pixels read 254 and unreached white pixels still read 255: the
        // unreached ones are set to 0 and counted, and the reached ones are restored to 255. A
        // pixel that was 254 before the call also ends up 255.
        for (int y = 0; y < h; y++) {
            stopCheck.check(true);
            for (int x = 0; x < w; x++) {
                byte pixel = pixels[y * w + x];
                if ((pixel & 0xff) == 255) {
                    pixels[y * w + x] = 0;
                    removedPixels[0]++;
                }
                if ((pixel & 0xff) == 254) {
                    pixels[y * w + x] = (byte) 255;
                }
            }
        }
        return res;
    }
    /**
     * Each pixel equal to color at an interior position starts a new region in temp, built from
     * bitmap. Flooded pixels turn to 254 in temp, so later positions in the scan skip them.
     */
    public static List<RegionResult> collectRegions(ByteBitmap bitmap, byte color, StopCheck stopCheck) {
        List<RegionResult> res = new ArrayList<RegionResult>();
        ByteBitmap temp = new ByteBitmap(bitmap);
        int h = temp.height;
        int w = temp.width;
        for (int y = 1; y < h - 1; y++) {
            stopCheck.check(true);
            for (int x = 1; x < w - 1; x++) {
                if ((temp.getValue(x, y) & 0xff) == (color & 0xff)) {
                    res.add(floodRegion(temp, ShortPoint.of(x, y), color, stopCheck));
                }
            }
        }
        return res;
    }
    // Replaces pixels of 253 and above by the average of their four neighbours where possible
    public static ByteBitmap fillEdges(ByteBitmap bitmap, StopCheck stopCheck) {
        stopCheck.check(true);
        // Pixels are tested on result, but the estimates read bitmap, so each new value is
        // averaged from the original neighbours and never from a pixel filled earlier in this
        // pass.
        ByteBitmap result = new ByteBitmap(bitmap);
        for (int x = 0; x < bitmap.width; x++) {
            stopCheck.check(true);
            for (int y = 0; y < bitmap.height; y++) {
                if ((result.getValue(x, y) & 0xff) >= 253) {
                    byte [] newValue = new byte[]{0};
                    boolean isBoundary = estimateEdgeValue(bitmap, x, y, newValue);
                    byte value = newValue[0];
                    // Pixels on the frame, or next to another pixel of 253 or above, keep their
                    // value.
                    if (!isBoundary) {
                        result.setValue(x, y, value);
                    }
                }
            }
        }
        return result;
    }
    /**
     * Regions are found by collectRegions with borderColor as the flooded value; computeBounds
     * returns null only for a null point list, and such regions are dropped.
     */
    public static List<LayoutState> findRegionBounds(ByteBitmap input, byte borderColor, StopCheck stopCheck) {
        List<RegionResult> regions = collectRegions(input, borderColor, stopCheck);
        List<LayoutState> results = new ArrayList<LayoutState>(regions.size());
        for (RegionResult region : regions) {
            stopCheck.check(true);
            LayoutState state = computeBounds(region.points);
            if (state != null) {
                results.add(state);
            }
        }
        return results;
    }
    /**
     * Returns null only for a null list. An empty list keeps the starting extremes, which gives
     * origin (16383, 16383) and flags 0. Strict comparisons keep the first point found at each
     * extreme when several points share it.
     */
    public static LayoutState computeBounds(List<ShortPoint> input) {
        if (input == null)
            return null;
        Point2 left = new Point2(Short.MAX_VALUE, Short.MAX_VALUE);
        Point2 right = new Point2(0, 0);
        Point2 top = new Point2(Short.MAX_VALUE, Short.MAX_VALUE);
        Point2 bottom = new Point2(0, 0);
        for (int i = 0; i < input.size(); i++) {
            ShortPoint candidate = input.get(i);
            if (right.getX() < candidate.x)
                right = candidate.toPoint();
            if (bottom.getY() < candidate.y)
                bottom = candidate.toPoint();
            if (left.getX() > candidate.x)
                left = candidate.toPoint();
            if (top.getY() > candidate.y)
                top = candidate.toPoint();
        }
        LayoutState result = new LayoutState();
        // origin is the bounding-box centre rounded down for non-negative coordinates: x from 3 to
        // 8 gives 5.
        int offsetX = (left.getX() + right.getX()) / 2;
        int offsetY = (top.getY() + bottom.getY()) / 2;
        result.origin = new Point2(offsetX, offsetY);
        // The extremes go into these fields as follows: size holds the leftmost point, min the
        // rightmost, max the topmost and offset the bottommost. flags holds the point count.
        result.size = left;
        result.min = right;
        result.max = top;
        result.offset = bottom;
        result.flags = input.size();
        return result;
    }


    /**
     * Ignores positions outside the bitmap, pixels equal to 255 minus borderColor, and pixels
     * already flooded (254). A pixel equal to borderColor starts a growRegion whose result is
     * dropped, because only its in-place marking is needed.
     */
    private static void visitNeighbor(ByteBitmap bitmap, short x, short y, byte borderColor, StopCheck stopCheck) {
        if (x < 0 || x > bitmap.width - 1) {
            return;
        }
        if (y < 0 || y > bitmap.height - 1) {
            return;
        }
        byte pixel = bitmap.getValue(x, y);
        boolean border = (pixel & 0xff) == (255 - (borderColor & 0xff));
        boolean edge = (pixel & 0xff) == (borderColor & 0xff);
        boolean sentinel = (pixel & 0xff) == (254);
        if (sentinel || border) {
            return;
        }
        if (edge) {
            RegionTools.growRegion(bitmap, new ShortPoint(x, y), borderColor, stopCheck);
        }
    }
    /**
     * A neighbour equal to color is marked 254 at once before being queued, so a pixel next to
     * several frontier points is queued only once. Any other in-range pixel except 254 goes to
     * border, which can therefore list the same pixel several times.
     */
    private static void addNeighbor(ByteBitmap bitmap, short x, short y, List<ShortPoint> next, List<ShortPoint> border, byte color) {
        ShortPoint candidate = new ShortPoint(x, y);
        if (!RegionTools.isInside(bitmap, candidate)) {
            return;
        }
        if (bitmap.getValue2(candidate) == color) {
            bitmap.setValue2(candidate, (byte) -2);
            next.add(candidate);
            return;
        }
        if ((bitmap.getValue2(candidate) & 0xff) != 254)
            border.add(candidate);
    }
    /**
     * True when the start pixel equals 255 minus border or is already flooded (254); floodRegion
     * then floods nothing.
     */
    private static boolean isBoundaryPixel(ByteBitmap bitmap, ShortPoint start, byte border) {
        byte pixel = bitmap.getValue2(start);
        if (pixel == (255 - (border & 0xff)) || (pixel & 0xff) == 254) {
            return true;
        }
        return false;
    }
    /**
     * When the start is outside the bitmap or rejected, returns a RegionResult whose lists are
     * left null.
     */
    public static RegionResult floodRegion(ByteBitmap bitmap, ShortPoint start, byte border, StopCheck stopCheck) {
        if (isInside(bitmap, start) && !isBoundaryPixel(bitmap, start, border)) {
            return growRegion(bitmap, start, border, stopCheck);
        }
        return new RegionResult();
    }
    /**
     * Works in rings: each pass visits the four neighbours of the previous ring's points, the ring
     * it finds becomes the next frontier, and a pass that finds nothing ends the loop. The start
     * is marked 254 before the first pass so it is never queued again.
     */
    private static RegionResult growRegion(ByteBitmap bitmap, ShortPoint start, byte border, StopCheck stopCheck) {
        List<ShortPoint> nextPoints = new ArrayList<ShortPoint>();
        nextPoints.add(start.copy());
        bitmap.setValue(start.x, start.y, (byte) -2);
        ArrayList<ShortPoint> boundaryPoints = new ArrayList<ShortPoint>();
        List<ShortPoint> insidePoints = new ArrayList<ShortPoint>();
        insidePoints.add(start.copy());
        while (true) {
            stopCheck.check(true);
            List<ShortPoint> newlyInserted = new ArrayList<ShortPoint>();
            for (ShortPoint cp : nextPoints) {
                short x = cp.x;
                short y = cp.y;
                addNeighbor(bitmap, (short) (x - 1), y, newlyInserted, boundaryPoints, border);
                addNeighbor(bitmap, (short) (x + 1), y, newlyInserted, boundaryPoints, border);
                addNeighbor(bitmap, x, (short) (y - 1), newlyInserted, boundaryPoints, border);
                addNeighbor(bitmap, x, (short) (y + 1), newlyInserted, boundaryPoints, border);
            }
            if (newlyInserted.size() == 0) {
                RegionResult ret = new RegionResult();
                ret.points = insidePoints;
                ret.border = boundaryPoints;
                return ret;
            }
            try {
                insidePoints.addAll(newlyInserted);
                nextPoints = newlyInserted;
            } catch (RuntimeException ex) {
                continue;
            }
        }
    }
    /**
     * Returns true and leaves newValue at 255 when the pixel lies on the outer frame or any of its
     * four neighbours is 253 or above; fillEdges then keeps the pixel.
     */
    private static boolean estimateEdgeValue(ByteBitmap bitmap, int x, int y, byte [] newValue) {
        newValue[0] = (byte) -1;
        if (x <= 0 || x >= bitmap.width - 1)
            return true;
        if (y <= 0 || y >= bitmap.height - 1)
            return true;
        if ((bitmap.getValue(x - 1, y) & 0xff) >= 253)
            return true;
        if ((bitmap.getValue(x + 1, y) & 0xff) >= 253)
            return true;
        if ((bitmap.getValue(x, y - 1) & 0xff) >= 253)
            return true;
        if ((bitmap.getValue(x, y + 1) & 0xff) >= 253)
            return true;
        // Each neighbour is quartered before summing, so up to 3 is lost: 101, 102, 103 and 100
        // give 25 + 25 + 25 + 25 = 100.
        newValue[0] = (byte) ((bitmap.getValue(x - 1, y) & 0xff) / 4 + (bitmap.getValue(x + 1, y) & 0xff) / 4 + (bitmap.getValue(x, y + 1) & 0xff) / 4 + (bitmap.getValue(x, y - 1) & 0xff) / 4);
        return false;
    }


    /**
     * Bounds test against the bitmap's own width and height, done before addNeighbor and
     * floodRegion read a pixel.
     */
    private static boolean isInside(ByteBitmap data, ShortPoint p) {
        if (p.x < 0 || p.x >= data.width) {
            return false;
        }
        if (p.y < 0 || p.y >= data.height) {
            return false;
        }
        return true;
    }

}
