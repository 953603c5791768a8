/*
 * Encodes a histogram chunk: the hIST type code, followed by each entry of the histogram array as
 * a 16-bit value in array order.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;

public class HistogramChunk extends PngChunk 
{
	private int[] histogram;
	public int[] getHistogram()
	{
		return this.histogram;
	}

	public void setHistogram(int[] value)
	{
		this.histogram = value;
	}

	@Override
	protected byte[] encodeData()
	{
		// 4 type bytes plus 2 per entry, so 3 entries give 10 bytes; a null histogram throws here.
		byte[] buffer = new byte[4 + histogram.length * 2];

		PixelPacker.writeUInt32(PngChunkType.CHUNK_HISTOGRAM, buffer, 0);

		int pos = 4;

		for (int i = 0; i < histogram.length; i++)
		{
			int color = histogram[i];

			PixelPacker.writeUInt16(color, buffer, pos);
			pos += 2;
		}

		return buffer;
	}
}
