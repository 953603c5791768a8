/*
 * Encodes a background chunk for truecolor images as a 10-byte body: the bKGD type code, then
 * three 16-bit red, green and blue samples taken from a packed int.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RgbBackgroundChunk extends BackgroundChunk
{
	private int rgb;

	public int getRgb()
	{
		return rgb;
	}

	public void setRgb(int value)
	{
		rgb = value;
	}

	@Override
	protected byte[] encodeData()
	{
		byte[] buffer = new byte[10];

		PixelPacker.writeUInt32(PngChunkType.CHUNK_BACKGROUND, buffer, 0);

		int rgbColor = getRgb();
		int red = TypeUtil.toUInt16(Integer.valueOf(rgbColor >> 16 & 0xff), 9);
		int green = TypeUtil.toUInt16(Integer.valueOf(rgbColor >> 8 & 0xff), 9);
		int blue = TypeUtil.toUInt16(Integer.valueOf(rgbColor & 0xff), 9);

		// Only the low byte of each sample is written and the high bytes stay 0; for example,
		// 0x00FF8040 puts 255, 128 and 64 at offsets 5, 7 and 9.
		buffer[5] = TypeUtil.toByte(Integer.valueOf(red), 8);
		buffer[7] = TypeUtil.toByte(Integer.valueOf(green), 8);
		buffer[9] = TypeUtil.toByte(Integer.valueOf(blue), 8);

		return buffer;
	}
}
