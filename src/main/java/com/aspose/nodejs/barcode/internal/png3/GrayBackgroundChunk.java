/*
 * Encodes a background chunk for grayscale images as a 6-byte body: the bKGD type code followed by
 * one 16-bit gray level.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;

public class GrayBackgroundChunk extends BackgroundChunk
{
	private int gray;

	public int getGray()
	{
		return gray;
	}

	public void setGray(int value)
	{
		gray = value;
	}

	@Override
	protected byte[] encodeData()
	{
		byte[] buffer = new byte[6];

		PixelPacker.writeUInt32(PngChunkType.CHUNK_BACKGROUND, buffer, 0);
		// the gray level follows the 4-byte chunk type
		PixelPacker.writeUInt16(this.gray, buffer, 4);
		return buffer;
	}
}
