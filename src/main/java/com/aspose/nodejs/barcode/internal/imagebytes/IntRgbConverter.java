/*
 * Unpacks each int pixel of a TYPE_INT_RGB image into three bytes in red, green, blue order,
 * discarding bits 24 to 31.
 */
package com.aspose.nodejs.barcode.internal.imagebytes;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class IntRgbConverter implements ImageBytesConverter {
	@Override
	public byte[] toBytes(BufferedImage img)
	{
		int[] data = ((DataBufferInt) img.getRaster().getDataBuffer()).getData();
		// Output is three bytes per pixel, with pixel i at offset 3 * i.
		byte[] dst = new byte[data.length * 3];
		for (int i = 0; i < data.length; i++)
		{
			int rgb = data[i];
			byte r = (byte)((rgb >> 16) & 0xff);
			byte g = (byte)((rgb >> 8) & 0xff);
			byte b = (byte)((rgb >> 0) & 0xff);
			dst[3 * i] = r;
			dst[3 * i + 1] = g;
			dst[3 * i + 2] = b;
		}
		return dst;
	}
}
