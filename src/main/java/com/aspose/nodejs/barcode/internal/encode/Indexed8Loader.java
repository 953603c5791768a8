/*
 * Handles indexed data with one byte per pixel. encode copies each region row of index bytes into
 * the image buffer at the image stride. transform turns an index into a color through
 * Palette.PALETTE_EXTENDED.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.exif.Palette;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.DataBufferByte;

public class Indexed8Loader extends PixelConverter
{
	public Indexed8Loader(Bitmap image, LockRegion lockedRegion, BitmapData info)
	{
		super(image, lockedRegion, info);
	}

	@Override
	protected void encode()
	{
		byte[] pixelBytes = getEncodedBytes();
		DataBufferByte target = (DataBufferByte) getDataBuffer2();
		byte[] dest = target.getData();
		int stride = getImage().getWidth();
		int nextInputLine = width;
		// For example, startX=5, startY=3 and an image width of 40 give 5 + 120 = 125.
		int offset = startX + startY * stride;

		int src = 0;
		// There is no whole-image shortcut here, so every row is copied separately even when the
		// region covers the image.
		for (int i = 0; i < height; i++)
		{
			System.arraycopy(pixelBytes, src, dest, offset, nextInputLine);
			offset += stride;
			src += padding + nextInputLine;
		}
	}

	@Override
	protected int transform(int pixel)
	{
		// The & 0xFF maps signed byte values to 0..255 before indexing, so (byte)0xF0 selects
		// entry 240 instead of a negative index.
		return Palette.PALETTE_EXTENDED[pixel & 0xFF];
	}
}
