/*
 * Decodes 32-bit pixels stored as blue, green, red and alpha bytes into packed ARGB ints. The tile
 * visitor writes each int as one raster sample, and readValue returns it for single cells.
 * Subclasses keep readValue and replace encode.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RasterCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;

public class Argb32Loader extends EncodingPixelConverter
{
	public Argb32Loader(Bitmap image, LockRegion lockedRegion, BitmapData info)
	{
		super(image, lockedRegion, info);
	}

	@Override
	protected TileIterator.TileVisitor createTileVisitor()
	{
		return new TileIterator.TileVisitor()
		{
			@Override
			public void visit(RasterCursor dst, ByteCursor src)
			{
				// Bytes are consumed in B, G, R, A order. For example, 0x10,0x20,0x30,0x40 pack to
				// 0x40302010.
				int b = src.readByte() & 0xFF;
				int g = src.readByte() & 0xFF;
				int r = src.readByte() & 0xFF;
				int a = src.readByte() & 0xFF;
				dst.writeSample((a << 24) | (r << 16) | (g << 8) | b);
			}
		};
	}

	@Override
	protected int readValue(ByteCursor cell)
	{
		// always read into same int in big-endian order: A R G B
		int b = cell.readByte() & 0xFF;
		int g = cell.readByte() & 0xFF;
		int r = cell.readByte() & 0xFF;
		int a = cell.readByte() & 0xFF;
		// When the lock flags equal exactly this value, the stored alpha byte is discarded and the
		// pixel is forced to full alpha.
		if (getLockFlags() == 139273)
			a = 0xFF; // opaque
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
