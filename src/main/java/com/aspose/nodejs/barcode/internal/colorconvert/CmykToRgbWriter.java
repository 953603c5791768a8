/*
 * Converts four byte planes into three output bytes per pixel through a colour pipeline built from
 * two ICC profiles. The constructor loads the profile from the cmyk stream first and then the one
 * from the rgb stream. If either load raises ColorProfileException, the default CMYK or RGB
 * profile of the same kind is loaded in its place. writeRows then scales each input pixel to 0..1,
 * runs it through the pipeline and scales the three results back to bytes in the image's raster.
 */
package com.aspose.nodejs.barcode.internal.colorconvert;

import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykToRgbWriter extends PlanarImageWriter
{
		
    /**
     * Built per writer and filled by the two loads in the constructor, so it is ready before any
     * writeRows call.
     */
    protected ColorPipeline transform = new ColorPipeline();

    public CmykToRgbWriter(int width, int height, OffsetStream cmyk, OffsetStream rgb, BufferedImage image)
    {
        super(width, height, image);

        // Only ColorProfileException triggers the fallback, and any other failure from the stream
        // propagates out of the constructor.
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
        double[]result = new double[outputChannels];

        byte [] pixelData = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
		
        for (int row = 0; row < this.height; row++)
        {
            for (int col = 0; col < this.width; col++)
            {
                for (int k = 0; k < channels; k++)
                {
                    // Masking reads the byte as unsigned, so a stored 200 (held as -56) becomes
                    // 200 / 255 ≈ 0.784.
                    pixels[k] = (rows[k][pixelIndex] & 0xff) / 255.0;
                }				
				
                this.transform.transform(pixels, result);
				
                for (int k = 0; k < outputChannels; k++)
                {
                    // Scaling truncates rather than rounds, so 0.999 × 255 = 254.745 is stored as
                    // 254.
                    pixelData[byteIndex++] = (byte)(result[k] * 255);
                }

                pixelIndex++;
            }
            
            // Moves past the stride - width padding entries at the end of each source row.
            pixelIndex += stride - this.width;
        }
    }
}
