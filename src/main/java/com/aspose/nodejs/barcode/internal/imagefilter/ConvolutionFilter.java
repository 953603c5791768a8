package com.aspose.nodejs.barcode.internal.imagefilter;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

/**
 * Gaussian smoothing of an image through java.awt.image.ConvolveOp.
 */
public class ConvolutionFilter
{
    /**
     * One width x height kernel, the product of the two axis Gaussians.
     */
    public static BufferedImage convolve2d(BufferedImage src, int width, int height, double sigmaX, double sigmaY)
    {
        final float[] kx = gaussian(width, sigmaX);
        final float[] ky = gaussian(height, sigmaY);
        final float[] k = new float[width * height];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                k[y * width + x] = kx[x] * ky[y];
            }
        }
        return apply(src, new Kernel(width, height, k));
    }

    /**
     * A horizontal pass, then a vertical one.
     */
    public static BufferedImage convolve1d(BufferedImage src, int width, int height, double sigmaX, double sigmaY)
    {
        final BufferedImage rows = apply(src, new Kernel(width, 1, gaussian(width, sigmaX)));
        return apply(rows, new Kernel(1, height, gaussian(height, sigmaY)));
    }

    private static BufferedImage apply(BufferedImage src, Kernel kernel)
    {
        return new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null).filter(src, null);
    }

    /**
     * Normalised weights of the given odd size, centred on the middle tap.
     */
    private static float[] gaussian(int size, double sigma)
    {
        final float[] k = new float[size];
        float sum = 0;
        for (int i = 0; i < size; i++)
        {
            final int q = i - size / 2;
            k[i] = (float) Math.exp(-(q * q) / (2 * sigma * sigma));
            sum += k[i];
        }
        for (int i = 0; i < size; i++)
        {
            k[i] /= sum;
        }
        return k;
    }
}
