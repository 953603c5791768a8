/*
 * Packs a region into one bit per pixel, with WHITE as 1 and BLACK as 0. convertPixels thresholds
 * each ARGB value from getRGB on the plain average of red, green and blue. readRaster takes band-0
 * samples from the raster unchanged and places them into bits directly.
 */
package com.aspose.nodejs.barcode.internal.readers;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

@Deprecated
public class BlackWhiteConverter extends BufferConverter {
    private static final byte BLACK = 0;
    private static final byte WHITE = 1;

    /**
     * Integer division, so the threshold is 127, and an average must be above 127 to count as
     * white.
     */
    private static final int THRESHOLD = (0xFF) / 2;

    private final double redWeight = 0.212655;
    private final double greenWeight = 0.715158;
    private final double blueWeight = 0.072187;

    public BlackWhiteConverter(Bitmap bmp, LockRegion area) {
        super(bmp, area);
    }

    @Override
    public void convertPixels(int[] input, byte[] output) {
        packBits(input, output, true);
    }

    @Override
    protected void readRaster(byte[] output) {
        // Samples are read from band 0 only, in row-major order over the region.
        int[] input = getRaster2().getSamples(startX, startY, width, height, 0, (int[])null);
        packBits(input, output, false);
    }

    // One bit per pixel, most significant bit first; each row starts on a new byte
    private void packBits(int[] input, byte[] output, boolean flag) {
        // Bits are ORed into output, which starts as all zeros because BufferConverter allocates a
        // new array for each lock.
        int shift = 7;
        int index = 0;

        for (int i = 0; i < input.length; i++) {
            int color = flag ? thresholdPixel(input[i]) : input[i];
            output[index] |= (color << shift);

            shift--;

            // The row-end test comes first, so a row that ends on a byte boundary advances only
            // once. Example: width 10 fills byte 0 with pixels 0 to 7 and puts pixels 8 and 9 in
            // bits 7 and 6 of byte 1. The next row then starts at byte 2 + padding.
            if ((i + 1) % width == 0) {
                shift = 7;
                index += (padding + 1);
            } else if (shift == -1) {
                shift = 7;
                index += 1;
            }
        }
    }

    private int thresholdPixel(int argb) {
        return luminance(argb) > THRESHOLD ? WHITE : BLACK;
    }

    /**
     * Example: 0x00FF8000 averages (255 + 128 + 0) / 3 = 127.67, which is above 127 and so becomes
     * WHITE.
     */
    private float luminance(int argb) {
        return (((argb >> 16) & 0xFF) +
                ((argb >> 8) & 0xFF) +
                (argb & 0xFF)) / 3.0F;
    }

    private double linearize(int channel) {
        final double LINEAR_MAX = 255.0;
        final double GAMMA = 2.4;

        final double A = 1.055;
        final double B = 0.055;

        final double k1 = 0.04045;
        final double k2 = 12.92;

        final double y = channel / LINEAR_MAX;

        return y <= k1
                ? y / k2
                : Math.pow((y + B) / A, GAMMA);
    }

    private int gammaEncode(double channel) {
        final double GAMMA = 2.4;
        final int GRAY_MAX = 0xFF;

        final double A = (1.055);
        final double B = (0.055);

        final double k2 = 12.92;
        final double k3 = 0.0031308;

        double y;
        if (channel <= k3) {
            y = k2 * channel;
        } else {
            y = A * Math.pow(channel, (1 / GAMMA)) - B;
        }

        return (int) (y * GRAY_MAX + 0.5);
    }

    private int toGrayLevel(int r, int g, int b) {
        return gammaEncode(
                redWeight * linearize(r) +
                        greenWeight * linearize(g) +
                        blueWeight * linearize(b));
    }
}
