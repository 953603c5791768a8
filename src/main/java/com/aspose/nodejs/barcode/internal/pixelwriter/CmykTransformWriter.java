/*
 * Turns four-channel planar samples into three output bytes per pixel through a color pipeline
 * built from two ICC profile streams. The constructor loads one profile from each container.
 * writeRows normalizes each pixel, transforms it and writes the result interleaved into the image
 * raster.
 */
package com.aspose.nodejs.barcode.internal.pixelwriter;

import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.imageutils.TransformCache;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykTransformWriter extends PixelWriter
{
    /**
     * Loaded once in the constructor and then used for every pixel.
     */
    protected ColorPipeline pipeline;

    public CmykTransformWriter(
            int width, int height,
            StreamContainer image,
            StreamContainer decoder,
            BufferedImage bitmap)
    {
        super(width, height, bitmap);

        pipeline = new TransformCache();

        // The image container's profile loads first, with the SWOP profile used when that load
        // throws ColorProfileException. The decoder container's profile loads second, with sRGB as
        // its substitute. A failure while loading a substitute profile is not caught here.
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
    protected void writeRows(byte[][] buffer, int strideSize)
    {
        int inputChannelCount = 4;
        int outputChannelCount = 3;

        int newIndex = 0;
        int pos = 0;
        // Allocated once per call and reused for every pixel.
        double[] input = new double[inputChannelCount];
        double[] output = new double[outputChannelCount];

        byte[] data = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();

        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                for (int i = 0; i < inputChannelCount; i++)
                    input[i] = (buffer[i][newIndex] & 0xFF) / 255.0;

                pipeline.transform(input, output);

                // Each output is scaled by 255 and truncated, so 0.5 becomes 127; three bytes per
                // pixel are written with no row padding.
                for (int i = 0; i < outputChannelCount; i++) data[pos++] = (byte)(output[i] * 255.0);
                newIndex += 1;
            }
            // Skips the stride padding so the next row starts at the next multiple of strideSize.
            newIndex += strideSize - width;
        }
    }
}
