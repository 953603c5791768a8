/*
 * Converts a TYPE_INT_BGR image to YCbCr bytes one pixel at a time, unpacking each int and feeding
 * its three colour bytes to a YccLookupConverter.
 */
package com.aspose.nodejs.barcode.internal.imagebytes;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class IntBgrYccConverter implements ImageBytesConverter {
	@Override
	public byte[] toBytes(BufferedImage img)
	{
		int width = img.getWidth();
		int height = img.getHeight();
		int[] data = ((DataBufferInt) img.getRaster().getDataBuffer()).getData();
		// Three output bytes per packed int pixel; pixel i lands at offset 3 * i.
		byte[] dst = new byte[data.length * 3];

		Rect area = new Rect(0, 0, width, height);
		PixelFormat srcFmt = PixelFormat.getRgb24Bpp();
		PixelFormat dstFmt = PixelFormat.getYCbCr();
		YccLookupConverter worker = new YccLookupConverter();
		// Initialized once for the whole image before any convertPixel call, with the same
		// arguments the byte converter uses.
		worker.initialize(width, height, width * srcFmt.getChannelCount(), null, srcFmt, area,
			null, dstFmt, width * dstFmt.getChannelCount(),  0, null, null, 0, null);

		for (int i = 0; i < data.length; i++)
		{
			int bgr = data[i];
			// In TYPE_INT_BGR the low byte holds red and bits 16 to 23 hold blue.
			byte b = (byte)((bgr >> 0) & 0xff);
			byte g = (byte)((bgr >> 8) & 0xff);
			byte r = (byte)((bgr >> 16) & 0xff);
			// the lowest byte of the int is passed first
			worker.convertPixel(b, g, r, dst, 3 * i);
		}
		return dst;
	}
}
