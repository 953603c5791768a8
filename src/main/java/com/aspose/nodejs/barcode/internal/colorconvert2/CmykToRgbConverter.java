package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Reads four planes and inverts each sample. The first three are treated as Y, Cb and Cr, and the
 * result is inverted again. This colour and the fourth plane go to transformCached.
 */
public class CmykToRgbConverter extends IccPipelineConverter
{
    @Override
    protected void convertPlanarLine(Rect rect, byte[][] planes, int planeOffset, int bitOffset, int width, int height,
                                     byte[] dst, int dstOffset, int dstStride, int planeStride)
    {
        // Destination mode 1 writes the converted components in reverse order.
        boolean inverted = destPalette.getMode() == 1;
        // dst advances from dstOffset at three bytes per pixel, and each row starts dstStride
        // bytes after the previous one.
        int dstIndex = dstOffset;

        // Both buffers are allocated once and overwritten for every pixel. rgb is read only after
        // transformCached.
        double[] cmyk = new double[4];
        double[] rgb = new double[3];

        for (int row = 0; row < height; row++)
        {
            for (int col = rect.getLeft(); col < rect.getRight(); col++)
            {
                int pixel = planeOffset + col;

                byte c = (byte)(255 - (planes[0][pixel] & 0xff));
                byte m = (byte)(255 - (planes[1][pixel] & 0xff));
                byte y = (byte)(255 - (planes[2][pixel] & 0xff));
                byte k = (byte)(255 - (planes[3][pixel] & 0xff));

                double ycR = (c & 0xff) + 1.402 * (y & 0xff) - 179.456;
                double ycG = (c & 0xff) - 0.34414 * (m & 0xff) - 0.71414 * (y & 0xff) + 135.45984;
                double ycB = (c & 0xff) + 1.7718 * (m & 0xff) - 226.816;

                double rOut = 255.0 - ycR;
                double gOut = 255.0 - ycG;
                double bOut = 255.0 - ycB;

                // Clamping before the division keeps all four cmyk entries in 0..1.
                cmyk[0] = clamp(rOut, 0.0, 255.0) / 255.0;
                cmyk[1] = clamp(gOut, 0.0, 255.0) / 255.0;
                cmyk[2] = clamp(bOut, 0.0, 255.0) / 255.0;
                cmyk[3] = (k & 0xff) / 255.0;

                transformCached(cmyk, rgb);

                if (inverted)
                {
                    dst[dstIndex++] = TypeUtil.toByte(rgb[2] * 255f, 14);
                    dst[dstIndex++] = TypeUtil.toByte(rgb[1] * 255f, 14);
                    dst[dstIndex++] = TypeUtil.toByte(rgb[0] * 255f, 14);
                }
                else
                {
                    dst[dstIndex++] = TypeUtil.toByte(rgb[0] * 255f, 14);
                    dst[dstIndex++] = TypeUtil.toByte(rgb[1] * 255f, 14);
                    dst[dstIndex++] = TypeUtil.toByte(rgb[2] * 255f, 14);
                }
            }

            // Each row reads planeOffset + col, so planeStride must be the distance between rows
            // within each plane.
            planeOffset += planeStride;
            dstOffset += dstStride;
            dstIndex = dstOffset;
        }
    }

    private static double clamp(double value, double low, double high) {
        return value < low ? low : (value > high ? high : value);
    }
}
