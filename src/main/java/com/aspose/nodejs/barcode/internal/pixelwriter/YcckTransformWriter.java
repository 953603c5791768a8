/*
 * Turns four-channel YCCK planar samples into three output bytes per pixel. Each pixel is
 * inverted, recombined with fixed YCbCr coefficients, normalized and passed through a color
 * pipeline. The constructor builds that pipeline from two ICC profile streams.
 */
package com.aspose.nodejs.barcode.internal.pixelwriter;

import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.imageutils.TransformCache;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckTransformWriter extends PixelWriter
{
    protected ColorPipeline pipeline;

    public YcckTransformWriter(
            int width, int height,
            StreamContainer image,
            StreamContainer decoder,
            BufferedImage bitmap)
    {
        super(width, height, bitmap);

        // The image container's profile loads first, with SWOP used if that load throws
        // ColorProfileException. The decoder container's profile loads second, with sRGB as its
        // substitute. Errors from loading a substitute profile are not caught.
        pipeline = new TransformCache();

        try
        {
            pipeline.loadFromStream(image.getInnerStream());
        }
        catch (ColorProfileException e)
        {
            pipeline.loadFromStream(ColorProfiles.getSwopProfile().getTarget());
        }
        try
        {
            pipeline.loadFromStream(decoder.getInnerStream());
        }
        catch (ColorProfileException exception)
        {
            pipeline.loadFromStream(ColorProfiles.getSrgbProfile().getTarget());
        }
    }
    @Override
    protected void writeRows(byte buffer[][], int strideSize)
    {
        int inputChannelCount = 4;
        int outputChannelCount = 3;

        int newIndex = 0;
        int arrayIndex = 0;

        // Both buffers are allocated once per call and reused for every pixel.
        double[] input = new double[inputChannelCount];
        double[] output = new double[outputChannelCount];
        byte[] data = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();

        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Convert YCCK to CMYK before the color transform
                int c = 255 - (buffer[0][newIndex] & 0xFF);
                int m = 255 - (buffer[1][newIndex] & 0xFF);
                int y1 = 255 - (buffer[2][newIndex] & 0xFF);
                int k = 255 - (buffer[3][newIndex] & 0xFF);

                // All four planes are inverted first. Then c acts as the luminance term, m and y1
                // act as chroma terms, and each result is subtracted from 255. For example, stored
                // planes 55, 127, 127 and 255 give c 200, m 128, y1 128 and k 0, and r2, g2 and b2
                // all come to about 55.
                double r2 = (255.0 - (c + 1.402 * y1 - 179.456));
                double g2 = (255.0 - (c - 0.34414 * m - 0.71414 * y1 + 135.45984));
                double b2 = (255.0 - (c + 1.7718 * m - 226.816));

                // The key plane skips the chroma step and passes on as the inverted sample alone.
                double key = k;

                // Values are not clamped, so strong chroma can put these inputs outside the range
                // 0 to 1.
                input[0] = r2 / 255.0;
                input[1] = g2 / 255.0;
                input[2] = b2 / 255.0;
                input[3] = key / 255.0;

                pipeline.transform(input, output);

                // Scaled by 255 and truncated, three bytes per pixel, with no row padding.
                for (int i = 0; i < outputChannelCount; i++) data[arrayIndex++] = (byte)(output[i] * 255.0);
                newIndex += 1;
            }
            // Skips the stride padding before the next row of samples.
            newIndex += strideSize - width;
        }
    }
}
