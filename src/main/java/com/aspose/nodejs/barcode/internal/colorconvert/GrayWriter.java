/*
 * Copies a single byte plane into the image's byte raster at one byte per pixel.
 */
package com.aspose.nodejs.barcode.internal.colorconvert;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class GrayWriter extends PlanarImageWriter
{
    public GrayWriter(int width, int height, BufferedImage image)
    {
        super(width, height, image);
    }

	@Override
	protected void writeRows(byte[][] rows, int stride) 
	{
        int pixelIndex = 0;
        int byteIndex = 0;

        byte [] imagePixels = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();

        // Without row padding the plane goes over in one copy. The length comes from the raster,
        // so rows[0] must hold at least that many bytes.
        if (stride == this.width)
        {
            System.arraycopy(rows[0], 0 , imagePixels, 0 , imagePixels.length);
        }
        else
        {
            for (int row = 0; row < this.height; row++)
            {
                System.arraycopy(rows[0], pixelIndex , imagePixels, byteIndex , this.width);
                // The source moves a full stride per row while the output moves width. For
                // example, width 100 and stride 128 advance 128 and 100.
                pixelIndex += this.width + (stride - this.width);
                byteIndex += this.width;
            }
        }
	}	
}
