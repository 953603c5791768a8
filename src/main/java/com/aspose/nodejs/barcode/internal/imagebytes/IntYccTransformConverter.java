/*
 * Converts a four-byte-per-pixel image buffer to YCbCr with a YccRowConverter over the whole
 * image, producing three bytes per pixel, so the output is three quarters of the input's length.
 */
package com.aspose.nodejs.barcode.internal.imagebytes;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class IntYccTransformConverter implements ImageBytesConverter {
	@Override
	public byte[] toBytes(BufferedImage img)
	{
		int width = img.getWidth();
		int height = img.getHeight();
		byte[] data = ((DataBufferByte) img.getRaster().getDataBuffer()).getData();
		byte[] dst = new byte[width * height * 3];

		Rect area = new Rect(0, 0, width, height);
		// The four-channel source format makes the source stride width * 4 bytes.
		PixelFormat srcFmt = PixelFormat.getRgba32Bpp();
		PixelFormat dstFmt = PixelFormat.getYCbCr();
		YccRowConverter worker = new YccRowConverter();
		worker.initialize(width, height, width * srcFmt.getChannelCount(), null, srcFmt, area,
			null, dstFmt, width * dstFmt.getChannelCount(), 0, null, null, 0, null);
		worker.convert(area,data, 0, dst, 0);
		return dst;
	}
}
