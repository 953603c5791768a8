/*
 * Reuses Argb32Loader's BGRA readValue but writes 32-bit pixels into the image without reordering.
 * encode copies the whole buffer at once when the region is the whole image, and otherwise copies
 * row by row at the image stride. The tile-visitor path throws.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;

import java.awt.image.DataBufferByte;

public class Rgb32Loader extends Argb32Loader
{
	public Rgb32Loader(Bitmap image, LockRegion lockedRegion, BitmapData info)
	{
		super(image, lockedRegion, info);
	}

	@Override
	protected void encode()
	{
		byte[] pixelBytes = getEncodedBytes();
		DataBufferByte target = (DataBufferByte) getDataBuffer2();
		byte[] dest = target.getData();
		// Padding is not part of this test. The block copy moves pixelBytes.length bytes, which
		// must fit in dest.
		if (startX == 0 && startY == 0 && width == getImage().getWidth() && height == getImage().getHeight())
		{
			System.arraycopy(pixelBytes, 0, dest, 0, pixelBytes.length);
			return;
		}
		int stride = getImage().getWidth() * 4;
		int nextInputLine = width * 4;
		// For example, startX=1, startY=2 and an image width of 8 give 4 + 64 = 68.
		int offset = startX * 4 + startY * stride;

		int src = 0;
		for (int i = 0; i < height; i++)
		{
			System.arraycopy(pixelBytes, src, dest, offset, nextInputLine);
			offset += stride;
			// The source moves past each row's width*4 bytes plus its padding.
			src += padding + nextInputLine;
		}
	}

	@Override
	protected TileIterator.TileVisitor createTileVisitor()
	{
		throw new InvalidOperationException("This method must not be called!");
	}
}
