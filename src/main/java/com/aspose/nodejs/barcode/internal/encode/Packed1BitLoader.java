/*
 * Handles packed 1-bit data, eight pixels per byte, with the leftmost pixel in the high bit.
 * encode copies whole bytes when the region starts on a byte boundary. Otherwise it reads pixels
 * one at a time through a BitCursor and stores each as a raster sample. transform maps zero to
 * opaque black and any other value to opaque white.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.BitCursor;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RegionScanner;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class Packed1BitLoader extends PixelConverter
{
	private static final int blackColor = Color2.fromArgb(255, 0, 0, 0).toArgb();
	private static final int whiteColor = Color2.fromArgb(255, 255, 255, 255).toArgb();

	public Packed1BitLoader(Bitmap image, LockRegion lockedRegion, BitmapData info)
	{
		super(image, lockedRegion, info);
	}

	@Override
	protected void encode()
	{
		byte[] pixelBytes = getEncodedBytes();
		// An aligned start means the region's first pixel opens a target byte, so source bytes can
		// be copied directly. For example, startX=16 starts at byte 2 of the row.
		if (startX % 8 == 0)
			copyPacked1Bit(pixelBytes);
		else
		{
			final WritableRaster target = getRaster2();
			ByteCursor source = createPixelBuffer(pixelBytes);
			// Unaligned start: each cell is read as one pixel value and written to band 0 at its
			// image coordinates.
			RegionScanner scanner = new RegionScanner(startX, startY, width, height, source);
			scanner.forEachCell(new RegionScanner.RegionVisitor()
			{
				@Override
				public void visit(int i, int j, int x, int y, ByteCursor src)
				{
					byte pixel = src.readByte();
					target.setSample(x, y, 0, pixel);
				}
			});
		}
	}

	private void copyPacked1Bit(byte[] packedData)
	{
		byte[] stride = ((DataBufferByte) getDataBuffer2()).getData();
		// Target bytes per row round up. For example, an image width of 20 needs 3 bytes.
		int targetScanLineWidth = (int) Math.ceil(getImage().getWidth() / 8f);
		int rectScanLineWidth = (int) Math.ceil(width / 8f);
		// The number of pixels used in the last source byte of a row. Zero means the row ends on a
		// byte boundary.
		int partialByteInd = width % 8;
		int targetOffset = startX / 8 + targetScanLineWidth * startY;
		int sourceOffset = 0;
		for (int k = 0; k < height; k++)
		{
			if (partialByteInd == 0)
				System.arraycopy(packedData, sourceOffset, stride, targetOffset, rectScanLineWidth);
			else
			{
				System.arraycopy(packedData, sourceOffset, stride, targetOffset, rectScanLineWidth - 1);
				// The last byte is merged, so the target bits past the region width are kept.
				int lastMask = (0xFF << (8 - partialByteInd)) & 0xFF;
				// For example, partialByteInd=3 gives lastMask=0xE0. The top three bits come from
				// the source and the low five bits stay as they were in the target.
				stride[targetOffset + rectScanLineWidth - 1] = (byte) ((packedData[sourceOffset + rectScanLineWidth - 1] & lastMask) | (stride[targetOffset + rectScanLineWidth - 1] & ~lastMask));
			}
			targetOffset += targetScanLineWidth;
			// The source advances by the packed row bytes plus the row padding, while the target
			// advances by the image's full row.
			sourceOffset += padding + rectScanLineWidth;
		}
	}

	@Override
	protected ByteCursor createPixelBuffer(byte[] pixels)
	{
		// The cursor gets the region width and the row padding, which is the same row layout that
		// copyPacked1Bit walks.
		return new BitCursor(width, padding, pixels);
	}

	@Override
	protected int transform(int pixel)
	{
		// Any nonzero value, not just 1, becomes white.
		return pixel == 0 ? blackColor : whiteColor;
	}
}
