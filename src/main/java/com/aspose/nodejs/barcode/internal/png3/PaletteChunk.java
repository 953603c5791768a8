/*
 * Encodes a color palette as a PLTE-type body: the type code, followed by three bytes for each
 * entry of the PaletteSource.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PaletteChunk extends PngChunk
{
	public PaletteChunk(PaletteSource palette)
	{
		this.palette = palette;
	}

	private PaletteSource palette;
	public PaletteSource getPalette()
	{
		return palette;
	}

	public void setPalette(PaletteSource value)
	{
		palette = value;
	}

	@Override
	protected byte[] encodeData()
	{
		// The size comes from getCount, so the entries array must hold at least that many colors.
		byte[] buffer = new byte[4 + palette.getCount() * 3];

		PixelPacker.writeUInt32(PngChunkType.CHUNK_PALETTE, buffer, 0);

		int pos = 4;

		for (int i = 0; i < palette.getCount(); i++)
		{
			int color = palette.getEntries()[i];

			// Red, green and blue come from bits 16-23, 8-15 and 0-7 of the packed color, and bits
			// 24-31 are dropped; for example, 0xFF336699 gives 0x33, 0x66 and 0x99.
			byte red = TypeUtil.toByte(Integer.valueOf(color >> 16 & 0xff), 9);
			byte green = TypeUtil.toByte(Integer.valueOf(color >> 8 & 0xff), 9);
			byte blue = TypeUtil.toByte(Integer.valueOf(color & 0xff), 9);

			buffer[pos++] = red;
			buffer[pos++] = green;
			buffer[pos++] = blue;
		}

		return buffer;
	}
}
