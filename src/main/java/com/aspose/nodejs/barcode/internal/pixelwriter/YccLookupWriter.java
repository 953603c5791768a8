/*
 * Converts three planar YCbCr channels into interleaved bytes. It adds YccTables offsets to plane
 * 0 and looks the sum up in a shared table taken from a JPEG segment.
 */
package com.aspose.nodejs.barcode.internal.pixelwriter;

import com.aspose.nodejs.barcode.internal.dispatch.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.jpeg.JpegSegment;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YccLookupWriter extends PixelWriter {
    private final JpegSegment color;

    public YccLookupWriter(int width, int height, BufferedImage image)
    {
        super(width, height, image);
        // The shared segment is fetched once, when the writer is created.
        color = JpegScanDecoder.getSharedTable();
    }
    @Override
    protected void writeRows(byte buffer[][], int strideSize)
    {
        // The segment tag is the base index into its data. Chroma offsets can be negative, for
        // example a plane 1 value of 0 gives a bFromCb of -227, so the base must leave room below
        // it.
        int tableIndex = color.getTag();

        byte[] table = color.getData();
        int bufferOffset = 0;
        byte[] data = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();

        int offset = 0;

        for (int y = 0; y < height; y++)
        {

            for (int x = 0; x < width; x++)
            {
                short redIndex = (short) (buffer[0][offset] & 0xFF);
                short greenIndex = (short) (buffer[1][offset] & 0xFF);
                short blueIndex = (short) (buffer[2][offset] & 0xFF);

                // Bytes go out in the order bFromCb, green sum, rFromCr. For example, planes 100,
                // 128 and 128 give offsets of 0 and a green sum of 4096 >> 13 = 0, so all three
                // bytes are table[tag + 100].
                data[bufferOffset++] = table[tableIndex + redIndex + YccTables.bFromCb[greenIndex]];
                data[bufferOffset++] = table[tableIndex + redIndex + ((YccTables.gFromCb[greenIndex] + YccTables.gFromCr[blueIndex]) >> YccTables.SHIFT)];
                data[bufferOffset++] = table[tableIndex + redIndex + YccTables.rFromCr[blueIndex]];
                offset += 1;
            }
            // Skips the row padding before the next row of samples.
            offset += strideSize - width;
        }
    }
}
