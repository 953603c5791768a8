/*
 * Converts a TYPE_INT_RGB or TYPE_INT_ARGB image to YCbCr bytes, three per pixel, by unpacking
 * each int and passing its colour bytes to a YccLookupConverter; alpha in bits 24 to 31 is masked
 * away.
 */
package com.aspose.nodejs.barcode.internal.imagebytes;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class IntRgbYccConverter implements ImageBytesConverter {
	@Override
	public byte[] toBytes(BufferedImage img)
	{
		int width = img.getWidth();
		int height = img.getHeight();
		int[] data = ((DataBufferInt) img.getRaster().getDataBuffer()).getData();
		byte[] dst = new byte[data.length * 3];

		Rect area = new Rect(0, 0, width, height);
		PixelFormat srcFmt = PixelFormat.getRgb24Bpp();
		PixelFormat dstFmt = PixelFormat.getYCbCr();
		YccLookupConverter worker = new YccLookupConverter();
		worker.initialize(width, height, width * srcFmt.getChannelCount(), null, srcFmt, area,
			null, dstFmt, width * dstFmt.getChannelCount(),  0, null, null, 0, null);

		for (int i = 0; i < data.length; i++)
		{
			int bgr = data[i];
			// For these types bits 16 to 23 hold red, so red is the byte sent first, as in the BGR
			// int converter.
			byte b = (byte)((bgr >> 16) & 0xff);
			byte g = (byte)((bgr >> 8) & 0xff);
			byte r = (byte)((bgr >> 0) & 0xff);
			// the third byte of the int is passed first
			worker.convertPixel(b, g, r, dst, 3 * i);
		}
		return dst;
	}
}
