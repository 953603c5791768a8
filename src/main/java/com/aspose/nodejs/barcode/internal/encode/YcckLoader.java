/*
 * Handles four-byte YCCK pixels. The constructor casts the image's color space to CmykColorSpace.
 * encode copies the bytes unchanged, using one block when the region is the whole image with no
 * padding and rows otherwise. readValue normalizes the Y, Cb, Cr and K bytes to 0..1, passes them
 * through that color space's toRGB, scales back to 0..255, and returns an opaque ARGB int. The
 * tile-visitor and convertRaster paths throw.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.colorspace.CmykColorSpace;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckLoader extends EncodingPixelConverter
{
	/**
	 * Taken from the loaded image's color model, so readValue converts with that image's own color
	 * space object.
	 */
	private CmykColorSpace colorSpace;
	private static final int bytesPerPixel = 4;

	public YcckLoader(Bitmap image, LockRegion lockedRegion, BitmapData info)
	{
		super(image, lockedRegion, info);
		// Throws ClassCastException unless the image's color space is a CmykColorSpace.
		colorSpace = (CmykColorSpace) image.getBufferedImage().getColorModel().getColorSpace();
	}

	@Override
	protected void encode()
	{
		byte[] pixelBytes = getEncodedBytes();
		DataBufferByte target = (DataBufferByte) getDataBuffer2();
		byte[] dest = target.getData();

		BufferedImage image = getImage();
		// The single-block copy requires padding == 0, because only then do source rows sit back
		// to back like destination rows.
		if (startX == 0 && startY == 0 && width == image.getWidth() && height == image.getHeight() && padding == 0)
		{
			System.arraycopy(pixelBytes, 0, dest, 0, dest.length);
			return;
		}

		int stride = image.getWidth() * bytesPerPixel;
		int nextInputLine = width * bytesPerPixel;
		// For example, startX=2, startY=3 and an image width of 50 give 8 + 600 = 608.
		int offset = startX * bytesPerPixel + startY * stride;

		int src = 0;
		for (int i = 0; i < height; i++)
		{
			System.arraycopy(pixelBytes, src, dest, offset, nextInputLine);
			offset += stride;
			// The source skips padding after each row's width*4 bytes.
			src += padding + nextInputLine;
		}
	}

	@Override
	protected TileIterator.TileVisitor createTileVisitor()
	{
		throw new InvalidOperationException("This method must not be called!");
	}

	@Override
	protected void convertRaster()
	{
		// convertRaster always throws InvalidOperationException for this loader.
		throw new InvalidOperationException("Ycck unlocker can process only YCCK image");
	}

	@Override
	protected int readValue(ByteCursor cell)
	{
		float y = (cell.readByte() & 0xFF) / 255f;
		float cb = (cell.readByte() & 0xFF) / 255f;
		float cr = (cell.readByte() & 0xFF) / 255f;
		float k = (cell.readByte() & 0xFF) / 255f;
		// The normalized bytes are passed to toRGB in their stored order: Y, Cb, Cr, K.
		float[] components = colorSpace.toRGB(new float[] { y, cb, cr, k });

		// The cast truncates, so 0.999f*255 gives 254, not 255.
		int r = (int)(components[0] * 255f);
		int g = (int)(components[1] * 255f);
		int b = (int)(components[2] * 255f);

		int a = 0xFF;
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
