package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Represents the pixel format for pixel in Bitmap. 
 */
public final class PixelFormat extends EnumBase
{
	/**
         * Undefined format.
    */
	public final static int Undefined = 0;

	/**
         * No specific format requested; same value as Undefined.
    */
	public final static int DontCare = Undefined;

	/**
         * Indexed format bit flag.
    */
	public final static int Indexed = 1 << 16;

	/**
         * GDI format bit flag.
    */
	public final static int GDI = 1 << 17;

	/**
         * Alpha format bit flag.
    */
	public final static int Alpha = 1 << 18;

	/**
         * Premultiplied format bit flag.
    */
	public final static int PAlpha = 1 << 19;

	/**
         * Extended format bit flag.
    */
	public final static int Extended = 1 << 20;

	/**
         * Canonical format bit flag.
    */
	public final static int Canonical = 1 << 21;

	/**
         * Maximum value.
    */
	public final static int Max = 15;

	/**
         * Indexed format with 1 bit per pixel.
    */
	public final static int Format1bppIndexed = (1 | (1 << 8) | Indexed | GDI);

	/**
         * Indexed format with 4 bits per pixel.
    */
	public final static int Format4bppIndexed = (2 | (4 << 8) | Indexed | GDI);

	/**
         * Indexed format with 8 bits per pixel.
    */
	public final static int Format8bppIndexed = (3 | (8 << 8) | Indexed | GDI);

	/**
         * 16 bits per pixel format with 1-bit alpha channel.
    */
	public final static int Format16bppArgb1555 = (7 | (16 << 8) | Alpha | GDI);

	/**
         * Grayscale format, with 16 bits per pixel.
    */
	public final static int Format16bppGrayScale = (4 | (16 << 8) | Extended);

	/**
         * 16 bits per pixel format.
    */
	public final static int Format16bppRgb555 = (5 | (16 << 8) | GDI);

	/**
         * 16 bits per pixel format.
    */
	public final static int Format16bppRgb565 = (6 | (16 << 8) | GDI);

	/**
         * RGB format with 24 bits per pixel.
    */
	public final static int Format24bppRgb = (8 | (24 << 8) | GDI);

	/**
         * RGB format with 32 bits per pixel.
    */
	public final static int Format32bppRgb = (9 | (32 << 8) | GDI);

	/**
         * RGB format with 48 bits per pixel.
    */
	public final static int Format48bppRgb = (12 | (48 << 8) | Extended);

	/**
         * ARGB-premultiplied format with 32 bits per pixel.
    */
	public final static int Format32bppPArgb = (11 | (32 << 8) | Alpha | PAlpha | GDI);

	/**
         * ARGB format with 32 bits per pixel.
    */
	public final static int Format32bppArgb = (10 | (32 << 8) | Alpha | Canonical | GDI);

	/**
         * ARGB-premultiplied format with 64 bits per pixel.
    */
	public final static int Format64bppPArgb = (14 | (64 << 8) | Alpha | PAlpha | Extended);

	/**
         * ARGB format with 64 bits per pixel.
    */
	public final static int Format64bppArgb = (13 | (64 << 8) | Alpha | Canonical | Extended);

	/**
	 * Layout: bits 0-7 hold the format index, bits 8-15 the bits per pixel, and bits 16-21 the
	 * flags. For example, Format24bppRgb = 8 | 24 << 8 | GDI = 8 + 6144 + 131072 = 137224.
	 * Format32bppArgb = 10 | 8192 | Alpha | Canonical | GDI = 2498570.
	 */
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(PixelFormat.class, Integer.class)
		{
			{
				addValue("Alpha", Alpha);
				addValue("Canonical", Canonical);
				addValue("DontCare", DontCare);
				addValue("Extended", Extended);
				addValue("Format16bppArgb1555", Format16bppArgb1555);
				addValue("Format16bppGrayScale", Format16bppGrayScale);
				addValue("Format16bppRgb555", Format16bppRgb555);
				addValue("Format16bppRgb565", Format16bppRgb565);
				addValue("Format1bppIndexed", Format1bppIndexed);
				addValue("Format24bppRgb", Format24bppRgb);
				addValue("Format32bppArgb", Format32bppArgb);
				addValue("Format32bppPArgb", Format32bppPArgb);
				addValue("Format32bppRgb", Format32bppRgb);
				addValue("Format48bppRgb", Format48bppRgb);
				addValue("Format4bppIndexed", Format4bppIndexed);
				addValue("Format64bppArgb", Format64bppArgb);
				addValue("Format64bppPArgb", Format64bppPArgb);
				addValue("Format8bppIndexed", Format8bppIndexed);
				addValue("Gdi", GDI);
				addValue("Indexed", Indexed);
				// Max is the plain number 15, not a bit mask. It lies above the highest index used
				// by a format here, which is 14.
				addValue("Max", 15);
				addValue("PAlpha", PAlpha);
				addValue("Undefined", Undefined);
			}
		});
	}

	/**
	 * True when any bit of flag is set, not all of them. A flag of 0 always gives false.
	 */
	public static boolean hasFlag(int pixelFormat, int flag)
	{
		return (pixelFormat & flag) != 0;
	}

	/**
	 * Matches only exact format values. Undefined, single flags and unknown values give 0. For
	 * every listed case the result equals (pixelFormat >> 8) & 0xFF.
	 */
	public static int getBitsPerPixel(int pixelFormat)
	{
		switch (pixelFormat)
		{
			case Format1bppIndexed:
				return 1;
			case Format4bppIndexed:
				return 4;
			case Format8bppIndexed:
				return 8;
			case Format48bppRgb:
				return 48;
			case Format64bppArgb:
			case Format64bppPArgb:
				return 64;
			case Format32bppArgb:
			case Format32bppRgb:
			case Format32bppPArgb:
				return 32;
			case Format24bppRgb:
				return 24;
			case Format16bppArgb1555:
			case Format16bppGrayScale:
			case Format16bppRgb555:
			case Format16bppRgb565:
				return 16;
			default:
				return 0;
		}
	}

	/**
	 * Matches only exact format values. Undefined, single flags and unknown values give 0.
	 */
	public static int getChannelCount(int pixelFormat)
	{
		switch (pixelFormat)
		{
			case Format1bppIndexed:
			case Format4bppIndexed:
			case Format8bppIndexed:
			case Format16bppGrayScale:
				return 1;
			case Format48bppRgb:
			case Format24bppRgb:
			case Format16bppRgb565:
			case Format16bppRgb555:
				return 3;
			case Format64bppArgb:
			case Format64bppPArgb:
			case Format32bppArgb:
			case Format32bppRgb:
			case Format32bppPArgb:
			case Format16bppArgb1555:
				return 4;
			default:
				return 0;
		}
	}
}
