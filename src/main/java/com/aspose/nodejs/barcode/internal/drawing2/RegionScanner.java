/*
 * Turns a Region into a list of axis-aligned rectangles that cover it. getRegionScans first
 * handles the simple cases: a null region, or a region that fills its own bounds. Otherwise it
 * calls scanRuns twice. The first call passes no array and only counts runs, to size the
 * allocation. The second fills the array, merging runs that stack vertically with the same extent
 * into taller rectangles, and the result is trimmed to the merged count. findRun locates runs
 * along one row by testing integer points against the Region. RegionBitmap supplies rounded
 * integer bounds and can rasterize a GraphicsPath into a packed one-bit mask, within a size limit.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.reflection.ValueHolder;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static helpers; all state lives in locals and in the ValueHolder out-parameters
 * passed between them.
 */
final class RegionScanner {

    /**
     * Gives the allocation bound for getRegionScans: 0 when canConvertPath rejects the path,
     * otherwise the run count from scanRuns with no array. Throws ArgumentException for a null
     * region or a null value in the holder, and otherwise returns true.
     */
    private static boolean countRegionScans(Region brush, ValueHolder<Integer> count) {
        if (brush == null || (count).value == null)
            throw new ArgumentException("count or region");
        // The size checks below run on this copy of the region's outline, not on the Region
        // itself.
        GraphicsPath path = new GraphicsPath();
        path.addPath(brush.getPath(), false);
        if (RegionBitmap.canConvertPath(path) == false) {
            (count).value = (Integer) 0;
        } else {
            RegionBitmap brushBitmap = new RegionBitmap(brush.copy());
            (count).value = (Integer) RegionScanner.scanRuns(brushBitmap, (RectangleF[]) null, -1);
        }
        return true;
    }

    /**
     * On entry count.value is the capacity of rects; on return it holds the number of rectangles
     * scanRuns produced after merging.
     */
    private static boolean fillRegionScans(Region brush, RectangleF[] rects, ValueHolder<Integer> count) {
        if (brush == null || rects == null || count == null)
            throw new ArgumentException("region or rects or count");
        RegionBitmap brushBitmap = new RegionBitmap(brush.copy());
        (count).value = (Integer) RegionScanner.scanRuns(brushBitmap, rects, ((int) (count).value));
        return true;
    }

    protected static RectangleF[] getRegionScans(Region brush) {

        ValueHolder<Integer> count = new ValueHolder<Integer>((int) 0);

        if (brush == null) {
            return new RectangleF[0];
        }

        Rectangle2D bounds = brush.getBounds2D();
        // A region that covers its whole bounding box is returned as that single rectangle,
        // without scanning.
        if (brush.contains(bounds)) {
            return new RectangleF[] { new RectangleF((float) bounds.getX(), (float) bounds.getY(), (float) bounds.getWidth(), (float) bounds.getHeight())

            };
        }

        if (!RegionScanner.countRegionScans(brush, count)) {

            throw new RuntimeException("unknown error in gdiGetRegionScansCount");

        }

        // Zero means the path was rejected or had no runs. The bounds are then returned whole only
        // if at least one unit of width and of height lies at non-negative coordinates. For
        // example, x=-5 with width 5.5 leaves 0.5, so an empty array results.
        if ((int) (count).value == 0) {
            Rectangle2D boundsj;
            boundsj = brush.getBounds2D();

            double widthj = boundsj.getWidth();
            double heightj = boundsj.getHeight();

            if (boundsj.getX() < 0)
                widthj += boundsj.getX();
            if (boundsj.getY() < 0)
                heightj += boundsj.getY();

            if (widthj >= 1 && heightj >= 1)
                return new RectangleF[] { new RectangleF((float) boundsj.getX(), (float) boundsj.getY(), (float) boundsj.getWidth(), (float) boundsj.getHeight())

                };
        }

        // Slots are pre-filled with empty rectangles so scanRuns can set their fields in place.
        RectangleF[] rects = new RectangleF[(int) (count).value];
        for (int i = 0; i < rects.length; i++)
            rects[i] = RectangleF.Empty.copy();

        // No null rects
        if ((int) (count).value > 0 && !RegionScanner.fillRegionScans(brush, rects, count)) {
            throw new RuntimeException("unknown error in gdiGetRegionScans");
        }

        RectangleF[] ret = rects;

        // The counting pass never merges, so its count is at least the merged count; for a solid
        // three-row bar, 3 slots shrink to 1.
        if ((int) (count).value < rects.length) {
            ret = new RectangleF[(int) (count).value];
            for (int i = 0; i < ((int) (count).value); i++)
                ret[i] = rects[i];
        }

        return ret;
    }

    /**
     * Works down the rows, top to bottom. topRuns maps "x:width:nextY" to the index of a rectangle
     * whose bottom edge is nextY. A run on row y with the same x and width grows that rectangle by
     * one row and is re-keyed for y+1. With rects null nothing is stored in topRuns, so every run
     * counts as new. Returns the number of rectangles started, including any that found no free
     * slot.
     */
    private static int scanRuns(RegionBitmap brushBitmap, RectangleF[] rects, int currentCount) {
        int numRects = 0;

        final int LOW_LIMIT = -0x400000;
        final int HIGH_LIMIT = 0x800000;

        // Scratch rectangle; all four of its fields are overwritten before each use, so its
        // initial limits are never read.
        Rect leftLimit = new Rect(LOW_LIMIT, 0, HIGH_LIMIT, 0);

        ValueHolder<Integer> run = new ValueHolder<Integer>((int) 0);
        ValueHolder<Integer> runWidth = new ValueHolder<Integer>((int) 0);
        Map<String, Integer> topRuns = new HashMap<String, Integer>();

        // start from the top of the bitmap and work our way down
        for (int y = brushBitmap.getY3(); y < brushBitmap.getY3() + brushBitmap.getHeight3(); y++) {
            // scan all the horizontal runs on this scan line
            run.value = brushBitmap.getX3();
            while (RegionScanner.findRun(brushBitmap, y, run, runWidth)) {
                // Matches only a rectangle that ended on the row above with exactly the same left
                // edge and width.
                String cacheID = run.value + ":" + runWidth.value + ":" + y;
                if (topRuns.containsKey(cacheID)) {
                    int pr = topRuns.get(cacheID);
                    if (rects != null && pr >= 0) {
                        rects[pr].setHeight((rects[pr].getHeight()) + 1);
                        // Re-keyed under the new bottom edge so the run directly below can
                        // continue the same rectangle.
                        topRuns.remove(cacheID);
                        cacheID = String.valueOf((int) rects[pr].getX()) + ":"
                            + String.valueOf((int) rects[pr].getWidth()) + ":"
                            + String.valueOf((int) (rects[pr].getY() + rects[pr].getHeight()));
                        topRuns.put(cacheID, pr);
                    }
                }
                else {
                    leftLimit.setX(run.value);
                    leftLimit.setY(y);
                    leftLimit.setWidth(runWidth.value);
                    leftLimit.setHeight((1));

                    // Runs beyond the available slots are still counted but not recorded.
                    if (rects != null && numRects < currentCount) {
                        rects[numRects].setX((leftLimit.getX()));
                        rects[numRects].setY((leftLimit.getY()));
                        rects[numRects].setWidth((leftLimit.getWidth()));
                        rects[numRects].setHeight((leftLimit.getHeight()));
                        cacheID = leftLimit.getX() + ":" + leftLimit.getWidth() + ":"
                            + (leftLimit.getY() + leftLimit.getHeight());
                        topRuns.put(cacheID, numRects);
                    }
                    numRects++;
                }
                // findRun stops at the first outside point, x+width, so the next search starts
                // just past it.
                run.value += runWidth.value + 1;
            }
        }
        return numRects;
    }

    /**
     * Tests the Region itself rather than any mask bits. On success x holds the run start and
     * width its length. When no run remains, both are -1 and false is returned. Example: visible
     * columns 2 to 4 with a start of 0 give x=2, width=3.
     */
    private static Boolean findRun(RegionBitmap region, int y, ValueHolder<Integer> x, ValueHolder<Integer> width) {
        boolean inside;
        int startX = x.value;

        x.value = -1;
        width.value = -1;

        // scan through the bitmap until we find the beginning of a run
        int i;
        for (i = startX; i < region.getX3() + region.getWidth3(); i++) {
            inside = region.region.isVisible((float) i, (float) y);
            if (x.value == -1) {
                if (inside) {
                    // x.value is -1 at this point, so this sets it to i.
                    x.value += i + 1;
                }
            }
            else {
                if (!inside) {
                    width.value = i - x.value;
                    return true;
                }
            }
        }

        // A run that reaches the right edge ends at that edge.
        if (x.value != -1) {
            width.value = i - x.value;
            return true;
        }

        return false;
    }

    /**
     * Pairs a Region with integer bounds rounded from its bounds, plus an optional packed one-bit
     * mask; fromGraphicsPath fills the mask, while the constructors leave it null or as given.
     */
    static class RegionBitmap {
        public RegionBitmap(Region brush) {
            region = brush;
            this.setBits((byte[]) null);
        }

        /**
         * Shifted left by 5, this allows 8,388,608 bytes, checked against width*4*height.
         */
        private static int MAX_BLOCK = 0x40000;

        public int getX3() {
            return (int) Math.round(region.getBounds().getX());
        }

        public int getY3() {
            return (int) Math.round(region.getBounds().getY());
        }

        public int getWidth3() {
            return (int) Math.round(region.getBounds().getWidth());
        }

        public int getHeight3() {
            return (int) Math.round(region.getBounds().getHeight());
        }

        public byte[] getBits() {
            return bits;
        }

        public void setBits(byte[] bits) {
            this.bits = bits;
        }

        private final Region region;

        /**
         * Each four-byte pixel becomes one bit, set when any of its bytes is nonzero. Bits fill
         * least significant first: pixel 0 is set as 0x80 and shifted right seven times to bit 0,
         * while pixel 7 lands at bit 7. The width passed in is byte-aligned, so each row fills
         * whole bytes.
         */
        static void packAlphaBits(byte[] input, int width, int height, byte[] output) {
            int outData = 0;
            int bit = 0;
            int outDataIndex = 0;

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    byte map = (byte) (input[(y * width + x) * 4 + 0] | input[(y * width + x) * 4 + 1] | input[(y * width + x) * 4 + 2] | input[(y * width + x) * 4 + 3]);
                    if (map != 0)
                        outData |= 0x80;

                    bit++;
                    if (bit == 8) {
                        output[outDataIndex++] = (byte) outData;
                        bit = 0;
                        outData = 0;
                    }
                    else {
                        outData >>= 1;
                    }
                }
            }
        }

        private byte[] bits;

        /**
         * Widens the span [x, x+width) outward to 8-pixel boundaries. x drops to a multiple of 8
         * and width grows to keep the right edge, then width rounds up to a multiple of 8.
         * Example: x=13, width=10 gives x=8, width=16. A negative x also floors correctly, because
         * & 7 acts on two's-complement bits.
         */
        private static void alignToByte(ValueHolder<Integer> x, ValueHolder<Integer> width) {
            int align = x.value & 0x7;

            if (align > 0) {
                x.value = (int) x.value - align;
                width.value = (int) width.value + align;
            }

            align = (int) width.value & 0x7;

            if (align > 0) {
                width.value = (int) width.value + (8 - align);
            }
        }

        private static RegionBitmap create(int x, int y, int width, int height) {
            ValueHolder<Integer> x0 = new ValueHolder<Integer>((int) x);
            ValueHolder<Integer> w0 = new ValueHolder<Integer>((int) width);

            alignToByte(x0, w0);

            x = x0.value;
            width = w0.value;

            // One bit per pixel; width is a multiple of 8, so the shift is exact.
            byte[] pixelData = new byte[(width * height) >> 3];

            RegionBitmap bm = new RegionBitmap(x, y, width, height, pixelData);

            return bm;
        }

        public RegionBitmap(int x, int y, int width, int height, byte[] bits) {
            this(new Region(new RectangleF(x, y, width, height)));
            this.setBits(bits);
        }

        /**
         * Returns null when the bounds can't be computed or when the four-byte-per-pixel buffer
         * would exceed the limit. An empty path gives an empty region, and zero width or height
         * gives null bits.
         */
        static RegionBitmap fromGraphicsPath(GraphicsPath brush) {

            RegionBitmap regionbmp = null;
            Rect bounds = new Rect();
            int count = (brush.getPointCount());
            byte[] types;
            float[] points;

            if (count == 0) {
                return new RegionBitmap(new Region(new RectangleF(0, 0, 0, 0)));
            }

            if (!brush.getBounds(new ValueHolder<Rect>(bounds), null, null)) {
                return null;
            }

            int left, top, width, height;
            left = bounds.getX();
            top = bounds.getY();
            ValueHolder<Integer> x = new ValueHolder<Integer>((int) left);
            ValueHolder<Integer> w = new ValueHolder<Integer>((int) (bounds.getWidth()));
            alignToByte(x, w);
            left = (int) x.value;
            width = (int) w.value;
            height = bounds.getHeight();

            bounds.setX(left);
            bounds.setWidth(width);

            // If Null Path
            if ((bounds.getWidth() == 0) || (bounds.getHeight() == 0)) {
                return new RegionBitmap(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), null);
            }

            // check size
            long lsize = (long) width * 4 * height;

            if (lsize < 1 || lsize > ((long) MAX_BLOCK << 5)) {

                TraceLog.writeLine("Path conversion requested " + lsize + " bytes (" + bounds.getWidth() + " x " + bounds.getHeight() + "). Maximum size is "
                    + ((long) MAX_BLOCK << 5) + " bytes.");

                return null;

            }

            GraphicsPath convertedPath = new GraphicsPath();

            types = (brush.getPointTypes());
            points = (brush.getPoints());

            // Initialise Points for 4 point bezier
            int pi = 0;
            PointF[] pf = new PointF[3];

            // Points are shifted so the aligned bounds' top-left becomes the bitmap origin. The
            // low three type bits select a figure start, a line point or a Bézier point, and bit
            // 0x80 closes the figure after the point is handled.
            for (int i = 0; i < count; i++) {
                PointF p = new PointF(points[i * 2], points[i * 2 + 1]);
                byte ptype = types[i];

                switch (ptype & 7) {
                    case 0:
                        // Start of a figure
                        convertedPath.getInternalPath().moveTo((p.getX() - bounds.getX()),
                            (p.getY() - bounds.getY()));
                        break;

                    case 1:
                        // Std Line Point
                        convertedPath.getInternalPath().lineTo((p.getX() - bounds.getX()),
                            (p.getY() - bounds.getY()));
                        break;

                    case 3:
                        // Three Points of 4 completed for bezier
                        if (pi < 3)
                            pf[pi++] = p;
                        // Every three collected Bézier points form one cubic segment from the
                        // current point.
                        if (pi == 3) {
                            pi = 0;
                            convertedPath.getInternalPath()
                                .cubicTo(pf[0].getX() - bounds.getX(), pf[0].getY() - bounds.getY(), pf[1].getX() - bounds.getX(), pf[1].getY() - bounds.getY(), pf[2].getX() - bounds.getX(), pf[2].getY() - bounds.getY());
                        }
                        break;
                    default:
                        break;
                }
                // Draw Close Point
                if ((ptype & 0x80) != 0) {
                    convertedPath.getInternalPath().closePath();
                }
            }

            Bitmap bmp = new Bitmap(bounds.getWidth(), bounds.getHeight(), 2498570);
            GraphicsRenderer graphics = GraphicsRenderer.fromImage(bmp);
            // Clipping to the path before drawing its outline in opaque white keeps nonzero pixels
            // inside the path's area.
            graphics.getGraphics2().clip(GraphicsPath.toShape(convertedPath));
            graphics.drawPath(new Pen(com.aspose.nodejs.barcode.internal.drawing2.Color2
                .fromArgb(255, 255, 255, 255)), convertedPath);
            // The mask uses the same aligned bounds as the bitmap, so pixel (0,0) maps to bit 0 of
            // byte 0.
            regionbmp = RegionBitmap.create(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());

            byte[] bmpalpha = (byte[]) bmp.lockBits(new Rect(0, 0, bmp.getWidth2(), bmp.getHeight2()), 1, 2498570).getScan0().getBuffer()
                .getData();

            byte[] regionBits = regionbmp.getBits();
            int w1 = bounds.getWidth();
            int h1 = bounds.getHeight();

            packAlphaBits(bmpalpha, w1, h1, regionBits);

            return regionbmp;
        }

        /**
         * Applies the checks of fromGraphicsPath to the unaligned bounds. It returns false for an
         * empty path, failed bounds, zero width or height, or a size outside 1 to 8,388,608 bytes,
         * and otherwise true once a buffer of that size is allocated.
         */
        private static boolean canConvertPath(GraphicsPath brush) {

            Rect bounds = Rect.Empty.copy();
            Object exData = null;

            int count = (brush.getPointCount());

            if (count == 0) {
                return false;
            }

            if (!brush.getBounds(new ValueHolder<Rect>(bounds), null, null)) {
                return false;
            }

            // If Null Path
            if ((bounds.getWidth() == 0) || (bounds.getHeight() == 0)) {
                return false;
            }

            // check size
            long lsize = (long) bounds.getWidth() * 4 * bounds.getHeight();

            if (lsize < 1 || lsize > ((long) MAX_BLOCK << 5)) {
                return false;
            }

            byte[] lpbyte = new byte[(int) lsize];

            if (lpbyte.length == 0) {
                return false;
            }
            else {
                return true;
            }
        }
    }
}
