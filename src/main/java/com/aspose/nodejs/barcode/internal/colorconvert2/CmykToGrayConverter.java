package com.aspose.nodejs.barcode.internal.colorconvert2;

/**
 * Converts 4-byte CMYK pixels into one BT.709 luma byte each, through R = 255 (1 - C)(1 - K) and
 * the like for G and B.
 */
public class CmykToGrayConverter extends ColorConverter {
	@Override
	protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride)
	{
		for (int l = 0; l < lines; l++)
		{
			int xPos = srcOffset + this.sourceLineSize * l;
			int i = l * dstStride + dstOffset;
			for (int x = 0; x < width; x++)
			{
				double c = (src[xPos++] & 0xFF) / 255.0;
				double m = (src[xPos++] & 0xFF) / 255.0;
				double y = (src[xPos++] & 0xFF) / 255.0;
				double k = (src[xPos++] & 0xFF) / 255.0;
				double r = 255.0 * (1 - c) * (1 - k);
				double g = 255.0 * (1 - m) * (1 - k);
				double b = 255.0 * (1 - y) * (1 - k);
				dst[i++] = (byte) (0.2126 * r + 0.7152 * g + 0.0722 * b);
			}
		}
	}
}
