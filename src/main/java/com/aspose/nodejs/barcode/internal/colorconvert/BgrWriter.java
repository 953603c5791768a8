/*
 * Interleaves three separate byte planes into the image's byte raster, three bytes per pixel in
 * reversed plane order: plane 2 first, then plane 1, then plane 0.
 */
package com.aspose.nodejs.barcode.internal.colorconvert;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class BgrWriter extends PlanarImageWriter
{
    public BgrWriter(int width, int height, BufferedImage image)
    {
        super(width, height, image);
    }

	@Override
	protected void writeRows(byte[][] rows, int stride) 
	{
        int pixelIndex = 0;
        int byteIndex = 0;

        byte [] imagePixels = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
		
        for (int row = 0; row < this.height; row++)
        {
            for (int col = 0; col < this.width; col++)
            {
                imagePixels[byteIndex++] = rows[2][pixelIndex];
                imagePixels[byteIndex++] = rows[1][pixelIndex];
                imagePixels[byteIndex++] = rows[0][pixelIndex];
				
                pixelIndex++;
            }
            
            // Each source row holds stride entries, so the padding is skipped. For example, width
            // 100 and stride 104 skip 4 entries per row.
            pixelIndex += stride - this.width;
        }
	}
}
