/*
 * Converts the interleaved three-byte pixel buffer of an image to YCbCr with one BgrToYcbcr worker
 * call over the whole image rectangle, writing three output bytes per input pixel into an array
 * the size of the input.
 */
package com.aspose.nodejs.barcode.internal.imagebytes;

import com.aspose.nodejs.barcode.internal.colorconvert2.BgrToYcbcr;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

class ByteYccConverter implements ImageBytesConverter {
	@Override
	public byte[] toBytes(BufferedImage img)
	{
		int width = img.getWidth();
		int height = img.getHeight();
		byte[] data = ((DataBufferByte) img.getRaster().getDataBuffer()).getData();
		byte[] dst = new byte[data.length];

		Rect area = new Rect(0, 0, width, height);
		PixelFormat srcFmt = PixelFormat.getRgb24Bpp();
		PixelFormat dstFmt = PixelFormat.getYCbCr();
		BgrToYcbcr worker = new BgrToYcbcr();
		// Both line strides are width times the format's channel count, so source rows are read as
		// tightly packed without padding.
		worker.initialize(width, height, width * srcFmt.getChannelCount(), null, srcFmt, area,
			null, dstFmt, width * dstFmt.getChannelCount(),0, null, null, 0, null);
		worker.convert(area,data, 0, dst, 0);
		return dst;
	}
}
