/*
 * Converts rows of 4-byte source pixels into 16-bit 5-5-5 pixels, two bytes per pixel with the low
 * byte first. For each pixel, each of the first three bytes is scaled by the fourth byte over 255
 * to give red, green and blue. Each channel is then reduced to 5 bits and packed with blue in the
 * low bits. convertLine is the PixelLineConverter override that does this per block of rows, using
 * srcLineSize from the base class for the source row step.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class ArgbToRgb555Converter extends PixelLineConverter
{
	/**
	 * Keeps each rounded channel within 5 bits before it is shifted into place, so one channel
	 * cannot spill into the next.
	 */
	private final static int channelMask = 0x1F;
	private final static int bytesPerPixel = 4;

	public ArgbToRgb555Converter(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codecParameters, PixelFormat destFormat, int destLineSize)
	{
		super(width, height, srcLineSize, srcFormat, codecParameters.copy(), destFormat, destLineSize);
	}

	@Override
	protected void convertLine(byte[] srcRawData, int srcOffset, int srcBitOffset, int width, int rows, final byte[] dst, int dstOffset, int dstStride)
	{
		for (int y = 0; y < rows; y++)
		{
			int srcRowStart = srcOffset + y * srcLineSize;
			int dstRowStart = y * dstStride + dstOffset;
			for (int x = 0; x < width; x++)
			{
				// The destination steps 2 bytes per pixel while the source steps 4.
				int dstPos = dstRowStart + 2 * x;
				int srcPos = srcRowStart + x * bytesPerPixel;

				double c = 1 - (srcRawData[srcPos++] & 0xFF) / 255.0;
				double m = 1 - (srcRawData[srcPos++] & 0xFF) / 255.0;
				double yy = 1 - (srcRawData[srcPos++] & 0xFF) / 255.0;
				double k = 1 - (srcRawData[srcPos] & 0xFF) / 255.0;

				// Because c is 1 minus the first byte over 255, (1 - c) * (1 - k) is byte0 * byte3
				// / 65025; bytes 200 and 255 give red 200, and a fourth byte of 0 gives 0.
				double red = MathHelper.max(0, MathHelper.min(255, 255 * (1 - c) * (1 - k)));
				double green = MathHelper.max(0, MathHelper.min(255, 255 * (1 - m) * (1 - k)));
				double blue = MathHelper.max(0, MathHelper.min(255, 255 * (1 - yy) * (1 - k)));

				// each 8-bit channel is scaled to 5 bits (255 / 31) with rounding
				int color = channelMask & (int) ((((int) MathHelper.max(0, MathHelper.min(255, blue))) & 0xFF) / 8.225806451612904 + 0.5);
				// A channel of 255 gives 255 / 8.2258 + 0.5 = 31.5, truncated to 31; 128 gives 16.
				// Green goes to bits 5-9 and red to bits 10-14, so bit 15 stays 0.
				color |= (channelMask & (int) ((((int) MathHelper.max(0, MathHelper.min(255, green))) & 0xFF) / 8.225806451612904 + 0.5)) << 5;
				color |= (channelMask & (int) ((((int) MathHelper.max(0, MathHelper.min(255, red))) & 0xFF) / 8.225806451612904 + 0.5)) << 10;

				// The low byte is written before the high byte.
				dst[dstPos++] = (byte) (color & 0xff);
				dst[dstPos++] = (byte) ((color & 0xff00) >> 8);
			}
		}
	}
}
