package com.aspose.nodejs.barcode.internal.imagefilter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;

import java.awt.image.BufferedImage;

/**
 * Stack blur: each channel is averaged with weights falling linearly from the centre (r + 1) to
 * the ends of the radius (1), first along the rows and then along the columns. Edges repeat the
 * border pixel. The radius is the one whose triangle kernel has the given sigma.
 */
public class StackBlur
{
    /**
     * Blurs the bitmap in place, passes times.
     */
    public static void blur(Bitmap bitmap, double sigma, int passes)
    {
        final BufferedImage image = bitmap.getBufferedImage();
        final int w = image.getWidth(), h = image.getHeight();
        final int radius = Math.max(1, (int) Math.round(Math.sqrt(6 * sigma * sigma + 1) - 1));
        final int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        for (int p = 0; p < passes; p++)
        {
            for (int y = 0; y < h; y++)
            {
                blurLine(pixels, y * w, 1, w, radius);
            }
            for (int x = 0; x < w; x++)
            {
                blurLine(pixels, x, w, h, radius);
            }
        }
        image.setRGB(0, 0, w, h, pixels, 0, w);
    }

    private static void blurLine(int[] pixels, int start, int step, int count, int radius)
    {
        final int[] line = new int[count];
        for (int i = 0; i < count; i++)
        {
            line[i] = pixels[start + i * step];
        }
        for (int i = 0; i < count; i++)
        {
            int result = 0;
            for (int shift = 0; shift < 32; shift += 8)
            {
                int sum = 0, weights = 0;
                for (int j = -radius; j <= radius; j++)
                {
                    final int weight = radius + 1 - Math.abs(j);
                    final int index = Math.min(count - 1, Math.max(0, i + j));
                    sum += weight * ((line[index] >>> shift) & 0xFF);
                    weights += weight;
                }
                result |= ((sum + weights / 2) / weights) << shift;
            }
            pixels[start + i * step] = result;
        }
    }
}
