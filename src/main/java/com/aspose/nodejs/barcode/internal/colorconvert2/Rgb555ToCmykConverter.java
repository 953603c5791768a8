/*
 * Expands each 5-bit channel to 8 bits before normalising, so values match an 8-bit RGB source,
 * then writes C, M, Y and K bytes rounded by adding 0.5.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

/**
 * Converts 16-bit 555 pixels into 4-byte CMYK: K = 1 - max(R, G, B), then C = (1 - R - K) / (1 - K)
 * and the like; black gives K = 255 alone.
 */
public class Rgb555ToCmykConverter extends ColorConverter {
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
				double r = (Rgb555ToBgrConverter.expand((pixel >> 10) & 0x1F) & 0xFF) / 255.0;
				double g = (Rgb555ToBgrConverter.expand((pixel >> 5) & 0x1F) & 0xFF) / 255.0;
				double b = (Rgb555ToBgrConverter.expand(pixel & 0x1F) & 0xFF) / 255.0;
				double k = 1 - Math.max(r, Math.max(g, b));
				// k reaches 1 only when all three channels are 0, where 1 - k would divide by
				// zero; black is written directly.
				if (k >= 1)
				{
					dst[i++] = 0;
					dst[i++] = 0;
					dst[i++] = 0;
					dst[i++] = -1;
					continue;
				}
				// Pure red, 0x7C00, gives k = 0 and the bytes 0, 255, 255, 0.
				dst[i++] = (byte) (255 * (1 - r - k) / (1 - k) + 0.5);
				dst[i++] = (byte) (255 * (1 - g - k) / (1 - k) + 0.5);
				dst[i++] = (byte) (255 * (1 - b - k) / (1 - k) + 0.5);
				dst[i++] = (byte) (255 * k + 0.5);
			}
		}
	}
}
