/*
 * Describes a pixel layout by per-channel bit widths, total bits per pixel and a ColorSpace2 code.
 * Instances come only from static factories, each returning a new object. Equality and hashing use
 * only the description text, which joins the factory's name with the channel widths. The color
 * space and bits per pixel are not compared directly.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PixelFormat
{
	private final int[] channelBits;
	private final int bitsPerPixel;
	private String description;
	private final int colorSpace;

	/**
	 * The description is built by concatenation: the name and ", used channels: ", then each
	 * channel width with commas between, so the text for bgr24 ends in "Rgb24Bpp, used channels:
	 * 8,8,8".
	 */
	private PixelFormat(int[] cb, int bpp, int colorSpace, String name)
	{
		this.colorSpace = colorSpace;
		this.channelBits = cb;
		this.bitsPerPixel = bpp;
		this.description = StringUtil.concat(this.description, StringUtil.concatAll(new String[] { name, ", used channels: " }));
		for (int i = 0; i < this.channelBits.length; ++i)
		{
			this.description = StringUtil.concat(this.description, TypeUtil.box(this.channelBits[i]));
			// A comma goes only between widths, never after the last one.
			if (i < this.channelBits.length - 1)
			{
				this.description = StringUtil.concat(this.description, TypeUtil.boxChar(','));
			}

		}
	}

	public static PixelFormat bgr32()
	{
		return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, ColorSpace2.BGR, "Rgb32Bpp");
	}

	public static PixelFormat cmyk32()
	{
		return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, ColorSpace2.CMYK, "CMYK");
	}

	public static PixelFormat bgr24()
	{
		return new PixelFormat(new int[] { 8, 8, 8 }, 24, ColorSpace2.BGR, "Rgb24Bpp");
	}

	public static PixelFormat bgr16Bpp555()
	{
		// The channel widths 5+5+5+1 fill the 16 bits per pixel.
		return new PixelFormat(new int[] { 5, 5, 5, 1 }, 16, ColorSpace2.BGR, "Rgb16Bpp555");
	}

	public static PixelFormat rgbIndexed8()
	{
		// Indexed formats list one channel as wide as bits per pixel; they all use ColorSpace2.BGR
		// and differ only by width and name.
		return new PixelFormat(new int[] { 8 }, 8, ColorSpace2.BGR, "RgbIndexed8Bpp");
	}

	public static PixelFormat rgbIndexed4()
	{
		return new PixelFormat(new int[] { 4 }, 4, ColorSpace2.BGR, "RgbIndexed4Bpp");
	}

	public static PixelFormat rgbIndexed2()
	{
		return new PixelFormat(new int[] { 2 }, 2, ColorSpace2.BGR, "RgbIndexed2Bpp");
	}

	public static PixelFormat rgbIndexed1()
	{
		return new PixelFormat(new int[] { 1 }, 1, ColorSpace2.BGR, "RgbIndexed1Bpp");
	}

	public int getColorSpace()
	{
		return this.colorSpace;
	}

	public int getBitsPerPixel()
	{
		return this.bitsPerPixel;
	}

	public int getChannelCount()
	{
		return this.channelBits.length;
	}

	public int[] getChannelBits()
	{
		// A new array is returned so callers cannot change this format's widths.
		int[] clone = new int[this.channelBits.length];
		System.arraycopy(this.channelBits, 0, clone, 0, this.channelBits.length);
		return clone;
	}

	public static PixelFormat yCbCr()
	{
		return new PixelFormat(new int[] { 8, 8, 8 }, 24, ColorSpace2.YCBCR, "YCbCr");
	}

	public static PixelFormat grayscale()
	{
		return new PixelFormat(new int[] { 8 }, 8, ColorSpace2.GRAYSCALE, "Grayscale");
	}

	public static PixelFormat ycck()
	{
		return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, ColorSpace2.YCCK, "YCCK");
	}

	public static PixelFormat rgba32()
	{
		// Has the same widths and bits per pixel as bgr32 but a different color space and name, so
		// the two are not equal.
		return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, ColorSpace2.RGB, "RGBA32Bpp");
	}

	public static PixelFormat rgb24()
	{
		return new PixelFormat(new int[] { 8, 8, 8 }, 24, ColorSpace2.RGB, "RGB24Bpp");
	}

	public static PixelFormat grayscaleAlpha16()
	{
		return new PixelFormat(new int[] { 8, 8 }, 16, ColorSpace2.GRAYSCALE, "GrayscaleAlpha16Bpp");
	}

	public static boolean differs(PixelFormat pixel1, PixelFormat pixel2)
	{
		return !PixelFormat.same(pixel1, pixel2);
	}

	public static boolean same(PixelFormat pixel1, PixelFormat pixel2)
	{
		// Two nulls count as equal and a single null as different; otherwise only the descriptions
		// are compared, ordinally.
		boolean result = false;
		if (!TypeUtils.areSame(pixel1, null) && !TypeUtils.areSame(pixel2, null))
		{
			result = StringUtil.equalsOrdinal(pixel1.description, pixel2.description);
		}
		else if (TypeUtils.areSame(pixel1, null) && TypeUtils.areSame(pixel2, null))
		{
			result = true;
		}

		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean result = false;
		if (TypeUtil.isInstance(obj, PixelFormat.class))
		{
			result = StringUtil.equalsOrdinal(((PixelFormat)obj).description, this.description);
		}

		return result;
	}

	@Override
	public int hashCode()
	{
		// Hashing the description keeps this consistent with equals.
		return this.description.hashCode();
	}

	@Override
	public String toString()
	{
		return this.description;
	}
}
