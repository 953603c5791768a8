/*
 * Interleaves three byte planes into the image's byte raster, three bytes per pixel, in plane
 * order 0, 1, 2 without any conversion.
 */
package com.aspose.nodejs.barcode.internal.colorconvert;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class PlanarRgbWriter extends PlanarImageWriter
{

    public PlanarRgbWriter(int width, int height, BufferedImage image)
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
            // The output index grows by 3 per pixel with no row padding, so the raster needs at
            // least width × height × 3 bytes.
            for (int col = 0; col < this.width; col++)
            {
                imagePixels[byteIndex++] = rows[0][pixelIndex];
                imagePixels[byteIndex++] = rows[1][pixelIndex];
                imagePixels[byteIndex++] = rows[2][pixelIndex];
                pixelIndex++;
            }
            
            // Skips the stride - width padding entries at the end of each source row.
            pixelIndex += stride - this.width;
        }	
    }
}
