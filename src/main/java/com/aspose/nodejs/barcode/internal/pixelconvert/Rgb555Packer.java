package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Reads palette indexes of up to 8 bits, most significant bits first, and writes each entry's
 * color as a 16-bit 5-5-5 value, low byte first, with blue in bits 0-4 as Rgb24ToRgb555 packs it.
 */
public class Rgb555Packer extends PixelLineConverter
{
	private final PaletteSource palette;

	public Rgb555Packer(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codec, PixelFormat destFormat, int destLineSize, PaletteSource srcPalette)
	{
		super(width, height, srcLineSize, srcFormat, codec.copy(), destFormat, destLineSize);
		// Missing entries read as 0, so every index the source depth allows has a color.
		this.palette = expandPalette(srcPalette, srcBitsPerPixel);
	}

	@Override
	protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride)
	{
		int mask = (1 << srcBitsPerPixel) - 1;
		for (int y = 0; y < height; y++)
		{
			int row = srcOffset + y * srcLineSize;
			int dstPos = dstOffset + y * dstStride;
			for (int x = 0; x < width; x++)
			{
				int bit = srcBitOffset % 8 + x * srcBitsPerPixel;
				int argb = palette.getAlpha(((src[row + bit / 8] & 0xFF) >> (8 - srcBitsPerPixel - bit % 8)) & mask);
				int color = ((int) ((argb & 0xFF) / 8.225806451612904 + 0.5) & 31)
						| ((int) (((argb >> 8) & 0xFF) / 8.225806451612904 + 0.5) & 31) << 5
						| ((int) (((argb >> 16) & 0xFF) / 8.225806451612904 + 0.5) & 31) << 10;
				dst[dstPos++] = (byte) color;
				dst[dstPos++] = (byte) (color >> 8);
			}
		}
	}
}
