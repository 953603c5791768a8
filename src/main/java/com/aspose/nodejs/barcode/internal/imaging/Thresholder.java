/*
 * Static one-dimensional thresholding helpers over byte arrays read as unsigned 0..255 values,
 * most returning a new array of 0x00 and 0xff. autoThreshold chooses a threshold by input length
 * and hands it to applyThreshold. The local variants compute a mean per index through PrefixSums
 * with a window size, while globalMeanThreshold uses the mean of the whole array. resample and
 * resampleNearest resize a profile, and removeIsolatedPixels flips pixels at run edges.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.Arrays;

public class Thresholder {
    /**
     * Supports threshold selection both for short and large number of data elements.
     * One - dimensional thresholding algorithms which supports arrays of any length.
     */
    public static byte[] autoThreshold(byte[] v) {
        byte thr;
        // Arrays under 150 values use the coarse two-level histogram estimate; longer ones go
        // through a full 256-bin histogram.
        if (v.length < 150) {
            thr = estimateThreshold(v);
        } else {
            thr = otsuThreshold(v);
        }
        return applyThreshold(v, thr);
    }

    // ------------ estimateThreshold ---------------
    /**
     * Estimates a threshold by maximizing the between-class variance over the values 61..194;
     * values below 61 always count as black.
     */
    public static byte estimateThreshold(byte[] v) {

        final int minBlackPix = 61;
        final int maxWhitePix = 195;
        float blackTotal = 0;
        int blackCount = 0;
        float sum = 0;
        // 67 bins of two levels each: 61 and 62 fall in bin 0, 193 and 194 in bin 66. Values of
        // 195 and above only add to sum and always count as white.
        int[] histo = new int[(maxWhitePix - minBlackPix) / 2];
        for (int i = 0; i < v.length; ++i) {
            sum += 0xff & v[i];
            if ((0xff & v[i]) < minBlackPix) {
                blackTotal += (0xff & v[i]);
                blackCount++;
            } else if ((0xff & v[i]) < maxWhitePix) {
                histo[(((0xff & v[i]) - minBlackPix) / 2)]++;
            }
        }

        int n = v.length;
        float bm = (blackCount == 0) ? 0 : (blackTotal / blackCount);
        int whiteCount = n - blackCount;
        // When v is empty or every value is below 61 this is a float division by zero giving NaN,
        // so no delta exceeds maxval and the result stays 60.
        float wm = (sum - blackTotal) / whiteCount;
        float maxval = (bm - wm) * (bm - wm) * blackCount * whiteCount;
        // With applyThreshold's <= test, 60 makes exactly the values under 61 black.
        int thresh = 60;

        for (int i = 0; i < histo.length; ++i) {
            if (histo[i] == 0) {
                continue;
            }
            blackCount += histo[i];
            whiteCount = n - blackCount;
            // Once every value counts as black no split is left and the division below would be by
            // zero.
            if (whiteCount == 0)
                break;
            // Bin i is credited at level 61.5 + 2i, so bin 0 adds 61.5 per value.
            blackTotal += (i * 2 + 0.5f + minBlackPix) * histo[i];
            bm = blackTotal / blackCount;
            wm = (sum - blackTotal) / whiteCount;
            float delta = (bm - wm) * (bm - wm) * blackCount * whiteCount;

            if (delta > maxval) {
                maxval = delta;
                // The threshold is the upper level of the bin, so both its levels turn black: bin
                // 3 covers 67 and 68 and gives 68.
                thresh = i * 2 + 1 + minBlackPix;
            }
        }
        // Thresholds above 127 wrap to negative bytes; applyThreshold reads them back with 0xff.
        return (byte) thresh;
    }

    /**
     * otsu thresholding algorithm
     */
    public static byte otsuThreshold(byte[] v) {
        // Counts each unsigned value into 256 bins and leaves the choice of level to
        // Binarizer2.otsuThreshold.
        int[] histo = new int[256];

        for (int i = 0; i < v.length; ++i) {
            histo[v[i] & 0xff]++;
        }
        return Binarizer2.otsuThreshold(histo);
    }

    public static byte[] applyThreshold(byte[] v, byte thr) {
        byte[] res = new byte[v.length];
        for (int i = 0; i < v.length; ++i) {
            res[i] = (byte) 0xff;
            // Values at or below the threshold become 0 and the rest 0xff, both sides read
            // unsigned.
            if ((0xff & v[i]) <= (0xff & thr)) {
                res[i] = 0;
            }
        }
        return res;
    }

    public static byte[] resample(byte[] r, int newSize) {
        // Equal sizes return a copy, an empty input gives an all-zero array and a single value is
        // repeated newSize times.
        if (newSize == r.length)
            return Arrays.copyOf(r, r.length);
        else
            if (r.length == 0)
                return new byte[newSize];
            else
                if (r.length == 1) {
                    byte[] res = new byte[newSize];
                    byte v = r[0];
                    for (int i = 0; i < newSize; ++i) {
                        res[i] = v;
                    }
                    return res;
                }
        byte[] res = new byte[newSize];
        // Each output index maps to pos = step * i and blends the two nearest inputs. Example: {0,
        // 100} to size 4 gives step 0.5 and output {0, 50, 100, 100}.
        float step = (float) r.length / newSize;
        float pos;
        int ipos;
        float right;
        for (int i = 0; i < newSize; ++i) {
            pos = step * i;
            ipos = (int) pos;
            right = pos - ipos;
            // The last input has no right neighbour, so it blends with itself.
            res[i] = (byte) ((0xff & r[ipos]) * (1 - right) + (0xff & (r.length - 1 <= ipos ? r[ipos] : r[ipos + 1])) * right);
        }
        return res;
    }

    public static byte[] resampleNearest(byte[] r, int newSize) {
        if (newSize == r.length)
            return Arrays.copyOf(r, r.length);
        else
            if (r.length == 0)
                return new byte[newSize];
            else
                if (r.length == 1) {
                    byte[] res = new byte[newSize];
                    byte v = r[0];
                    for (int i = 0; i < newSize; ++i) {
                        res[i] = v;
                    }
                }

        byte[] res = new byte[newSize];
        // Each output takes the input at the floor of step * i; {10, 20, 30} to size 2 gives step
        // 1.5 and picks indices 0 and 1, giving {10, 20}.
        float step = (float) r.length / newSize;
        for (int i = 0; i < newSize; ++i) {
            res[i] = r[(int) (step * i)];
        }
        return res;
    }

    // ------------ sauvolaThreshold ---------------
    public static byte[] sauvolaThreshold(byte[] dataBitmap, int windowSize, float k) {
        byte[] meanThresh = new byte[dataBitmap.length];
        // Every local mean is computed before the pass below, which reads them by index.
        PrefixSums sums = new PrefixSums(dataBitmap);
        float[] means = new float[dataBitmap.length];

        for (int i = 0; i < dataBitmap.length; ++i) {
            means[i] = sums.mean(i, windowSize);
        }
        //sauvol
        float threshold;
        for (int i = 0; i < dataBitmap.length; ++i) {
            float dev, mean;
            float pix = 0xff & dataBitmap[i];
            // Pure 0 stays 0 from the zero-filled array and pure 255 becomes 0xff without
            // computing a threshold.
            if (pix == 0) {
                continue;
            }
            if (pix == 0xff) {
                meanThresh[i] = (byte) 0xff;
                continue;
            }

            mean = means[i];
            dev = pix - mean;
            // Example: pix 100, mean 120, k 0.5 gives dev -20 and -20/275 ≈ -0.073, so the factor
            // is |1 + (-1.073) * 0.5| ≈ 0.464 and the threshold is about 56.1, which makes the
            // pixel 0xff.
            threshold = mean * MathHelper.abs(1 + (dev / (255 - dev) - 1) * k) + 0.5f;
            if (256 - 1 < threshold)
                threshold = 256 - 1;
            // The test is strict, so a pixel equal to the threshold stays 0.
            if (threshold < pix)
                meanThresh[i] = (byte) 0xff;
        }
        return meanThresh;
    }

    // ------------ contrastThreshold ---------------
    public static byte[] contrastThreshold(byte[] dataBitmap, int windowSize, float k) {
        byte[] meanThresh = new byte[dataBitmap.length];
        PrefixSums sums = new PrefixSums(dataBitmap);
        float[] means = new float[dataBitmap.length];

        for (int i = 0; i < dataBitmap.length; ++i) {
            means[i] = sums.mean(i, windowSize);
        }
        float mean, dev;
        float[] rms = new float[dataBitmap.length];
        for (int i = 0; i < dataBitmap.length; ++i) {
            float pix = (0xff & dataBitmap[i]);
            // Absolute distance of each pixel from its local mean, which is then averaged over the
            // same window.
            dev = pix - means[i];
            if (dev < 0)
                dev = -dev;
            rms[i] = dev;
        }
        float[] rmsSums = new float[dataBitmap.length];
        float max = 0;

        sums = new PrefixSums(rms);

        for (int i = 0; i < dataBitmap.length; ++i) {
            // max is the largest local average deviation over the whole array.
            rmsSums[i] = sums.mean(i, windowSize);
            if (max < rmsSums[i])
                max = rmsSums[i];
        }

        // Clamps max to the range 30..128, which keeps the dev / max divisor at least 30.
        if (128 < max)
            max = 128;
        if (max < 30)
            max = 30;

        for (int i = 0; i < dataBitmap.length; ++i) {
            dev = rmsSums[i];
            mean = means[i];
            // Example: mean 100, dev 15, max 30, k 0.2 gives 100 * |1 + 0.2 * (0.5 - 1)| = 90, so
            // values up to 90 become 0.
            float threshold = (mean * MathHelper.abs(1 + k * (dev / max - 1)));
            meanThresh[i] = (byte) 0xff;
            if ((0xff & dataBitmap[i]) <= threshold)
                meanThresh[i] = 0;
        }
        return meanThresh;
    }

    // ------------ meanThreshold ---------------
    public static byte[] meanThreshold(byte[] dataBitmap, int windowSize, float k) {
        byte[] meanThresh = new byte[dataBitmap.length];
        PrefixSums sums = new PrefixSums(dataBitmap);

        for (int i = 0; i < dataBitmap.length; ++i) {
            float mean = sums.mean(i, windowSize);
            // Example: local mean 100 with k 0.9 gives 90; values up to 90 become 0.
            float threshold = (mean * k);
            meanThresh[i] = (byte) 0xff;
            if ((0xff & dataBitmap[i]) <= threshold)
                meanThresh[i] = (byte) 0;
        }
        return meanThresh;
    }

    /**
     * ------------ globalMeanThreshold --------------- Produces a binary image thresholded at a fraction of the global mean,
     *
     * @param dataBitmap - Grey - scale bitmap, 0x00 - 0xff
     * @param alpha      - Factor applied to the global mean.
     * @return Binary Threshold bitmap
     */
    public static byte[] globalMeanThreshold(byte[] dataBitmap, float alpha) {
        byte[] meanThresh = new byte[dataBitmap.length];
        double sums = 0;

        for (int i = 0; i < dataBitmap.length; ++i) {
            sums += 0xff & dataBitmap[i];
        }

        // Example: {0, 100, 200} with alpha 0.9 has mean 100 and threshold 90, giving {0, 0xff,
        // 0xff}.
        double threshold = sums * alpha / dataBitmap.length;
        for (int i = 0; i < dataBitmap.length; ++i) {
            meanThresh[i] = (byte) 0xff;
            if ((0xff & dataBitmap[i]) <= threshold)
                meanThresh[i] = (byte) 0;
        }
        return meanThresh;
    }

// -------------------- utility functions
    /**
     * Removes single points where there is more then one point in the neighbourhood.
     */
    public static byte[] removeIsolatedPixels(byte[] p8, boolean down) {

        // Each test reads the unchanged p8 and writes only res, so one flip never changes the
        // neighbours seen by later indices. Arrays of length 2 or less come back unchanged, and
        // the last element is never altered.
        byte[] res = Arrays.copyOf(p8, p8.length);
        if (res.length <= 2) {
            return res;
        }

        if (down) {
            if (((p8[0] & 0xff) == 0) && ((p8[1] & 0xff) != 0)) {
                res[0] = (byte) 0xff;
            }
            for (int i = 1; i < p8.length - 1; ++i) {
                // A black pixel turns white when exactly one neighbour is white, except when it is
                // followed by one black then one white pixel. Example: {ff, 0, 0, 0, ff} becomes
                // {ff, ff, 0, ff, ff}.
                if (((p8[i] & 0xff) == 0) && ((i >= p8.length - 2) || (((p8[i + 1] & 0xff) != 0) || (((p8[i + 2] & 0xff) == 0)))))
                    if (((((p8[i - 1] & 0xff) != 0) ? 1 : 0) ^ (((p8[i + 1] & 0xff) != 0) ? 1 : 0)) != 0)
                        res[i] = (byte) 0xff;
            }
        } else {
            if (((p8[0] & 0xff) != 0) && ((p8[1] & 0xff) == 0)) {
                res[0] = (byte) 0;
            }
            // Mirror of the branch above with black and white swapped: white pixels at run edges
            // turn black.
            for (int i = 1; i < res.length - 1; ++i) {
                if (((p8[i] & 0xff) != 0) && ((i >= p8.length - 2) || (((p8[i + 1] & 0xff) == 0) || (((p8[i + 2] & 0xff) != 0)))))
                    if ((((((p8[i - 1] & 0xff) == 0) ? 1 : 0) ^ (((p8[i + 1] & 0xff) == 0) ? 1 : 0)) != 0))
                        res[i] = (byte) 0;
            }
        }
        return res;
    }
}
