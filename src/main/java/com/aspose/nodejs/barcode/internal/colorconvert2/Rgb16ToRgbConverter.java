/*
 * Reads two bytes per pixel and writes red, green and blue, with each 5-bit field scaled to 8 bits
 * by Rgb555ToBgrConverter.expand.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

/**
 * Expands 16-bit 555 pixels into three bytes in R, G, B order.
 */
public class Rgb16ToRgbConverter extends ColorConverter {
	@Override
	protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride)
	{
		for (int l = 0; l < lines; l++)
		{
			int xPos = srcOffset + this.sourceLineSize * l;
			int i = l * dstStride + dstOffset;
			for (int x = 0; x < width; x++, xPos += 2)
			{
				int pixel = Rgb555ToBgrConverter.read(src, xPos);
				// Red comes from the top field, so 0x001F, blue only, gives 0, 0, 255.
				dst[i++] = Rgb555ToBgrConverter.expand((pixel >> 10) & 0x1F);
				dst[i++] = Rgb555ToBgrConverter.expand((pixel >> 5) & 0x1F);
				dst[i++] = Rgb555ToBgrConverter.expand(pixel & 0x1F);
			}
		}
	}
}
