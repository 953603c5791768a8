/*
 * Writes a locked region of 32-bit pixels back into the image's byte buffer, rotating each
 * four-byte group so that its last byte comes first. encode takes the encoded bytes and the
 * destination array. When the region covers the whole image, it converts everything in one pass.
 * Otherwise it walks the region row by row, moving the destination by the full image stride and
 * the source by the region width plus padding. The tile-visitor path is not used and throws if
 * called.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;

import java.awt.image.DataBufferByte;

public class Abgr32Loader extends Argb32Loader
{
	public Abgr32Loader(Bitmap image, LockRegion lockedRegion, BitmapData info)
	{
		super(image, lockedRegion, info);
	}

	@Override
	protected void encode()
	{
		byte[] pixelBytes = getEncodedBytes();
		DataBufferByte target = (DataBufferByte) getDataBuffer2();
		byte[] dest = target.getData();
		// Whole-image region: the source is treated as one contiguous run of width*height pixels
		// starting at offset 0 in both arrays.
		if (startX == 0 && startY == 0 && width == getImage().getWidth() && height == getImage().getHeight())
		{
			reorderAbgrPixels(pixelBytes, dest, 0, 0, width * height);
			return;
		}

		int stride = getImage().getWidth() * 4;
		int nextInputLine = width * 4;
		// Byte offset of the region's first pixel in the destination. For example, startX=2,
		// startY=1 and an image width of 10 give 2*4 + 1*40 = 48.
		int offset = startX * 4 + startY * stride;

		int src = 0;
		for (int line = 0; line < height; line++)
		{
			reorderAbgrPixels(pixelBytes, dest, src, offset, width);
			offset += stride;
			src += padding + nextInputLine;
		}
	}

	/**
	 * Source bytes s0 s1 s2 s3 are written as s3 s0 s1 s2, so the source bytes 10,20,30,40 become
	 * 40,10,20,30.
	 */
	private void reorderAbgrPixels(final byte[] pixelBytes, final byte[] dest, int src, int offset, int pixels)
	{
		for (int i = 0; i < pixels; i++)
		{
			dest[offset] = pixelBytes[src + 3];
			dest[offset + 1] = pixelBytes[src];
			dest[offset + 2] = pixelBytes[src + 1];
			dest[offset + 3] = pixelBytes[src + 2];
			src += 4;
			offset += 4;
		}
	}

	@Override
	protected TileIterator.TileVisitor createTileVisitor()
	{
		throw new InvalidOperationException("This method must not be called!");
	}
}
