/*
 * Median-filters an 8-bit grayscale bitmap by keeping a 256-bin histogram of the current size x
 * size window and sliding it one pixel at a time, so no window is sorted. medianFilter fixes size
 * at 3, medianFilterRadius supplies a NoStop, and medianFilterWithProgress does the work, calling
 * stopCheck once per row and once at the end. Reads and writes go through sampleClamped and
 * setClamped, which pin coordinates to the border, so a window reaching past the edge sees
 * repeated edge pixels.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.NoStop;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

public class MedianFilter {
    public static ByteBitmap medianFilter(ByteBitmap byteBitmap) {
        return medianFilterRadius(byteBitmap, 3);
    }

    public static ByteBitmap medianFilterRadius(ByteBitmap byteBitmap, int size) {
        return medianFilterWithProgress(byteBitmap, size, new NoStop());
    }

    // Running-histogram median over a size x size window, walking the rows in a serpentine order.
    public static ByteBitmap medianFilterWithProgress(ByteBitmap byteBitmap, int size, StopCheck stopCheck) {
        int width = byteBitmap.width;
        int height = byteBitmap.height;
        ByteBitmap result = new ByteBitmap(width, height);
        // counts is the window histogram, and below is the number of window samples strictly less
        // than median. Every update keeps the two in step.
        int[] counts = new int[255 + 1];
        int direction = 1;
        // Both halves come from size / 2, so an even size gives the same window as size + 1. For
        // example, size 3 gives offsets -1..1 and a 9-pixel window.
        int halfWidth = size / 2;
        int halfHeight = size / 2;
        // The 1-based rank of the median within the window. For size 3 it is (9 + 1) / 2 = 5, the
        // fifth smallest sample.
        int medianRank = ((size * size) + 1) / 2;
        for (int dy = -halfHeight; dy <= halfHeight; dy++) {
            for (int dx = -halfWidth; dx <= halfWidth; dx++) {
                int value = sampleClamped(dx, dy, byteBitmap) & 255;
                counts[value] = counts[value] + 1;
            }
        }
        int median = 0;
        int cumulative = 0;
        // Walks the bins up from 0 until the running total reaches medianRank. That bin is the
        // median of the first window, centred at (0,0).
        while ((median & 255) <= 255 && (cumulative = cumulative + counts[median & 255]) < medianRank) {
            median = (median & 255) + 1;
        }
        // below excludes the median bin itself.
        int below = cumulative - counts[median & 255];
        setClamped((byte) median, 0, 0, result);
        // Pixel (0,0) is already written, so the first row starts at x = 1 moving right.
        int x = 1;
        for (int y = 0; y < height; y++) {
            stopCheck.check(true);
            // Rows alternate direction, so the window only ever shifts by one column or one row.
            // That means only one strip of samples has to leave and enter the histogram.
            while (x >= 0 && x < width) {
                // With halfWidth 1 and the window moving right to x, column x-2 leaves and column
                // x+1 enters.
                int leavingX = x - (direction * (halfWidth + 1));
                int enteringX = x + (direction * halfWidth);
                for (int row = y - halfHeight; row <= y + halfHeight; row++) {
                    byte leaving = sampleClamped(leavingX, row, byteBitmap);
                    byte entering = sampleClamped(enteringX, row, byteBitmap);
                    // Equal samples would cancel out, so they are skipped. Clamping makes this
                    // common at the image edges.
                    if (leaving != entering) {
                        int leavingIndex = leaving & 255;
                        counts[leavingIndex] = counts[leavingIndex] - 1;
                        if ((leaving & 255) < (median & 255)) {
                            below--;
                        }
                        int enteringIndex = entering & 255;
                        counts[enteringIndex] = counts[enteringIndex] + 1;
                        if ((entering & 255) < (median & 255)) {
                            below++;
                        }
                    }
                }
                // Too many samples lie below the median, so the median steps down through the
                // bins, removing their counts, until below falls under the rank.
                if (below >= medianRank) {
                    while (below >= medianRank) {
                        median--;
                        if (counts[median & 255] > 0) {
                            below -= counts[median & 255];
                        }
                    }
                } else {
                    // Otherwise the median climbs while its own bin plus everything below it still
                    // falls short of the rank.
                    while (below + counts[median & 255] < medianRank) {
                        if (counts[median & 255] > 0) {
                            below += counts[median & 255];
                        }
                        median = (median & 255) + 1;
                    }
                }
                setClamped((byte) median, x, y, result);
                x += direction;
            }
            // At the end of a row the window moves down one row in the last column written, and
            // the scan then reverses direction. This yields the first pixel of the next row
            // without restarting the histogram.
            if (y < height - 1) {
                int column = x - direction;
                direction *= -1;
                // The row offsets use halfWidth, which is equal to halfHeight because both are
                // size / 2.
                int leavingRow = y - halfWidth;
                int enteringRow = y + halfWidth + 1;
                for (int col = column - halfWidth; col <= column + halfWidth; col++) {
                    byte leaving = sampleClamped(col, leavingRow, byteBitmap);
                    byte entering = sampleClamped(col, enteringRow, byteBitmap);
                    if (leaving != entering) {
                        int leavingIndex = leaving & 255;
                        counts[leavingIndex] = counts[leavingIndex] - 1;
                        if ((leaving & 255) < (median & 255)) {
                            below--;
                        }
                        int enteringIndex = entering & 255;
                        counts[enteringIndex] = counts[enteringIndex] + 1;
                        if ((entering & 255) < (median & 255)) {
                            below++;
                        }
                    }
                }
                if (below >= medianRank) {
                    while (below >= medianRank) {
                        median--;
                        if (counts[median & 255] > 0) {
                            below -= counts[median & 255];
                        }
                    }
                } else {
                    while (below + counts[median & 255] < medianRank) {
                        if (counts[median & 255] > 0) {
                            below += counts[median & 255];
                        }
                        median = (median & 255) + 1;
                    }
                }
                setClamped((byte) median, column, y + 1, result);
                // The next row resumes one step past the column just written, moving in the new
                // direction.
                x = column + direction;
            }
        }
        stopCheck.check(true);
        return result;
    }

    /**
     * Clamps x and y independently, so any read outside the image returns the nearest edge pixel.
     */
    protected static byte sampleClamped(int x, int y, ByteBitmap byteBitmap) {
        int clampedX;
        if (x < 0) {
            clampedX = 0;
        } else {
            clampedX = x >= byteBitmap.width ? byteBitmap.width - 1 : x;
        }
        int clampedY;
        if (y < 0) {
            clampedY = 0;
        } else {
            clampedY = y >= byteBitmap.height ? byteBitmap.height - 1 : y;
        }
        return byteBitmap.data[(clampedY * byteBitmap.width) + clampedX];
    }

    /**
     * Uses the same clamping as sampleClamped, so an out-of-range write lands on the nearest edge
     * pixel.
     */
    protected static void setClamped(byte value, int x, int y, ByteBitmap bitmap) {
        int clampedX;
        if (x < 0) {
            clampedX = 0;
        } else {
            clampedX = x >= bitmap.width ? bitmap.width - 1 : x;
        }
        int clampedY;
        if (y < 0) {
            clampedY = 0;
        } else {
            clampedY = y >= bitmap.height ? bitmap.height - 1 : y;
        }
        bitmap.data[(clampedY * bitmap.width) + clampedX] = value;
    }
}
