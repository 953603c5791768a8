package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class HistogramUtils {

    /**
     * One run from buildRuns: its tag (0 or the given maxValue), its length and its start index.
     */
    public static class Run {
        public int value;
        public int length;
        public int start;

        public Run(int value, int length, int start) {
            this.value = value;
            this.length = length;
            this.start = start;
        }
    }

    /**
     * Computes a frequency histogram of pixel values in an 8-bit grayscale bitmap.
     * The returned array has 256 elements, where {@code result[v]} is the number of
     * pixels with intensity {@code v}.
     *
     * @param bmp the source grayscale bitmap
     * @return a 256-element array of pixel-intensity counts
     */
    public static int[] computeHistogram(ByteBitmap bmp) {
        final int[] counts = new int[256];
        byte[] pixels = bmp.data;
        for (int i = 0; i < pixels.length; ++i) {
            counts[pixels[i] & 0xFF]++;
        }
        return counts;
    }

    /**
     * Computes row-wise sums of pixel intensities. For each row {@code y},
     * {@code result[y]} is the sum of all pixel values in that row.
     * Pixel values are masked to the unsigned range (0-255) before summing.
     *
     * @param bmp the source grayscale bitmap
     * @return an array with one sum per row
     */
    public static int[] rowSums(ByteBitmap bmp) {
        final int[] sums = new int[bmp.height];
        final int w = bmp.width;
        final int h = bmp.height;
        byte[] data = bmp.data;
        for (int y = 0; y < h; ++y) {
            for (int x = 0; x < w; ++x) {
                sums[y] += (data[y * w + x] & 0xFF);
            }
        }
        return sums;
    }

    /**
     * Computes column-wise sums of pixel intensities. For each column {@code x},
     * {@code result[x]} is the sum of all pixel values in that column.
     * Pixel values are masked to the unsigned range (0-255) before summing.
     *
     * @param bmp the source grayscale bitmap
     * @return an array with one sum per column
     */
    public static int[] columnSums(ByteBitmap bmp) {
        final int[] sums = new int[bmp.width];
        final int w = bmp.width;
        final int h = bmp.height;
        byte[] data = bmp.data;
        for (int y = 0; y < h; ++y) {
            for (int x = 0; x < w; ++x) {
                sums[x] += (data[y * w + x] & 0xFF);
            }
        }
        return sums;
    }

    /**
     * Computes the optimal binarization threshold using Otsu's method
     * (maximizes inter-class variance between foreground and background).
     *
     * @param hist a histogram array (as produced by {@link #computeHistogram}
     *             or any other frequency distribution)
     * @return the index of the optimal threshold value in {@code [0, hist.length)}
     */
    public static int otsuThreshold(int[] hist) {
        final int cLevels = hist.length;
        // fSum is the total of level*count and numPixels the total count, both over the whole
        // histogram.
        float fSum = 0;
        int numPixels = 0;
        for (int y = 0; y < cLevels; ++y) {
            fSum += (float) (y * hist[y]);
            numPixels += hist[y];
        }

        float backgroundSum = 0;
        int numBackgroundPixels = 0;
        int numForegroundPixels;
        float maxVariance = 0;
        int threshold = 0;

        for (int y = 0; y < cLevels; ++y) {
            numBackgroundPixels += hist[y];
            // Levels before the first occupied bin cannot form a background class.
            if (numBackgroundPixels == 0) continue;

            numForegroundPixels = numPixels - numBackgroundPixels;
            // Once every pixel is background there is nothing left to compare, so later levels are
            // not tried. All pixels in one bin, or none at all, returns 0.
            if (numForegroundPixels == 0) break;

            backgroundSum += (float) (y * hist[y]);
            float m1 = backgroundSum / numBackgroundPixels;
            float m2 = (fSum - backgroundSum) / numForegroundPixels;
            // Between-class variance without dividing by numPixels squared, which does not change
            // which y wins. Only a strictly larger value replaces the best, so ties keep the
            // lowest level. The threshold is the last level counted as background.
            float variance = (float) numBackgroundPixels * numForegroundPixels * (m1 - m2) * (m1 - m2);
            if (variance > maxVariance) {
                maxVariance = variance;
                threshold = y;
            }
        }

        return threshold;
    }

    /**
     * Linearly scales a histogram so that its peak value maps to {@code newMax}.
     * Returns a zero-filled array of the same length if the histogram is entirely zero.
     *
     * @param hist     the input histogram
     * @param newMax   the desired maximum value in the output
     * @return a new array of the same length as {@code hist} with scaled values
     */
    public static int[] scaleHistogram(int[] hist, int newMax) {
        final int[] res = new int[hist.length];
        int origMax = 0;
        for (int y = 0; y < res.length; ++y) {
            if (origMax < hist[y]) {
                origMax = hist[y];
            }
        }
        if (0 == origMax) return res;
        for (int y = 0; y < res.length; ++y) {
            // Rounds half up, and the clamp keeps float rounding from exceeding newMax. Example:
            // origMax 200, value 100, newMax 63 gives 32.0, stored as 32.
            int scaledValue = (int) ((float) hist[y] / (float) origMax * (float) newMax + 0.5f);
            if (newMax < scaledValue) {
                scaledValue = newMax;
            }
            res[y] = scaledValue;
        }
        return res;
    }

    /**
     * Builds a frequency table of values in the input array. The returned array
     * has length {@code maxValue + 1}; {@code result[v]} is the number of times
     * value {@code v} occurs in {@code values}.
     *
     * @param values   the input array of non-negative integers
     * @param maxValue the largest value that may occur (inclusive)
     * @return a count array indexed by value
     */
    public static int[] valueCounts(int[] values, int maxValue) {
        final int[] counts = new int[maxValue + 1];
        for (int i = 0; i < values.length; ++i) {
            // Throws if any value is negative or above maxValue.
            counts[values[i]]++;
        }
        return counts;
    }

    /**
     * Applies a threshold to an array of values. Elements that exceed
     * {@code threshold} are replaced with {@code maxValue}; all others become zero.
     *
     * @param values    the input array of non-negative integers
     * @param threshold the threshold value
     * @param maxValue  the value assigned to elements above the threshold
     * @return a new array with thresholded values
     */
    public static int[] applyThreshold(int[] values, int threshold, int maxValue) {
        final int[] res = new int[values.length];
        for (int i = 0; i < values.length; ++i) {
            // Strictly greater: an element equal to threshold becomes 0.
            if (threshold < values[i]) {
                res[i] = maxValue;
            }
        }
        return res;
    }

    /**
     * Convenience method that binarizes a histogram using default parameters:
     * the histogram is scaled to a maximum of 63, Otsu's threshold is computed
     * on the counts of the scaled values, and the scaled values are thresholded
     * with {@code maxValue = 255}.
     *
     * @param hist the input histogram
     * @return a thresholded array where above-threshold values are 255
     */
    public static int[] defaultBinarize(int[] hist) {
        return binarizeHistogram(hist, 63, 255);
    }

    /**
     * Applies scaling, Otsu thresholding, and binary conversion to a histogram.
     * The histogram is scaled to {@code newMax}, Otsu's method computes a threshold
     * from the counts of the scaled values, and the scaled histogram is then
     * thresholded using {@code maxValue} for above-threshold entries.
     *
     * @param hist     the input histogram
     * @param newMax   the maximum value to scale the histogram to
     * @param maxValue the value assigned to above-threshold entries in the output
     * @return a thresholded array
     */
    public static int[] binarizeHistogram(int[] hist, int newMax, int maxValue) {
        int[] scaledHist = scaleHistogram(hist, newMax);
        // Otsu runs on how many entries share each scaled height, so the threshold is a height in
        // 0..newMax. scaleHistogram never returns more than newMax, keeping valueCounts in range
        // for non-negative input.
        return applyThreshold(scaledHist, otsuThreshold(valueCounts(scaledHist, newMax)), maxValue);
    }

    /**
     * Smooths a 1-D profile with a window of the given radius around each
     * element; the smoothed values are rounded to the nearest integer.
     *
     * @param profile the input 1-D array
     * @param radius  the half-width of the smoothing window
     * @return a new smoothed array of the same length
     */
    public static int[] smoothProfile(int[] profile, int radius) {
        final int[] res = new int[profile.length];
        PrefixSums ps = new PrefixSums(profile);
        for (int i = 0; i < res.length; ++i) {
            // Adding 0.5 before truncation rounds non-negative means half up.
            res[i] = (int) (ps.mean(i, radius) + 0.5F);
        }
        return res;
    }

    /**
     * Inverts a 1-D profile by subtracting each value from the profile's maximum.
     * The output has the same length as the input, with {@code result[i] = max - profile[i]}.
     *
     * @param profile the input 1-D array
     * @return a new inverted array of the same length
     */
    public static int[] invertProfile(int[] profile) {
        final int[] res = new int[profile.length];
        // The maximum starts at 0, so an all-negative profile is subtracted from 0.
        int maxValue = 0;
        for (int y = 0; y < res.length; ++y) {
            if (maxValue < profile[y]) {
                maxValue = profile[y];
            }
        }
        for (int y = 0; y < res.length; ++y) {
            res[y] = maxValue - profile[y];
        }
        return res;
    }

    /**
     * Splits a 1-D profile into alternating runs of non-zero values (tagged with
     * {@code maxValue}) and zero values (tagged with 0).
     *
     * @param profile  the input 1-D array
     * @param maxValue the value given to runs of non-zero values
     * @return an {@link ObjectList} of {@link Run} objects
     */
    public static ObjectList<Run> buildRuns(int[] profile, int maxValue) {
        ObjectList<Run> runs = new ObjectList<Run>();
        // state is true while inside a run of non-zero values.
        boolean state = true;
        int length = 1;
        int start = 0;
        // An empty profile throws on this access.
        if (profile[0] == 0) {
            state = false;
        }
        // Negative values neither end a non-zero run nor start one, so they extend whichever run
        // is open. Example: {0,0,5,7,0} gives (0,2,0), (maxValue,2,2), (0,1,4).
        for (int i = 1; i < profile.length; ++i) {
            if (state && profile[i] == 0) {
                runs.add(new Run(maxValue, length, start));
                state = false;
                length = 1;
                start = i;
            }
            else if (!state && 0 < profile[i]) {
                runs.add(new Run(0, length, start));
                state = true;
                length = 1;
                start = i;
            }
            else {
                length++;
            }
        }
        // length is at least 1 here, so the final open run is always added.
        if (0 < length) {
            if (state) {
                runs.add(new Run(maxValue, length, start));
            }
            else {
                runs.add(new Run(0, length, start));
            }
        }
        return runs;
    }

    /**
     * Computes the row-wise gradient sum. For each row {@code y}, the result is
     * the sum of absolute differences between each pixel in row {@code y} and
     * the pixel directly below it in row {@code y+1}. The last row uses a backward
     * difference. Pixel values are masked to unsigned (0-255) before differencing.
     *
     * @param bmp the source grayscale bitmap
     * @return an array with one gradient sum per row
     */
    public static int[] rowGradient(ByteBitmap bmp) {
        final int[] gradient = new int[bmp.height];
        final int w = bmp.width;
        final int h = bmp.height;
        byte[] data = bmp.data;
        // Needs at least two rows; with fewer, the backward difference indexes outside the data.
        for (int y = 0; y < h - 1; ++y) {
            for (int x = 0; x < w; ++x) {
                gradient[y] += MathHelper.abs((data[y * w + x] & 0xFF) - (data[(y + 1) * w + x] & 0xFF));
            }
        }
        // |a-b| is symmetric, so the last row gets the same total as the row before it.
        int lastRow = h - 1;
        for (int x = 0; x < w; ++x) {
            gradient[lastRow] += MathHelper.abs((data[lastRow * w + x] & 0xFF) - (data[(lastRow - 1) * w + x] & 0xFF));
        }
        return gradient;
    }

    /**
     * Computes the column-wise gradient sum. For each column {@code x}, the
     * result is the sum of absolute differences between each pixel in column
     * {@code x} and the pixel to its right in column {@code x+1}. The last
     * column uses a backward difference. Pixel values are masked to unsigned
     * (0-255) before differencing.
     *
     * @param bmp the source grayscale bitmap
     * @return an array with one gradient sum per column
     */
    public static int[] columnGradient(ByteBitmap bmp) {
        final int[] gradient = new int[bmp.width];
        final int w = bmp.width;
        final int h = bmp.height;
        byte[] data = bmp.data;
        for (int y = 0; y < h; ++y) {
            for (int x = 0; x < w - 1; ++x) {
                gradient[x] += MathHelper.abs((data[y * w + x] & 0xFF) - (data[y * w + x + 1] & 0xFF));
            }
        }
        // Same as rows: needs at least two columns, and the last column repeats the total of the
        // one before it.
        int lastCol = w - 1;
        for (int y = 0; y < h; ++y) {
            gradient[lastCol] += Math.abs((data[y * w + lastCol] & 0xFF) - (data[y * w + lastCol - 1] & 0xFF));
        }
        return gradient;
    }

    /**
     * Computes a percentile value from a histogram. First scales the histogram
     * to {@code maxValue}, then finds the bin containing the percentile. Among
     * the input values that map to that bin after scaling, the smallest one is
     * returned. Returns 0 if the histogram has no positive value.
     *
     * @param hist       the input histogram (any non-negative integer array)
     * @param maxValue   the range of the small scaled histogram
     * @param percentile the percentile in {@code [0.0, 1.0]}
     * @return the percentile value
     */
    public static int percentileValue(int[] hist, int maxValue, double percentile) {
        int histMax = 0;
        for (int i = 0; i < hist.length; ++i) {
            if (histMax < hist[i]) {
                histMax = hist[i];
            }
        }
        // Entries are treated as heights. Each is rounded onto 0..maxValue, and smallHist counts
        // entries per scaled height; a negative entry would give a negative index.
        if (histMax <= 0) return 0;
        double scale = (double) maxValue / (double) histMax;

        int[] smallHist = new int[maxValue + 1];
        for (int i = 0; i < hist.length; ++i) {
            int scaledIndex = (int) (hist[i] * scale + 0.5);
            smallHist[scaledIndex]++;
        }

        // target is a count of entries, e.g. 100 entries at percentile 0.25 gives 25. The loop
        // picks the first scaled height whose cumulative count reaches target, or the last bin if
        // none does.
        int target = (int) ((double) hist.length * percentile + 0.5);
        int count = 0;
        int binIndex = 0;
        for (int i = 0; i < smallHist.length; ++i) {
            binIndex = i;
            count += smallHist[i];
            if (target <= count) {
                break;
            }
        }

        // If no entry maps to binIndex, histMax is returned. That happens when target is 0 and no
        // entry rounds to height 0.
        int result = histMax;
        for (int i = 0; i < hist.length; ++i) {
            int scaled = (int) (hist[i] * scale + 0.5);
            if (scaled == binIndex) {
                if (hist[i] < result) {
                    result = hist[i];
                }
            }
        }

        return result;
    }

    /**
     * Computes column-wise sums of "ink" pixel intensities. For each column,
     * {@code result[x]} accumulates {@code 255 - (pixel value & 0xFF)} for
     * every pixel in that column of the bitmap.
     *
     * @param bmp the source grayscale bitmap
     * @return an array with one ink sum per column
     */
    public static int[] columnInkSums(ByteBitmap bmp) {
        final int[] columns = new int[bmp.width];
        for (int y = 0; y < bmp.height; ++y) {
            for (int x = 0; x < bmp.width; ++x) {
                // Darker pixels add more; a pixel of value 0 adds 255.
                columns[x] += 255 - (bmp.getValue(x, y) & 0xFF);
            }
        }
        return columns;
    }

    /**
     * Finds local minima and maxima boundaries in a 1-D profile. Looks for
     * transitions between non-increasing and non-decreasing segments. The result
     * is written into {@code segments[0]}.
     *
     * @param values   the input profile
     * @param nodes    output node array (nodes[0] will be populated)
     * @param segments output boundary array (segments[0] will be populated with Boundary objects)
     */
    public static void computeSegmentBoundaries(
            int[] values,
            HistogramNode[][] nodes,
            ObjectList<Boundary>[] segments) {
        // nodes and segments are one-element holders for the outputs; both slots are replaced, not
        // appended to.
        nodes[0] = new HistogramNode[values.length];
        for (int i = 0; i < nodes[0].length; ++i) {
            nodes[0][i] = new HistogramNode();
        }
        segments[0] = new ObjectList<Boundary>();
        nodes[0][0].index = 0;
        nodes[0][0].value = values[0];
        // index marks the position just before the current run of equal values, so a flat top or
        // bottom is compared with the value before it.
        int index = 0;
        for (int i = 1; i < values.length - 1; ++i) {
            nodes[0][i].index = i;
            nodes[0][i].value = values[i];
            if (values[i] != values[i - 1]) {
                index = i - 1;
                // delta stays 0 for a node equal to its predecessor.
                nodes[0][i].delta = values[i] - values[i - 1];
            }
            // A plateau above both the value before it and the next value marks every node in it
            // Maximum; the mirrored test marks Minimum. The first and last values are never tested
            // here.
            if (values[i] > values[i + 1] && values[i] > values[index]) {
                for (int j = index + 1; j < i + 1; ++j) {
                    segments[0].add(new Boundary(nodes[0][j], ExtremumKind.Maximum));
                }
            }
            else if (values[i] < values[i + 1] && values[i] < values[index]) {
                for (int j = index + 1; j < i + 1; ++j) {
                    segments[0].add(new Boundary(nodes[0][j], ExtremumKind.Minimum));
                }
            }
        }
        if (segments == null || segments.length == 0) {
            return;
        }
        // With no interior extremum, the last node keeps its default fields and no end boundaries
        // are added.
        if (segments[0].size() == 0) {
            return;
        }
        int last = nodes[0].length - 1;
        nodes[0][last].index = last;
        nodes[0][last].value = values[last];
        nodes[0][last].delta = values[last] - values[last - 1];
        // The first node takes the first boundary's kind if their values are equal, else the
        // opposite kind. Nodes equal to it at the start share that kind.
        int firstKind = boundaryValue(nodes[0][0], segments[0].get(0));
        segments[0].insert(0, new Boundary(nodes[0][0], firstKind));
        int seg = 1;
        while (nodes[0][0].value == nodes[0][seg].value) {
            segments[0].insert(seg, new Boundary(nodes[0][seg], firstKind));
            seg++;
        }
        int lastKind = boundaryValue(nodes[0][last], segments[0].get(segments[0].size() - 1));
        // Each earlier equal node is inserted at the same position, so the trailing plateau ends
        // up in ascending index order before the last node.
        segments[0].insert(segments[0].size(), new Boundary(nodes[0][last], lastKind));
        seg = segments[0].size() - 1;
        int previous = last - 1;
        while (nodes[0][last].value == nodes[0][previous].value) {
            segments[0].insert(seg, new Boundary(nodes[0][previous], lastKind));
            previous--;
        }
    }

    public static Bounds rangeOf(HistogramNode[] nodes) {
        // top receives the largest node value and left the smallest; right and bottom keep their
        // starting values. An empty array leaves top 0 and left Integer.MAX_VALUE, and top never
        // drops below 0.
        Bounds range = new Bounds();
        range.setTop(0);
        range.setLeft(Integer.MAX_VALUE);
        range.setRight(0);
        range.setBottom(Integer.MAX_VALUE);
        for (int i = 0; i < nodes.length; i++) {
            HistogramNode n = nodes[i];
            if (n.value > range.getTop()) {
                range.setTop(n.value);
            }
            if (n.value < range.getLeft()) {
                range.setLeft(n.value);
            }
        }
        return range;
    }

    public static int boundaryValue(HistogramNode node, Boundary boundary) {
        // An equal value continues the boundary's plateau. Otherwise the node is on the other side
        // of it and gets the opposite extremum. Regular and Unknown throw.
        if (node.value == boundary.value) {
            return boundary.kind;
        }
        if (boundary.kind == ExtremumKind.Maximum) {
            return ExtremumKind.Minimum;
        }
        if (boundary.kind == ExtremumKind.Minimum) {
            return ExtremumKind.Maximum;
        }
        throw new SystemException2("Histogram: unknown boundary type");
    }
}
