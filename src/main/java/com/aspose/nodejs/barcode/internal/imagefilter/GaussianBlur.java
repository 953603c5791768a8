/*
 * Blurs a [x][y][channel] int array in place with a separable Gaussian. createKernel turns each
 * radius into an odd-length weight array, and blur runs one pass along the first index with the X
 * kernel and then one along the second index with the Y kernel. Each pass writes a whole line back
 * only after computing it, and the per-pixel arrays are replaced rather than updated. The array
 * must be non-empty and rectangular, with four channels per pixel.
 */
package com.aspose.nodejs.barcode.internal.imagefilter;

/**
 * Separable Gaussian blur over raw [x][y][channel] pixel data.
 */
public class GaussianBlur
{
    private static float[] createKernel(float sigma2)
    {
        // Example: sigma2 = 2.5 gives size 5 and sigma (6/2)/3 = 1.0, so q runs from -2 to 2 and
        // the weights are about 0.135, 0.607, 1, 0.607, 0.135; they are not normalized here.
        int size = (int) Math.ceil(sigma2 * 2f);
        if (size % 2 == 0)
        {
            size++;
        }
        // integer division before the float division
        float sigma = ((((size + 1)) / 2)) / 3.0f;

        float[] kernel = new float[size];

        int i = 0;
        for (int q = -((kernel.length + 1) / 2) + 1; i < kernel.length; i++, q++)
        {
            if (q == 0)
            {
                kernel[i] = 1;
            }
            else
            {
                kernel[i] = (float) Math.pow(Math.E, -((q * q) / (2 * sigma * sigma)));
            }
        }
        return kernel;
    }


    public static void blur(int[][][] iData, final float radiusX, final float radiusY)
    {

        final float[] kernelX = createKernel(radiusX);
        final float[] kernelY = createKernel(radiusY);
        // Index of the middle tap: a 5-tap kernel gives (6/2)-1 = 2, so tap q reads neighbour
        // i+q-2.
        final int aCenter = ((1 + kernelX.length) / 2) - 1;
        final int bCenter = ((1 + kernelY.length) / 2) - 1;

        for (int c = 0; c < iData[0].length; c++)
        {
            final int[][] data = new int[iData.length][4];
            for (int i = 0; i < iData.length; i++)
            {
                float sum = 0;
                for (int q = 0; q < kernelX.length; q++)
                {
                    int to = i + q - aCenter;
                    // Taps that fall outside are skipped and not added to sum, so edge pixels are
                    // averaged over the remaining weights instead of being darkened.
                    if (to < 0 || to >= iData.length)
                    {
                        continue;
                    }
                    // The compound assignment converts back to int after each tap, so fractions
                    // are dropped as the total builds up.
                    data[i][0] += iData[to][c][0] * kernelX[q];
                    data[i][1] += iData[to][c][1] * kernelX[q];
                    data[i][2] += iData[to][c][2] * kernelX[q];
                    data[i][3] += iData[to][c][3] * kernelX[q];
                    sum += kernelX[q];
                }
                data[i][0] /= sum;
                data[i][1] /= sum;
                data[i][2] /= sum;
                data[i][3] /= sum;
            }

            // Writing back only now keeps later pixels in this line reading unblurred neighbours.
            for (int i = 0; i < iData.length; i++)
            {
                iData[i][c] = data[i];
            }

        }


        for (int r = 0; r < iData.length; r++)
        {
            final int[][] data = new int[iData[0].length][4];
            for (int i = 0; i < iData[0].length; i++)
            {
                float sum = 0;
                for (int q = 0; q < kernelY.length; q++)
                {
                    int to = i + q - bCenter;
                    if (to < 0 || to >= iData[0].length)
                    {
                        continue;
                    }
                    data[i][0] += iData[r][to][0] * kernelY[q];
                    data[i][1] += iData[r][to][1] * kernelY[q];
                    data[i][2] += iData[r][to][2] * kernelY[q];
                    data[i][3] += iData[r][to][3] * kernelY[q];
                    sum += kernelY[q];
                }
                data[i][0] /= sum;
                data[i][1] /= sum;
                data[i][2] /= sum;
                data[i][3] /= sum;

            }

            for (int i = 0; i < iData[0].length; i++)
            {
                iData[r][i] = data[i];
            }

        }
    }
}
