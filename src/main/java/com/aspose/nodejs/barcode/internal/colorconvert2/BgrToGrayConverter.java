package com.aspose.nodejs.barcode.internal.colorconvert2;

/**
 * Writes one BT.709 luma byte per 3-byte pixel in R, G, B order.
 */
public class BgrToGrayConverter extends ColorConverter {
	@Override
	protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride)
	{
		for (int l = 0; l < lines; l++)
		{
			int xPos = srcOffset + this.sourceLineSize * l;
			int i = l * dstStride + dstOffset;
			for (int x = 0; x < width; x++)
			{
				int r = src[xPos++] & 0xFF;
				int g = src[xPos++] & 0xFF;
				int b = src[xPos++] & 0xFF;
				dst[i++] = (byte) (0.2126 * r + 0.7152 * g + 0.0722 * b);
			}
		}
	}
}
