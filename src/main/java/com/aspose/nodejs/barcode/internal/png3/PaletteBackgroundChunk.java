/*
 * Encodes a background chunk for palette images as a 5-byte body: the bKGD type code followed by
 * one byte holding the palette index.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PaletteBackgroundChunk extends BackgroundChunk
{
	private int paletteIndex;

	public int getPaletteIndex()
	{
		return paletteIndex;
	}

	public void setPaletteIndex(int value)
	{
		paletteIndex = value;
	}

	@Override
	protected byte[] encodeData()
	{
		byte[] buffer = new byte[5];

		PixelPacker.writeUInt32(PngChunkType.CHUNK_BACKGROUND, buffer, 0);
		// Only indices 0 to 255 fit this single byte.
		buffer[4] = TypeUtil.toByte(Integer.valueOf(this.paletteIndex), 9);
		return buffer;
	}
}
