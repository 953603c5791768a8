/*
 * Handles 48-bit pixels with three little-endian 16-bit channels. The tile visitor reads six
 * bytes, labels them red, green, blue, and writes three full 16-bit samples in blue, green, red
 * order. readValue labels the same six bytes blue, green, red, narrows each channel with
 * as8BitColorComponent, and packs an opaque ARGB int.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RasterCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

public class Rgb48Loader extends EncodingPixelConverter
{
	public Rgb48Loader(Bitmap image, LockRegion lockedRegion, BitmapData info)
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
				int r1 = src.readByte() & 0xFF;
				int r2 = src.readByte() & 0xFF;
				int g1 = src.readByte() & 0xFF;
				int g2 = src.readByte() & 0xFF;
				int b1 = src.readByte() & 0xFF;
				int b2 = src.readByte() & 0xFF;
				// The low byte comes first, so r1=0xCD and r2=0xAB give 0xABCD.
				int r = (r2 << 8) | r1;
				int g = (g2 << 8) | g1;
				int b = (b2 << 8) | b1;
				// Three samples are written per pixel, and the first holds the value built from
				// the fifth and sixth bytes.
				dst.writeSample(b);
				dst.writeSample(g);
				dst.writeSample(r);
			}
		};
	}

	@Override
	protected int readValue(ByteCursor cell)
	{
		int b1 = cell.readByte() & 0xFF;
		int b2 = cell.readByte() & 0xFF;
		int g1 = cell.readByte() & 0xFF;
		int g2 = cell.readByte() & 0xFF;
		int r1 = cell.readByte() & 0xFF;
		int r2 = cell.readByte() & 0xFF;

		// Each 16-bit value is narrowed to 8 bits, and & 0xFF drops any sign bits before packing.
		int b8 = JavaImageHelper.as8BitColorComponent((b2 << 8) | b1) & 0xFF;
		int g8 = JavaImageHelper.as8BitColorComponent((g2 << 8) | g1) & 0xFF;
		int r8 = JavaImageHelper.as8BitColorComponent((r2 << 8) | r1) & 0xFF;

		// The format carries no alpha, so readValue always returns an opaque pixel.
		int a = 0xFF;
		return (a << 24) | (r8 << 16) | (g8 << 8) | b8;    // always read into same int in big-endian order: A R G B
	}
}
