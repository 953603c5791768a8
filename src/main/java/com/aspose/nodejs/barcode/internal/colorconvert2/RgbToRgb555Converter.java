package com.aspose.nodejs.barcode.internal.colorconvert2;

/**
 * Packs 3-byte pixels in R, G, B order into 16-bit 555 values, low byte first: blue in bits 0-4,
 * green in 5-9, red in 10-14.
 */
public class RgbToRgb555Converter extends ColorConverter {
	@Override
	protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride)
	{
		for (int l = 0; l < lines; l++)
		{
			int xPos = srcOffset + this.sourceLineSize * l;
			int i = l * dstStride + dstOffset;
			for (int x = 0; x < width; x++)
			{
				int r = (int) ((src[xPos++] & 0xFF) / 8.225806451612904 + 0.5);
				int g = (int) ((src[xPos++] & 0xFF) / 8.225806451612904 + 0.5);
				int b = (int) ((src[xPos++] & 0xFF) / 8.225806451612904 + 0.5);
				int color = b | (g << 5) | (r << 10);
				dst[i++] = (byte) color;
				dst[i++] = (byte) (color >> 8);
			}
		}
	}
}
