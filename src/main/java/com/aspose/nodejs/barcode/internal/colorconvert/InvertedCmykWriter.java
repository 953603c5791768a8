/*
 * Interleaves four byte planes into the image's byte raster at four bytes per pixel. Each value is
 * stored as 255 minus its input, and the stride padding is skipped after every row.
 */
package com.aspose.nodejs.barcode.internal.colorconvert;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class InvertedCmykWriter extends PlanarImageWriter
{
    public InvertedCmykWriter(int width, int height, BufferedImage image)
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
                // Subtraction binds before the mask, so the signed byte is subtracted first and
                // the mask then trims the result to 0..255. A stored 200 reads as -56, and 255 +
                // 56 = 311. Then 311 & 0xff = 55, which equals 255 - 200.
                imagePixels[byteIndex++] = (byte)(255 - rows[0][pixelIndex] & 0xff);
                imagePixels[byteIndex++] = (byte)(255 - rows[1][pixelIndex] & 0xff);
                imagePixels[byteIndex++] = (byte)(255 - rows[2][pixelIndex] & 0xff);
                imagePixels[byteIndex++] = (byte)(255 - rows[3][pixelIndex] & 0xff);
				
                pixelIndex++;
            }
            
            pixelIndex += stride - this.width;
        }
	}
}
