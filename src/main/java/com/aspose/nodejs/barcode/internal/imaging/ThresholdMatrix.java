/*
 * Builds, for every pixel of a grayscale bitmap, the minimum and maximum over a square
 * neighbourhood, packed into one int as (max << 8) + min. The constructor sizes the matrix and
 * calls applyFilter. Size 3 uses a direct 3x3 scan. Larger sizes run slidingMinMax over each row
 * into data, then over each column of that row result, which makes the square window separable.
 * Before sliding, rows and columns are padded to a multiple of the window by repeating their last
 * value.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
 * Per-pixel local minimum (low byte) and local maximum (high byte) of a grayscale bitmap.
 */
class ThresholdMatrix {
    protected int width;
    protected int height;
    protected int[] data;

    public int getValue(int x, int y) {
        return this.data[(y * this.width) + x];
    }

    public void setValue(int x, int y, int value) {
        this.data[(y * this.width) + x] = value;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int[] getData() {
        return this.data;
    }

    // Combines block-wise suffix and prefix min/max so that each position gets the
    // min/max of the windows of the given size that start or end there.
    protected static int[] slidingMinMax(int[] values, int window) {
        // suffix[i] holds the min/max from i to the end of its block, and prefix[i] holds it from
        // the block start to i. Combining one of each covers any range of up to window length in
        // constant time.
        int[] suffix = new int[values.length];
        int[] prefix = new int[values.length];
        // Only whole blocks are filled, so values.length must be a multiple of window. expandRow
        // and getColumn guarantee this by padding.
        for (int block = 0; block < values.length / window; block++) {
            int start = block * window;
            int last = values[(start + window) - 1];
            suffix[(start + window) - 1] = last;
            // Each entry keeps its min in bits 0-7 and its max in bits 8-15. Entries from
            // expandRow have min equal to max, both the pixel value.
            int lastPacked = last & 65535;
            int suffixMin = lastPacked & 255;
            int suffixMax = (lastPacked & 65280) >> 8;
            for (int k = window - 2; 0 <= k; k--) {
                int current = values[start + k];
                int currentPacked = 65535 & current;
                int currentMin = currentPacked & 255;
                int currentMax = (currentPacked & 65280) >> 8;
                if (currentMin < suffixMin) {
                    suffixMin = currentMin;
                }
                if (suffixMax < currentMax) {
                    suffixMax = currentMax;
                }
                suffix[start + k] = suffixMin + (suffixMax << 8);
            }
            int first = values[start];
            prefix[start] = first;
            int firstPacked = first & 65535;
            int prefixMin = firstPacked & 255;
            int prefixMax = (firstPacked & 65280) >> 8;
            for (int k = 1; k < window; k++) {
                int current = values[start + k];
                int currentPacked = 65535 & current;
                int currentMin = currentPacked & 255;
                int currentMax = (currentPacked & 65280) >> 8;
                if (currentMin < prefixMin) {
                    prefixMin = currentMin;
                }
                if (prefixMax < currentMax) {
                    prefixMax = currentMax;
                }
                prefix[start + k] = (prefixMax << 8) + prefixMin;
            }
        }
        int[] result = new int[values.length];
        int length = result.length;
        // Joins the window starting at pos (suffix[pos] with prefix[end]) and the window ending at
        // pos (prefix[pos] with suffix[begin]). The result covers pos-window+1 to pos+window-1.
        // For example, window 3 at pos 4 joins 4..6 and 2..4 into 2..6.
        for (int pos = 0; pos < length; pos++) {
            int end = pos + window - 1;
            // Near either end the range is clipped to the array, so edge positions use a shorter
            // window.
            if (length <= end) {
                end = length - 1;
            }
            int forwardPacked = suffix[pos] & 65535;
            int endPacked = prefix[end] & 65535;
            int forwardMin = MathHelper.min(forwardPacked & 255, endPacked & 255);
            int forwardMax = MathHelper.max((forwardPacked & 65280) >> 8, (endPacked & 65280) >> 8);
            int begin = (pos - window) + 1;
            if (begin < 0) {
                begin = 0;
            }
            int backwardPacked = prefix[pos] & 65535;
            int beginPacked = suffix[begin] & 65535;
            int min = MathHelper.min(forwardMin, MathHelper.min(backwardPacked & 255, beginPacked & 255));
            result[pos] = (MathHelper.max(forwardMax,
                    MathHelper.max((backwardPacked & 65280) >> 8, (beginPacked & 65280) >> 8)) << 8) + min;
        }
        return result;
    }

    protected int[] expandRow(ByteBitmap byteBitmap, int row, int window) {
        int width = byteBitmap.width;
        // Pads the row up to a multiple of window. For width 10 and window 4, padding is (4 - 2) %
        // 4 = 2, the row length becomes 12, and the two extra slots repeat the last pixel.
        int padding = (window - (width % window)) % window;
        int[] result = new int[width + padding];
        byte[] pixels = byteBitmap.data;
        int offset = row * width;
        int i = 0;
        while (i < width) {
            int pixel = (pixels[offset + i] & 255) & 255;
            // Stores the pixel as both min and max, the packed form that slidingMinMax reads.
            result[i] = pixel + (pixel << 8);
            i++;
        }
        if (0 < padding) {
            int lastValue = result[width - 1];
            for (int k = width; k < width + padding; k++) {
                result[k] = lastValue;
            }
        }
        return result;
    }

    /**
     * Copies only the first width entries, which drops any padding.
     */
    protected void setRow(int[] values, int row) {
        int offset = row * this.width;
        for (int i = 0; i < this.width; i++) {
            this.data[offset + i] = values[i];
        }
    }

    /**
     * Reads one column of the row-pass result and pads it in the same way as expandRow, so
     * slidingMinMax sees whole blocks.
     */
    protected int[] getColumn(int column, int window) {
        int height = this.height;
        int padding = (window - (height % window)) % window;
        int[] result = new int[height + padding];
        for (int i = 0; i < height; i++) {
            result[i] = this.data[(i * this.width) + column];
        }
        if (0 < padding) {
            int lastValue = result[height - 1];
            for (int k = height; k < height + padding; k++) {
                result[k] = lastValue;
            }
        }
        return result;
    }

    protected void setColumn(int[] values, int column) {
        for (int i = 0; i < this.height; i++) {
            this.data[(i * this.width) + column] = values[i];
        }
    }

    protected void applyFilter(ByteBitmap byteBitmap, int size) {
        if (size == 3) {
            this.data = computeLocalMinMax(byteBitmap);
            return;
        }
        // window = half + 1 makes the span 2 * window - 1 equal to 2 * half + 1. For size 5: half
        // is 2, window is 3, and the span is 5.
        int half = size / 2;
        int window = half + 1;
        for (int row = 0; row < this.height; row++) {
            setRow(slidingMinMax(expandRow(byteBitmap, row, window), window), row);
        }
        // The column pass reads the row-pass output in data, so each pixel ends with the min/max
        // of a (2 * half + 1) square clipped to the image.
        for (int column = 0; column < this.width; column++) {
            setColumn(slidingMinMax(getColumn(column, window), window), column);
        }
    }

    /**
     * Direct 3x3 scan. The offsets are narrowed to 0 at the borders, so the neighbourhood shrinks
     * there rather than reading outside the image.
     */
    protected static int[] computeLocalMinMax(ByteBitmap byteBitmap) {
        int width = byteBitmap.width;
        int height = byteBitmap.height;
        int[] result = new int[byteBitmap.data.length];
        byte[] pixels = byteBitmap.data;
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int left = -1;
                int right = 1;
                int top = -1;
                int bottom = 1;
                if (0 == x) {
                    left = 0;
                }
                if ((width - 1) == x) {
                    right = 0;
                }
                if (0 == y) {
                    top = 0;
                }
                if ((height - 1) == y) {
                    bottom = 0;
                }
                // Starts from the centre pixel, which the loops below visit again without changing
                // the result.
                int min = pixels[(y * width) + x] & 255;
                int max = min;
                for (int dy = top; dy <= bottom; dy++) {
                    int rowStart = ((y + dy) * width) + x;
                    for (int dx = left; dx <= right; dx++) {
                        int pixel = pixels[dx + rowStart] & 255;
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (max < pixel) {
                            max = pixel;
                        }
                    }
                }
                result[index] = (max << 8) + min;
                index++;
            }
        }
        return result;
    }

    /**
     * data is allocated before applyFilter runs. The row and column passes write into it, while
     * the size 3 path replaces it with a new array.
     */
    public ThresholdMatrix(ByteBitmap byteBitmap, int size) {
        this.width = byteBitmap.width;
        this.height = byteBitmap.height;
        this.data = new int[this.width * this.height];
        applyFilter(byteBitmap, size);
    }
}
