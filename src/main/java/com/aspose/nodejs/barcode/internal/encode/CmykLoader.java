/*
 * Stores four-byte CMYK pixels into the image's byte buffer and converts single CMYK cells to
 * opaque ARGB ints. encode copies the bytes unchanged. It uses one block when the region is the
 * whole image with no row padding, and otherwise copies row by row using the image stride.
 * readValue normalizes each byte to 0..1, converts it through the CMYK color space's toRGB, and
 * scales the result back to 0..255. The tile-visitor path throws.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.colorspace.CmykColorSpace;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykLoader extends EncodingPixelConverter
{
	/**
	 * Obtained once per loader from CmykColorSpace.getInstance and used only by readValue.
	 */
	private ColorSpace colorSpace = CmykColorSpace.getInstance();
	private static final int bytesPerPixel = 4;

	public CmykLoader(Bitmap image, LockRegion lockedRegion, BitmapData info)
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
		// The single-block copy needs padding == 0, because only then are the source rows
		// contiguous like the destination rows.
		if (startX == 0 && startY == 0 && width == image.getWidth() && height == image.getHeight() && padding == 0)
		{
			// Copies dest.length bytes, so pixelBytes must hold at least the whole destination
			// buffer.
			System.arraycopy(pixelBytes, 0, dest, 0, dest.length);
			return;
		}

		int stride = image.getWidth() * bytesPerPixel;
		int nextInputLine = width * bytesPerPixel;
		// For example, startX=3, startY=2 and an image width of 100 give 12 + 800 = 812.
		int offset = startX * bytesPerPixel + startY * stride;

		int src = 0;
		for (int i = 0; i < height; i++)
		{
			System.arraycopy(pixelBytes, src, dest, offset, nextInputLine);
			offset += stride;
			// Source rows are separated by padding bytes. With width 5 (20 bytes) and padding 4,
			// the next row starts at source index 24.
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
		float c = (cell.readByte() & 0xFF) / 255f;
		float m = (cell.readByte() & 0xFF) / 255f;
		float y = (cell.readByte() & 0xFF) / 255f;
		float k = (cell.readByte() & 0xFF) / 255f;
		float[] components = colorSpace.toRGB(new float[] { c, m, y, k });
		// The cast truncates, so a component of 0.5f becomes 127, not 128.
		int r = (int)(components[0] * 255f);
		int g = (int)(components[1] * 255f);
		int b = (int)(components[2] * 255f);

		int a = 0xFF;
		return (a << 24) | (r << 16) | (g << 8) | b;   // always read into same int in big-endian order: A R G B
	}
}
