/*
 * Stores 24-bit pixels (three bytes each) into the image buffer and converts single cells to
 * opaque ARGB ints. encode copies the bytes unchanged. It uses one block when the region is the
 * whole image with no padding, and otherwise copies row by row at the image stride. readValue
 * reads blue, green and red bytes and adds full alpha. The tile-visitor path throws.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgb24Loader extends EncodingPixelConverter
{
	private static final int bytesPerPixel = 3;

	public Rgb24Loader(Bitmap image, LockRegion lockedRegion, BitmapData info)
	{
		super(image, lockedRegion, info);
	}

	@Override
	protected void encode()
	{
		byte[] pixelBytes = getEncodedBytes();
		DataBufferByte target = (DataBufferByte) getDataBuffer2();
		byte[] dest = target.getData();

		BufferedImage image = getImage();
		// One block is used only when the region and image coincide and there are no padding bytes
		// between source rows.
		if (startX == 0 && startY == 0 && width == image.getWidth() && height == image.getHeight() && padding == 0)
		{
			System.arraycopy(pixelBytes, 0, dest, 0, dest.length);
			return;
		}

		int stride = image.getWidth() * bytesPerPixel;
		int nextInputLine = width * bytesPerPixel;
		// For example, startX=4, startY=2 and an image width of 10 give a stride of 30 and an
		// offset of 12 + 60 = 72.
		int offset = startX * bytesPerPixel + startY * stride;

		int src = 0;
		for (int i = 0; i < height; i++)
		{
			System.arraycopy(pixelBytes, src, dest, offset, nextInputLine);
			offset += stride;
			// The source skips padding after each row's width*3 bytes.
			src += padding + nextInputLine;
		}
	}

	@Override
	protected TileIterator.TileVisitor createTileVisitor()
	{
		throw new InvalidOperationException("This method must not be called!");
	}

	@Override
	protected int readValue(ByteCursor cell)
	{
		// always read into same int in big-endian order: A R G B
		int b = cell.readByte() & 0xFF;
		int g = cell.readByte() & 0xFF;
		int r = cell.readByte() & 0xFF;
		// The source has no alpha byte, so the pixel is always opaque. For example, bytes
		// 0x10,0x20,0x30 give 0xFF302010.
		int a = 0xFF;
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
