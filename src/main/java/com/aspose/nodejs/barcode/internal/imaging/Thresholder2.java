/*
 * Turns a gray ByteBitmap into a two-level bitmap by comparing each pixel with a threshold taken
 * from a 256-bin gray-level histogram, and setting bright pixels to -1 (255 unsigned). The
 * histogram comes from Binarizer2.histogram, or from lines sampled across a quadrilateral with
 * LineSampler. Its mean and standard deviation feed a per-pixel threshold, a single global
 * threshold, or a fixed fraction of the mean.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class Thresholder2 {
    public static ByteBitmap binarizeByMean(ByteBitmap image) {
        int[] histogram = Binarizer2.histogram(image);
        return binarizeWithHistogramMean(image, histogram, 0.05f);
    }

    public static ByteBitmap binarizeByMean(ByteBitmap image, float sensitive) {
        int[] histogram = Binarizer2.histogram(image);
        return binarizeWithHistogramMean(image, histogram, sensitive);
    }

    public static ByteBitmap binarizeByMean(ByteBitmap image, int[] histogram) {
        return binarizeWithHistogramMean(image, histogram, 0.05f);
    }

    /**
     * Per-pixel threshold: a pixel of 0 is never set and 255 always is. Otherwise ratio = (v -
     * mean) / (255 - (v - mean)) and threshold = mean * |1 + sensitive * (ratio - 1)| + 0.5,
     * capped at 255. Example: mean 100, v 150 and sensitive 0.05 give ratio 0.244 and threshold
     * 96.7, so the pixel is set.
     */
    public static ByteBitmap binarizeWithHistogramMean(ByteBitmap image, int[] histogram, float sensitive) {
        float meanVal = (float) histogramMean(histogram);
        byte[] src = image.data;
        ByteBitmap result = new ByteBitmap(image.width, image.height);
        byte[] data = result.data;
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                int k = (image.width * y) + x;
                float srcVal = src[k] & 255;
                if (srcVal != 0.0f) {
                    if (srcVal == 255.0f) {
                        data[k] = -1;
                    } else {
                        float ratio = (srcVal - meanVal) / (255.0f - (srcVal - meanVal));
                        float threshold = (meanVal * MathHelper.abs(1.0f + (sensitive * (ratio - 1.0f)))) + 0.5f;
                        if (255.0f < threshold) {
                            threshold = 255.0f;
                        }
                        if (threshold < srcVal) {
                            data[k] = -1;
                        }
                    }
                }
            }
        }
        return result;
    }

    public static ByteBitmap binarizeByDeviation(ByteBitmap image) {
        return binarizeWithHistogramDeviation(image, Binarizer2.histogram(image), 0.5f);
    }

    public static ByteBitmap binarizeByDeviation(ByteBitmap image, float sensitive) {
        return binarizeWithHistogramDeviation(image, Binarizer2.histogram(image), sensitive);
    }

    public static ByteBitmap binarizeByDeviation(ByteBitmap image, int[] histogram) {
        return binarizeWithHistogramDeviation(image, histogram, 0.5f);
    }

    public static ByteBitmap binarizeWithHistogramDeviation(ByteBitmap image, int[] histogram, float sensitive) {
        double meanVal = (float) histogramMean(histogram);
        double stdDev = histogramStdDev(histogram, meanVal);
        byte[] src = image.data;
        ByteBitmap result = new ByteBitmap(image.width, image.height);
        byte[] data = result.data;
        // A single global threshold, mean * |1 + sensitive * (stdDev / 128 - 1)|, rounded and
        // capped at 255. Mean 100, stdDev 64 and sensitive 0.5 give 100 * 0.75 + 0.5 = 75.5, so
        // pixels above 75 are set.
        int threshold = MathHelper.min((int) ((meanVal * MathHelper.abs(1.0d + (sensitive * ((((float) stdDev) / 128.0d) - 1.0d)))) + 0.5d), 255);
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                int k = (image.width * y) + x;
                if (threshold < (src[k] & 255)) {
                    data[k] = -1;
                }
            }
        }
        return result;
    }

    public static ByteBitmap binarizeByPercentile(ByteBitmap image, int[] histogram) {
        return binarizeWithPercentile(image, histogram, 0.9f);
    }

    public static ByteBitmap binarizeWithPercentile(ByteBitmap image, int[] histogram, float percent) {
        float meanVal = (float) histogramMean(histogram);
        // Example: mean 100 and percent 0.9 give threshold 90; the comparison is strict, so a
        // pixel of exactly 90 stays unset.
        int threshold = MathHelper.min((int) (((double) meanVal * percent) + 0.5d), 255);
        byte[] src = image.data;
        ByteBitmap result = new ByteBitmap(image.width, image.height);
        byte[] data = result.data;
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                int k = (image.width * y) + x;
                if (threshold < (src[k] & 255)) {
                    data[k] = -1;
                }
            }
        }
        return result;
    }

    /**
     * Weighted average of the bin indices; an all-zero histogram returns 0 because the divisor is
     * at least 1.
     */
    public static double histogramMean(int[] histogram) {
        double sum = 0.0d;
        int sampleCount = 0;
        for (int i = 0; i < histogram.length; i++) {
            int fq = histogram[i];
            if (0 != fq) {
                sampleCount += fq;
                sum += (double) i * fq;
            }
        }
        return sum / MathHelper.max(sampleCount, 1);
    }

    /**
     * Population standard deviation around the supplied mean, dividing by the count rather than
     * count - 1; an all-zero histogram gives 0.
     */
    public static double histogramStdDev(int[] histogram, double mean) {
        double sigma = 0.0d;
        int sampleCount = 0;
        for (int i = 0; i < histogram.length; i++) {
            int fq = histogram[i];
            if (0 != fq) {
                sampleCount += fq;
                sigma += (mean - i) * (mean - i) * fq;
            }
        }
        return MathHelper.sqrt(sigma / MathHelper.max(sampleCount, 1));
    }

    public static int[] buildHistogram(ByteBitmap image, IntQuad location) {
        return buildHistogramSampled(image, location, 20);
    }

    /**
     * Accumulates two passes into one fresh 256-bin array: lines between the quad's left and right
     * edges, then lines between its top and bottom edges. samples is passed to
     * LineSampler.sampleLines for each pass.
     */
    public static int[] buildHistogramSampled(ByteBitmap image, IntQuad location, int samples) {
        int[] histogram = new int[256];
        LineSampler.accumulateHistogram(LineSampler.sampleLines(new Segment(location.topLeft, location.bottomLeft), new Segment(location.topRight, location.bottomRight), samples), image, histogram);
        LineSampler.accumulateHistogram(LineSampler.sampleLines(new Segment(location.topLeft, location.topRight), new Segment(location.bottomLeft, location.bottomRight), samples), image, histogram);
        return histogram;
    }

    /**
     * Samples the same lines as buildHistogramSampled and returns the threshold that
     * Binarizer2.otsuThreshold picks from that histogram.
     */
    public static byte computeThreshold(ByteBitmap luminance, IntQuad location, int samples) {
        int[] histogram = new int[256];
        LineSampler.accumulateHistogram(LineSampler.sampleLines(new Segment(location.topLeft, location.bottomLeft), new Segment(location.topRight, location.bottomRight), samples), luminance, histogram);
        LineSampler.accumulateHistogram(LineSampler.sampleLines(new Segment(location.topLeft, location.topRight), new Segment(location.bottomLeft, location.bottomRight), samples), luminance, histogram);
        return Binarizer2.otsuThreshold(histogram);
    }
}
