/*
 * Converts four YCCK byte planes into three output bytes per pixel. Each sample is inverted, and
 * the first three go through YCC-to-RGB arithmetic whose result is inverted again. Together with
 * the inverted fourth channel, they then pass through a colour pipeline built from a CMYK and an
 * RGB ICC profile. As in CmykToRgbWriter, the profiles load in the order cmyk then rgb, and a
 * stream that raises ColorProfileException is replaced by the default profile of that kind.
 */
package com.aspose.nodejs.barcode.internal.colorconvert;

import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckWriter extends PlanarImageWriter
{
    protected ColorPipeline transform = new ColorPipeline();

    /**
     * The profile loads happen here, so a failing default profile surfaces as an exception from
     * construction rather than from writeRows.
     */
    public YcckWriter(int width, int height, OffsetStream cmyk, OffsetStream rgb, BufferedImage image)
    {
        super(width, height, image);

        try
        {
            this.transform.loadFromStream(cmyk.getBaseStream());
        }
        catch (ColorProfileException exCmyk)
        {
            this.transform.loadFromStream(IccProfileHelper.getDefaultCmykProfile().getSource());
        }

        try
        {
            this.transform.loadFromStream(rgb.getBaseStream());
        }
        catch (ColorProfileException exRgb)
        {
            this.transform.loadFromStream(IccProfileHelper.getDefaultRGBProfile().getSource());
        }
    }

    @Override
    protected void writeRows(byte[][] rows, int stride)
    {
        int channels = 4;
        int outputChannels = 3;
        int pixelIndex = 0;
        int byteIndex = 0;
        double[] pixels = new double[channels];
        double[] result = new double[outputChannels];

        byte [] pixelData = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();


        int c;
        int m;
        int y;
        int k;

        double r;
        double g;
        double b;

        for (int row = 0; row < this.height; row++)
        {
            for (int col = 0; col < this.width; col++)
            {
                // The inverted samples are kept in the variables c, m, y and k. The first three
                // feed the conversion below, and k goes to the pipeline directly.
                c = 255 - (rows[0][pixelIndex] & 0xff);
                m = 255 - (rows[1][pixelIndex] & 0xff);
                y = 255 - (rows[2][pixelIndex] & 0xff);
                k = 255 - (rows[3][pixelIndex] & 0xff);

                // YCC to inverted RGB, then fed to the CMYK profile together with K
                r = 255 - (c + 1.402 * y - 179.456);
                // The constants fold the -128 chroma centring into one term. For example, (0.34414
                // + 0.71414) × 128 = 135.45984 for green, and 1.402 × 128 = 179.456 for red.
                g = 255 - (c - 0.34414 * m - 0.71414 * y + 135.45984);
                b = 255 - (c + 1.7718 * m - 226.816);

                // Uses the same 0..1 scaling of all four inputs as CmykToRgbWriter before the
                // pipeline call.
                pixels[0] = r  / 255.0;
                pixels[1] = g / 255.0;
                pixels[2] = b / 255.0;
                pixels[3] = k / 255.0;

                this.transform.transform(pixels, result);
                for (int t = 0; t < outputChannels; t++)
                {
                    // The pipeline output is scaled by 255 and truncated to a byte, three bytes
                    // per pixel, with no row padding in the raster.
                    pixelData[byteIndex++] = (byte)(result[t] * 255);
                }

                pixelIndex++;
            }

            pixelIndex += stride - this.width;
        }
    }
}
