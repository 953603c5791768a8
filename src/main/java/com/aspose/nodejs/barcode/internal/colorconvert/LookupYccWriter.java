/*
 * Turns three byte planes of luma and two chroma values into three output bytes per pixel, written
 * in blue, green, red order. The YccTables arrays give per-chroma offsets. A shared byte table
 * from JpegScanDecoder is then read at the index tag + luma + offset.
 */
package com.aspose.nodejs.barcode.internal.colorconvert;

import com.aspose.nodejs.barcode.internal.bits.BitOps;
import com.aspose.nodejs.barcode.internal.dispatch.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.jpeg.JpegSegment;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class LookupYccWriter extends PlanarImageWriter
{
    /**
     * Fetched once in the constructor and shared through JpegScanDecoder, so it is not owned by
     * this writer.
     */
    private final JpegSegment tables;

	public LookupYccWriter(int width, int height, BufferedImage image)
	{
		super(width, height, image);
		
		this.tables = JpegScanDecoder.getSharedTable();
	}

    @Override 
    protected void writeRows(byte[][] rows, int stride) 
    {
        // The tag is the base offset into the table data. Offsets can be negative: Cb 0 gives a
        // cbToBlue value of -227. Every index tag + y + offset must therefore stay inside the data
        // array.
        int pSkewed = this.tables.getTag();
        byte[] tableDataOut = this.tables.getData();

        byte [] imagePixels = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
        int pixelIndex = 0;
        int byteIndex = 0;

        for (int row = 0; row < this.height; row++)
        {
            for (int col = 0; col < this.width; col++)
            {
                short y = (short)(rows[0][pixelIndex] & 0xff); 
                short cb = (short)(rows[1][pixelIndex] & 0xff); 
                short cr = (short)(rows[2][pixelIndex] & 0xff); 				

                imagePixels[byteIndex++] = tableDataOut[pSkewed + y + YccTables.cbToBlue[cb]]; 
                // Both green terms are still scaled by 2^13. They are summed and shifted once by
                // SHIFT, and only cbToGreen carries the rounding constant, so the rounding is
                // added exactly once.
                imagePixels[byteIndex++] = tableDataOut[pSkewed + y + BitOps.shiftRight(YccTables.cbToGreen[cb] + YccTables.crToGreen[cr], YccTables.SHIFT)]; 
                imagePixels[byteIndex++] = tableDataOut[pSkewed + y + YccTables.crToRed[cr]]; 

                pixelIndex++;
            }
            
            pixelIndex += stride - this.width;
        }
	}
}
