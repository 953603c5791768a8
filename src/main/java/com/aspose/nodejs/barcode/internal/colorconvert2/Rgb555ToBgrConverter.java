package com.aspose.nodejs.barcode.internal.colorconvert2;

/**
 * Expands 16-bit 555 pixels (low byte first; red in bits 10-14, green 5-9, blue 0-4) into three
 * bytes in the order that the destination takes.
 */
public class Rgb555ToBgrConverter extends ColorConverter {
	/**
	 * Scales a 5-bit channel to 0..255, rounding, so 31 gives 255.
	 */
	static byte expand(int value)
	{
		return (byte) (value * 8.225806451612904 + 0.5);
	}

	static int read(byte[] src, int offset)
	{
		return (src[offset] & 0xFF) | ((src[offset + 1] & 0xFF) << 8);
	}

	/**
	 * Blue, green, red, as 24-bit RGB is laid out in memory.
	 */
	@Override
	protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride)
	{
		for (int l = 0; l < lines; l++)
		{
			int xPos = srcOffset + this.sourceLineSize * l;
			int i = l * dstStride + dstOffset;
			for (int x = 0; x < width; x++, xPos += 2)
			{
				int pixel = read(src, xPos);
				dst[i++] = expand(pixel & 0x1F);
				dst[i++] = expand((pixel >> 5) & 0x1F);
				dst[i++] = expand((pixel >> 10) & 0x1F);
			}
		}
	}
}
