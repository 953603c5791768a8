/*
 * Handles packed 4-bit data, two pixels per byte, with the first pixel in the high nibble. encode
 * copies bytes directly when startX is even. Otherwise it reads pixels one by one through a
 * NibbleCursor and a RegionScanner. transform maps a 4-bit index through Palette.PALETTE_16.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.exif.Palette;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.NibbleCursor;
import com.aspose.nodejs.barcode.internal.scan2.RegionScanner;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class Packed4BitLoader extends PixelConverter
{
	public Packed4BitLoader(Bitmap image, LockRegion lockedRegion, BitmapData info)
	{
		super(image, lockedRegion, info);
	}

	@Override
	protected void encode()
	{
		byte[] pixelBytes = getEncodedBytes();
		// An even startX means the region's first pixel is a high nibble, so whole bytes line up.
		if (startX % 2 == 0)
			copyPacked4Bit(pixelBytes);
		else
		{
			final WritableRaster target = getRaster2();
			ByteCursor source = createPixelBuffer(pixelBytes);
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

	private void copyPacked4Bit(byte[] packedData)
	{
		byte[] stride = ((DataBufferByte) getDataBuffer2()).getData();
		// For example, an image width of 7 gives 4 bytes per row.
		int targetScanLineWidth = (int) Math.ceil(getImage().getWidth() / 2f);
		int rectScanLineWidth = (int) Math.ceil(width / 2f);
		boolean partialByte = width % 2 != 0;
		// True when the region reaches the image's right edge. The low nibble of a final half-used
		// byte then lies past the image's last pixel, so copying the whole byte overwrites no
		// pixel inside the image.
		boolean lastByteAffected = startX + width >= getImage().getWidth();
		int targetOffset = startX / 2 + targetScanLineWidth * startY;
		int sourceOffset = 0;
		for (int k = 0; k < height; k++)
		{
			if (partialByte && !lastByteAffected)
			{
				System.arraycopy(packedData, sourceOffset, stride, targetOffset, rectScanLineWidth - 1);
				// Keeps the target's low nibble and takes the source's high nibble. For example,
				// target 0xAB with source 0xC7 gives 0xCB.
				stride[targetOffset + rectScanLineWidth - 1] = (byte) ((stride[targetOffset + rectScanLineWidth - 1] & 0x0F) | (packedData[sourceOffset + rectScanLineWidth - 1] & 0xF0));
			}
			else
				System.arraycopy(packedData, sourceOffset, stride, targetOffset, rectScanLineWidth);
			targetOffset += targetScanLineWidth;
			// Source rows are packed region bytes plus padding, and target rows are full image
			// rows.
			sourceOffset += padding + rectScanLineWidth;
		}
	}

	@Override
	protected ByteCursor createPixelBuffer(byte[] pixels)
	{
		return new NibbleCursor(width, padding, pixels);
	}

	@Override
	protected int transform(int pixel)
	{
		// There is no mask here, so pixel must already be in 0..15 to index the 16-entry palette.
		return Palette.PALETTE_16[pixel];
	}
}
