/*
 * Measures gray levels of a ByteBitmap along lines and inside boxes. lineBetween walks a Bresenham
 * line, sampleLineValues collects the bytes under a line, and lineOtsuThreshold turns those bytes
 * into an Otsu threshold. otsuThreshold does the same over a box and hands zero-width or
 * zero-height boxes to the line version. The runLengths* methods take that line threshold and call
 * runLengthsWithThreshold, which walks the line again and records the lengths of alternating dark
 * and light runs; mergedRunLengths then folds single-pixel runs into their neighbours. darkRatio
 * and darkRatioAlongLines give the share of sampled pixels darker than a threshold, and clampPoint
 * and isInside keep coordinates within the image.
 */
package com.aspose.nodejs.barcode.internal.sampling2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.List;

public class SampleUtils {
    // Bresenham line between the clamped end points, both included
    public static List<Point2> lineBetween(ByteBitmap image, Point2 from, Point2 to) {
        // Both ends are clamped into the image first, so every returned point can be read with
        // getValue.
        from = clampPoint(image, from);
        to = clampPoint(image, to);

        int num = from.getX();
        int num2 = from.getY();
        int x = to.getX();
        int y = to.getY();
        int num3 = MathHelper.abs(x - num);
        int num4 = MathHelper.abs(y - num2);
        int num5 = (num < x) ? 1 : -1;
        int num6 = (num2 < y) ? 1 : -1;
        List<Point2> list = new ArrayList<Point2>(num3 + num4);
        // Error term of the Bresenham walk; from (0,0) to (3,1) it yields (0,0), (1,0), (2,1),
        // (3,1).
        int num7 = num3 - num4;
        while (num != x || num2 != y) {
            list.add(new Point2(num, num2));
            int num8 = num7 * 2;
            if (num8 > -num4) {
                num7 -= num4;
                num += num5;
            }
            if (num8 < num3) {
                num7 += num3;
                num2 += num6;
            }
        }

        // The loop stops as soon as the end point is reached without adding it, so the end is
        // added here; equal ends give a single point.
        list.add(new Point2(x, y));
        return list;
    }

    public static byte estimateThreshold(ByteBitmap image) {
        return otsuThreshold(image, new Rect(0, 0, image.width, image.height));
    }

    /**
     * Width and height come from the top-left, top-right and bottom-right corners only; a zero in
     * either goes to the line path in otsuThreshold.
     */
    public static byte estimateThresholdInBox(ByteBitmap image, IntQuad box) {
        return otsuThreshold(image, new Rect(box.topLeft.getX(),
            box.topLeft.getY(),
            box.topRight.getX() - box.topLeft.getX(),
            box.bottomRight.getY() - box.topLeft.getY()));
    }

    /**
     * Otsu threshold over a box: builds a 256-bin histogram, finds the split with the largest
     * between-class variance, then moves the result towards the next occupied gray level.
     */
    public static byte otsuThreshold(ByteBitmap image, Rect box) {
        // degenerated line
        if (0 == box.getWidth()) {
            return lineOtsuThreshold(image,
                box.getLocation(),
                new Point2(box.getLocation().getX(),
                    box.getLocation().getY() + box.getHeight()));
        }
        if (0 == box.getHeight()) {
            return lineOtsuThreshold(image,
                box.getLocation(),
                new Point2(box.getLocation().getX() + box.getWidth(),
                    box.getLocation().getY()));
        }
        // The start is clamped at 0 and the end capped at the last pixel index; the loops below
        // stop before xEnd and yEnd.
        int xStart = Math.max(box.getX(), 0);
        int yStart = Math.max(box.getY(), 0);
        int xEnd = Math.min(xStart + box.getWidth(), image.width - 1);
        int yEnd = Math.min(yStart + box.getHeight(), image.height - 1);
        int min_diff = 256;
        int[] histogram = new int[256];
        // 256 output intensity levels of 8-bit gray image is always is the same
        for (int y = yStart; y < yEnd; y++) {
            for (int x = xStart; x < xEnd; x++) {
                int pixel = (int) image.getValue(x, y) & 0xFF;
                histogram[pixel]++;
            }
        }

        // calculate centre of mass
        double sum = 0;
        double mCenter = 0;
        int n = 0;
        // mCenter is the sum of all intensities and n the pixel count; both are needed for the
        // foreground mean at each split.
        for (int i = 0; i < 256; i++) {
            mCenter += (double) i * histogram[i];
            n += histogram[i];
        }
        byte min = (byte) 1;
        double sb = -1;
        byte to = (byte) 255;
        int wB = 0, wF = 0;
        double mB = 0, mF = 0;
        // A byte counter needs & 0xFF to compare as 0..255; the loop tries splits 0 to 254 with
        // bins 0..i as background.
        for (byte i = (byte) 0; ((int) i & 0xFF) < ((int) to & 0xFF); i++) {
            wB += histogram[(int) i & 0xFF];
            // Weight Background
            if (wB == 0) {
                continue;
            }
            // Once every pixel is background the foreground is empty, and no later split can
            // change that, so the loop ends.
            wF = n - wB;
            // Weight Foreground
            if (wF == 0) {
                break;
            }

            double iSum = (double) ((int) i & 0xFF) * histogram[(int) i & 0xFF];
            sum += iSum;
            mB = sum / wB;
            // Mean Background
            mF = (mCenter - sum) / wF;
            // Mean Foreground

            // Calculate Between Class Variance
            double sbtemp = (double) wB * (double) wF * (mB - mF) * (mB - mF);

            // Check if new maximum found
            if (sbtemp > sb) {
                sb = sbtemp;
                min = i;
            }
        }
        // The chosen split is the last background level, so output is the first foreground level:
        // a best split at 99 gives 100.
        byte output = (byte) (((int) min & 0xFF) + 1);
        byte max = output;

// cycling though until next non-zero value
        for (;
             ((int) max & 0xFF) < histogram.length &&
                 histogram[(int) max & 0xFF] == 0 &&
                 ((int) max & 0xFF) < 255; max++) {
        }

        // If bins 100 to 119 are empty and 120 is not, max is 120 and the threshold is 110, the
        // middle of the empty gap.
        return (byte) ((((int) output & 0xFF) + ((int) max & 0xFF)) / 2);
    }

    /**
     * With transpose the coordinates are swapped, so callers can scan columns with the same loop
     * they use for rows.
     */
    public static byte pixelAt(ByteBitmap bitmap, int x, int y, boolean transpose) {
        return !transpose ? bitmap.getValue(x, y) : bitmap.getValue(y, x);
    }

    public static byte lineThreshold(ByteBitmap bitmap, int minX, int minY, Point2 max) {
        return lineOtsuThreshold(bitmap, new Point2(minX, minY), max);
    }

    public static byte lineThresholdTo(ByteBitmap bitmap, Point2 min, int maxX, int maxY) {
        return lineOtsuThreshold(bitmap, min, new Point2(maxX, maxY));
    }

    public static byte lineThresholdAt(ByteBitmap bitmap, int minX, int minY, int maxX, int maxY) {
        return lineOtsuThreshold(bitmap, new Point2(minX, minY), new Point2(maxX, maxY));
    }

    /**
     * Otsu threshold over the pixels sampled along a line; unlike otsuThreshold it returns the
     * first foreground level without searching for a gap.
     */
    public static byte lineOtsuThreshold(ByteBitmap image, Point2 from, Point2 to) {
        from = clampPoint(image, from);
        to = clampPoint(image, to);

        // A vertical or horizontal pair of points samples the whole column or row, not only the
        // segment between them.
        byte[] data = sampleLineValues(image, from, to);

        int index = 0;
        int length = data.length;
        int min_diff = 256;
        int[] histogram = new int[256];
        // 256 output intensity levels of 8-bit gray image is always is the same
        for (int i = 0; i < length; i++) {
            int pixel = (int) data[index + i] & 0xFF;
            histogram[pixel]++;
        }

        // calculate centre of mass
        double sum = 0;
        double mCenter = 0;
        int n = 0;
        for (int i = 0; i < 256; i++) {
            mCenter += (double) i * histogram[i];
            n += histogram[i];
        }
        int min = 1;
        double sb = -1;
        int to2 = 255;
        int wB = 0, wF = 0;
        double mB = 0, mF = 0;
        // Splits 0 to 254 are tested, each with levels 0..i as background.
        for (int i = 0; i < to2; i++) {
            wB += histogram[i];
            // Weight Background
            if (wB == 0) {
                continue;
            }
            wF = n - wB;
            // Weight Foreground
            if (wF == 0) {
                break;
            }

            double iSum = (double) i * histogram[i];
            sum += iSum;
            mB = sum / wB;
            // Mean Background
            mF = (mCenter - sum) / wF;
            // Mean Foreground

            // Calculate Between Class Variance
            double sbtemp = (double) wB * (double) wF * (mB - mF) * (mB - mF);

            // Check if new maximum found
            if (sbtemp > sb) {
                sb = sbtemp;
                min = i;
            }
        }
        // Because the run counters test value < threshold, returning min + 1 puts every level up
        // to min on the dark side.
        return (byte) (min + 1);
    }

    /**
     * Threshold and run lengths both come from the same two points, so the threshold matches the
     * pixels being split.
     */
    public static IntList runLengthsAlongLine(ByteBitmap bitmap, Point2 min, Point2 max) {
        byte threshold = lineOtsuThreshold(bitmap, min, max);
        return runLengthsWithThreshold(bitmap, min, max, (int)threshold & 0xFF);
    }

    /**
     * Runs of length 1 are absorbed: each is added to the previous entry together with the run
     * after it; [3, 1, 4, 2] becomes [8, 2], and a leading 1 as in [1, 5, 2] starts from 0 and
     * gives [6, 2].
     */
    public static IntList mergedRunLengths(ByteBitmap bitmap, Point2 min, Point2 max) {
        byte threshold = lineOtsuThreshold(bitmap, min, max);
        IntList originalLengths = runLengthsWithThreshold(bitmap, min, max, (int)threshold & 0xFF);
        IntList truncatedLengths = new IntList();
        for (int i = 0; i < originalLengths.getCount(); i++) {
            if (1 == (Integer) originalLengths.get(i))
            {
                if (0 == truncatedLengths.getCount()) {
                    truncatedLengths.add(0);
                }
                truncatedLengths.set(truncatedLengths.getCount() - 1, (Integer) truncatedLengths.get(truncatedLengths.getCount() - 1) + (Integer) originalLengths.get(i));
                // The run after a 1 is merged as well, and ++i skips it in the outer loop.
                if (i + 1 < originalLengths.getCount()) {
                    // merge one more
                    truncatedLengths.set(truncatedLengths.getCount() - 1, (Integer) truncatedLengths.get(truncatedLengths.getCount() - 1) + (Integer) originalLengths.get(++i));
                }
            } else {
                truncatedLengths.add(originalLengths.get(i));
            }
        }
        return truncatedLengths;
    }

    /**
     * Like runLengthsAlongLine, with the start point given as separate coordinates; the two
     * methods below vary the end point the same way.
     */
    public static IntList runLengthsFromPoint(ByteBitmap bitmap, int minX, int minY, Point2 max) {
        Point2 minPoint = new Point2(minX, minY);
        byte threshold = lineOtsuThreshold(bitmap, minPoint, max);
        return runLengthsWithThreshold(bitmap, minPoint, max, (int)threshold & 0xFF);
    }


    public static IntList runLengthsToPoint(ByteBitmap bitmap, Point2 min, int maxX, int maxY) {
        Point2 maxPoint = new Point2(maxX, maxY);
        byte threshold = lineOtsuThreshold(bitmap, min, maxPoint);
        return runLengthsWithThreshold(bitmap, min, maxPoint, (int)threshold & 0xFF);
    }

    public static IntList runLengthsBetween(ByteBitmap bitmap, int minX, int minY, int maxX, int maxY) {
        Point2 minPoint = new Point2(minX, minY);
        Point2 maxPoint = new Point2(maxX, maxY);
        byte threshold = lineOtsuThreshold(bitmap, minPoint, maxPoint);
        return runLengthsWithThreshold(bitmap, minPoint, maxPoint, (int)threshold & 0xFF);
    }

    /**
     * Walks the same Bresenham steps as lineBetween without clamping and returns the lengths of
     * alternating runs, where a pixel is dark when its value is below threshold.
     */
    public static IntList runLengthsWithThreshold(ByteBitmap image, Point2 from, Point2 to, int threshold) {
        int num = from.getX();
        int num2 = from.getY();
        int x = to.getX();
        int y = to.getY();
        int num3 = MathHelper.abs(x - num);
        int num4 = MathHelper.abs(y - num2);
        int num5 = (num < x) ? 1 : -1;
        int num6 = (num2 < y) ? 1 : -1;
        int num7 = num3 - num4;

        int runCount = 0;
        IntList transitions = new IntList();

        // Row-major index; only the array bounds are checked here, the x and y ranges are checked
        // after each step.
        int dataPos = num2 * image.width + num;
        // The start pixel begins the first run.
        runCount++;
        boolean lastValue = false;
        if (dataPos >= 0 && dataPos < image.data.length) {
            lastValue = (((int) image.data[dataPos] & 0xFF) < threshold);
        }
        while (num != x || num2 != y) {
            int num8 = num7 * 2;
            if (num8 > -num4) {
                num7 -= num4;
                num += num5;
            }
            if (num8 < num3) {
                num7 += num3;
                num2 += num6;
            }

            dataPos = num2 * image.width + num;
            boolean value = false;
            if (dataPos >= 0 && dataPos < image.data.length) {
                value = (((int) image.data[dataPos] & 0xFF) < threshold);
            }

            // Points off the image count as light even when the row-major index lands inside the
            // data array.
            if (num < 0 || num >= image.width ||
                num2 < 0 || num2 >= image.height) {
                // assume values are false for out of image points belonging to the line
                value = false;
            }

            // On each change of dark/light the finished run is stored; dark, dark, light, light,
            // light gives [2, 3].
            if (value != lastValue) {
                transitions.add(runCount);
                runCount = 0;
                lastValue = value;
            }
            runCount++;
        }
        // assign, at leas 1
        if (runCount == 0) {
            runCount = 1;
        }
        // The last run is still open when the loop ends, so it is added here.
        transitions.add(runCount);
        return transitions;
    }

    /**
     * Share of the points that lie inside the bitmap and are darker than threshold; points outside
     * count in the total but never as dark.
     */
    public static float darkRatio(ByteBitmap bitmap, List<Point2> points, byte threshold) {
        int result = 0;
        for (int idx = 0; idx < points.size(); idx++) {
            Point2 p = points.get(idx);
            if (isInside(bitmap, p) && ((int)bitmap.getValue(p) & 0xFF) < ((int)threshold & 0xFF)) {
                result++;
            }
        }
        // An empty list gives 0 / 0, which is NaN for float division.
        return (float)result / points.size();
    }


    /**
     * For each point, samples distance pixels stepping by step * z along x (horizontal) or along
     * y, and returns the share below threshold.
     */
    public static float darkRatioAlongLines(ByteBitmap bitmap, List<Point2> points, int distance, boolean horizontal, int step, int threshold) {
        int nominator = 0;
        int denominator = 0;
        for (int idx = 0; idx < points.size(); idx++) {
            Point2 p = points.get(idx);
            for (int z = 1; z <= distance; z++) {
                denominator += 1;
                // With step -1 and distance 3 the pixels at offsets -1, -2 and -3 from the point
                // are read.
                int value = (int) bitmap.getSafe(horizontal ? p.getX() + step * z : p.getX(),
                    horizontal ? p.getY() : p.getY() + step * z) & 0xFF;
                if (value < threshold) {
                    nominator += 1;
                }
            }
        }

        // A distance of 0 or less leaves both counters at 0 and returns NaN.
        return (float)nominator / denominator;
    }

    public static boolean isInsideXY(ByteBitmap bitmap, int x, int y) {
        if (x < 0 || x >= bitmap.width ||
            y < 0 || y >= bitmap.height) {
            return false;
        }
        return true;
    }

    public static boolean isInside(ByteBitmap bitmap, Point2 p) {
        if (p.getX() < 0 || p.getX() >= bitmap.width ||
            p.getY() < 0 || p.getY() >= bitmap.height) {
            return false;
        }
        return true;
    }

    public static int dimension(ByteBitmap bitmap, boolean dimY) {
        return !dimY ? bitmap.width : bitmap.height;
    }

    /**
     * Collects the gray values under a line; vertical and horizontal lines take the full column or
     * row, other lines take their Bresenham points.
     */
    public static byte[] sampleLineValues(ByteBitmap image, Point2 from, Point2 to) {
        List<Byte> temp = new ArrayList<Byte>();
        if (from.getX() == to.getX()) {
            for (int y = 0; y < image.height; y++) {
                temp.add(image.getValue(from.getX(), y));
            }
        } else if (from.getY() == to.getY()) {
            for (int x = 0; x < image.width; x++) {
                temp.add(image.getValue(x, from.getY()));
            }
        } else {
            // lineBetween clamps its ends again, so the points read here stay inside the image.
            List<Point2> t = lineBetween(image, from, to);
            for (int i = 0; i < t.size(); i++) {
                temp.add(image.getValue(t.get(i).getX(),
                    t.get(i).getY()));
            }
        }

        // copy values to data array
        byte[] data = new byte[temp.size()];
        for (int i = 0; i < temp.size(); i++) {
            data[i] = (byte)temp.get(i);
        }

        return data;
    }

    /**
     * Clamps each coordinate into the image: (-3, 500) in a 100 x 200 bitmap becomes (0, 199).
     */
    public static Point2 clampPoint(ByteBitmap image, Point2 p) {
        p = p.copy();
        if (p.getX() < 0) {
            p.setX(0);
        }
        if (p.getX() >= image.width) {
            p.setX(image.width - 1);
        }
        if (p.getY() < 0) {
            p.setY(0);
        }
        if (p.getY() >= image.height) {
            p.setY(image.height - 1);
        }
        return p;
    }
}
