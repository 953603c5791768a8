/*
 * Extracts pixel contours from a bitmap. traceContours binarizes with Sauvola unless the input is
 * already binary, then traceBoundaries gets start points from StartScanner and collectContours
 * follows each start point that is still FOREGROUND. Tracing uses the bitmap bytes as a state map:
 * every pixel added to a path is set to VISITED, so a pixel joins at most one contour and later
 * start points on it are skipped. Each step takes, from the eight neighbours in an order set by
 * the current direction, the first FOREGROUND pixel that shares a MARKED pixel with the current
 * one. stopCheck is called between stages and before each contour.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContourTracer {
    // signed types have negative values
    protected final static byte MARKED = -1;
    protected final static byte EMPTY = 0;
    protected final static byte FOREGROUND = 1;
    /**
     * VISITED overwrites FOREGROUND as pixels join a path, which is what stops the tracer from
     * taking a pixel twice.
     */
    protected final static byte VISITED = 2;

    /**
     * Directions are plain bytes so they can be switched on and stored in Step; the static block
     * registers the same four values with names in EnumBase.
     */
    protected final static class Direction extends EnumBase {
        private Direction() {
        }

        public final static byte UP = 0;
        public final static byte RIGHT = 1;
        public final static byte DOWN = 2;
        public final static byte LEFT = 3;

        static {
            register(new SimpleEnumInfo(Direction.class, Byte.class) {{
                addValue("Up", (long) 0);
                addValue("Right", (long) 1);
                addValue("Down", (long) 2);
                addValue("Left", (long) 3);
            }});
        }
    }

    /**
     * A binary input is copied so that VISITED marks land on the copy rather than on the caller's
     * bitmap; otherwise the caller's bitmap only goes into Sauvola, and traceBoundaries is told
     * not to copy again.
     */
    public static List<List<ShortPoint>> traceContours(ByteBitmap bitmap, StopCheck stopCheck, boolean isBinary, boolean markStartEnd) {
        stopCheck.check(true);
        ByteBitmap bmTo;

        if (!isBinary) {
            bmTo = Binarizer2.sauvolaBinarize(bitmap, stopCheck);
        } else {
            bmTo = new ByteBitmap(bitmap);
        }

        stopCheck.check(true);

        return traceBoundaries(bmTo, false, markStartEnd, stopCheck);
    }

    /**
     * With copy false, the pixels of every traced contour are left as VISITED in the bitmap passed
     * in.
     */
    public static List<List<ShortPoint>> traceBoundaries(ByteBitmap bitmap, boolean copy, boolean markStartEnd, StopCheck stopCheck) {
        ByteBitmap bm = bitmap;
        if (copy) {
            bm = new ByteBitmap(bitmap);
        }

        stopCheck.check(true);
        // markStartEnd is only handed on to StartScanner; the order of the scanned start points is
        // the order of contours in the result.
        StartScanner ss = new StartScanner(bm, markStartEnd, stopCheck);
        List<ShortPoint> startPoints = ss.scan();

        stopCheck.check(true);
        return collectContours(bm, startPoints, stopCheck);
    }

    /**
     * Keeps contours with at least length points in their original order, adding the same list
     * objects; e.g. length 3 keeps contours of sizes 3 and 5 and drops one of size 2.
     */
    public static List<List<ShortPoint>> filterByMinLength(List<List<ShortPoint>> contours, int length) {
        List<List<ShortPoint>> newList = new ArrayList<>();
        for (int i = 0; i < contours.size(); i++) {
            if (contours.get(i).size() >= length) {
                newList.add(contours.get(i));
            }
        }

        return newList;
    }

    // Collects contours, starting from all the given start points in a binary bitmap.
    protected static List<List<ShortPoint>> collectContours(ByteBitmap output, List<ShortPoint> startPoints, StopCheck stopCheck) {
        List<List<ShortPoint>> contourList = new ArrayList<>();
        byte[] outData = output.data;

        for (int i = 0; i < startPoints.size(); i++) {
            stopCheck.check(true);

            ShortPoint point = startPoints.get(i);
            // Row-major index with the bitmap width as row stride, the same layout used by every
            // direct data access in this class.
            int idx = point.y * output.width + point.x;
            // A start point on a pixel taken by an earlier contour is VISITED by now, so duplicate
            // or already covered start points add no second contour.
            if (FOREGROUND == outData[idx]) {
                List<ShortPoint> contour = traceContour(output, point.x, point.y);
                if (contour.size() > 0) {
                    contourList.add(contour);
                }
            }
        }

        return contourList;
    }

    /**
     * Traces a single contour, starting from a given point.
     */
    protected static List<ShortPoint> traceContour(ByteBitmap bc, short xstart, short ystart) {
        List<ShortPoint> path = new ArrayList<>();

        if (FOREGROUND != (bc.getValue(xstart, ystart) & 0xFF))
            return path;

        bc.setValue(xstart, ystart, VISITED);
        path.add(new ShortPoint(xstart, ystart));

        // First pass grows the path from the start pixel, with RIGHT as the reference direction,
        // until no valid step remains.
        extendContour(path, Direction.RIGHT, bc);

        // If the start point still has an untraced neighbor,
        if (hasForegroundNeighbor(path.get(0), bc)) {
            // Then, trace the contour into the other direction.
            Collections.reverse(path);
            // After the reverse the start pixel is last, so this pass grows the path from the
            // start's other side with LEFT as reference; the result runs from one end through the
            // start to the other end.
            extendContour(path, Direction.LEFT, bc);
        }

        return path;
    }

    /**
     * The loop ends because each appended pixel is set VISITED and only FOREGROUND pixels qualify
     * as steps; the direction of the step just taken becomes the reference for the next search.
     */
    protected static void extendContour(List<ShortPoint> contour, byte initialSearchDir, ByteBitmap bc) {
        byte currentDir = initialSearchDir;
        while (true) {
            // Find the direction to the next contour point. Start with the
            // direction relative to the current contour direction.
            Step nextStep = findNextStep(contour.get(contour.size() - 1), currentDir, bc);
            if (nextStep == null) {
                break;
            }

            //Continue into the direction of the nextStep
            currentDir = nextStep.direction;

            contour.add(new ShortPoint(nextStep.x, nextStep.y));
            bc.setValue(nextStep.x, nextStep.y, VISITED);
        }
    }

    // Checks, if a Point has any neighbor which has not yet been tagged.
    protected static boolean hasForegroundNeighbor(ShortPoint point, ByteBitmap output) {
        // The 3x3 window includes the point itself, which is already VISITED and so never counts.
        short x = point.x;
        short y = point.y;

        // On the image border the window can leave the image, so those reads go through getSafeOr
        // with MARKED as fallback; interior points index the data array directly.
        if (x == 0 || x == output.width - 1 || y == 0 || y == output.height - 1) {
            for (int dy = y - 1; dy <= y + 1; dy++) {
                for (int dx = x - 1; dx <= x + 1; dx++) {
                    if (FOREGROUND == output.getSafeOr(dx, dy, MARKED)) {
                        return true;
                    }
                }
            }
        } else {
            byte[] outData = output.data;

            for (int dy = y - 1; dy <= y + 1; dy++) {
                for (int dx = x - 1; dx <= x + 1; dx++) {
                    if (outData[dy * output.width + dx] == FOREGROUND) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Used two ways: in the search tables x and y are offsets to a neighbour, while findNextStep
     * returns one holding absolute pixel coordinates; direction is the heading of that move.
     */
    protected static class Step {
        public byte direction;
        public short x;
        public short y;

        public Step(byte direction, short x, short y) {
            this.direction = direction;
            this.x = x;
            this.y = y;
        }
    }

    // Neighbor search orders, one per current direction
    protected static Step[] searchOrder0 = {
            new Step(Direction.LEFT, (short) -1, (short) 1),
            new Step(Direction.LEFT, (short) -1, (short) 0),
            new Step(Direction.UP, (short) -1, (short) -1),
            new Step(Direction.UP, (short) 0, (short) -1),
            new Step(Direction.RIGHT, (short) 1, (short) -1),
            new Step(Direction.RIGHT, (short) 1, (short) 0),
            new Step(Direction.DOWN, (short) 1, (short) 1),
            new Step(Direction.DOWN, (short) 0, (short) 1),
    };
    /**
     * Each table is the previous one rotated by two entries, a quarter turn: UP starts at (-1,1),
     * RIGHT at (-1,-1), DOWN at (1,-1) and LEFT at (1,1), and all sweep the eight neighbours in
     * the same rotational order.
     */
    protected static Step[] searchOrder1 = {
            new Step(Direction.UP, (short) -1, (short) -1),
            new Step(Direction.UP, (short) 0, (short) -1),
            new Step(Direction.RIGHT, (short) 1, (short) -1),
            new Step(Direction.RIGHT, (short) 1, (short) 0),
            new Step(Direction.DOWN, (short) 1, (short) 1),
            new Step(Direction.DOWN, (short) 0, (short) 1),
            new Step(Direction.LEFT, (short) -1, (short) 1),
            new Step(Direction.LEFT, (short) -1, (short) 0),
    };
    protected static Step[] searchOrder2 = {
            new Step(Direction.RIGHT, (short) 1, (short) -1),
            new Step(Direction.RIGHT, (short) 1, (short) 0),
            new Step(Direction.DOWN, (short) 1, (short) 1),
            new Step(Direction.DOWN, (short) 0, (short) 1),
            new Step(Direction.LEFT, (short) -1, (short) 1),
            new Step(Direction.LEFT, (short) -1, (short) 0),
            new Step(Direction.UP, (short) -1, (short) -1),
            new Step(Direction.UP, (short) 0, (short) -1),
    };
    protected static Step[] searchOrder3 = {
            new Step(Direction.DOWN, (short) 1, (short) 1),
            new Step(Direction.DOWN, (short) 0, (short) 1),
            new Step(Direction.LEFT, (short) -1, (short) 1),
            new Step(Direction.LEFT, (short) -1, (short) 0),
            new Step(Direction.UP, (short) -1, (short) -1),
            new Step(Direction.UP, (short) 0, (short) -1),
            new Step(Direction.RIGHT, (short) 1, (short) -1),
            new Step(Direction.RIGHT, (short) 1, (short) 0),
    };

    // Finds the next Point in the contour, searching the neighbors in the order given by the current direction.
    protected static Step findNextStep(ShortPoint currentPixel, byte initialSearchDir, ByteBitmap bc) {
        byte referenceDir = initialSearchDir;

        Step[] searchOrder = null;
        // Any value other than the four directions falls back to the UP table.
        switch (referenceDir) {
            case Direction.UP:
                searchOrder = searchOrder0;
                break;
            case Direction.RIGHT:
                searchOrder = searchOrder1;
                break;
            case Direction.DOWN:
                searchOrder = searchOrder2;
                break;
            case Direction.LEFT:
                searchOrder = searchOrder3;
                break;
            default:
                searchOrder = searchOrder0;
        }

        short x = currentPixel.x;
        short y = currentPixel.y;

        if (x == 0 || x == bc.width - 1 || y == 0 || y == bc.height - 1) {
            for (int i = 0; i < searchOrder.length; i++) {
                Step step = searchOrder[i];
                int sx = x + step.x;
                int sy = y + step.y;

                // The first candidate in table order that is FOREGROUND and passes
                // hasMarkedNeighbor wins, so the table decides which branch the path takes at a
                // fork.
                if (FOREGROUND == bc.getSafeOr(sx, sy, MARKED)) {
                    //Check, if this is still a valid next contour Point.
                    if (hasMarkedNeighbor(bc, x, y, sx, sy)) {
                        return new Step(step.direction, (short) sx, (short) sy);
                    }
                }

            }
        } else {
            byte[] bcData = bc.data;
            for (int i = 0; i < searchOrder.length; i++) {
                Step step = searchOrder[i];
                int sx = x + step.x;
                int sy = y + step.y;

                if (FOREGROUND == bcData[sy * bc.width + sx]) {
                    //Check, if this is still a valid next contour Point.
                    if (hasMarkedNeighbor(bc, x, y, sx, sy)) {
                        return new Step(step.direction, (short) sx, (short) sy);
                    }
                }
            }
        }

        // Null when no neighbour qualifies, which is what ends extendContour.
        return null;
    }

    // Checks, if a marked pixel around the candidate also lies next to the current pixel.
    protected static boolean hasMarkedNeighbor(ByteBitmap bm, int cx, int cy, int nx, int ny) {
        // Example: current (5,5) and candidate (6,5): a MARKED pixel at (6,6) lies within one step
        // of both and gives true, while one at (7,6) is two columns from the current pixel and is
        // ignored.
        if (nx == 0 || nx == bm.width - 1 || ny == 0 || ny == bm.height - 1) {
            for (int y = ny - 1; y <= ny + 1; y++) {
                for (int x = nx - 1; x <= nx + 1; x++) {
                    if (bm.getSafeOr(x, y, MARKED) == MARKED) {
                        int dx = cx - x;
                        int dy = cy - y;
                        // Chebyshev distance of at most 1, so a MARKED current pixel itself also
                        // satisfies the test.
                        if (dx < 2 && dx > -2 && dy < 2 && dy > -2) {
                            return true;
                        }
                    }
                }
            }
        } else {
            byte[] bmData = bm.data;

            for (int y = ny - 1; y <= ny + 1; y++) {
                for (int x = nx - 1; x <= nx + 1; x++) {
                    if (bmData[y * bm.width + x] == MARKED) {
                        int dx = cx - x;
                        int dy = cy - y;
                        if (dx < 2 && dx > -2 && dy < 2 && dy > -2) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    // Checks the 4-neighborhood for marked pixels; border pixels return edgeResult.
    protected static boolean touchesMarked(ByteBitmap bm, int nx, int ny, boolean edgeResult) {
        // Border pixels return edgeResult without reading any pixel; interior pixels check only
        // left, right, up and down, not diagonals.
        if (nx == 0 || nx == bm.width - 1 || ny == 0 || ny == bm.height - 1) {
            return edgeResult;
        } else {
            byte[] bmData = bm.data;

            if (bmData[ny * bm.width + nx - 1] == MARKED)
                return true;

            if (bmData[ny * bm.width + nx + 1] == MARKED)
                return true;

            if (bmData[(ny - 1) * bm.width + nx] == MARKED)
                return true;

            if (bmData[(ny + 1) * bm.width + nx] == MARKED)
                return true;

            return false;
        }
    }
}
